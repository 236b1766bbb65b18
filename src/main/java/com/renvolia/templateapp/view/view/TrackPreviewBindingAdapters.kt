/*
 * Data-binding adapters that forward progress, color, playback state and strings to
 * TrackPreviewView. Null inputs are ignored, except playback state, which falls back to UNKNOWN.
 */
package com.renvolia.templateapp.view.view

import androidx.databinding.BindingAdapter
import com.renvolia.framework.base.player.AIMPlayerEvent
import com.renvolia.framework.utils.extensions.toColor
import com.renvolia.templateapp.core.languages.Languages

@BindingAdapter("progressColor")
fun TrackPreviewView.setProgressColor(color: Int?) {
    color?.let {
        this.setProgressColor(color)
    }
}

/**
 * Progress is a non-null Int, so every bound value is forwarded unchanged.
 */
@BindingAdapter("progress")
fun TrackPreviewView.setProgress(progress: Int) {
    this.setProgress(progress)
}

@BindingAdapter("playbackState")
fun TrackPreviewView.setPlaybackState(state: AIMPlayerEvent.PlaybackState?) {
    this.setPlaybackState(state ?: AIMPlayerEvent.PlaybackState.UNKNOWN)
}

/**
 * Shares the progressColor attribute with the Int overload, and data binding picks by the bound
 * value's type. Here the string is converted with toColor first.
 */
@BindingAdapter("progressColor")
fun TrackPreviewView.setProgressColor(color: String?) {
    color?.let {
        this.setProgressColor(color.toColor())
    }
}

@BindingAdapter("strings")
fun TrackPreviewView.setStrings(strings: Languages.Language.Strings?) {
    strings?.let {
        this.setStrings(strings)
    }
}
