/*
 * Shows an ad-space form field through a view holder that an injected provider builds from the
 * table element in the form entity's model. The view is built on the first getView call that has a
 * non-null root, and is cached after that. setData resolves incoming data to a display string and
 * pushes it to a text holder and to the table element's alt text before storing the raw data in
 * the form entity. Clearing, update completion and click-override questions are forwarded to the
 * holder only when it implements the matching type.
 */
package co.galtefen.alsma.presentation.fragment.universal.form

import android.view.View
import android.view.ViewGroup

import co.galtefen.alsma.data.model.form.data.model.StringFormDataModel
import co.galtefen.alsma.data.model.form.data.model.base.IFormDataModel
import co.galtefen.alsma.data.model.form.data.model.multilangual.TextLocaleFormDataModel
import co.galtefen.alsma.presentation.adapter.holder.IMayBeUpdatedViewHolder
import co.galtefen.alsma.presentation.adapter.holder.IMediaItemInfoHolder
import co.galtefen.alsma.presentation.adapter.holder.ScreenCommunication
import co.galtefen.alsma.presentation.adapter.holder.base.BaseViewHolder
import co.galtefen.alsma.presentation.adapter.holder.mosaic.TextTypeItemViewHolder
import co.galtefen.alsma.presentation.fragment.universal.form.model.FormEntity
import co.galtefen.alsma.presentation.model.view.type.table.FieldsFromTableElementsGenerator
import co.galtefen.alsma.presentation.model.view.type.table.ITableLayoutElement
import co.galtefen.alsma.presentation.model.view.type.table.TableLayoutElement
import co.galtefen.alsma.utils.Clearable

class AdSpaceFormView(formEntity: FormEntity, aParentMediaItemInfoHolder: IMediaItemInfoHolder?, private val adIdeasViewHolderProvider: (ITableLayoutElement, ViewGroup, IMediaItemInfoHolder?) -> BaseViewHolder<Any>) : FormView(formEntity), FormView.SingleView, Clearable {
    init {
        // Stored here so getView can hand it to the provider when the holder is built.
        parentMediaItemInfoHolder = aParentMediaItemInfoHolder
    }

    private var view: View? = null
    /**
     * Stays null until getView runs with a non-null root.
     */
    var viewHolder: BaseViewHolder<Any>? = null
        private set

    fun setData(aData: IFormDataModel?) {
        // Entries are matched against the current language, or -1 when none is set. For example,
        // entries (1,"") and (1,"Hi") with language 1 give "Hi". Any other model type, or null,
        // gives null, which also clears the holder text and the alt text.
        val data: String? = when (aData) {
            is StringFormDataModel -> aData.getValue()
            // first non-empty text in the current language
            is TextLocaleFormDataModel -> (aData.value.firstOrNull {
                (it.langId == currentLanguageId.orElse(-1L) &&
                        !it.value.isNullOrEmpty())
            }?.value)
            else -> null
        }
        (viewHolder as? TextTypeItemViewHolder)?.newText = data
        (tableLayoutItem as? TableLayoutElement)?.let {
            it.setAltText(data)
        }
        // The form entity is updated only after the holder and the table element have received the
        // resolved string.
        formEntity.setData(aData, false)
    }

    override fun getView(root: ViewGroup?): View? {
        // Later calls return the cached view, even with a different root. A null root before the
        // first build returns null.
        if (view == null && root != null) {
            val realModel = formEntity.model.realModel
            // Unchecked cast: a model of any other type throws ClassCastException here.
            val adSpaceFormFieldModel = realModel as FieldsFromTableElementsGenerator.AdSpaceFormFieldModel
            viewHolder = adIdeasViewHolderProvider.invoke(adSpaceFormFieldModel.element, root, parentMediaItemInfoHolder)
            view = viewHolder?.itemView
        }
        return view
    }

    override fun showTitleOnly() {}

    override fun clear() {
        // Only the holder is cleared; the cached view stays in place.
        if(viewHolder is Clearable) {
            (viewHolder as? Clearable)?.clear()
        }
    }

    override fun onFinishUpdate(aScreenCommunication: ScreenCommunication?) {
        // A null communication is ignored; otherwise the form's classificationList goes along with
        // it.
        aScreenCommunication?.let {
            (viewHolder as? IMayBeUpdatedViewHolder)?.onFinishUpdate(it, classificationList)
        }
    }

    override fun canOverrideClickListener(aView: View): Boolean? {
        // Falls back to true when there is no holder yet or it is not a text holder.
        return (viewHolder as? TextTypeItemViewHolder)?.canOverrideClickListener() ?: true
    }
}
