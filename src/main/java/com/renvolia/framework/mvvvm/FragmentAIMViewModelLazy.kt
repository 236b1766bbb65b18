package com.renvolia.framework.mvvvm

import androidx.annotation.MainThread
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import base.BaseViewModel
import kotlin.reflect.KClass

/**
 * Lazily provides a view model scoped to the owner given by [ownerProducer].
 * Falls back to the owner's default factory and creation extras when none are supplied.
 */
@MainThread
inline fun <reified VM : BaseViewModel<*>> Fragment.aimViewModels(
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

/**
 * The view model of [viewModelClass] from the store, made on first read. A fragment that is the
 * view model's view is set as its view, and cleared from it when its own view is destroyed.
 */
class FragmentAIMViewModelLazy<VM : BaseViewModel<*>>(
    private val fragment: Fragment,
    private val viewModelClass: KClass<VM>,
    private val storeProducer: () -> ViewModelStore,
    private val factoryProducer: () -> ViewModelProvider.Factory,
    private val extrasProducer: () -> CreationExtras
) : Lazy<VM> {

    private var cached: VM? = null

    override val value: VM
        get() = cached ?: ViewModelProvider(storeProducer(), factoryProducer(), extrasProducer())
            .get(viewModelClass.java).also { vm ->
                cached = vm
                if (fragment is BaseViewModel.BaseViewModelView) {
                    @Suppress("UNCHECKED_CAST")
                    val viewModel = vm as BaseViewModel<BaseViewModel.BaseViewModelView>
                    viewModel.view = fragment
                    fragment.viewLifecycleOwnerLiveData.observe(fragment) { owner ->
                        owner ?: return@observe
                        viewModel.view = fragment
                        owner.lifecycle.addObserver(object : DefaultLifecycleObserver {
                            override fun onDestroy(owner: LifecycleOwner) {
                                viewModel.view = null
                            }
                        })
                    }
                }
            }

    override fun isInitialized(): Boolean = cached != null
}
