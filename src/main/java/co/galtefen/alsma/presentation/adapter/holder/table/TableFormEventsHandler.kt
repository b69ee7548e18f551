/*
 * Routes events from forms inside table rows to an optional ScreenCommunication, which handles
 * navigation, dialogs and progress; while it is null, most of these calls have no effect. The
 * tableItem field holds the row being served and must be set before addToCart or an
 * item-id-passing showScreen can use it. A "shopping_cart" submit builds a SubmitActivityRequest
 * from the model's styles and the row, then runs it through an Rx use case. That use case may hand
 * back a wizard value, which is stored on the same builder before the request is submitted again.
 * Nested simple views load their data through an SDK explore request and bind the response on the
 * main thread.
 */
package co.galtefen.alsma.presentation.adapter.holder.table

import android.content.DialogInterface

import androidx.fragment.app.Fragment

import co.galtefen.alsma.core.App
import co.galtefen.alsma.data.SynergySDK
import co.galtefen.alsma.data.model.DisplayType
import co.galtefen.alsma.data.model.StructuredTableItem
import co.galtefen.alsma.data.model.ViewState
import co.galtefen.alsma.data.model.classification.event.model.EventModelClassification
import co.galtefen.alsma.data.model.form.data.model.ExploreDataFormDataModelCollection
import co.galtefen.alsma.data.model.form.field.IFormFieldModel
import co.galtefen.alsma.data.model.form.style.ForwardFieldsStyle
import co.galtefen.alsma.data.model.form.style.PassItemId
import co.galtefen.alsma.data.model.form.style.wow.ShowSuccessfullyPopupAfterSubmitStyle
import co.galtefen.alsma.data.model.form.style.wow.SubmitToSelectorStyle
import co.galtefen.alsma.data.model.view.type.IViewType
import co.galtefen.alsma.data.model.view.type.Parameters
import co.galtefen.alsma.data.models.view.AlsmaActivity
import co.galtefen.alsma.data.request.models.ExploreRequest
import co.galtefen.alsma.data.request.models.SubmitActivityRequest
import co.galtefen.alsma.data.response.ExploreDataToTextResponse
import co.galtefen.alsma.data.utils.ContextConcatenation
import co.galtefen.alsma.presentation.adapter.holder.ScreenCommunication
import co.galtefen.alsma.presentation.controllers.BasePresenter
import co.galtefen.alsma.presentation.fragment.form.SimpleFormEventsHandler
import co.galtefen.alsma.presentation.fragment.universal.form.Form
import co.galtefen.alsma.presentation.fragment.universal.form.FormView
import co.galtefen.alsma.presentation.fragment.universal.form.NestedViewFormView
import co.galtefen.alsma.presentation.model.view.type.table.prototype.TableElementsContainer
import co.galtefen.alsma.presentation.resources.SR
import co.galtefen.alsma.usecase.submit.SubmitActivityUseCaseSingleRx
import co.galtefen.alsma.utils.ClickableHelper

import rx.android.schedulers.AndroidSchedulers

import timber.log.Timber

