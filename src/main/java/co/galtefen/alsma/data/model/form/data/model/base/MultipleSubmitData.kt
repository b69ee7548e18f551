package co.galtefen.alsma.data.model.form.data.model.base

import androidx.databinding.Observable

/**
 * Used to combine multiple data forms data
 *
 * @param data data for combining
 */
data class MultipleSubmitData(val data: Map<String, IFormDataModel>?): IFormDataModel {

    /**
     * Returns null instead of a copy of the combined map.
     */
    override fun copy(): IFormDataModel? = null
    //there is no way to compare it
    override fun isEqual(aTestFormDataModel: IFormDataModel?): Boolean = false

    /**
     * Counts as having data only when the map is non-null and holds at least one entry.
     */
    override fun hasData(): Boolean = !data.isNullOrEmpty()

    override fun setLanguageId(languageId: Long?) {}

    override fun getLanguageId(): Long? = null

    override fun addOnPropertyChangedCallback(callback: Observable.OnPropertyChangedCallback?) {
    }

    override fun removeOnPropertyChangedCallback(callback: Observable.OnPropertyChangedCallback?) {
    }
}
