/*
 * Binds a data binding to a fragment's existing view on the first read and caches it until that
 * view's lifecycle is destroyed. Reads are only valid while the fragment has a view, because
 * requireView throws otherwise. The observer watches viewLifecycleOwner rather than the fragment.
 * Each new view after a back-stack return therefore gets a fresh binding, while the fragment
 * instance lives on.
 */
package com.renvolia.framework.mvvvm

import android.os.Handler
import android.os.Looper
import androidx.annotation.MainThread
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class FragmentBindingProperty<T : ViewDataBinding> : ReadOnlyProperty<Fragment, T> {

    private var cachedBinding: T? = null
    private val observer = FragmentDestroyObserver()

    @MainThread
    override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        val cBinding = cachedBinding
        return if (cBinding != null) {
            cBinding
        } else {
            val view = thisRef.requireView()
            // Registered on the view lifecycle, so clearing follows the view and not the fragment.
            thisRef.viewLifecycleOwner.lifecycle.addObserver(observer)
            val binding = DataBindingUtil.bind<T>(view)
            // LiveData in the layout stops updating once the view is destroyed, even when the
            // fragment itself survives.
            binding?.lifecycleOwner = thisRef.viewLifecycleOwner
            cachedBinding = binding
            cachedBinding!!
        }
    }

    private inner class FragmentDestroyObserver : DefaultLifecycleObserver {

        private val handler = Handler(Looper.getMainLooper())

        private fun clearBinding(owner: FragmentBindingProperty<*>) {
            owner.cachedBinding = null
        }

        @MainThread
        override fun onDestroy(owner: LifecycleOwner) {
            owner.lifecycle.removeObserver(this)
            // Posted like the activity version, so later destroy callbacks can still read the
            // binding.
            handler.post { clearBinding(this@FragmentBindingProperty) }
        }
    }
}
