package com.renvolia.templateapp.core.list

import androidx.lifecycle.LiveData

/**
 * A list that changes over time, as the binding adapters observe it.
 */
open class ListSource<T>(val data: LiveData<T>)
