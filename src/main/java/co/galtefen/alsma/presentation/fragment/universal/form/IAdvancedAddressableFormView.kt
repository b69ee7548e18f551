/*
 * Contract for an address-aware form view: it exposes its entity and submit data, builds its
 * location view in a given root, and handles address updates and map requests.
 */
package co.galtefen.alsma.presentation.fragment.universal.form

import android.view.View
import android.view.ViewGroup

import co.galtefen.alsma.data.model.form.data.model.base.IFormDataModel
import co.galtefen.alsma.presentation.fragment.universal.form.model.FormEntity

interface IAdvancedAddressableFormView {
    val formEntity: FormEntity
    val submitData: IFormDataModel
    fun getViewForLocationFormView(aRootView: ViewGroup): View

    fun onAddressUpdate(aFormattedAddressId: String?)
    fun onGoToMap()
}
