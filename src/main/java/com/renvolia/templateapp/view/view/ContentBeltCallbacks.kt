package com.renvolia.templateapp.view.view

import disposable.DisposableAcquirer

/** Holds what must be disposed with a feature belt's binding. */
interface ContentBeltCallbacks : DisposableAcquirer
