/*
 * Turns user actions on a table-style form screen into navigation, server submissions, permission
 * prompts, dialogs and file sharing, and implements the form events interface for that screen. It
 * takes the error handler, SDK, files interactor, string resources and fragment from the presenter
 * at construction, and looks up sibling delegates (submit, calls, data fetch, form views) through
 * the presenter when needed. Most network calls are RxJava streams that show and hide the
 * fragment's progress indicator and register their subscription so the base class can dispose of
 * it. Actions guarded by login pass the model through the fragment's auth watcher first and run
 * the real work only when it emits.
 */
package co.galtefen.alsma.presentation.fragment.universal.detail.table.presenter.delegates.events

import android.Manifest
import android.annotation.SuppressLint
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle

import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope

import co.galtefen.alsma.data.SessionManager
import co.galtefen.alsma.data.SynergyFileProvider
import co.galtefen.alsma.data.SynergyNetwork
import co.galtefen.alsma.data.error.ApiError
import co.galtefen.alsma.data.model.IAction
import co.galtefen.alsma.data.model.IClickable
import co.galtefen.alsma.data.model.MultipleAccountsData
import co.galtefen.alsma.data.model.TermsAndConditionsData
import co.galtefen.alsma.data.model.ViewState
import co.galtefen.alsma.data.model.classification.event.model.EventModelClassification
import co.galtefen.alsma.data.model.form.data.model.EntityFormDataModel
import co.galtefen.alsma.data.model.form.field.IFormFieldModel
import co.galtefen.alsma.data.model.form.style.wow.SubmitAfterAuthStyle
import co.galtefen.alsma.data.model.view.type.BaseViewType
import co.galtefen.alsma.data.model.view.type.IViewType
import co.galtefen.alsma.data.model.view.type.Parameters
import co.galtefen.alsma.data.models.view.AlsmaActivity
import co.galtefen.alsma.data.models.view.AlsmaActivityParams
import co.galtefen.alsma.data.request.models.SubmitActivityRequest
import co.galtefen.alsma.data.response.SubmitResponse
import co.galtefen.alsma.data.service.PseudoLiveVideoForegroundService
import co.galtefen.alsma.presentation.activity.QrScannerActivity
import co.galtefen.alsma.presentation.activity.pseudo_live_video.PseudoLiveVideoActivity
import co.galtefen.alsma.presentation.adapter.holder.ScreenCommunication
import co.galtefen.alsma.presentation.error.ErrorHandler
import co.galtefen.alsma.presentation.fragment.auth.TermsAndCondsFragment
import co.galtefen.alsma.presentation.fragment.form.IFormEventsHandler
import co.galtefen.alsma.presentation.fragment.universal.detail.table.presenter.TableFormPresenter
import co.galtefen.alsma.presentation.fragment.universal.detail.table.presenter.delegates.BaseFormPresenterDelegate
import co.galtefen.alsma.presentation.fragment.universal.detail.table.presenter.delegates.data.ExploreDataFetcherDelegate
import co.galtefen.alsma.presentation.fragment.universal.detail.table.presenter.delegates.submit.SubmitHandler
import co.galtefen.alsma.presentation.fragment.universal.detail.table.presenter.delegates.view.FormViewHandler
import co.galtefen.alsma.presentation.fragment.universal.detail.table.presenter.delegates.zoom.ZoomCallsDelegate
import co.galtefen.alsma.presentation.fragment.universal.form.Form
import co.galtefen.alsma.presentation.fragment.universal.form.FormView
import co.galtefen.alsma.presentation.fragment.universal.form.NestedViewFormView
import co.galtefen.alsma.presentation.fragment.universal.form.PickerTextFormView
import co.galtefen.alsma.presentation.resources.SR
import co.galtefen.alsma.usecase.event.model.EventModelHandleUseCase
import co.galtefen.alsma.usecase.linkoption.PassItemIdUseCase
import co.galtefen.alsma.utils.Clearable
import co.galtefen.alsma.utils.ClickableHelper
import co.galtefen.alsma.utils.DeviceUtils

import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive

import kotlinx.coroutines.launch

import pl.tajchert.nammu.Nammu
import pl.tajchert.nammu.PermissionCallback

