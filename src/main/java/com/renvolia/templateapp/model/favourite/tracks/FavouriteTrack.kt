package com.renvolia.templateapp.model.favourite.tracks

/** A track the user marked as a favourite. */
class FavouriteTrack(val title: String)
