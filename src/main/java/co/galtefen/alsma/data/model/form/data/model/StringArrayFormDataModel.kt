/*
 * A list of strings that is itself a form value, usable wherever an IFormDataModel is expected. It
 * has no language, ignores change callbacks and always reports having data, even with no elements.
 */
package co.galtefen.alsma.data.model.form.data.model

import androidx.databinding.Observable

import co.galtefen.alsma.data.model.form.data.model.base.IFormDataModel

class StringArrayFormDataModel() : ArrayList<String>(), IFormDataModel {
    override fun isEqual(aTestFormDataModel: IFormDataModel?): Boolean {
        return false
    }

    /**
     * Copies the given strings in iteration order into this list.
     */
    constructor(strings: Collection<String>) : this() {
        addAll(strings)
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
