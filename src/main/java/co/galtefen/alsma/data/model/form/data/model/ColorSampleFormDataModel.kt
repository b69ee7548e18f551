/*
 * Wraps one optional color string as a form value that carries no language, ignores change
 * callbacks and always reports having data.
 */
package co.galtefen.alsma.data.model.form.data.model

import androidx.databinding.Observable

import co.galtefen.alsma.data.model.form.data.model.base.IFormDataModel

data class ColorSampleFormDataModel(val colorString: String?): IFormDataModel {
    override fun getLanguageId() = null

    override fun setLanguageId(languageId: Long?) {}

    override fun hasData(): Boolean = true

    override fun addOnPropertyChangedCallback(callback: Observable.OnPropertyChangedCallback?) = Unit

    override fun removeOnPropertyChangedCallback(callback: Observable.OnPropertyChangedCallback?) = Unit

    override fun copy(): IFormDataModel = ColorSampleFormDataModel(colorString)

    /**
     * Equal only to another ColorSampleFormDataModel with the same string; a null colorString
     * makes this false even when both strings are null.
     */
    override fun isEqual(aTestFormDataModel: IFormDataModel?): Boolean =
        aTestFormDataModel is ColorSampleFormDataModel &&
                colorString?.let { colorString == aTestFormDataModel.colorString } ?: false
}
