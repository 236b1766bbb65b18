package graphics

import android.graphics.drawable.Drawable

/**
 * Tints this drawable in place with [color] and returns it.
 */
fun Drawable.color(color: Int): Drawable = mutate().apply { setTint(color) }
