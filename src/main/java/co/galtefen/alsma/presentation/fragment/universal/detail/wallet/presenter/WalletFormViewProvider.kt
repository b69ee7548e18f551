/*
 * Chooses the form view for each wallet form field. Fields whose model type is EXPLORE_DATA get a
 * WalletNestedViewFormView wired to the wallet events handler and data provider. Every other
 * field, including a null one whose typeName comparison is then false, gets FormViewProvider's
 * default view.
 */
package co.galtefen.alsma.presentation.fragment.universal.detail.wallet.presenter

import android.content.Context

import co.galtefen.alsma.data.model.ViewState
import co.galtefen.alsma.data.model.form.field.FormFieldModel
import co.galtefen.alsma.presentation.ScreenComponent
import co.galtefen.alsma.presentation.adapter.holder.IMediaItemInfoHolder
import co.galtefen.alsma.presentation.fragment.content.layout.ToolbarLayoutManager
import co.galtefen.alsma.presentation.fragment.form.IFormEventsHandler
import co.galtefen.alsma.presentation.fragment.universal.detail.FormViewProvider
import co.galtefen.alsma.presentation.fragment.universal.form.FormView
import co.galtefen.alsma.presentation.fragment.universal.form.WalletNestedViewFormView
import co.galtefen.alsma.presentation.fragment.universal.form.model.FormEntity
import co.galtefen.alsma.presentation.router.IExplorableRouter

/**
 * Passes null for two FormViewProvider parameters that this constructor does not accept.
 */
class WalletFormViewProvider(formDataProvider: WalletFormDataProvider,
                             viewState: ViewState,
                             toolbarStyle: ToolbarLayoutManager.ToolbarStyle?,
                             screenComponent: ScreenComponent?,
                             router: IExplorableRouter?)
    : FormViewProvider(formDataProvider, viewState, toolbarStyle, null, screenComponent, router, null) {
    override fun getFormView(field: FormEntity?,
                             context: Context?,
                             aParentMediaItemInfoHolder: IMediaItemInfoHolder?,
                             formEventsHandler: IFormEventsHandler?): FormView
            = if (field?.model?.typeName == FormFieldModel.TypeName.EXPLORE_DATA)
        /**
         * Both casts throw unless the caller passed a WalletFormEventsHandler and the inherited
         * mDataProvider holds a WalletFormDataProvider. A null handler also fails the cast.
         */
        WalletNestedViewFormView(field, formEventsHandler as WalletFormEventsHandler, mDataProvider as WalletFormDataProvider)
    else super.getFormView(field, context, aParentMediaItemInfoHolder, formEventsHandler)
}
