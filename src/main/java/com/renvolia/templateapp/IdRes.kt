package com.renvolia.templateapp

/**
 * The view ids the binding adapters look up.
 */
object IdRes {
    val txtVwTitle = R.id.txtVwTitle
    val txtVwSubTitle = R.id.txtVwSubTitle
}
