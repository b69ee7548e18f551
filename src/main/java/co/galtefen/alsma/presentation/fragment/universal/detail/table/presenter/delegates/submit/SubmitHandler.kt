/*
 * Sends the table form's data to the backend and passes the result on to pickers, nested children
 * and callbacks. A full form submit starts in submitForm. It validates, uploads local images and
 * files one after another, and then submitFormInner builds a SubmitRequest from
 * getExploreItemsMap. That request runs through SubmitUseCaseSingleRx, and success then goes
 * through submitNested and doneSubmit. A single field's activity starts in submitData. When forced
 * editable fields exist, it uploads their binaries and sends raw JSON values; otherwise
 * submitActivity sends the activity with optional forwarded fields and filters. Rx chains are
 * registered through addSubscription, and most of them show progress on subscribe and cancel it on
 * unsubscribe.
 */
package co.galtefen.alsma.presentation.fragment.universal.detail.table.presenter.delegates.submit

import android.text.TextUtils

import androidx.lifecycle.lifecycleScope

import co.galtefen.alsma.data.SynergySDK
import co.galtefen.alsma.data.model.IItemIdentificable
import co.galtefen.alsma.data.model.MediaItem
import co.galtefen.alsma.data.model.MediaType
import co.galtefen.alsma.data.model.StructuredListItem
import co.galtefen.alsma.data.model.ViewState
import co.galtefen.alsma.data.model.classification.ClassificationValueConstants
import co.galtefen.alsma.data.model.classification.event.model.EventModelClassification
import co.galtefen.alsma.data.model.classification.event.model.EventModelType
import co.galtefen.alsma.data.model.filter.FilterItem
import co.galtefen.alsma.data.model.filter.ItemIdFilter
import co.galtefen.alsma.data.model.form.data.model.JsonElementFormDataModel
import co.galtefen.alsma.data.model.form.data.model.StringArrayFormDataModel
import co.galtefen.alsma.data.model.form.data.model.StringFormDataModel
import co.galtefen.alsma.data.model.form.data.model.TextFormDataModel
import co.galtefen.alsma.data.model.form.data.model.base.IFormDataModel
import co.galtefen.alsma.data.model.form.data.model.multilangual.StringMultilocaleDataContainer
import co.galtefen.alsma.data.model.form.data.model.multilangual.TextLocaleFormDataModel
import co.galtefen.alsma.data.model.form.field.IFormFieldModel
import co.galtefen.alsma.data.model.form.style.DefaultPresetStyle
import co.galtefen.alsma.data.model.form.style.ForwardFieldsStyle
import co.galtefen.alsma.data.model.form.style.ForwardFiltersStyle
import co.galtefen.alsma.data.model.form.style.ImageQualityStyle
import co.galtefen.alsma.data.model.form.style.TitleStyle
import co.galtefen.alsma.data.model.form.style.wow.SubmitToSelectorStyle
import co.galtefen.alsma.data.request.models.SubmitActivityRequest
import co.galtefen.alsma.data.request.models.SubmitRequest
import co.galtefen.alsma.data.response.SubmitResponse
import co.galtefen.alsma.data.utils.ContextConcatenation
import co.galtefen.alsma.presentation.error.ErrorHandler
import co.galtefen.alsma.presentation.fragment.form.SimpleSubmitResultEventHandler
import co.galtefen.alsma.presentation.fragment.universal.detail.ZoomSubmitBridge
import co.galtefen.alsma.presentation.fragment.universal.detail.table.TableFormViewFragment
import co.galtefen.alsma.presentation.fragment.universal.detail.table.presenter.TableFormPresenter
import co.galtefen.alsma.presentation.fragment.universal.detail.table.presenter.delegates.BaseFormPresenterDelegate
import co.galtefen.alsma.presentation.fragment.universal.detail.table.presenter.delegates.binding.NestedChildrenDelegate
import co.galtefen.alsma.presentation.fragment.universal.detail.table.presenter.delegates.data.ExploreDataFetcherDelegate
import co.galtefen.alsma.presentation.fragment.universal.detail.table.presenter.delegates.validator.FormDataValidator
import co.galtefen.alsma.presentation.fragment.universal.detail.table.presenter.delegates.view.FormViewHandler
import co.galtefen.alsma.presentation.fragment.universal.form.FileFormView
import co.galtefen.alsma.presentation.fragment.universal.form.FormView
import co.galtefen.alsma.presentation.fragment.universal.form.IFormContainer
import co.galtefen.alsma.presentation.fragment.universal.form.ILocalImageReceiver
import co.galtefen.alsma.presentation.fragment.universal.form.ImageFormView
import co.galtefen.alsma.usecase.submit.SubmitResultErrorUseCase
import co.galtefen.alsma.usecase.submit.SubmitResultSuccessUseCase
import co.galtefen.alsma.usecase.submit.SubmitUseCaseSingleRx
import co.galtefen.alsma.utils.CollectionsUtils

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive

