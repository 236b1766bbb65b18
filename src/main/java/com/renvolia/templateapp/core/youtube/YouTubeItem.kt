package com.renvolia.templateapp.core.youtube

/** A YouTube video as its lists show it. */
class YouTubeItem(val title: String)
