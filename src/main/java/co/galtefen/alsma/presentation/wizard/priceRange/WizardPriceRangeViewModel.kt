/*
 * Holds the values and click events of the price range step. Each bindable setter notifies a
 * private BaseObservable, and the Observable callback methods delegate to that object so data
 * binding sees the changes. The click listeners push true into live events that the fragment
 * observes. setAverageValue can derive the bounds from the average.
 */
package co.galtefen.alsma.presentation.wizard.priceRange

import android.view.View
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import androidx.databinding.Observable
import androidx.lifecycle.LiveData
import co.galtefen.BR
import co.galtefen.alsma.presentation.viewModel.SingleLiveEvent
import co.galtefen.alsma.presentation.viewModel.auth.ViewModelWithLoading

class WizardPriceRangeViewModel : ViewModelWithLoading(), Observable {

    private val _onSearchEvent = SingleLiveEvent<Boolean>()
    val onSearchEvents: LiveData<Boolean>
        get() = _onSearchEvent

    private val _onButtonClickEvent = SingleLiveEvent<Boolean>()
    val onButtonClickEvents: LiveData<Boolean>
        get() = _onButtonClickEvent

    @get:Bindable
    var zipCode: String = ""
        set(value) {
            field = value
            observable.notifyPropertyChanged(BR.zipCode)
        }

    @get:Bindable
    var minValue: String = ""
        set(value) {
            field = value
            observable.notifyPropertyChanged(BR.minValue)
        }

    @get:Bindable
    var averageValue: String = ""
        /**
         * Private, so the average changes only through setAverageValue.
         */
        private set(value) {
            field = value
            observable.notifyPropertyChanged(BR.averageValue)
        }

    @get:Bindable
    var maxValue: String = ""
        set(value) {
            field = value
            observable.notifyPropertyChanged(BR.maxValue)
        }

    /**
     * Declared after the properties, so no property setter may run during construction before this
     * is initialized.
     */
    private val observable = BaseObservable()

    val onSearchClick = View.OnClickListener {
        // Setting value requires the main thread, which is where click listeners run.
        _onSearchEvent.value = true
    }

    val onButtonClick = View.OnClickListener {
        _onButtonClickEvent.value = true
    }

    fun setAverageValue(averageValue: String, shouldCalculate: Boolean) {
        this.averageValue = averageValue

        // Default range spans 20% below and above the average value
        if (shouldCalculate) {
            // The math is done in Float, so "1000" gives 1000 - 200.0 = "800.0". Text that is not
            // an integer throws NumberFormatException.
            minValue = (averageValue.toInt() - averageValue.toInt() * 0.2f).toString()
            // For "1000" this gives "1200.0".
            maxValue = (averageValue.toInt() + averageValue.toInt() * 0.2f).toString()
        }
    }

    override fun removeOnPropertyChangedCallback(callback: Observable.OnPropertyChangedCallback?) {
        // Null callbacks are ignored rather than passed on.
        callback?.let { observable.removeOnPropertyChangedCallback(it) }
    }

    override fun addOnPropertyChangedCallback(callback: Observable.OnPropertyChangedCallback?) {
        callback?.let { observable.addOnPropertyChangedCallback(it) }
    }
}
