package com.renvolia.templateapp.view.view

import com.renvolia.templateapp.core.disposable.DisposableAcquirer

/**
 * For bindings that need only disposal, with no other actions.
 */
interface DisposableCallback : DisposableAcquirer
