/*
 * Supplies AIMToolbar binding adapters for title color, title margins and navigation, with string
 * colors converted by toColor and passed to the Int versions. Navigation clicks go through
 * dispatchNavigationClick to a NavigationClickListener. That listener is handed a Disposable which
 * removes the toolbar's click listener when disposed.
 */
package com.renvolia.framework.mvvvm.view

import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.View

import androidx.databinding.BindingAdapter

import com.renvolia.framework.mvvvm.R
import com.renvolia.framework.utils.extensions.toColor
import disposable.Disposable
import graphics.color
import kotlin.math.roundToInt

/**
 * The view argument is unused, and a null listener makes the click do nothing.
 */
private fun dispatchNavigationClick(navigationClickListener: NavigationClickListener?, view: View) {
    navigationClickListener?.onNavigationClick()
}

/**
 * Sets the title text color from a color string.
 */
@BindingAdapter(value = ["titleTextColor"], requireAll = false)
fun AIMToolbar.setAIMToolbarTitleTextColor(color: String?) {
    color?.let {
        setTitleTextColor(color.toColor())
    }
}

/**
 * Sets the title text color [Int].
 */
@BindingAdapter(value = ["titleTextColor"], requireAll = false)
fun AIMToolbar.setAIMToolbarTitleTextColor(color: Int?) {
    color?.let {
        setTitleTextColor(color)
    }
}

@BindingAdapter(value = ["titleMarginTop"], requireAll = false)
fun AIMToolbar.setAIMToolbarTitleMarginTop(marginTop: Float?) {
    marginTop?.let {
        // The Float is rounded to the nearest Int, with halves going up: 12.5f gives 13 and 12.4f
        // gives 12.
        setTitleMarginTop(it.roundToInt())
    }
}

@BindingAdapter(value = ["titleMarginStart"], requireAll = false)
fun AIMToolbar.setAIMToolbarTitleMarginStart(marginStart: Float?) {
    marginStart?.let {
        setTitleMarginStart(it.roundToInt())
    }
}

@BindingAdapter(value = ["titleMarginEnd"], requireAll = false)
fun AIMToolbar.setAIMToolbarTitleMarginEnd(marginEnd: Float?) {
    marginEnd?.let {
        setTitleMarginEnd(it.roundToInt())
    }
}

@BindingAdapter(value = ["titleMarginBottom"], requireAll = false)
fun AIMToolbar.setAIMToolbarTitleMarginBottom(marginBottom: Float?) {
    marginBottom?.let {
        setTitleMarginBottom(it.roundToInt())
    }
}

/**
 * With requireAll false, any subset of these attributes triggers the adapter, and unbound ones
 * arrive as null.
 */
@BindingAdapter(
    value = ["navigationIcon", "navigationIconColor", "showNavigationIcon", "navigationClickListener"],
    requireAll = false
)
fun AIMToolbar.setToolbarNavigation(
    drawable: Drawable?,
    colorStr: String?,
    show: Boolean?,
    navigationClickListener: NavigationClickListener?
) =
    setToolbarNavigation(drawable, colorStr?.toColor(), show, navigationClickListener)


@BindingAdapter(
    value = ["navigationIcon", "navigationIconColor", "showNavigationIcon", "navigationClickListener"],
    requireAll = false
)
fun AIMToolbar.setToolbarNavigation(
    drawable: Drawable?,
    color: Int?,
    show: Boolean?,
    navigationClickListener: NavigationClickListener?
) {

    // The click handler is installed on every call, even when the icon is hidden.
    setNavigationOnClickListener { dispatchNavigationClick(navigationClickListener, it) }

    // Only an explicit false hides the icon; null counts as shown.
    if (show != false) { /* null == true */
        // Without a bound drawable, the theme's homeAsUpIndicator is resolved to a resource id and
        // used as the default icon.
        if (drawable == null) {
            val value = TypedValue()
            context.theme.resolveAttribute(R.attr.homeAsUpIndicator, value, true)
            this.setNavigationIcon(value.resourceId)
        } else {
            setNavigationIcon(drawable)
        }
        // The tint applies to whichever icon was just set, including the theme default.
        if (color != null) navigationIcon?.color(color)
    } else {
        this.setNavigationIcon(null)
    }

    // Each call hands the listener a new Disposable; disposing it clears the click handler.
    navigationClickListener?.acquire(object : Disposable {
        override fun dispose() {
            setNavigationOnClickListener(null)
        }
    })
}
