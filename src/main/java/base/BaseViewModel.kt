package base

import androidx.lifecycle.ViewModel

/**
 * A view model with one view. Setting [view] to null, when it held one, calls [onViewCleared].
 */
abstract class BaseViewModel<V : BaseViewModel.BaseViewModelView> : ViewModel() {

    var view: V? = null
        set(value) {
            val had = field != null
            field = value
            if (value == null && had) onViewCleared()
        }

    open fun onViewCleared() {
    }

    interface BaseViewModelView {
        fun bindData(viewModel: BaseViewModel<*>)
    }
}
