package com.renvolia.framework.base.player

/** What the player reports. */
class AIMPlayerEvent {
    /** Where playback stands. */
    enum class PlaybackState { PLAYING, PAUSED, STOPPED, UNKNOWN }
}
