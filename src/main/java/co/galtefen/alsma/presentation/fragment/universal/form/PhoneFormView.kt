/*
 * Renders a phone-number form field and turns the typed number into submit data. getView inflates
 * the layout once, loads the country list and preselects the country whose code equals the network
 * country ISO. The flag and arrow open a country picker, and every pick goes through the
 * currentCountry setter. getSubmitData prefixes the typed digits with the selected calling code.
 */
package co.galtefen.alsma.presentation.fragment.universal.form

import android.content.Context
import android.telephony.TelephonyManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import co.galtefen.alsma.data.model.form.data.model.LabeledFormDataModel
import co.galtefen.alsma.data.model.form.data.model.ValueFormDataModelItem
import co.galtefen.alsma.data.model.form.data.model.base.IFormDataModel
import co.galtefen.alsma.data.model.form.style.ad.FontWeight
import co.galtefen.alsma.data.models.device.Country
import co.galtefen.alsma.presentation.dialog.action_sheet.SelectCountryBottomSheet
import co.galtefen.alsma.presentation.fragment.universal.form.model.FormEntity
import co.galtefen.alsma.usecase.GetCountriesListUseCase
import co.galtefen.alsma.utils.ResourcesUtils
import co.galtefen.databinding.FormViewPhoneBinding

class PhoneFormView(
        formEntity: FormEntity
) : FormView(formEntity), FormView.SingleView, FormView.HasSubmitData {
    private var binding: FormViewPhoneBinding? = null
    private var countries: List<Country>? = null

    /**
     * The setter shows the drawable named flag_ plus the country code only when its id is
     * positive, so a country without a flag keeps the previous image. It does nothing while the
     * binding is null.
     */
    private var currentCountry: Country? = null
        set(value) {
            field = value
             binding?.apply {
               ResourcesUtils.getResourceId(root.context, ResourcesUtils.ResourceType.drawable, "flag_${value?.code}").apply {
                   if (this > 0) {
                       binding?.flagImageView?.setImageResource(this)
                   }
               }
                binding?.countryCode = currentCountry?.callingCode
           }
    }

    override fun getView(root: ViewGroup?): View? {
        // The binding is created only on the first call; later calls return the same root without
        // reloading countries.
        if (binding == null) {
            val context = root!!.context
            binding = FormViewPhoneBinding.inflate(LayoutInflater.from(context), root, false)

            val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
            val networkCode =  telephonyManager?.networkCountryIso

            // Preselect the country matching the current network's country ISO
            GetCountriesListUseCase(context).execute {
                (it.data as? List<Country>)?.let {
                    countries = it.toMutableList()
                    // If TelephonyManager is unavailable or no code matches, currentCountry
                    // becomes null and no calling code is shown.
                    currentCountry = countries?.find { it.code == networkCode }
                }
            }

            binding?.let {
                it.countryCodeTextView.applyFontWeight(FontWeight.Weight.MEDIUM)
                it.phoneInput.applyFontWeight(FontWeight.Weight.MEDIUM)
                it.hint = this.model.name
                it.flagImageView.setOnClickListener {
                    // Until the country list has arrived, the picker is given an empty list.
                    SelectCountryBottomSheet.show(context, countries ?: emptyList()) { country -> currentCountry = country }
                }
                it.arrowBtn.setOnClickListener { SelectCountryBottomSheet.show(context, countries ?: emptyList()) { country -> currentCountry = country } }
            }
        }

        return binding?.root
    }

    override fun getSubmitData(): IFormDataModel? {
        if (binding?.phoneInput?.text.isNullOrEmpty()) {
            return null
        }

        // Submission needs both a non-empty number and a selected country, otherwise null is
        // returned. The parts are joined with no separator, so calling code "44" and input "7700"
        // give "447700".
        val countryCode = currentCountry?.callingCode ?: return null

        val item = ValueFormDataModelItem()
        item.value = "$countryCode${binding?.phoneInput?.text}"
        return LabeledFormDataModel().apply { add(item) }
    }

    override fun showTitleOnly() {
        // not needed for this view
    }

}
