package com.renvolia.templateapp.core.od

/** An on-demand audio item. */
class ODItem(val title: String)
