package com.renvolia.templateapp.view.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import base.BaseViewModel
import com.renvolia.framework.mvvvm.ActivityBindingProperty
import disposable.Disposable
import disposable.DisposableAcquirer
import station.StationView

/**
 * A screen on a view model of [viewModelClass]: sets its layout, takes the view model from its
 * store and is its view until destroyed, when what its bindings handed over is disposed.
 */
abstract class ScreenActivity<VM : BaseViewModel<*>>(layoutRes: Int, private val viewModelClass: Class<VM>) :
    AppCompatActivity(), BaseViewModel.BaseViewModelView, StationView, DisposableAcquirer {

    private val binding by ActivityBindingProperty<ViewDataBinding>(layoutRes)
    private val disposables = mutableListOf<Disposable>()

    protected val viewModel: VM by lazy { ViewModelProvider(this)[viewModelClass] }

    protected val onBoarding: Boolean
        get() = intent.getBooleanExtra(Onboarding.EXTRA_ON_BOARDING, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding
        @Suppress("UNCHECKED_CAST")
        (viewModel as BaseViewModel<BaseViewModel.BaseViewModelView>).view = this
        init()
    }

    /** Hands the view model what it reads and starts it. */
    protected abstract fun init()

    override fun acquire(disposer: Disposable) {
        disposables += disposer
    }

    /** Opens the next onboarding screen while onboarding; either way this one is done. */
    protected fun goOn() {
        if (onBoarding) Onboarding.next(this, javaClass)
        finish()
    }

    override fun onDestroy() {
        viewModel.view = null
        disposables.forEach { it.dispose() }
        disposables.clear()
        super.onDestroy()
    }
}
