package com.renvolia.templateapp.core.playbar

/**
 * An item of the play bar's carousel, as handed to [com.renvolia.templateapp.view.view.PlayBarCallback.onScrolledTo].
 */
class PlayBarItem
