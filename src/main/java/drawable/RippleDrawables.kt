package drawable

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.graphics.drawable.RippleDrawable
import androidx.core.graphics.ColorUtils
import kotlin.math.roundToInt

/**
 * This drawable under a ripple: [selectedColor] while pressed, else [defaultColor], both at
 * [alpha] (0 to 1).
 */
fun Drawable.rippleDrawable(defaultColor: Int, selectedColor: Int, alpha: Float): RippleDrawable {
    val a = (alpha * 255).roundToInt()
    val colors = ColorStateList(
        arrayOf(intArrayOf(android.R.attr.state_pressed), intArrayOf()),
        intArrayOf(ColorUtils.setAlphaComponent(selectedColor, a), ColorUtils.setAlphaComponent(defaultColor, a))
    )
    return RippleDrawable(colors, this, null)
}
