/*
 * Sets up one horizontal belt for a feature: it picks a layout manager from the feature, attaches
 * a start-gravity snap helper, installs a ContentFeatureBeltAdapter and hands cleanUp to the
 * callback for disposal. Nothing is set up unless a lifecycle owner, the feature and its layout
 * type are all present; the type arrives through the theme attribute. An adapter observer keeps
 * the belt at its start when items are inserted at the front while the user is still near it.
 */
package com.renvolia.templateapp.view.view

import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.databinding.BindingAdapter
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.github.rubensousa.gravitysnaphelper.GravitySnapHelper
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.JustifyContent
import com.renvolia.templateapp.core.startup.Startup
import com.renvolia.templateapp.model.socialprofile.SocialProfileRepo
import disposable.Disposable

@BindingAdapter(requireAll = true, value = ["feature", "theme", "lifecycleOwner", "callback"])
fun ContentBeltItemRecyclerView.setContentFeature(
    feature: Startup.Station.Feature?,
    type: Startup.LayoutType?,
    lifecycleOwner: LifecycleOwner?,
    callback: ContentBeltCallbacks?
) {
    lifecycleOwner?.let {
        if (feature != null && type != null) {
            // Checked in order, so rows above 1 always gives a horizontal grid with that many
            // rows, even for a social belt. A social belt with rows 1 and six profiles gets the
            // flex grid, and one with four profiles gets a plain horizontal list.
            layoutManager = when {
                feature.rows > 1 -> GridLayoutManager(
                    context,
                    feature.rows,
                    GridLayoutManager.HORIZONTAL,
                    false
                )
                feature.type == Startup.FeatureType.SOCIAL_BELT && SocialProfileRepo.getSocialProfilesForCurrentStation().size > 4 -> {
                    //display social profiles in a centred flex grid of 3 rows
                    FlexboxLayoutManagerFixedRow(context, 3).apply {
                        justifyContent = JustifyContent.CENTER
                        alignItems = AlignItems.CENTER
                        flexDirection = FlexDirection.ROW
                        flexWrap = FlexWrap.WRAP
                    }
                }
                else -> LinearLayoutManager(
                    context,
                    RecyclerView.HORIZONTAL,
                    false
                )
            }

            val snapHelper = GravitySnapHelper(Gravity.START)
            snapHelper.attachToRecyclerView(this)

            // Social belts wrap their content and are centred in a FrameLayout parent, whichever
            // layout manager was chosen.
            if (feature.type == Startup.FeatureType.SOCIAL_BELT) {
                layoutParams = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    gravity = Gravity.CENTER
                }
            }

            setContentBeltAdapter(
                ContentFeatureBeltAdapter(
                    feature,
                    type,
                    callback
                ), lifecycleOwner
            )

            adapter?.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
                override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                    // Only inserts at position 0 count, and only while the snapped position is 1
                    // or lower, so a user scrolled further along is not pulled back.
                    if (positionStart == 0 && snapHelper.currentSnappedPosition <= 1) {
                        scrollToPosition(positionStart)
                    }
                }
            })

            callback?.acquire(object : Disposable {
                override fun dispose() {
                    cleanUp()
                }
            })
        }
    }
}