// Handles form events of table rows and forwards them to the screen
class TableFormEventsHandler(private val tableElementsContainer: TableElementsContainer
    , private val screenCommunication: ScreenCommunication?
) : SimpleFormEventsHandler() {

    /**
     * The row whose events are handled; addToCart does nothing while it is null, and showScreen
     * sends no item id without it.
     */
    var tableItem: StructuredTableItem? = null

    /**
     * Only forms laid out in a table row (tableLayoutItem set) yield a clickable model; other
     * clicks are ignored.
     */
    override fun onClick(formView: FormView) {
        val model =
            if (formView.tableLayoutItem != null) ClickableHelper.formClickableFromFormView(formView) else null
        if (model != null) {
            screenCommunication?.showScreen(model, null)
        }
    }

    /**
     * Returns without sending anything when either model or tableItem is null.
     */
    fun addToCart(model: IFormFieldModel?) {
        if (model == null) {
            return
        }
        if (tableItem != null) {
            // Missing styles become null through orElse, so the null checks below decide which
            // optional request fields are set.
            val selectorStyle =
                model.getStyle(SubmitToSelectorStyle::class.java).orElse(null)
            val showSuccessfullyPopupAfterSubmitStyle =
                model.getStyle(ShowSuccessfullyPopupAfterSubmitStyle::class.java).orElse(null)
            val requestBuilder = SubmitActivityRequest.newBuilder()
                .activity(model.dataName)
                .itemId(tableItem!!.itemId)
                .viewId(tableElementsContainer.tableParam.viewId)
            // The row's raw data map is forwarded whenever a ForwardFieldsStyle is present; the
            // style's own value is not read.
            if (model.getStyle(ForwardFieldsStyle::class.java).isPresent) {
                requestBuilder.fieldsRawJson(tableItem!!.dataMap)
            }
            if (selectorStyle != null) {
                requestBuilder.selectorSn(selectorStyle.value)
            }
            // The popup style goes to the factory, so a wizard re-run keeps it, and to the
            // executor, which shows the popup.
            executeAddToCartUseCase(
                createAddToCartUseCase(requestBuilder, showSuccessfullyPopupAfterSubmitStyle),
                showSuccessfullyPopupAfterSubmitStyle
            )
        }
    }

    /**
     * Each call builds a request from the builder's current state; the wizard callback writes onto
     * the same shared builder and submits again, so successive wizard steps accumulate on one
     * builder.
     */
    private fun createAddToCartUseCase(
        requestBuilder: SubmitActivityRequest.Builder,
        showSuccessfullyPopupAfterSubmitStyle: ShowSuccessfullyPopupAfterSubmitStyle?
    ): SubmitActivityUseCaseSingleRx {
        return SubmitActivityUseCaseSingleRx(requestBuilder.build(),
            null,
            { screenCommunication?.showProgress() },
            { screenCommunication?.cancelProgress() },
            { screenCommunication?.showScreen(it) },
            { wizard ->
                requestBuilder.wizard(wizard)
                executeAddToCartUseCase(
                    createAddToCartUseCase(
                        requestBuilder,
                        showSuccessfullyPopupAfterSubmitStyle
                    ), showSuccessfullyPopupAfterSubmitStyle
                )
            })
    }

    /**
     * Results are observed on the main thread because success may open a dialog; errors are only
     * logged.
     */
    private fun executeAddToCartUseCase(
        submitActivityUseCaseSingleRx: SubmitActivityUseCaseSingleRx,
        showSuccessfullyPopupAfterSubmitStyle: ShowSuccessfullyPopupAfterSubmitStyle?
    ) {
        submitActivityUseCaseSingleRx.execute()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ submitResponse ->
                if (showSuccessfullyPopupAfterSubmitStyle != null) {
                    // The positive button opens the screen whose sn is the style's value; a null
                    // value throws when clicked.
                    if (screenCommunication != null) {
                        screenCommunication.showAlertDialog(SR.cartpopup_succesful_mesage,
                            null,
                            null,
                            SR.cartpopup_succesful_chechout,
                            SR.cartpopup_succesful_continueshopping,
                            { screenCommunication.showScreenBySn(showSuccessfullyPopupAfterSubmitStyle.value!!) },
                            null,
                            null)
                    }
                }
            }) { throwable -> Timber.e(throwable) }
    }

    override fun showDialogWithTextResourceId(
        innerId: String,
        macros: Array<String>?,
        positiveText: SR?,
        negativeText: SR?,
        onOk: DialogInterface.OnClickListener
    ) {
        // Stays null unless both a context and macros exist, in which case the dialog has only
        // innerId to go on.
        var message: CharSequence? = null
        val context = screenCommunication?.context
        if (context != null && macros != null) {
            val string = App.getApplication(context)
                    .stringResources.getString(innerId)
                    .toString()
            // {%name%} macros become %s placeholders for String.format
            val pattern = "\\{%\\w+%\\}"
            // Example: "Hi {%name%}, {%count%} left" becomes "Hi %s, %s left", then the macros
            // fill the placeholders in order.
            val patternString = string.replace(pattern.toRegex(), "%s")
            // A format failure, such as fewer macros than placeholders, is logged and gives an
            // empty message instead of crashing.
            val formatted = try {
                String.format(patternString, *macros)
            } catch (e: Exception) {
                Timber.e(e)
                ""
            }
            message = formatted
        }

        screenCommunication?.showAlertDialog(null, innerId,message?.toString(),
            SR.ok_btn_text,
            SR.cancel_text,
            null,
            onOk,null)
    }

    override fun submitActivityAndShowView(
        aFormView: FormView,
        model: IFormFieldModel?,
        form: Form?
    ) {
        // Only the "shopping_cart" activity is handled here, through addToCart; all others go to
        // the screen.
        if (model?.dataName == "shopping_cart") {
            addToCart(model)
        } else {
            screenCommunication?.submitActivityAndShowView(aFormView, model, form)
        }
    }

    override fun attachNestedScreen(fragment: Fragment?, containerId: Int) {
        // Nested fragments are added only when the screen is a BasePresenter, through its
        // fragment's child manager; commitNowAllowingStateLoss commits at once, even after state
        // was saved.
        if (screenCommunication is BasePresenter && fragment != null) {
            (screenCommunication as BasePresenter).fragment
                .childFragmentManager
                .beginTransaction()
                .add(containerId, fragment)
                .commitNowAllowingStateLoss()
        }
    }

    override fun showScreen(
        model: IFormFieldModel?,
        screenViewId: String?,
        viewState: ViewState?
    ) {
        // The row id is sent only when the model has an enabled PassItemId style; a null model or
        // null styles give false.
        val passItemId =
            model?.styles?.any { style -> style is PassItemId && style.isEnabled } == true
        val itemId =
            (if (passItemId) tableItem?.id else null)
        screenCommunication?.showScreen(model, itemId, screenViewId, viewState)
    }

    override fun loadDataForNestedSimpleView(
        viewType: IViewType<*>?,
        parameters: Parameters?,
        formFieldModel: IFormFieldModel?,
        nestedViewFormView: NestedViewFormView?
    ) {

        // The language is optional; without one, the request carries a null language id.
        val currentLang = SynergySDK.getInstance().currentLanguage.orElse(null)

        // viewType, parameters and formFieldModel are required here; a null one throws a
        // NullPointerException.
        val exploreRequest = ExploreRequest.newBuilder(viewType!!.selectorId)
            .itemId(parameters!!.itemId)
            .setFilters(viewType.filters)
            .setViewId(viewType.viewId)
            .setDisplayType(DisplayType.LIST)
            .setLanguageId(currentLang?.id)
            .setContext(
                ContextConcatenation.combineContext(
                    parameters.context, viewType)
            )
            .build()

        val currentPageHashMap = hashMapOf(
            Pair(
                formFieldModel!!.dataName,
                formFieldModel.typeName
            )
        )

        // Response items are wrapped as form data and bound to the nested view on the main thread;
        // failures are only logged.
        SynergySDK.getInstance().exploreForExploreDataToText(exploreRequest)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response: ExploreDataToTextResponse ->
                val formDataModel = ExploreDataFormDataModelCollection(response.exploreItemList)
                nestedViewFormView?.bind(formDataModel, null) }
            ) { throwable -> Timber.e(throwable) }
    }

    override fun executeEventModel(
        eventModel: EventModelClassification,
        allEventModels: List<EventModelClassification>?,
        fieldModel: IFormFieldModel?
    ) {
    }

    /**
     * Activities are delegated only when the screen is a BasePresenter; otherwise nothing happens.
     */
    override fun handleActivity(item: Any?, activity: AlsmaActivity?) {
        if (screenCommunication is BasePresenter) {
            screenCommunication.handleAction(item, activity)
        }
    }

}
