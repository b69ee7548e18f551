/*
 * A list of RequestEmbeddedData that is itself a form value, so the list can be used directly
 * where an IFormDataModel is expected. It has no language, ignores change callbacks and always
 * reports having data, even when empty.
 */
package co.galtefen.alsma.data.model.form.data.model

import androidx.databinding.Observable

import co.galtefen.alsma.data.model.form.data.model.base.IFormDataModel
import co.galtefen.alsma.data.model.request.RequestEmbeddedData

class RequestEmbeddedArrayFormDataModel() : ArrayList<RequestEmbeddedData>(), IFormDataModel {

    override fun isEqual(aTestFormDataModel: IFormDataModel?): Boolean {
        return false
    }

    /**
     * Copies the given elements in iteration order; later changes to the source collection do not
     * reach this list.
     */
    constructor(requestEmbeddedDataModel: Collection<RequestEmbeddedData>) : this() {
        addAll(requestEmbeddedDataModel)
    }

    override fun getLanguageId(): Long? = null

    override fun setLanguageId(languageId: Long?) = Unit

    override fun hasData(): Boolean = true

    override fun addOnPropertyChangedCallback(callback: Observable.OnPropertyChangedCallback?) = Unit

    override fun removeOnPropertyChangedCallback(callback: Observable.OnPropertyChangedCallback?) = Unit
    override fun copy(): IFormDataModel? {
        return null
    }

}
