/*
 * Drives the wizard form on the table-form presenter, with its own delegate set and a
 * WizardFormViewProvider. WizardFormExploreDataFetcher is registered as the data fetcher, so field
 * data is filled from the router's saved values. The view provider is handed the fragment's
 * editable WizardFields along with delegates looked up by class, so those classes must be among
 * the delegates added in createAndAddDelegates.
 */
package co.galtefen.alsma.presentation.wizard.form

import co.galtefen.alsma.presentation.fragment.form.IFormDataProvider
import co.galtefen.alsma.presentation.fragment.universal.detail.FormViewProvider
import co.galtefen.alsma.presentation.fragment.universal.detail.table.presenter.TableFormPresenter
import co.galtefen.alsma.presentation.fragment.universal.detail.table.presenter.delegates.BaseFormPresenterDelegate
import co.galtefen.alsma.presentation.fragment.universal.detail.table.presenter.delegates.access.AccessDelegate
import co.galtefen.alsma.presentation.fragment.universal.detail.table.presenter.delegates.ads.AdsHandler
import co.galtefen.alsma.presentation.fragment.universal.detail.table.presenter.delegates.binding.TableFormViewBinder
import co.galtefen.alsma.presentation.fragment.universal.detail.table.presenter.delegates.data.FieldOptionsDelegate
import co.galtefen.alsma.presentation.fragment.universal.detail.table.presenter.delegates.data.FormDataProviderDelegate
import co.galtefen.alsma.presentation.fragment.universal.detail.table.presenter.delegates.events.FormEventsHandlerDelegate
import co.galtefen.alsma.presentation.fragment.universal.detail.table.presenter.delegates.events.RadioChangesDelegate
import co.galtefen.alsma.presentation.fragment.universal.detail.table.presenter.delegates.layout.FormTableLayoutHandler
import co.galtefen.alsma.presentation.fragment.universal.detail.table.presenter.delegates.styles.FormContainerStylesDelegate
import co.galtefen.alsma.presentation.fragment.universal.detail.table.presenter.delegates.styles.FormStylesDelegate
import co.galtefen.alsma.presentation.fragment.universal.detail.table.presenter.delegates.submit.SubmitHandler
import co.galtefen.alsma.presentation.fragment.universal.detail.table.presenter.delegates.toolbar.ToolbarDelegate
import co.galtefen.alsma.presentation.fragment.universal.detail.table.presenter.delegates.validator.FormDataValidator
import co.galtefen.alsma.presentation.fragment.universal.detail.table.presenter.delegates.view.FormViewHandler
import co.galtefen.alsma.presentation.fragment.universal.detail.table.presenter.delegates.view.OnFillFormViewDelegate
import co.galtefen.alsma.presentation.model.view.type.table.prototype.FieldModelProvider
import co.galtefen.alsma.presentation.router.IExplorableRouter

class WizardFormPresenter(fragment: WizardFormFragment, fieldModelProvider: FieldModelProvider): TableFormPresenter(fragment, fieldModelProvider) {

    /**
     * The casts of fragment to WizardFormFragment and IExplorableRouter, and screenComponent!!,
     * throw when they fail. A null editableFields list becomes an empty one, so no wizard fields
     * are passed.
     */
    override fun provideFormViewProvider(): FormViewProvider {

        val wizFormFragment = (fragment as WizardFormFragment)
        val editableFields = wizFormFragment.editableFields.orEmpty()
        return WizardFormViewProvider(
            formDataProvider = (getDelegate(FormDataProviderDelegate::class.java) as IFormDataProvider),
            viewState = viewState,
            toolbarStyle = fragment.toolbarStyle,
            radioChangesListener = getDelegate(RadioChangesDelegate::class.java),
            screenComponent = fragment.screenComponent!!,
            router = fragment as IExplorableRouter,
            adIdeaViewsProvider = adIdeaViewProvider,
            wizardFields = editableFields,
            onFillFormViewListener = getDelegate(OnFillFormViewDelegate::class.java),
        )
    }


    /**
     * The delegates are looked up by class through getDelegate. FormViewHandler has to stay in
     * this list because WizardFormExploreDataFetcher fetches it lazily with !!.
     * FormDataProviderDelegate, RadioChangesDelegate and OnFillFormViewDelegate are needed by
     * provideFormViewProvider. nestedChildrenDelegate is an inherited instance and is added here,
     * not created.
     */
    override fun createAndAddDelegates(delegates: MutableList<BaseFormPresenterDelegate>) {
        delegates.add(ToolbarDelegate(this))
        delegates.add(RadioChangesDelegate(this))
        delegates.add(FormViewHandler(this))
        delegates.add(FormDataValidator(this))
        delegates.add(SubmitHandler(this, fragment))
        delegates.add(FormEventsHandlerDelegate(this))
        delegates.add(WizardFormExploreDataFetcher(this))
        delegates.add(FormDataProviderDelegate(this))
        delegates.add(TableFormViewBinder(this))
        delegates.add(AccessDelegate(this))
        delegates.add(AdsHandler(this))
        delegates.add(FieldOptionsDelegate(this))
        delegates.add(nestedChildrenDelegate)
        delegates.add(FormTableLayoutHandler(this))
        delegates.add(FormStylesDelegate(this))
        delegates.add(FormContainerStylesDelegate(this))
        delegates.add(OnFillFormViewDelegate(this))
    }
}
