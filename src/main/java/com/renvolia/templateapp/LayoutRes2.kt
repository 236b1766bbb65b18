package com.renvolia.templateapp

/**
 * The layouts the binding adapters inflate.
 */
object LayoutRes2 {
    val news_tab_view = R.layout.news_tab_view
    val schedule_tab_view = R.layout.schedule_tab_view
    val you_tube_tab_view = R.layout.you_tube_tab_view
}
