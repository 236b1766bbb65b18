package com.renvolia.templateapp.view.view

import android.content.Context
import com.google.android.flexbox.FlexboxLayoutManager

/** A flexbox layout manager that lays its items out in at most [rows] lines. */
class FlexboxLayoutManagerFixedRow(context: Context, rows: Int) : FlexboxLayoutManager(context) {
    init {
        maxLine = rows
    }
}
