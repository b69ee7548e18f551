/*
 * Submits a text field's value as a URL item inside a labeled, localised data model. The submit
 * model is built lazily on the first getSubmitData call and then reused. Later calls only rewrite
 * the URL of its first item from the current text.
 */
package co.galtefen.alsma.presentation.fragment.universal.form

import android.content.Context
import co.galtefen.alsma.data.model.form.data.model.base.IFormDataModel
import co.galtefen.alsma.data.model.form.data.model.multilangual.LabeledLocaleFormDataModel
import co.galtefen.alsma.data.model.form.data.model.multilangual.TextLocaleFormDataModel
import co.galtefen.alsma.data.model.form.data.model.multilangual.UrlLocaledFormDataModelItem
import co.galtefen.alsma.data.model.form.style.general.NoLabelStyle
import co.galtefen.alsma.presentation.fragment.form.IFormEventsHandler
import co.galtefen.alsma.presentation.fragment.universal.detail.FormViewProvider
import co.galtefen.alsma.presentation.fragment.universal.form.model.FormEntity

open class TextUrlFormView(
        field: FormEntity,
        context: Context,
        formViewProvider: FormViewProvider,
        formEventsHandler: IFormEventsHandler?
) : TextFormView(field, context, formViewProvider, formEventsHandler) {

    private var mSavedDataModel: LabeledLocaleFormDataModel? = null
    private val mLabel: TextLocaleFormDataModel = TextLocaleFormDataModel()
    private val mIsNoLabel: Boolean = field.model.getStyle(NoLabelStyle::class.java).orElse(null) != null

    /**
     * The URL is whatever text is currently entered, and nothing here validates it.
     */
    private val fileUrl: String?
        get() = textValue

    override fun getSubmitData(): IFormDataModel {
        // On the first call, the item is added only when the label list has not been set yet. The
        // item shares mLabel's list, so later changes to that list show up in the submitted item.
        if (mSavedDataModel == null) {
            mSavedDataModel = LabeledLocaleFormDataModel()
            if (mLabel.value == null) {
                mLabel.value = ArrayList()
                mSavedDataModel!!.add(UrlLocaledFormDataModelItem("", fileUrl, mLabel.value))
            }
        } else {
            // Later calls assume index 0 holds the item added on the first call.
            mSavedDataModel!!.get(0).value = fileUrl
        }
        return mSavedDataModel!!
    }
}
