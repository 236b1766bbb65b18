package com.renvolia.apptemplate.widget

/**
 * The 4x3 home-screen widget: the 4x2 one's content at its own size (its provider info).
 */
open class ATWidgetProvider4X3 : ATWidgetProvider4x2()
