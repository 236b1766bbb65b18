package com.renvolia.framework.utils.extensions

import android.graphics.Color

/**
 * A colour string such as "#RRGGBB" or "#AARRGGBB" as a colour int.
 */
fun String.toColor(): Int = Color.parseColor(this)
