/*
 * Groups child form models under their data names in one mutable map. It has no language, ignores
 * change callbacks and always reports having data, even when no child has been added.
 */
package co.galtefen.alsma.data.model.form.data.model

import androidx.databinding.Observable

import co.galtefen.alsma.data.model.form.data.model.base.IFormDataModel

class GroupFormDataModel() : IFormDataModel {
    /**
     * Keyed by data name; addModel with a name already present replaces the earlier model.
     */
    private val innerModels = HashMap<String, IFormDataModel>()
    /**
     * Refers to the same map object as innerModels, not to a copy.
     */
    private var models: Map<String, IFormDataModel> = innerModels

    /**
     * Returns the live backing map typed as read-only, so later addModel calls show up through an
     * already returned reference.
     */
    fun getModels(): Map<String, IFormDataModel> {
        return innerModels
    }

    fun addModel(dataName: String, formDataModel: IFormDataModel) {
        innerModels[dataName] = formDataModel
    }

    override fun getLanguageId(): Long? = null

    override fun setLanguageId(languageId: Long?) {
    }

    override fun addOnPropertyChangedCallback(callback: Observable.OnPropertyChangedCallback?) {
    }

    override fun hasData(): Boolean = true

    override fun removeOnPropertyChangedCallback(callback: Observable.OnPropertyChangedCallback?) {
    }

    override fun copy(): IFormDataModel? {
        return null
    }

    override fun isEqual(aTestFormDataModel: IFormDataModel?): Boolean {
        return false
    }
}
