/*
 * Applies an access item to the form. It sets whether the toolbar offers editing and pushes
 * per-field visibility onto the matching form entities. Both collaborators are looked up lazily
 * through the presenter. The first use throws if no FormViewHandler is registered, while a missing
 * ToolbarDelegate only skips the toolbar step.
 */
package co.galtefen.alsma.presentation.fragment.universal.detail.table.presenter.delegates.access

import co.galtefen.alsma.data.response.ExploreAccessItem
import co.galtefen.alsma.presentation.fragment.toolbar.model.EditToolbarModel
import co.galtefen.alsma.presentation.fragment.toolbar.model.StackToolbarModel
import co.galtefen.alsma.presentation.fragment.universal.detail.table.presenter.TableFormPresenter
import co.galtefen.alsma.presentation.fragment.universal.detail.table.presenter.delegates.BaseFormPresenterDelegate
import co.galtefen.alsma.presentation.fragment.universal.detail.table.presenter.delegates.toolbar.ToolbarDelegate
import co.galtefen.alsma.presentation.fragment.universal.detail.table.presenter.delegates.view.FormViewHandler
import co.galtefen.alsma.presentation.fragment.universal.form.model.FormEntity
import co.galtefen.alsma.utils.NetworkUtil

open class AccessDelegate(presenter: TableFormPresenter) :
    BaseFormPresenterDelegate(presenter) {

    private val viewHandler: FormViewHandler by lazy {
        presenter.getDelegate(FormViewHandler::class.java)!!
    }

    private val toolbarDelegate: ToolbarDelegate? by lazy {
        presenter.getDelegate(ToolbarDelegate::class.java)
    }

    fun handleAccess(accessItem: ExploreAccessItem) {
        val toolBarModel = toolbarDelegate?.toolbarModel

        // Editing is offered only when access allows it and the device is online
        val canEdit = accessItem.isCanEdit && NetworkUtil.isConnected(presenter.context)
        // Any other toolbar model type, or no toolbar at all, gets no edit flag.
        when {
            toolBarModel is EditToolbarModel -> {
                // EditToolbarModel takes a numeric code: 0 when editing is allowed, 2 otherwise.
                toolBarModel.setHasEdit(if (canEdit) 0 else 2)
            }
            toolBarModel is StackToolbarModel -> {
                toolBarModel.hasEdit = canEdit
            }
        }

        // A null map leaves all fields unchanged. Each key is a field name, and every entity
        // listed under that name gets the value; names with no entities are skipped.
        accessItem.fieldsVisibility?.let {
            for ((key, value) in it)
                viewHandler.getFieldNameEntitiesMap()[key]?.forEach { entity: FormEntity ->
                    entity.setAccessFieldVisibility(value)
                }
        }
    }
}
