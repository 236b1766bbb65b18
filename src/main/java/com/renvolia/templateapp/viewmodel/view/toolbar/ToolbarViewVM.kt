package com.renvolia.templateapp.viewmodel.view.toolbar

/**
 * A toolbar's title.
 */
class ToolbarViewVM(val title: String)
