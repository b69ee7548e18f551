/*
 * Connects FieldOptionsHandler to the form's view layer. Field option data is pulled from the data
 * models by name and handed to the handler with a bridge. The bridge merges any new field models
 * into the FormViewHandler delegate and reads that delegate's data-name entities back.
 */
package co.galtefen.alsma.presentation.fragment.universal.detail.table.presenter.delegates.data

import co.galtefen.alsma.data.model.form.data.model.base.IFormDataModel
import co.galtefen.alsma.data.model.form.field.FormFieldModel
import co.galtefen.alsma.presentation.fragment.universal.detail.table.presenter.TableFormPresenter
import co.galtefen.alsma.presentation.fragment.universal.detail.table.presenter.delegates.BaseFormPresenterDelegate
import co.galtefen.alsma.presentation.fragment.universal.detail.table.presenter.delegates.view.FormViewHandler
import co.galtefen.alsma.presentation.fragment.universal.form.model.FormEntity
import co.galtefen.alsma.presentation.fragment.universal.form.utils.FieldOptionsHandler

open class FieldOptionsDelegate(presenter: TableFormPresenter) : BaseFormPresenterDelegate(presenter) {
    /**
     * Lazy, so the FormViewHandler is looked up on first use, when the presenter has its delegates
     * registered. The !! throws if none is registered.
     */
    private val viewHandler by lazy {
        presenter.getDelegate(FormViewHandler::class.java)!!
    }

    private val bridge = object : FieldOptionsHandler.FieldOptionsCommunicationBridge {
        override fun onNewFormModelsAdded(models: List<FormFieldModel>?) {
            // A null list is ignored.
            models?.let { viewHandler.mergeFields(models) }
        }

        override fun getDataNameEntities(): Map<String, List<FormEntity>> {
            return viewHandler.getDataNameEntities()
        }
    }

    fun updateFieldOptions(dataNameModelMap: Map<String, IFormDataModel>, withoutMerge: Boolean) {
        val dataCollection = FieldOptionsHandler.getFieldOptions(dataNameModelMap)
        // When no option data comes back, nothing is handled. withoutMerge is passed through
        // unchanged.
        dataCollection?.let {
            FieldOptionsHandler.handleFieldOptions(it, bridge, withoutMerge)
        }
    }
}
