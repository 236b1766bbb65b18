package com.renvolia.templateapp.view.adapter.playbar

/**
 * The play bar's carousel adapter; here only the home of [PlayBarActions].
 */
class PlayBarAdapter {

    /** The play bar's actions. */
    interface PlayBarActions
}
