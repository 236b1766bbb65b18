package com.renvolia.templateapp.core.tracks

/** A track that can be shared. */
class TrackType
