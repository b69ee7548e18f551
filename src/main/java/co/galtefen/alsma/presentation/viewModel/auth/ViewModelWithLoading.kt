/*
 * Gives view models a loading flag that starts false and that only subclasses can write, plus an
 * optional error handler and a logger for failed resources.
 */
package co.galtefen.alsma.presentation.viewModel.auth

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import co.galtefen.alsma.data.Resource
import co.galtefen.alsma.data.Status
import co.galtefen.alsma.presentation.error.SynergyErrorHandler

import timber.log.Timber

abstract class ViewModelWithLoading : ViewModel() {
    var errorHandler: SynergyErrorHandler? = null
    protected val _isLoading: MutableLiveData<Boolean> = MutableLiveData(false)
    val isLoading: LiveData<Boolean>
        get() = _isLoading

    protected fun logIfError(resource: Resource<*>?) {
        // Logs only ERROR status, and a null resource is skipped.
        if (resource?.status == Status.ERROR) Timber.e(resource.error)
    }
}
