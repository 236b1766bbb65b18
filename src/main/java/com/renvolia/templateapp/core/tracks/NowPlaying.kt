package com.renvolia.templateapp.core.tracks

/** A track the station plays or has played. */
class NowPlaying(val title: String)
