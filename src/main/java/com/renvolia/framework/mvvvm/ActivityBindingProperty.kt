/*
 * Inflates a data binding for an activity's content view on the first read and keeps it until the
 * activity is destroyed. The first getValue registers a destroy observer, sets the layout as the
 * activity's content, and makes the activity the binding's lifecycle owner. Later reads return the
 * cached binding. On destroy the observer unregisters itself and posts the cache reset to the main
 * looper, so a read after that inflates again.
 */
package com.renvolia.framework.mvvvm

import android.app.Activity
import android.os.Handler
import android.os.Looper
import androidx.annotation.LayoutRes
import androidx.annotation.MainThread
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class ActivityBindingProperty<T : ViewDataBinding>(
    @LayoutRes private val layoutRes: Int
) : ReadOnlyProperty<AppCompatActivity, T> {

    private var cachedBinding: T? = null
    /**
     * A single observer is shared by every inflation of this property, and it removes itself on
     * destroy.
     */
    private val observer = ActivityDestroyObserver()

    private fun inflateBinding(activity: Activity): T {
        return DataBindingUtil.setContentView(activity, layoutRes)
    }

    @MainThread
    override fun getValue(thisRef: AppCompatActivity, property: KProperty<*>): T {
        val cBinding = cachedBinding
        return if (cBinding != null) {
            cBinding
        } else {
            thisRef.lifecycle.addObserver(observer)
            val binding = inflateBinding(thisRef)
            // Making the activity the owner lets LiveData expressions in the layout update only
            // while the activity is active.
            binding.lifecycleOwner = thisRef
            cachedBinding = binding
            binding
        }
    }

    private inner class ActivityDestroyObserver : DefaultLifecycleObserver {

        private val handler = Handler(Looper.getMainLooper())

        private fun clearBinding(owner: ActivityBindingProperty<*>) {
            owner.cachedBinding = null
        }

        @MainThread
        override fun onDestroy(owner: LifecycleOwner) {
            owner.lifecycle.removeObserver(this)
            // The reset is posted instead of run inline, so code that runs later in the same
            // destroy pass still gets the cached binding.
            handler.post { clearBinding(this@ActivityBindingProperty) }
        }

    }

}
