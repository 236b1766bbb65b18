/*
 * Data-binding adapters that set a view's tag, background, text colour and layout size from XML
 * attributes, plus a helper that hides the system bars. Colour attributes come in String and Int
 * overloads. Each String overload converts with toColor and then either delegates to the Int
 * version or calls the platform setter. Every colour adapter does nothing when a value it needs is
 * null, so the view keeps its current look.
 */
package com.renvolia.framework.mvvvm

import android.app.Activity
import android.graphics.LinearGradient
import android.graphics.Shader
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.PaintDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RectShape
import android.os.Build
import android.view.View
import android.view.WindowInsets
import android.view.WindowInsetsController
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.BindingAdapter
import com.renvolia.framework.utils.extensions.toColor
import graphics.color
import drawable.rippleDrawable
import kotlin.math.roundToInt

/**
 * Stores the tag under the R.id.aim_tag key, so the view's plain tag is left alone. A null value
 * clears only this key.
 */
@BindingAdapter("aimViewTag")
fun View.setAIMTag(tag: String?) =
    setTag(R.id.aim_tag, tag)

@BindingAdapter("backgroundColor", requireAll = false)
fun View.setBackgroundColor(color: String?) {
    color?.also {
        setBackgroundColor(it.toColor())
    }
}

/**
 * Both colours are converted with toColor, then the Int overload below does the work.
 */
@BindingAdapter("backgroundColor", "borderColor", "borderWidth", requireAll = true)
fun View.setBackgroundColorWithBorder(backgroundColor: String?, borderColor: String?, borderWidth: Int?) {
    if (backgroundColor != null && borderColor != null && borderWidth != null) {
        setBackgroundColorWithBorder(backgroundColor.toColor(), borderColor.toColor(), borderWidth)
    }
}

@BindingAdapter("backgroundColor", "borderColor", "borderWidth", requireAll = true)
fun View.setBackgroundColorWithBorder(backgroundColor: Int?, borderColor: Int?, borderWidth: Int?) {
    if (backgroundColor != null && borderColor != null && borderWidth != null) {
        // Replaces the whole background, dropping any earlier drawable. It fills with
        // backgroundColor and draws a stroke borderWidth pixels wide in borderColor.
        background = GradientDrawable().apply {
            setColor(backgroundColor)
            setStroke(borderWidth, borderColor)
        }
    }
}

@BindingAdapter("backgroundDrawableTint", requireAll = false)
fun View.setBackgroundDrawableTint(color: String?) {
    color?.also {
        setBackgroundDrawableTint(it.toColor())
    }
}

@BindingAdapter("backgroundDrawableTint", requireAll = false)
fun View.setBackgroundDrawableTint(color: Int?) {
    color?.also {
        // Works on the existing background through the color extension instead of creating a new
        // drawable.
        background.color(it)
    }
}

@BindingAdapter("backgroundGradientLinear", requireAll = false)
fun View.setBackgroundGradientLinear(colors: IntArray?) {
    colors?.also {
        val shaderFactory = object : ShapeDrawable.ShaderFactory() {
            // Called with the drawable's size, so the gradient always spans the view's current
            // height. It runs top to bottom, with colours evenly spaced because positions is null.
            // For example, [red, blue] on a 200-pixel view gives red at y 0 and blue at y 200.
            override fun resize(width: Int, height: Int): Shader {
                return LinearGradient(0f, 0f, 0f, height.toFloat(), colors, null, Shader.TileMode.REPEAT)
            }
        }
        val paintDrawable = PaintDrawable()
        paintDrawable.shape = RectShape()
        paintDrawable.shaderFactory = shaderFactory
        background = paintDrawable
    }
}

@BindingAdapter("rippleDrawableColorDefault", "rippleDrawableColorSelected", "rippleDrawableAlpha", requireAll = true)
fun View.setBackgroundRippleDrawableColor(
    rippleDrawableColorDefault: String?, rippleDrawableColorSelected: String?, rippleDrawableAlpha: Float?
) {
    if (rippleDrawableColorDefault != null && rippleDrawableColorSelected != null && rippleDrawableAlpha != null) {
        // Wraps the current background with the rippleDrawable extension. If the view has no
        // background, it stays null.
        background = background?.rippleDrawable(
            rippleDrawableColorDefault.toColor(),
            rippleDrawableColorSelected.toColor(),
            rippleDrawableAlpha
        )
    }
}

@BindingAdapter("rippleDrawableColorDefault", "rippleDrawableColorSelected", "rippleDrawableAlpha", requireAll = true)
fun View.setBackgroundRippleDrawableColor(
    rippleDrawableColorDefault: Int?, rippleDrawableColorSelected: Int?, rippleDrawableAlpha: Float?
) {
    if (rippleDrawableColorDefault != null && rippleDrawableColorSelected != null && rippleDrawableAlpha != null) {
        background = background?.rippleDrawable(
            rippleDrawableColorDefault, rippleDrawableColorSelected, rippleDrawableAlpha
        )
    }
}

fun Activity.setFullScreen() {
    // From API 30, the system bars are hidden through WindowInsetsController, and a swipe shows
    // them for a short time. Older versions use the systemUiVisibility flags for the same
    // immersive layout.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        window.setDecorFitsSystemWindows(false)
        // If insetsController is null, the bars are not hidden, but the content already draws
        // behind them.
        window.insetsController?.apply {
            hide(WindowInsets.Type.statusBars() or WindowInsets.Type.navigationBars())
            systemBarsBehavior = WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        }
    } else {
        window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_IMMERSIVE
                // Set the content to appear under the system bars so that the
                // content doesn't resize when the system bars hide and show.
                or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                // Hide the nav bar and status bar
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_FULLSCREEN)
    }
}

@BindingAdapter("textColor", requireAll = false)
fun AppCompatTextView.setTextColor(color: String?) {
    color?.also {
        setTextColor(it.toColor())
    }
}

@BindingAdapter("layout_height")
fun View.setLayoutHeight(value: Float) {
    // The view must already have layout params. The value is taken as pixels and rounded, so 48.6f
    // becomes 49 and 48.4f becomes 48.
    val lp = layoutParams
    lp.height = value.roundToInt()
    // Assigning the params back, instead of only changing lp, makes the view request a new layout
    // so the size takes effect.
    layoutParams = lp
}

@BindingAdapter("layout_width")
fun View.setLayoutWidth(value: Float) {
    val lp = layoutParams
    lp.width = value.roundToInt()
    // Assigned back for the same reason as the height adapter, so the new width is laid out.
    layoutParams = lp
}
