package com.renvolia.framework.mvvvm

import androidx.annotation.MainThread
import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import viewmodel.BaseViewModel

/**
 * Lazily provides a view model scoped to the owner given by [ownerProducer].
 * Falls back to the owner's default factory and creation extras when none are supplied.
 */
@MainThread
inline fun <reified VM : BaseViewModel> Fragment.aimViewModels(
    noinline ownerProducer: () -> ViewModelStoreOwner = { this },
    noinline extrasProducer: (() -> CreationExtras)? = null,
    noinline factoryProducer: (() -> ViewModelProvider.Factory)? = null
): Lazy<VM> {
    // Resolved on first use only, so ownerProducer is not called until the view model is first
    // read. Every later lookup reuses the same owner.
    val owner by lazy(LazyThreadSafetyMode.NONE) { ownerProducer() }
    return FragmentAIMViewModelLazy(
        this,
        VM::class,
        { owner.viewModelStore },
        factoryProducer ?: { (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?: defaultViewModelProviderFactory },
        {
            // Extras are picked in order: the explicit producer, then the owner's defaults, then
            // CreationExtras.Empty when the owner has no defaults.
            extrasProducer?.invoke() ?: (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
        }
    )
}
