/*
 * Shows a horizontal progress bar and holds the preview's playback state and strings, which
 * callers set and read back. Only the tint changes what is drawn.
 */
package com.renvolia.templateapp.view.view

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.widget.ProgressBar
import com.renvolia.framework.base.player.AIMPlayerEvent
import com.renvolia.templateapp.core.languages.Languages

/**
 * The progress bar of a track's preview, with the preview's playback state and texts.
 */
class TrackPreviewView(context: Context, attrs: AttributeSet? = null) :
    ProgressBar(context, attrs, android.R.attr.progressBarStyleHorizontal) {

    /**
     * This stays UNKNOWN until setPlaybackState is first called. The private setter makes that
     * method the only way to change it.
     */
    var playbackState = AIMPlayerEvent.PlaybackState.UNKNOWN
        private set
    var texts: Languages.Language.Strings? = null
        private set

    fun setProgressColor(color: Int) {
        progressTintList = ColorStateList.valueOf(color)
    }

    fun setPlaybackState(state: AIMPlayerEvent.PlaybackState) {
        playbackState = state
    }

    fun setStrings(strings: Languages.Language.Strings) {
        texts = strings
    }
}