import kotlinx.coroutines.launch

import rx.Observable
import rx.Single
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

import timber.log.Timber

/**
 * A presenter delegate that owns every submit path of a TableFormViewFragment, and it also acts as
 * the ZoomSubmitBridge for sending meeting credentials.
 */
open class SubmitHandler(presenter: TableFormPresenter, internal val fragment: TableFormViewFragment<*>) :
    BaseFormPresenterDelegate(presenter), ZoomSubmitBridge {

    /**
     * Each of these collaborators is built on first access from the given initializer object, so
     * none exists until a submit path uses it.
     */
    private val validator: FormDataValidator by lazy(SubmitValidator(presenter))
    private val nestedDelegate: NestedChildrenDelegate by lazy(SubmitNestedDelegate(presenter))
    private val formsViewHandler: FormViewHandler by lazy(SubmitFormsViewHandler(presenter))
    /**
     * lastResponse of this handler is read by submitFormInner when an added item must continue as
     * an update.
     */
    internal val dataHandler: ExploreDataFetcherDelegate by lazy(SubmitDataHandler(presenter))
    private val errorHandler: ErrorHandler = presenter.errorHandler

    internal val synergySdk = presenter.synergySDK

    /**
     * Built eagerly in the constructor, so fragment.mChangesCallback is read once, when this
     * handler is created.
     */
    internal val submitResultEventHandler: SimpleSubmitResultEventHandler = SubmitFormResultEventHandler(
        presenter,
        this,
        presenter.explorableRouter,
        fragment.mChangesCallback,
        SubmitParametersProvider(presenter),
        SubmitContextProvider(presenter),
        SubmitBackgroundProvider(presenter),
        SubmitResultShowProgress(presenter),
        SubmitResultCancelProgress(presenter)
    )

    /**
     * Sends the activity of one field model. onSubmitDone receives the server response, or null
     * from submitActivity when that request fails.
     */
    fun submitData(aFormView: FormView, model: IFormFieldModel, onSubmitDone: ((SubmitResponse?) -> Unit)? = null) {
        val forcedEditables = formsViewHandler.getForcedEditableFields()
        if (CollectionsUtils.isNotEmpty(forcedEditables)) {
            // validate(true) returns true when it has presented an error, and then nothing is
            // sent.
            val errorPresented = validator.validate(true)
            if (errorPresented) return
            // count() turns the sequential uploads into one emission after all have finished, so
            // upload ids set through setFileId are in place before the field values are read.
            val sub = prepareBinarySubmits(forcedEditables)
                .count()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { presenter.showProgress() }
                .doOnUnsubscribe { presenter.cancelProgress() }
                .compose(
                    errorHandler.builder()
                        .setNetworkErrorPolicy(ErrorHandler.NETWORK_ERROR_POLICY_TRY_AGAIN, 1)
                        .setApiErrorPolicy(ErrorHandler.API_ERROR_POLICY_SHOW_MESSAGE)
                        .createPolicy()
                )
                .flatMap { Observable.just(forcedEditables) }
                .subscribe(
                    { submitForcedEditable(it, model, onSubmitDone) },
                    { Timber.e(it) }
                )
            // The subscription is tracked by the base delegate together with every other chain of
            // this handler.
            addSubscription(sub)
        } else {
            // Without forced editable fields, no uploads run and the activity is sent directly.
            submitActivity(aFormView, model, onSubmitDone)
        }
    }

    /**
     * Submits the whole form. afterSubmitAction runs only after the main request, any nested saves
     * and doneSubmit have finished.
     */
    fun submitForm(activityName: String?, afterSubmitAction: () -> Unit) {
        val errorPresented = validator.validate(true)
        if (errorPresented) return

        // Containers are expanded through getChildren, so children of nested containers are
        // included one level further down.
        val subs = Observable.from(formsViewHandler.topFormViews)
            .flatMap { if (it is IFormContainer) Observable.from(getChildren(it)) else Observable.just(it) }
            .filter { it is ILocalImageReceiver || it is FileFormView }
            .map {
                // Each view becomes an upload Observable; views without a local path map to
                // Observable.just(true), and nothing is uploaded for them.
                if (it is ILocalImageReceiver) prepareImageForSubmit(it)
                else prepareFileForSubmit(it as FileFormView)
            }
            .concatMap { o -> o }
            .count()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { presenter.showProgress() }
            .doOnUnsubscribe { presenter.cancelProgress() }
            .compose(
                errorHandler.builder()
                    .setNetworkErrorPolicy(ErrorHandler.NETWORK_ERROR_POLICY_TRY_AGAIN, 1)
                    .setApiErrorPolicy(ErrorHandler.API_ERROR_POLICY_SHOW_MESSAGE)
                    .createPolicy()
            )
            .subscribe(
                { submitFormInner(activityName, afterSubmitAction) }
                , { Timber.e(it) }
            )
        // count() emits even when no view needed an upload (count 0), so submitFormInner still
        // runs for forms without binaries.
        addSubscription(subs)
    }

    /**
     * Fills map with the form's submit values. Later puts replace earlier ones, so on a duplicate
     * key, nested child ids override top views and hidden entities override both.
     */
    fun getExploreItemsMap(map: MutableMap<String, IFormDataModel>) {
        formsViewHandler.topFormViews.forEach {
            if (it is FormView.HasSubmitData) {
                // A view's main value is keyed by its model's dataName, and any additional data is
                // merged next to it.
                map[it.formEntity.model.dataName] = it.submitData
                if (it.submitAdditionalData != null) {
                    map.putAll(it.submitAdditionalData!!)
                }
            } else if (it is FormView.HasMultipleSubmitData) {
                map.putAll(it.submitData)
            }
        }
        // Only nested children that send their values with the main submit are included; the
        // others save themselves in submitNested.
        nestedDelegate.nestedChildren
            .asSequence()
            .filter { it.shouldSendValuesToMainSubmit() }
            .forEach { nestedChild ->
                nestedChild.submitData?.let {
                    // The child's selected items are sent as a string array of their item ids, for
                    // example items with ids 4 and 9 become [4, 9].
                    val model = StringArrayFormDataModel(it.map { it.itemId }.toMutableList())
                    map[nestedChild.field!!.dataName] = model
                }
            }
        // Hidden entities are added last, including any zoom values written by
        // sendZoomMeetingNumberAndPass.
        map.putAll(formsViewHandler.hiddenEntitiesMap)
    }

    /**
     * Writes the meeting number and password into the shared hidden entities map, so later form
     * submits also carry them, and then sends the model's activity.
     */
    override fun sendZoomMeetingNumberAndPass(model: IFormFieldModel, meetingNumber: String, meetingPass: String) {
        val hiddenFieldsMap: MutableMap<String, IFormDataModel> = formsViewHandler.hiddenEntitiesMap
        val entity = presenter.currentLangEntity
        // Both parameters and viewType must be set, or these !! throw before anything is sent.
        val parameters = presenter.fragment.parameters!!
        val viewType = presenter.fragment.viewType!!

        hiddenFieldsMap["event_zoom_call_id"] = TextLocaleFormDataModel().apply {
            // Each value is stored for the current language entity id, which may be null when no
            // language entity is set.
            value = arrayListOf(StringMultilocaleDataContainer(entity?.id, meetingNumber))
        }
        hiddenFieldsMap["event_zoom_password"] = TextLocaleFormDataModel().apply {
            value = arrayListOf(StringMultilocaleDataContainer(entity?.id, meetingPass))
        }

        val builder = SubmitActivityRequest.Builder()
            .activity(model.dataName)
            .itemId(parameters.itemId)
            .viewId(viewType.viewId)
            .selectorId(viewType.selectorId)
            .selectorSn(viewType.selectorName)

        // With ForwardFieldsStyle, the whole form is forwarded, including the two hidden values
        // just written above.
        if (model.getStyle(ForwardFieldsStyle::class.java).isPresent) {
            val exploreItems = mutableMapOf<String, IFormDataModel>()
            getExploreItemsMap(exploreItems)
            builder.fields(exploreItems)
        }

        // This call is not added to the subscriptions; its result is only logged.
        synergySdk.submitActivity(builder.build())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(SubmitZoomLog) { Timber.e(it) }
    }

    /**
     * Builds the main SubmitRequest and chooses what happens with the response. action is the
     * caller's afterSubmitAction from submitForm.
     */
    private fun submitFormInner(activityName: String?, action: () -> Unit) {
        val exploreItems = mutableMapOf<String, IFormDataModel>()
        getExploreItemsMap(exploreItems)
        val builder = SubmitRequest.newBuilder()
            .viewId(presenter.fragment.viewType?.viewId)
            .setFields(exploreItems)
            .setActivity(activityName)
            .setContext(
                ContextConcatenation.combineContext(
                    presenter.fragment.parameters?.context,
                    presenter.fragment.viewType
                )
            )
            .setWithContextCheck(false)
            .selectorId(presenter.fragment.viewType?.selectorId)
            .itemId(presenter.fragment.parameters?.itemId)

        // Independent newable views are submitted without an item id even when the parameters
        // carry one.
        if (presenter.fragment.viewType?.isIndependentNewable == true) {
            builder.itemId(null)
        }

        // In ADD mode, a view with DefaultPresetStyle keeps the id of the last fetched data, so
        // the submit updates that item while the form is still sent in new mode.
        var continueAsUpdateGroup = false
        //Do not create if new while updating
        if (presenter.viewState == ViewState.ADD) {
            if (presenter.fragment.viewType!!.styles.any { it is DefaultPresetStyle }) {
                continueAsUpdateGroup = true
            }
            builder.setFormModeNew(true)
        }

        if (continueAsUpdateGroup) {
            var itemIdModel: IFormDataModel? = null
            // The id is taken only when the last response has an "id" entry of type
            // JsonElementFormDataModel; otherwise the item id from the parameters stays.
            dataHandler.lastResponse?.mapItems?.get("id")?.also {
                itemIdModel = it
            }
            if (itemIdModel is JsonElementFormDataModel) {
                builder.itemId((itemIdModel as JsonElementFormDataModel).asString)
            }
        }

        // Stores the response and finds the first event model with an on-server-response
        // prerequisite. It takes the value id of that prerequisite's SERVER_RESPONSE child as the
        // expected event.
        val onServerResponse: (SubmitResponse?) -> Unit = {
            presenter.setSubmitResponse(it)
            val eventModels = fragment.viewType?.classificationHierarchy
                ?.filter { classification -> classification.isEventModel }
                ?.map { it as EventModelClassification }

            val allEvents = eventModels
                ?.flatMap { if (it.isMultipleEvents) it.events else listOf(it) }

            val currentEvent = allEvents?.firstOrNull {
                // Runs getOnServerResponse with the Prerequisites object as receiver; events for
                // which it returns null are skipped.
                with(ClassificationValueConstants.EventModel.Prerequisites) { it.getOnServerResponse() } != null
            }
            val expectedEvent = currentEvent
                ?.getPrerequisiteByType(EventModelType.Type.ON_SERVER_RESPONSE)
                ?.childClassifications
                ?.firstOrNull { eventModel -> eventModel.eventModelType?.type == EventModelType.Type.SERVER_RESPONSE }
                ?.valueId

            val serverResponseAlias = EventModelType.Type.SERVER_RESPONSE.getAliases()
                ?.firstOrNull { eventName -> it?.moduleResponse?.get(eventName) != null }
                ?.let { eventName -> it?.moduleResponse?.get(eventName) }

            if (serverResponseAlias != null && serverResponseAlias == expectedEvent) {
                // The event handling runs in the fragment's lifecycle scope, and action.invoke
                // below does not wait for this block.
                presenter.fragment.lifecycleScope.launch {
                    // Joins the event type names with the default ", " separator; events without a
                    // type add an empty entry.
                    val callAgainEvents = eventModels?.joinToString {
                        it.eventModelType?.type?.name ?: ""
                    }.orEmpty()
                    presenter.fragment.submitResultHandler
                        .handleCallAgainEventIfItPresent(
                            callAgainEvents,
                            forEvent = currentEvent
                        )
                    presenter.fragment.submitResultHandler.handleEventsList(
                        eventModels,
                        considerAliases = true
                    )
                }
            }
            action.invoke()
        }


        // The response-aware handler is used only when the fragment has an on-server-response
        // event model; otherwise the response is ignored and only action runs.
        val actionWithResponse: (SubmitResponse?) -> Unit = if (fragment.hasOnServerResponseEventModel()) {
            onServerResponse
        } else {
            { _ -> action.invoke() }
        }

        val submitUseCaseRx = createSubmitUseCase(builder.build(), actionWithResponse)

        // The same lambda goes into the use case's wizard and into the success path, which ends in
        // doneSubmit.
        executeSubmitUseCase(submitUseCaseRx, actionWithResponse)
    }

    /**
     * Wraps the request with the error handler, the presenter's progress callbacks, screen showing
     * and a request wizard that gets afterSubmitAction.
     */
    internal fun createSubmitUseCase(request: SubmitRequest, afterSubmitAction: (SubmitResponse?) -> Unit): SubmitUseCaseSingleRx =
        SubmitUseCaseSingleRx(
            request,
            errorHandler,
            presenter::showProgress,
            presenter::cancelProgress,
            SubmitShowScreen(presenter),
            SubmitRequestWizard(request, this, afterSubmitAction)
        )

    /**
     * Runs the submit use case and observes the result on the main thread.
     */
    internal fun executeSubmitUseCase(submitUseCaseSingleRx: SubmitUseCaseSingleRx, afterSubmitAction: (SubmitResponse?) -> Unit) {
        val s = submitUseCaseSingleRx.execute()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Success first goes through the nested children; its callback continues with
                // submitNested.
                SubmitResultSuccessUseCase(it, nestedDelegate.nestedChildren) { response ->
                    submitNested(response, afterSubmitAction)
                }.execute()
            }, {
                // The error use case gets a retry lambda that executes the same use case again,
                // and each retry adds another subscription.
                SubmitResultErrorUseCase(it, errorHandler) {
                    executeSubmitUseCase(submitUseCaseSingleRx, afterSubmitAction)
                }.execute()
            })
        addSubscription(s)
    }

    /**
     * Saves the nested children that do not send their values with the main submit, then finishes
     * through doneSubmit.
     */
    internal fun submitNested(submitResponse: SubmitResponse, afterSubmitAction: (SubmitResponse?) -> Unit) {
        val nestedSubmits = mutableListOf<Observable<Boolean>>()
        nestedDelegate.nestedChildren
            .asSequence()
            .filter { !it.shouldSendValuesToMainSubmit() }
            .forEach { nestedChild ->
                nestedChild.saveAction?.let {
                    // Children without a saveAction are skipped.
                    nestedSubmits.add(it.toObservable())
                }
            }

        if (nestedSubmits.isEmpty()) {
            // When the response opened a survey session, the session is linked before finishing.
            // The parameters' specificData must hold "oi_id", or the !! throws.
            if (submitResponse.mSurveySessionId != null) {
                val parameters = presenter.fragment.parameters

                val oiId = parameters?.specificData?.getString("oi_id")
                // doneSubmit runs only after setSurveySession succeeds; on an error it is only
                // logged, and afterSubmitAction is not called.
                val subs = synergySdk.api.setSurveySession(submitResponse.mSurveySessionId!!, oiId!!)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        // mChangesCallback, when set, is notified before doneSubmit runs.
                        presenter.fragment.mChangesCallback?.onSuccess(true)
                        doneSubmit(submitResponse, afterSubmitAction)
                    }, { Timber.e(it) })
                addSubscription(subs)
            } else {
                // Without nested saves or a survey session, the submit finishes at once.
                doneSubmit(submitResponse, afterSubmitAction)
            }
        } else {
            // Nested saves run one after another, and errors are held back until all of them have
            // run. count() then emits once, so doneSubmit runs a single time, and only when no
            // save failed.
            val subs = Observable.concatDelayError(nestedSubmits)
                .subscribeOn(Schedulers.io())
                .count()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { presenter.showProgress() }
                .doOnUnsubscribe { presenter.cancelProgress() }
                .compose(
                    errorHandler.builder()
                        .setNetworkErrorPolicy(ErrorHandler.NETWORK_ERROR_POLICY_TRY_AGAIN, 1)
                        .setApiErrorPolicy(ErrorHandler.API_ERROR_POLICY_SHOW_MESSAGE)
                        .createPolicy()
                )
                .subscribe({ doneSubmit(submitResponse, afterSubmitAction) },
                    { Timber.e(it) })
            addSubscription(subs)
        }
    }

    /**
     * Flattens one level: a child container is replaced by its own children, and a deeper
     * container stays in the list as it is.
     */
    private fun getChildren(container: IFormContainer): List<FormView> = container.children.flatMap {
        if (it is IFormContainer) {
            it.children
        } else {
            listOf(it)
        }
    }

    /**
     * Delivers the submitted item to the fragment's waiting subscribers and callbacks, then
     * invokes afterSubmitAction. The item id prefers response id over itemId.
     */
    internal fun doneSubmit(submitResponse: SubmitResponse?, afterSubmitAction: (SubmitResponse?) -> Unit) {
        val itemId = submitResponse?.id ?: submitResponse?.itemId

        presenter.fragment.run {
            // changesSubscriber is notified once and cleared, so a second submit does not notify
            // it again.
            if (changesSubscriber != null && !changesSubscriber!!.isUnsubscribed) {
                changesSubscriber?.onSuccess(true)
                changesSubscriber = null
            }

            // With parameters, the picker receives an item built from the form. Gallery detail
            // views get a MediaItem, and other views get a StructuredListItem from the "name"
            // field.
            val subscriber = pickSubscriber
            val inParams = parameters
            if (subscriber != null && !subscriber.isUnsubscribed && inParams != null) {
                val resultItem: IItemIdentificable? = when (viewType?.viewSymbolicName) {
                    "gallery_image_detail", "gallery_video_detail" -> itemId?.let { showAsMedia(it) }
                    else -> itemId?.let { showAsStructured(it) }
                }
                if (resultItem == null) {
                    // The picker gets an error when there is no item id, or when no "name" field
                    // exists for a structured item.
                    subscriber.onError(IllegalArgumentException("No item name selected"))
                } else {
                    subscriber.onSuccess(resultItem)
                }
                // The picker is cleared after one result, so it is answered at most once.
                pickSubscriber = null
            } else if (inParams == null && subscriber != null && !subscriber.isUnsubscribed &&
                presenter.viewState == ViewState.ADD
            ) {
                // Without parameters, in ADD mode the picker receives an ItemIdFilter, or null
                // when the response carried no id.
                subscriber.onSuccess(itemId?.let { ItemIdFilter(it) })
                pickSubscriber = null
            }

            // Only the first top view with TitleStyle that has submit data is used;
            // additionCallback receives its value and the item id.
            formsViewHandler.topFormViews.firstOrNull {
                it.model.getStyle(TitleStyle::class.java).isPresent
                        && it is FormView.HasSubmitData
            }?.also { formView ->
                presenter.fragment.additionCallback?.let { action ->
                    presenter.getValue(formView as FormView.HasSubmitData)?.also {
                        action.call(it, itemId)
                    }
                }
            }
        }

        // Runs on every path through doneSubmit, whether or not a subscriber was waiting.
        afterSubmitAction.invoke(submitResponse)
    }

    /**
     * Returns null when no top view has dataName "name"; if several match, the last one wins. A
     * match must hold a TextFormDataModel, or the cast throws.
     */
    private fun showAsStructured(id: String): StructuredListItem? {
        var nameModel: TextFormDataModel? = null
        formsViewHandler.topFormViews.forEach {
            if (it.model.dataName != null && it.model.dataName == "name") {
                nameModel = (it as FormView.HasSubmitData).submitData as TextFormDataModel
            }
        }
        // The item's single display value is the name field's value.
        return nameModel?.let { StructuredListItem(id, listOf(it.value)) }
    }

    /**
     * Never returns null. Without an "image" field, the item has MediaType.UNKNOWN and null URLs.
     */
    private fun showAsMedia(id: String): MediaItem {
        var type: MediaType = MediaType.UNKNOWN
        var imageUrl: String? = null
        var imagePreviewUrl: String? = null
        formsViewHandler.topFormViews.forEach {
            if (it.model.dataName != null && it.model.dataName == "image") {
                val imageModel = (it as FormView.HasSubmitData).submitData as StringFormDataModel
                imageUrl = imageModel.value
                // The same image value is used as both the full URL and the preview URL.
                imagePreviewUrl = imageModel.value
                type = MediaType.IMAGE
            }
        }
        return MediaItem(id, imageUrl, imagePreviewUrl, type)
    }

    /**
     * Sends the forced editable fields as raw JSON under their dataName. Views of other kinds give
     * a null value and are left out.
     */
    private fun submitForcedEditable(forcedEditables: List<FormView>, model: IFormFieldModel, onSubmitDone: ((SubmitResponse?) -> Unit)?) {
        val editableFields = HashMap<String, JsonElement>(forcedEditables.size)
        forcedEditables.forEach { formView ->
            var value: JsonElement? = null
            if (formView is FormView.HasMultipleSubmitData) {
                // A view with multiple submit data is read under its own dataName, which must hold
                // a StringFormDataModel with a non-null value.
                value = JsonPrimitive(((formView.submitData[formView.model.dataName]) as StringFormDataModel).value!!)
            } else if (formView is ImageFormView) value = JsonObject().apply {
                // Images are sent as an object holding only the image id, for example {"id":
                // "<imageId>"}.
                addProperty("id", formView.submitData.imageId)
            } else if (formView is FormView.HasSubmitData && formView.submitData is TextLocaleFormDataModel) {
                // Localized text is converted through the SDK singleton rather than through the
                // synergySdk field.
                value = SynergySDK.getInstance().convertToJson(formView.submitData as TextLocaleFormDataModel)
            }

            value?.let { editableFields[formView.model.dataName] = it }
        }
        val builder = SubmitActivityRequest.newBuilder()
            .activity(model.dataName)
            .itemId(presenter.fragment.parameters?.itemId)
            .viewId(presenter.fragment.viewType?.viewId)
            .fieldsRawJson(editableFields)
            .selectorSn(presenter.fragment.viewType?.selectorName)
            .selectorId(presenter.fragment.viewType?.selectorId)

        // On success, the views are refreshed before onSubmitDone receives the response; an error
        // is only logged.
        val sub = submitApi(builder.build())
            .subscribe({
                presenter.refreshViews()
                onSubmitDone?.invoke(it)
            }, { Timber.e(it) })
        addSubscription(sub)
    }

    /**
     * Sends the model's activity, with the form fields when ForwardFieldsStyle is present.
     */
    private fun submitActivity(aFormView: FormView, model: IFormFieldModel, onSubmitDone: ((SubmitResponse?) -> Unit)?) {
        val builder = SubmitActivityRequest.newBuilder()

        if (model.getStyle(ForwardFieldsStyle::class.java).isPresent) {
            val exploreItems = mutableMapOf<String, IFormDataModel>()
            getExploreItemsMap(exploreItems)
            builder.fields(exploreItems)
        }

        val optSubmitData = model.getStyle(SubmitToSelectorStyle::class.java)
            .orElse(null)
        val viewType = presenter.fragment.viewType

        val filters = mutableListOf<FilterItem>()
        // ForwardFiltersStyle forwards all of the view's filters. Otherwise only filters
        // classified "restrictive_filter" are sent, and if there are none the list stays empty.
        if (model.getStyle(ForwardFiltersStyle::class.java).isPresent) {
            viewType?.filters?.let { filters.addAll(it) }
        } else if (viewType?.filters?.any { it.hasClassification("restrictive_filter") } == true) {
            viewType.filters?.filter { it.hasClassification("restrictive_filter") }?.let { filters.addAll(it) }
        }

        builder.setFilters(filters)
        // With SubmitToSelectorStyle, the selector is named by the style value and the selector id
        // is left null; otherwise the view's own selector name and id are used.
        builder.activity(model.dataName)
            .itemId(fragment.parameters?.itemId)
            .viewId(fragment.viewType?.viewId)
            .selectorSn(optSubmitData?.value ?: viewType?.selectorName)
            .selectorId(if (optSubmitData != null) null else viewType?.selectorId)

        val sub = submitApi(builder.build())
            .subscribe(
                { response ->
                    SubmitActivityResult(model, this, aFormView, onSubmitDone).invoke(response)
                },
                {
                    Timber.e(it)
                    // onSubmitDone receives null on failure, so the caller learns the request
                    // ended.
                    onSubmitDone?.invoke(null)
                })
        addSubscription(sub)

    }

    /**
     * Shows progress while the request is subscribed. Network errors follow policy TRY_AGAIN with
     * one retry, and API errors policy SHOW_MESSAGE.
     */
    private fun submitApi(request: SubmitActivityRequest): Single<SubmitResponse> = synergySdk
        .submitActivity(request)
        .observeOn(AndroidSchedulers.mainThread())
        .doOnSubscribe { presenter.showProgress() }
        .doOnUnsubscribe { presenter.cancelProgress() }
        .compose(
            errorHandler.builder()
                .setNetworkErrorPolicy(ErrorHandler.NETWORK_ERROR_POLICY_TRY_AGAIN, 1)
                .setApiErrorPolicy(ErrorHandler.API_ERROR_POLICY_SHOW_MESSAGE)
                .createPolicySingle()
        )

    /**
     * The same upload pipeline as in submitForm, but over the given list only, without expanding
     * containers.
     */
    private fun prepareBinarySubmits(formViews: List<FormView>): Observable<Boolean> =
        Observable.from(formViews)
            .filter { it is ILocalImageReceiver || it is FileFormView }
            .map {
                if (it is ILocalImageReceiver) prepareImageForSubmit(it)
                else prepareFileForSubmit(it as FileFormView)
            }
            .concatMap { o -> o }

    /**
     * Uploads a local image with the quality from ImageQualityStyle, or null when the style is
     * absent, and stores the returned id and url on the receiver. An empty path uploads nothing
     * and emits true.
     */
    private fun prepareImageForSubmit(aLocalFileReceiver: ILocalImageReceiver): Observable<Boolean> {
        val filePath = aLocalFileReceiver.filePath
        val imageStyleOpt = (aLocalFileReceiver as FormView).model.getStyle(ImageQualityStyle::class.java)

        return if (!TextUtils.isEmpty(filePath)) {
            // The upload runs on the io scheduler, and setFileId runs on the main thread.
            synergySdk.api
                .upload(filePath!!, if (imageStyleOpt.isPresent) imageStyleOpt.get().getValue() else null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { aLocalFileReceiver.setFileId(it.id, it.url) }
                .map { true }
        } else Observable.just(true)
    }

    /**
     * The same upload as prepareImageForSubmit, with the path taken from fileUrl and only the
     * returned id stored on the view.
     */
    private fun prepareFileForSubmit(fileFormView: FileFormView): Observable<Boolean> {
        val filePath = fileFormView.fileUrl
        val imageStyleOpt = fileFormView.model.getStyle(ImageQualityStyle::class.java)

        return if (!TextUtils.isEmpty(filePath)) {
            synergySdk.api
                .upload(filePath, if (imageStyleOpt.isPresent) imageStyleOpt.get().getValue() else null)
                .subscribeOn(Schedulers.io())
                .flatMap { Observable.just(it) }
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { fileFormView.setFileId(it.id) }
                .map { true }
        } else Observable.just(true)
    }

    /**
     * Open, so subclasses can change it. Returns the submit Single without subscribing, and sends
     * several field maps for the item in one request without an activity or new-form flag.
     */
    open fun submitByFields(aListFields: List<Map<String, IFormDataModel>>): Single<SubmitResponse> {
        // Both parameters and viewType must be set, or the !! throws before the request is
        // built.
        val inParams = presenter.fragment.parameters!!
        val viewType = presenter.fragment.viewType!!
        // Nothing runs until the caller subscribes, and no progress or error policy is attached
        // here.
        return synergySdk.submit(
            SubmitRequest.newBuilder()
                .itemId(inParams.itemId)
                .setListFields(aListFields)
                .setWithContextCheck(false)
                .setContext(ContextConcatenation.combineContext(inParams.context, viewType))
                .viewId(viewType.viewId)
                .selectorId(viewType.selectorId)
                .build()
        )

    }
}