import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

import timber.log.Timber

class FormEventsHandlerDelegate(
    presenter: TableFormPresenter
) : BaseFormPresenterDelegate(presenter), IFormEventsHandler, Clearable {

    /**
     * Shared collaborators are copied from the presenter once, so they must already be set on the
     * presenter when this delegate is constructed.
     */
    private val errorHandler = presenter.errorHandler
    internal val synergySDK = presenter.synergySDK
    private val filesInteractor = presenter.filesInteractor
    private val tableView = presenter.fragment
    internal val stringResources = presenter.stringResources

    /**
     * Sibling delegates are resolved lazily on first use, so they can be registered on the
     * presenter after this one; getDelegate can return null, which turns every call through these
     * fields into a no-op.
     */
    private val submitDelegate by lazy {
        presenter.getDelegate(SubmitHandler::class.java)
    }
    private val zoomCallsDelegate by lazy {
        presenter.getDelegate(ZoomCallsDelegate::class.java)
    }
    private val exploreDataFetcherDelegate by lazy {
        presenter.getDelegate(ExploreDataFetcherDelegate::class.java)
    }
    override fun onClick(formView: FormView) {
        // Routing depends on which tableLayoutItem data is present: link option plus
        // classifications passes the item id on, classifications alone opens the clickable's
        // screen, and any other combination, including a null tableLayoutItem, does nothing.
        val linkOptionInfo = formView.tableLayoutItem?.linkOptionInfo
        val classifications = formView.tableLayoutItem?.classifications
        if(linkOptionInfo != null && classifications != null) {
            // The presenter is cast to ScreenCommunication without a check, so a presenter that
            // does not implement it throws ClassCastException here.
            PassItemIdUseCase(
                formView.model.realModel,
                linkOptionInfo,
                classifications,
                this.presenter as ScreenCommunication
            ).execute()
        } else if(classifications != null) {
            // run is used only as a null gate on tableLayoutItem; the clickable is built from the
            // whole form view.
            val clickable = formView.tableLayoutItem?.run {
                ClickableHelper.formClickableFromFormView(formView)
            }
            if(clickable != null) {
                tableView.parentExplorableRouter.showScreen(clickable, null)
            }
        }
    }

    /**
     * Opens another view of the same app, reusing the fragment's own changes subscriber so edits
     * made there can flow back to this screen.
     */
    override fun showScreen(
        model: IFormFieldModel, itemId: String?, screenViewId: String, viewState: ViewState
    ) {
        tableView.parentExplorableRouter.showScreen(
            screenViewId,
            Parameters.newBuilder()
                .itemId(itemId ?: tableView.parameters?.itemId)
                .setViewState(viewState)
                .setLanguageId(presenter.currentLangEntity?.id)
                .build(),
            tableView.getOwnChangesSubscriber(),
            null
        )
    }

    override fun submitSurveyAsSubmit(model: IFormFieldModel?) {
        // Submits under the model's data name and closes this screen only after the submit handler
        // calls back; a null model submits with a null name.
        submitDelegate?.submitForm(model?.dataName) {
            parentExploreableRouter.performBackClick()
        }
    }

    override fun submitActivityAndShowView(aFormView: FormView, model: IFormFieldModel, form: Form?) {
        // A SubmitAfterAuthStyle on the field picks the no-restart auth check; without it the
        // ordinary auth check is used.
        val needCheckAuth = model.styles.any { it is SubmitAfterAuthStyle}
        val authTransformer = if (needCheckAuth) presenter.fragment.authWatcher.withAuthCheckingNoRestart<IFormFieldModel>() else presenter.fragment.authWatcher.withAuthChecking<IFormFieldModel>()
        val authObservable = Observable.just(model).compose(authTransformer)
        authObservable.subscribe({ m ->
            submitDelegate?.submitData(aFormView, m) { response ->
                if(response != null && needCheckAuth && synergySDK.hasDelayedSettingsCheck()) {
                    synergySDK.saveActionForStartup("show_checkout")
                    synergySDK.applyDelayedSettingsChecks()
                }
            }
        }, { Timber.e(it) })
    }

    override fun delete(model: IFormFieldModel?) {
        // Builds a delete activity request from the model's data name and the screen's item id,
        // view id and selector, so the server knows which record and view it applies to.
        val activityRequest = SubmitActivityRequest.newBuilder()
            .activity(model?.dataName)
            .itemId(tableView.parameters?.itemId)
            .viewId(tableView.viewType?.viewId)
            .selectorSn(tableView.viewType?.selectorName)
            .selectorId(tableView.viewType?.selectorId)
            .build()

        synergySDK.submitActivity(activityRequest)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                tableView.showProgress()
            }
            .doOnUnsubscribe {
                tableView.cancelProgress()
            }
            .compose(errorHandler
                .builder()
                .setNetworkErrorPolicy(ErrorHandler.NETWORK_ERROR_POLICY_TRY_AGAIN, 1)
                .setApiErrorPolicy(ErrorHandler.API_ERROR_POLICY_SHOW_MESSAGE)
                .createPolicySingle<SubmitResponse>())
            .subscribe({ submitResponse ->
                val parentRouter = tableView.parentExplorableRouter
                // Going back twice on success leaves the screen that opened this one as well as
                // this form; a single back would leave the user on the screen that led here.
                parentRouter.performBackClick()
                parentRouter.performBackClick()
            }, { e: Throwable -> Timber.e(e) })
            .also {
                // Registering the subscription lets the base delegate cancel the request if the
                // screen goes away before it completes.
                addSubscription(it)
            }
    }

    override fun launchQrScan(bundle: Bundle?, continuous: Boolean) {
        if (continuous) {
            // Continuous mode keeps the scanner open for several codes, the other mode returns
            // after one; both pass the fragment's toolbar style so the scanner matches the screen.
            QrScannerActivity.scanQrContinuous(
                tableView, tableView.toolbarStyle, bundle)
        } else {
            QrScannerActivity.scanQr(
                tableView, tableView.toolbarStyle, bundle)
        }
    }

    override fun showItemScreen(clickable: IClickable) {
        tableView.parentExplorableRouter.showScreen(clickable, null)
    }

    @SuppressLint("CheckResult")
    override fun handleActivity(item: Any, activity: AlsmaActivity?) {
        // Only activities whose typeName is exactly "calendar" are submitted from here, after an
        // auth check; every other activity, including a null one, goes to the router.
        if (activity != null && activity.typeName == "calendar") {
            val authObservable = Observable.just(activity)
                .compose(tableView.authWatcher.withAuthChecking())

            authObservable.subscribe({
                submitCalendarActivityAfterAuthCheck(item, activity)
            }, { Timber.e(it) })
                .also {
                    addSubscription(it)
                }

            // Without this return a calendar activity would also be passed on to the router's
            // generic handling.
            return
        }

        tableView.parentExplorableRouter.handleAction(item, activity)
    }

    override fun showScreen(fragment: Fragment) {
        tableView.parentExplorableRouter.showScreen(fragment)
    }



    override fun startScreen(activity: Intent?) {
        tableView.startActivity(activity)
    }

    override fun attachNestedScreen (fragment: Fragment, containerId: Int) {
        // The fragment is added to the form fragment's child manager, so its lifecycle follows
        // this screen; committing now makes it attached before the call returns, and state loss is
        // tolerated if state has already been saved.
        presenter.fragment.childFragmentManager.beginTransaction().apply {
            add(containerId, fragment)
            commitNowAllowingStateLoss()
        }
    }

    override fun startLoadFile(fileId: String) {
        // The file load starts only if write access to external storage is granted; a refusal does
        // nothing.
        Nammu.askForPermission(
            tableView.activity,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            object : PermissionCallback {
                override fun permissionGranted() {
                    filesInteractor.startFileLoad(fileId)
                }

                override fun permissionRefused() {

                }
            }
        )
    }

    override fun showScreen(
        model: IFormFieldModel, screenViewId: String, viewState: ViewState
    ) {
        // Always uses the screen's current item id, delegating to the overload that takes an
        // explicit one.
        showScreen(model, tableView.parameters?.itemId, screenViewId, viewState)
    }

    override fun enterNetwork(networkId: String) {
        val errorPolicyBuilder = errorHandler
            .builder()
            .setNetworkErrorPolicy(ErrorHandler.NETWORK_ERROR_POLICY_NONE)
            .setApiErrorPolicy(ErrorHandler.API_ERROR_POLICY_NONE)
        // The network entered is the screen's current item id, read once here so the error path
        // can stamp the same id.
        val itemId = tableView.parameters?.itemId
        synergySDK.enterNetwork(itemId)
            .doOnSubscribe {
                tableView.showProgress()
            }
            .doOnUnsubscribe {
                tableView.cancelProgress()
            }
            .compose(errorPolicyBuilder.createPolicySingle())
            .subscribe({
                // On success the entered network is pushed onto the session's network stack.
                SessionManager.addNetworkToStack(it.networkName, it.networkId)
                Timber.i("success")
            }, { t: Throwable ->
                if (t is ApiError) {
                    // When the server reports several accounts, their data carries the network id
                    // so the terms screen can continue with the right network.
                    var accData: MultipleAccountsData? = null
                    if (t.getErrorData("accounts") != null) {
                        accData = t.getErrorData("accounts") as MultipleAccountsData?

                        if (accData != null) {
                            accData.networkId = itemId
                        }
                    }

                    // A terms-and-conditions payload opens the terms screen with the accounts
                    // data, which may still be null; without that payload the API error message is
                    // shown through the same policy builder.
                    if (t.getErrorData("terms_and_conds") != null) {
                        val termsAndConditionsData = t.getErrorData("terms_and_conds") as TermsAndConditionsData
                        tableView.parentExplorableRouter.showScreen(
                            TermsAndCondsFragment.createInstance(
                                termsAndConditionsData,
                                accData,
                                SynergyNetwork("", itemId)
                            )
                        )
                    } else {
                        errorPolicyBuilder.showApiErrorMessage(t)
                    }
                }
                Timber.e(t)
            })
            .also {
                addSubscription(it)
            }
    }

    override fun showDialogWithTextResourceId(
        innerId: String, macros: Array<String>?, positiveText: SR?, negativeText: SR?,
         onOk: DialogInterface.OnClickListener
    ) {
        // The message comes from innerId; the buttons always use the fixed OK and cancel texts,
        // with OK running onOk and cancel only dismissing.
        DeviceUtils.createAlertDialogBuilder(tableView.context)
            .setMessage(stringResources.getString(innerId))
            .setPositiveButton(stringResources.getString(SR.ok_btn_text), onOk)
            .setNegativeButton(stringResources.getString(SR.cancel_text)) { dialog, _ ->
                dialog.dismiss()
            }
            .show()
    }

    override fun loadDataForNestedSimpleView(
        viewType: IViewType<*>,
        parameters: Parameters,
        formFieldModel: IFormFieldModel,
        nestedViewFormView: NestedViewFormView
    ) {
        // viewType is cast to BaseViewType, so any other IViewType implementation throws
        // ClassCastException; with no data fetcher delegate nothing is loaded.
        presenter.getDelegate(ExploreDataFetcherDelegate::class.java)
            ?.fetchDataForNestedView(
                viewType as BaseViewType<*>,
                formFieldModel,
                parameters,
                nestedViewFormView
            )
    }

    override fun submitForm(afterSubmitAction: (() -> Unit)?) {
        // Callers that pass no action get the default of going back once the submit handler
        // finishes.
        val action = afterSubmitAction ?: {
            parentExploreableRouter.performBackClick()
        }
        presenter.getDelegate(SubmitHandler::class.java)
            ?.submitForm(null, action)
    }

    /**
     * The first form view whose fieldName matches is used; with no match, or no form view handler,
     * nothing happens.
     */
    override fun setFieldValue(fieldName: String, value: String?) {
        presenter.getDelegate(FormViewHandler::class.java)
            ?.allFormViews
            ?.firstOrNull { it.model.fieldName == fieldName }
            ?.also {
                // Only picker text fields take the value, stored as the id of a new entity model;
                // other matching views are left unchanged but still trigger the visibility check.
                if(it is PickerTextFormView) {
                    it.formEntity.setData(
                        EntityFormDataModel().apply {
                            id = value
                        },
                        true
                    )
                }
                // Visibility is rechecked because other fields can depend on the value just set.
                presenter.checkVisibility()
            }
    }

    private fun submitCalendarActivityAfterAuthCheck(item: Any, activity: AlsmaActivity) {
        // Collects only the calendar parameters that are present, so absent ones are left out of
        // the JSON fields instead of being sent as null.
        val stringFields = HashMap<String, JsonElement>()

        val calendarItemId = activity.params.calendarItemId
        val eventId = activity.params.eventId
        val eventParticipantId = activity.params.eventParticipantId
        // item must be an AlsmaActivityParams.ParamStatus; any other type throws
        // ClassCastException, and a null symbolicName leaves status out of the request.
        val status = (item as AlsmaActivityParams.ParamStatus).symbolicName

        if (calendarItemId != null) {
            stringFields["calendar_item_id"] = JsonPrimitive(calendarItemId)
        }
        if (eventId != null) {
            stringFields["event_id"] = JsonPrimitive(eventId)
        }
        if (eventParticipantId != null) {
            stringFields["event_participant_id"] = JsonPrimitive(eventParticipantId)
        }
        if (status != null) {
            stringFields["status"] = JsonPrimitive(status)
        }

        val activityRequest = SubmitActivityRequest.newBuilder()
            .viewId(tableView.viewType?.viewId)
            .itemId(tableView.parameters?.itemId)
            .selectorSn(tableView.viewType?.selectorName)
            .selectorId(tableView.viewType?.selectorId)
            .activity(activity.typeName)
            .fieldsRawJson(stringFields)
            .build()

        // Unlike delete, this call subscribes on the io scheduler and shows no progress indicator.
        synergySDK.submitActivity(activityRequest)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(errorHandler
                .builder()
                .setNetworkErrorPolicy(ErrorHandler.NETWORK_ERROR_POLICY_TRY_AGAIN, 1)
                .setApiErrorPolicy(ErrorHandler.API_ERROR_POLICY_SHOW_MESSAGE)
                .createPolicySingle<SubmitResponse>())
            .subscribe({
                // On success the changes callback is told the data changed and the screen's data
                // is fetched again, so the new calendar status is shown.
                tableView.mChangesCallback?.onSuccess(true)
                presenter.getDelegate(ExploreDataFetcherDelegate::class.java)?.fetchData(null)
            }, { Timber.e(it) })
            .also {
                addSubscription(it)
            }
    }

    /**
     * A null model is ignored; otherwise the calls delegate starts a meeting for it, and nothing
     * happens if that delegate is absent.
     */
    override fun startZoomMeeting(model: IFormFieldModel?) {
        if (model != null) {
            zoomCallsDelegate?.startCall(model)
        }
    }

    /**
     * Same null guard, forwarding to the delegate's join.
     */
    override fun joinZoomMeeting(model: IFormFieldModel?) {
        if (model != null) {
            zoomCallsDelegate?.joinCall(model)
        }
    }

    /**
     * Same null guard, forwarding to the webinar start.
     */
    override fun startZoomWebinarMeeting(model: IFormFieldModel?) {
        if (model != null) {
            zoomCallsDelegate?.startWebinar(model)
        }
    }

    /**
     * Same null guard, forwarding to joining a webinar as a participant.
     */
    override fun joinZoomWebinarMeeting(model: IFormFieldModel?) {
        if (model != null) {
            zoomCallsDelegate?.joinWebinar(model)
        }
    }

    /**
     * Same null guard, forwarding to joining a webinar as host.
     */
    override fun joinZoomWebinarMeetingAsHost(model: IFormFieldModel?) {
        if (model != null) {
            zoomCallsDelegate?.joinWebinarAsHost(model)
        }
    }

    /**
     * Same null guard, forwarding to joining a meeting as host.
     */
    override fun joinZoomMeetingAsHost(model: IFormFieldModel?) {
        if (model != null) {
            zoomCallsDelegate?.joinCallAsHost(model)
        }
    }

    override fun showPseudoLiveStream(
        aFormView: FormView,
        model: IFormFieldModel
    ) {
        // The stream is started only after the auth check emits; the submit response must supply
        // both an offset and a live URL, otherwise nothing else happens.
        val authObservable = Observable.just(model)
            .compose(presenter.fragment.authWatcher.withAuthChecking())
        authObservable.subscribe({
            submitDelegate?.submitData(aFormView, model) {
                if(it?.offset != null && it.liveUrl != null) {
                    val offset = it.offset!!
                    presenter.showProgress()
                    // Any running pseudo-live foreground service is stopped before the offset is
                    // checked, so the new stream does not play alongside an old one.
                    PseudoLiveVideoForegroundService.stop(presenter.context)
                    val liveUrl = it.liveUrl!!
                    // Progress stays visible until the offset check answers; a valid offset opens
                    // the player at that position, and an invalid one shows the event-is-over
                    // dialog.
                    PseudoLiveVideoActivity.checkOffsetOk(presenter.context, offset, liveUrl) { isOk ->
                        presenter.cancelProgress()
                        if(isOk) {
                            PseudoLiveVideoActivity.start(presenter.context, liveUrl, offset)
                        } else {
                            val msg =
                                stringResources.getString(SR.event_is_over_message)
                            DeviceUtils
                                .createAlertDialogBuilder(
                                    presenter.context)
                                .setMessage(msg)
                                .setPositiveButton(
                                    stringResources.getString(SR.ok_btn_text)
                                ) { dlg, _ ->
                                    dlg.dismiss()
                                }
                                .create()
                                .show()
                        }
                    }
                }
            }
        }, { Timber.e(it) })
    }

    override fun downloadAndShareFile(formView: FormView,  model: IFormFieldModel) {
        // The presenter's context is captured once and used for the provider, the URI and the
        // chooser.
        val ctx = presenter.context
        val authObservable = Observable.just(model)
            .compose(presenter.fragment.authWatcher.withAuthChecking())
        authObservable.subscribe({
            // Progress is shown during the submit and hidden in its callback; a second progress
            // phase covers the file fetch and is hidden on both its success and failure callbacks.
            presenter.showProgress()
            submitDelegate?.submitData(formView, model) {
                presenter.cancelProgress()
                if(it?.fileUrl != null) {
                    presenter.showProgress()
                    // The file is fetched by the URL returned from the submit response; a response
                    // without fileUrl ends the flow with no further message.
                    SynergyFileProvider(ctx).fetchFileByRelativeUrl(ctx, it.fileUrl!!,{ file ->
                        presenter.cancelProgress()

                        if(file != null) {
                            // FileProvider throws IllegalArgumentException unless a provider with
                            // this authority, the package name plus a fixed suffix, is registered
                            // and covers the file's directory.
                            val fileUri = FileProvider.getUriForFile(
                                ctx,
                                "${ctx.applicationContext.packageName}.easyphotopicker.fileprovider",
                                file
                            )
                            if(fileUri != null) {
                                val intent = Intent()
                                // The file is offered through the system share chooser as a stream
                                // with a PDF MIME type, whatever the file holds.
                                intent.action = Intent.ACTION_SEND
                                intent.putExtra(Intent.EXTRA_STREAM, fileUri)
                                intent.type = "application/pdf"
                                ctx.startActivity(Intent.createChooser(intent, stringResources.getString(SR.send_text)))
                            }
                        }
                    }, {
                        presenter.cancelProgress()
                    })
                }
            }
        }, { Timber.e(it) })
    }

    override fun executeEventModel(
        eventModel: EventModelClassification,
        allEventModels: List<EventModelClassification>?,
        fieldModel: IFormFieldModel?
    ) {
        // The coroutine runs in the fragment's lifecycle scope, so it is cancelled when the
        // fragment is destroyed.
        presenter.fragment.lifecycleScope.launch {
            presenter.showProgress()
            // Only the given event model is executed, with all event models passed as context; a
            // null list becomes empty, and the presenter must implement ScreenCommunication.
            val emhuc = EventModelHandleUseCase(
                listOf(eventModel),
                allEventModels ?: emptyList(),
                presenter as ScreenCommunication,
                null,
                null,
                null
            )
            emhuc.executeSuspend()
            presenter.cancelProgress()
        }
    }

    override fun submitActivity(action: IAction?, isTerminal: Boolean) {

    }


}
