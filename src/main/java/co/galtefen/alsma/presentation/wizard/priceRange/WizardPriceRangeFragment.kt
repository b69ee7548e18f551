/*
 * Shows the price range step of a wizard. newInstance packs the zip code, the average and optional
 * bounds into the fragment arguments. onLoadViewModels reads them into a WizardPriceRangeViewModel
 * and forwards its click events to the router. onCreateView then binds that view model and a
 * circle outline into the layout, so the view model must be loaded before the view is created.
 */
package co.galtefen.alsma.presentation.wizard.priceRange

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import co.galtefen.alsma.presentation.ScreenComponent
import co.galtefen.alsma.presentation.fragment.base.BaseFragment
import co.galtefen.alsma.presentation.fragment.base.appearance.WindowBehavior
import co.galtefen.alsma.presentation.view.CircleOutlineProvider
import co.galtefen.databinding.WizardPriceRangeBinding

class WizardPriceRangeFragment : BaseFragment<WizardPriceRangeRouter>() {

    companion object {

        private const val ZIP_CODE_KEY = "zipCode"
        private const val AVERAGE_VALUE_KEY = "averageValue"
        private const val MIN_VALUE_KEY = "minValue"
        private const val MAX_VALUE_KEY = "maxValue"

        fun newInstance(
            zipCode: String,
            averageValue: String,
            minValue: String?,
            maxValue: String?
        ): WizardPriceRangeFragment {
            val bundle = Bundle().apply {
                putString(ZIP_CODE_KEY, zipCode)
                putString(AVERAGE_VALUE_KEY, averageValue)
                // Missing bounds are left out of the bundle, so getString returns null for them
                // later and the view model derives default bounds.
                minValue?.let { putString(MIN_VALUE_KEY, it) }
                maxValue?.let { putString(MAX_VALUE_KEY, it) }
            }

            return WizardPriceRangeFragment().apply {
                arguments = bundle
            }
        }
    }

    private lateinit var viewModel: WizardPriceRangeViewModel

    private lateinit var binding: WizardPriceRangeBinding

    override fun onSetupWithComponent(screenComponent: ScreenComponent) { }

    override fun onLoadViewModels(viewModelProvider: ViewModelProvider) {
        // Throws if the fragment was built without arguments, for example without going through
        // newInstance.
        arguments!!.apply {
            // The zip code and the average are required, so a bundle lacking either throws here.
            val zipCode = getString(ZIP_CODE_KEY)!!
            val averageValue = getString(AVERAGE_VALUE_KEY)!!
            val minValue = getString(MIN_VALUE_KEY)
            val maxValue = getString(MAX_VALUE_KEY)

            // The provider may return an existing instance, so the argument values are written
            // into it again each time this runs.
            viewModel =
                viewModelProvider.get(WizardPriceRangeViewModel::class.java).apply {
                    this.zipCode = zipCode
                    // Defaults are calculated only when no minimum was passed. The bounds that
                    // were passed are applied afterwards so they override those defaults; for
                    // example, a given max "500000" replaces the computed max.
                    setAverageValue(averageValue, minValue == null)
                    minValue?.let { this.minValue = it }
                    maxValue?.let { this.maxValue = it }
                }

            // Observers are tied to the fragment's lifecycle, and only true values reach the
            // router.
            viewModel.onButtonClickEvents.observe(this@WizardPriceRangeFragment, Observer { value ->
                if (value) router?.onNextStep()
            })
            viewModel.onSearchEvents.observe(this@WizardPriceRangeFragment, Observer { value ->
                if (value) router?.onLocationSearch()
            })
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = WizardPriceRangeBinding.inflate(inflater, container, false).apply {
            circleOutline = CircleOutlineProvider()
            // Requires onLoadViewModels to have already set viewModel.
            viewModel = this@WizardPriceRangeFragment.viewModel
        }

        return binding.root
    }

    override fun onSetupWindowBehavior(): WindowBehavior? = null
}
