/*
 * Runs a table-based form screen by keeping an ordered list of delegates and handing lifecycle
 * events, data lookups and navigation requests to them. onInit must run first: it fills the
 * late-initialised services, builds the nested-children delegate and then builds the delegate list
 * that every other method reaches through getDelegate. onCreate hides the content and styles the
 * toolbar. After the fragment animation delay it loads the fields, filters, explore data and event
 * models, and the explore and event-model delegates call back into the presenter when responses
 * arrive. Shared state covers the Rx subscriptions, the last submit response, the language
 * entities and two flags that hold content back until event models finish.
 */
package co.galtefen.alsma.presentation.fragment.universal.detail.table.presenter

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope

import co.galtefen.R
import co.galtefen.alsma.core.App
import co.galtefen.alsma.data.SynergySDK
import co.galtefen.alsma.data.data_providers.chat.IChatDataProvider
import co.galtefen.alsma.data.model.DisplayType
import co.galtefen.alsma.data.model.IClickable
import co.galtefen.alsma.data.model.IItemIdentificable
import co.galtefen.alsma.data.model.LinkOptionInfo
import co.galtefen.alsma.data.model.ViewState
import co.galtefen.alsma.data.model.classification.ClassificationValueConstants
import co.galtefen.alsma.data.model.classification.event.model.EventModelClassification
import co.galtefen.alsma.data.model.classification.event.model.EventModelType
import co.galtefen.alsma.data.model.filter.FilterAutocompleteItem
import co.galtefen.alsma.data.model.filter.FilterItem
import co.galtefen.alsma.data.model.filter.IFilterItem
import co.galtefen.alsma.data.model.form.data.model.EntityFormDataModel
import co.galtefen.alsma.data.model.form.data.model.TextFormDataModel
import co.galtefen.alsma.data.model.form.data.model.base.BaseFormDataModel
import co.galtefen.alsma.data.model.form.data.model.base.IFormDataModel
import co.galtefen.alsma.data.model.form.data.model.multilangual.StringMultilocaleDataContainer
import co.galtefen.alsma.data.model.form.data.model.multilangual.TextLocaleFormDataModel
import co.galtefen.alsma.data.model.form.field.FormFieldModel
import co.galtefen.alsma.data.model.form.field.IFormFieldModel
import co.galtefen.alsma.data.model.form.style.DefaultPresetStyle
import co.galtefen.alsma.data.model.form.style.RefreshStyle
import co.galtefen.alsma.data.model.form.style.iframe.HidePopupControlUIStyle
import co.galtefen.alsma.data.model.view.type.IViewType
import co.galtefen.alsma.data.model.view.type.Parameters
import co.galtefen.alsma.data.models.device.ConnectionChange
import co.galtefen.alsma.data.models.ui_texts.LangsEntity
import co.galtefen.alsma.data.resources.IStringResources
import co.galtefen.alsma.data.response.SubmitResponse
import co.galtefen.alsma.interactor.FilesInteractor
import co.galtefen.alsma.interactor.ViewInfoInteractor
import co.galtefen.alsma.presentation.DelayedActionsOwner
import co.galtefen.alsma.presentation.IServerResponseHolder
import co.galtefen.alsma.presentation.ScreenComponent
import co.galtefen.alsma.presentation.activity.QrScannerActivity
import co.galtefen.alsma.presentation.adapter.holder.AdIdeasViewHolderFactory
import co.galtefen.alsma.presentation.adapter.holder.IMediaItemInfoHolder
import co.galtefen.alsma.presentation.adapter.holder.ScreenCommunication
import co.galtefen.alsma.presentation.adapter.holder.base.BaseViewHolder
import co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener
import co.galtefen.alsma.presentation.controllers.delegate.filter.FilterChangesListener
import co.galtefen.alsma.presentation.error.ErrorHandler
import co.galtefen.alsma.presentation.error.SynergyErrorHandler
import co.galtefen.alsma.presentation.fragment.chat.IAttachmentPicker
import co.galtefen.alsma.presentation.fragment.form.IFormDataProvider
import co.galtefen.alsma.presentation.fragment.toolbar.IToolbarHolder
import co.galtefen.alsma.presentation.fragment.universal.detail.FormViewProvider
import co.galtefen.alsma.presentation.fragment.universal.detail.TableFormViewProvider
import co.galtefen.alsma.presentation.fragment.universal.detail.table.TableFormViewFragment
import co.galtefen.alsma.presentation.fragment.universal.detail.table.presenter.delegates.BaseFormPresenterDelegate
import co.galtefen.alsma.presentation.fragment.universal.detail.table.presenter.delegates.CompetitionDelegate
import co.galtefen.alsma.presentation.fragment.universal.detail.table.presenter.delegates.FormInstantEditableDelegate
import co.galtefen.alsma.presentation.fragment.universal.detail.table.presenter.delegates.access.AccessDelegate
import co.galtefen.alsma.presentation.fragment.universal.detail.table.presenter.delegates.ads.AdsHandler
import co.galtefen.alsma.presentation.fragment.universal.detail.table.presenter.delegates.binding.NestedChildrenDelegate
import co.galtefen.alsma.presentation.fragment.universal.detail.table.presenter.delegates.binding.TableFormViewBinder
import co.galtefen.alsma.presentation.fragment.universal.detail.table.presenter.delegates.data.ExploreDataFetcherDelegate
import co.galtefen.alsma.presentation.fragment.universal.detail.table.presenter.delegates.data.FieldOptionsDelegate
import co.galtefen.alsma.presentation.fragment.universal.detail.table.presenter.delegates.data.FormDataProviderDelegate
import co.galtefen.alsma.presentation.fragment.universal.detail.table.presenter.delegates.events.FormEventModelDelegate
import co.galtefen.alsma.presentation.fragment.universal.detail.table.presenter.delegates.events.FormEventsHandlerDelegate
import co.galtefen.alsma.presentation.fragment.universal.detail.table.presenter.delegates.events.OnInitTableFormDelegate
import co.galtefen.alsma.presentation.fragment.universal.detail.table.presenter.delegates.events.RadioChangesDelegate
import co.galtefen.alsma.presentation.fragment.universal.detail.table.presenter.delegates.layout.FormTableLayoutHandler
import co.galtefen.alsma.presentation.fragment.universal.detail.table.presenter.delegates.styles.FormContainerStylesDelegate
import co.galtefen.alsma.presentation.fragment.universal.detail.table.presenter.delegates.styles.FormStylesDelegate
import co.galtefen.alsma.presentation.fragment.universal.detail.table.presenter.delegates.submit.SubmitHandler
import co.galtefen.alsma.presentation.fragment.universal.detail.table.presenter.delegates.toolbar.ToolbarDelegate
import co.galtefen.alsma.presentation.fragment.universal.detail.table.presenter.delegates.validator.FormDataValidator
import co.galtefen.alsma.presentation.fragment.universal.detail.table.presenter.delegates.view.FormViewHandler
import co.galtefen.alsma.presentation.fragment.universal.detail.table.presenter.delegates.view.OnFillFormViewDelegate
import co.galtefen.alsma.presentation.fragment.universal.detail.table.presenter.delegates.zoom.ZoomCallsDelegate
import co.galtefen.alsma.presentation.fragment.universal.form.AdSpaceFormView
import co.galtefen.alsma.presentation.fragment.universal.form.Form
import co.galtefen.alsma.presentation.fragment.universal.form.FormView
import co.galtefen.alsma.presentation.fragment.universal.form.IFormContainer
import co.galtefen.alsma.presentation.fragment.universal.form.ImageFormView
import co.galtefen.alsma.presentation.fragment.universal.form.group.GroupItemFormView
import co.galtefen.alsma.presentation.fragment.universal.form.model.FormEntity
import co.galtefen.alsma.presentation.model.view.type.table.ITableLayoutElement
import co.galtefen.alsma.presentation.model.view.type.table.prototype.FieldModelProvider
import co.galtefen.alsma.presentation.parent_action.ParentActionsSubscriber
import co.galtefen.alsma.presentation.resources.SR
import co.galtefen.alsma.presentation.router.IExplorableContainer
import co.galtefen.alsma.presentation.router.IExplorableRouter
import co.galtefen.alsma.presentation.router.INestedChild
import co.galtefen.alsma.synscript.OnDialogResultListener
import co.galtefen.alsma.synscript.function.SSFuncInfo
import co.galtefen.alsma.usecase.event.model.ILastEntryFormDataModelsEventsContainer
import co.galtefen.alsma.usecase.linkoption.PassItemIdUseCase

import kotlinx.coroutines.launch

import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.subscriptions.CompositeSubscription

import timber.log.Timber

/**
 * Open so subclasses can swap the form view provider, the nested-children delegate, the delegate
 * list or the popup toolbar handling. Many of the interface overrides below only forward to the
 * fragment or to its parent router.
 */
open class TableFormPresenter(
        val fragment: TableFormViewFragment<out IExplorableContainer>,
        val fieldModelProvider: FieldModelProvider
) : DelayedActionsOwner, IServerResponseHolder {

    /**
     * Created in onInit. adIdeaViewProvider dereferences it with !!, so building an ad-idea holder
     * before onInit throws.
     */
    private var adIdeasViewHolderFactory: AdIdeasViewHolderFactory? = null
    /**
     * While true, cancelProgress does nothing and showContent only records the request in the flag
     * below. It is changed only through setNeedWaitFinishEventModelsToShowContent.
     */
    private var needWaitFinishEventModelsToShowContent = false
    /**
     * Remembers that showContent was called while waiting, so the content can be shown once the
     * wait is lifted.
     */
    private var waitFinishEventModelsToShowContent = false

    /**
     * Assigned in onInit from SynergySDK.getInstance(). Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var synergySDK: SynergySDK
    private var _submitResponse: SubmitResponse? = null
    /**
     * Copied from the fragment at construction and writable only inside this class.
     * checkVisibility pushes it to every form view, and hasExploreResponse checks it for ADD.
     */
    var viewState: ViewState = fragment.viewState
        private set

    /**
     * Must be assigned before createAndAddDelegates runs, because that method adds this instance
     * to the list. onInit keeps that order, and onConnectChild or onDisconnectChild before onInit
     * would throw.
     */
    protected lateinit var  nestedChildrenDelegate: NestedChildrenDelegate
    /**
     * Set to null in onDestroy. After that, addSubscription drops what it is given and returns
     * null.
     */
    private var subscriptions: CompositeSubscription? = CompositeSubscription()
    private var screenComponent: ScreenComponent? = null
    internal lateinit var viewInfoInteractor: ViewInfoInteractor
    internal lateinit var filesInteractor: FilesInteractor
    internal lateinit var errorHandler: ErrorHandler
    internal lateinit var chatDataProvider: IChatDataProvider
    internal lateinit var stringResources: IStringResources

    /**
     * Language lists are kept for delegates. Only currentLangEntity's id is read here, by getValue
     * and setQrResultToParentField.
     */
    internal var languageEntities: MutableList<LangsEntity>? = null
    internal var currentLangEntity: LangsEntity? = null
    internal var mixedLangEntity: LangsEntity? = null

    /**
     * An anonymous object that relies only on the interface's default members.
     * getFilterChangesListener hands out this single shared instance.
     */
    private val filterChangesListener: FilterChangesListener = object : FilterChangesListener {}


    /**
     * Built on first access and then cached. It needs the delegate list already filled and
     * fragment.screenComponent non-null. Before onInit, getDelegate returns null and the cast to
     * IFormDataProvider fails, so the first read must come after onInit.
     */
    internal val formViewProvider: FormViewProvider by lazy {
        provideFormViewProvider()
    }

    /**
     * Subclasses override this to supply another provider. The default wires in three delegates
     * from the list and the ad-idea holder factory below.
     */
    protected open fun provideFormViewProvider(): FormViewProvider {
        return TableFormViewProvider(
                getDelegate(FormDataProviderDelegate::class.java) as IFormDataProvider,
                viewState,
                fragment.getToolbarStyle(),
                getDelegate(RadioChangesDelegate::class.java),
                fragment.screenComponent!!,
                fragment as IExplorableRouter,
                adIdeaViewProvider,
                getDelegate(OnFillFormViewDelegate::class.java)
        )
    }

    /**
     * The order is significant. getDelegate returns the first match, and the broadcasts in
     * refreshViews, onConnectionChange and onDestroy visit delegates in insertion order.
     */
    private val delegates: MutableList<BaseFormPresenterDelegate> = ArrayList()

    /**
     * Milliseconds from SystemClock.elapsedRealtime for the last accepted click. Starting at 0,
     * the first click passes once the device has been up for 500 ms.
     */
    private var lastClickTime: Long = 0
    /**
     * Debounces clicks and routes them. A click is accepted only if 500 ms have passed and this
     * fragment is the last entry of the router's view stack. For example, clicks at 1000 ms and
     * 1300 ms keep only the first, because 300 < 500; a click at 1600 ms is accepted again.
     * Rejected clicks are only logged.
     */
    private val clickableListener: IClickableClickListener =
            IClickableClickListener { clickable ->

                val isFragmentOnTopStack = explorableRouter.viewStack?.lastEntry == this@TableFormPresenter.fragment

                // ignores repeated clicks within 500 ms and clicks while another screen is on top
                if (SystemClock.elapsedRealtime() - lastClickTime >= 500 && isFragmentOnTopStack) {
                    // The timestamp is updated before routing, so a second tap during slow routing
                    // is still rejected.
                    lastClickTime = SystemClock.elapsedRealtime()

                    // The competition delegate sees every accepted click, whichever path the click
                    // takes afterwards.
                    getDelegate(CompetitionDelegate::class.java)?.onClick(clickable)

                    // For WITH_AUTH_CHECK the item-id pass step is skipped and the click always
                    // goes straight to showScreen.
                    if (clickable.clickReaction!!.reactionType != IClickable.ClickReaction.WITH_AUTH_CHECK){
                        // clickReaction is dereferenced with !!, so a clickable without a reaction
                        // throws here.
                        val linkOptionInfo: LinkOptionInfo? = clickable.clickReaction!!.linkOptionInfo
                        val eventModels: MutableList<EventModelClassification>? = clickable.clickReaction!!.eventModels
                        if (null != linkOptionInfo && null != eventModels) {

                            // PassItemIdUseCase gets the first chance only when both link option
                            // info and event models are present. The presenter is cast to
                            // ScreenCommunication for it.
                            val isHandled: Boolean = PassItemIdUseCase(null, linkOptionInfo, eventModels, this as ScreenCommunication).execute()

                            // A handled result ends the click here, so fragment.showScreen is not
                            // called.
                            if (isHandled) return@IClickableClickListener
                        }
                    }
                    // Reached for WITH_AUTH_CHECK reactions, for clicks without link info or event
                    // models, and for clicks the use case did not handle.
                    fragment.showScreen(clickable, null)
                } else
                    Timber.d("Prevent double click: elapsed time = ${SystemClock.elapsedRealtime() - lastClickTime} isFragmentOnTopStack = $isFragmentOnTopStack")
            }

    /**
     * Builds a view holder for an ad-idea layout element. The factory first picks the item view
     * type and then creates the holder. The holder gets the presenter as ScreenCommunication and
     * the debounced clickableListener, so clicks inside ad items follow the same 500 ms and
     * top-of-stack rules.
     */
    internal val adIdeaViewProvider: (ITableLayoutElement, ViewGroup, IMediaItemInfoHolder?) -> BaseViewHolder<Any> =
            { tableLayoutElement, viewGroup, holder ->
                val itemViewType = adIdeasViewHolderFactory!!.provideViewTypeForItem(tableLayoutElement)
                adIdeasViewHolderFactory!!.provideViewHolder(viewGroup, itemViewType, tableLayoutElement,
                        fragment.viewType!!, this as ScreenCommunication, clickableListener, holder)
            }

    /**
     * A linear scan that uses isInstance, so a subclass of the requested delegate type also
     * matches and the earliest one in the list wins. It returns null before onInit, while the list
     * is empty, which turns every getDelegate(...)?.call into a no-op.
     */
    fun <T : BaseFormPresenterDelegate> getDelegate(clazz: Class<T>): T? {
        for (delegate in delegates) {
            if (clazz.isInstance(delegate)) {
                return clazz.cast(delegate)
            }
        }
        return null
    }

    /**
     * Starts as FORM_INIT.
     */
    internal var displayType: DisplayType = DisplayType.FORM_INIT

    /**
     * Hook for subclasses. onInit calls it once, before the delegate list is built.
     */
    protected open fun provideNestedChildrenDelegate() = NestedChildrenDelegate(this)

    /**
     * The order of the add calls sets the broadcast order. The nestedChildrenDelegate added here
     * must already be assigned.
     */
    protected open fun createAndAddDelegates(delegates: MutableList<BaseFormPresenterDelegate>) {
        delegates.add(ToolbarDelegate(this))
        delegates.add(RadioChangesDelegate(this))
        delegates.add(FormViewHandler(this))
        delegates.add(FormDataValidator(this))
        delegates.add(SubmitHandler(this, fragment))
        delegates.add(FormEventsHandlerDelegate(this))
        delegates.add(ExploreDataFetcherDelegate(this))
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
        delegates.add(CompetitionDelegate(this))
        delegates.add(OnInitTableFormDelegate(this))
        delegates.add(FormEventModelDelegate(this))
        delegates.add(FormInstantEditableDelegate(this))
        delegates.add(ZoomCallsDelegate(this))
    }

    /**
     * Expected once, before onCreate. Calling it again would append a second set of delegates,
     * while getDelegate would keep returning the first set.
     */
    fun onInit(screenComponent: ScreenComponent) {
        this.screenComponent = screenComponent
        adIdeasViewHolderFactory = AdIdeasViewHolderFactory()
        viewInfoInteractor = screenComponent.viewInfoInteractor
        filesInteractor = screenComponent.filesInteractor
        errorHandler = screenComponent.errorHandler
        stringResources = App.getApplication(fragment.context).stringResources
        synergySDK = SynergySDK.getInstance()
        chatDataProvider = screenComponent.provideChatDataProvider()
        nestedChildrenDelegate = provideNestedChildrenDelegate()
        // Called last, because delegate constructors and provideFormViewProvider may use the
        // services assigned above.
        createAndAddDelegates(delegates)
    }

    /**
     * Two main-looper posts follow. Progress is shown after 100 ms, and the load starts after the
     * fragment_animation_duration integer resource. Neither post is cancelled by this class.
     */
    fun onCreate() {
        fragment.hideContent()
        getDelegate(FormStylesDelegate::class.java)?.applyStyles()
        getDelegate(ToolbarDelegate::class.java)?.createModel()
        Handler(Looper.getMainLooper()).postDelayed({
            showProgress()
        }, 100)

        // loading starts after the fragment transition animation
        Handler(Looper.getMainLooper()).postDelayed({
            Timber.d(" onCreate(): before FormViewHandler.loadFields()")
            // Fields are loaded before the filters, the explore fetch and the container styles
            // that follow in the same callback.
            getDelegate(FormViewHandler::class.java)?.loadFields()
            getDelegate(RadioChangesDelegate::class.java)?.initFilters()

            // lifecycleScope runs on the main dispatcher and is cancelled when the fragment's
            // lifecycle is destroyed. Event-model initialisation therefore stops with the
            // fragment, and the code runs inline until its first suspension.
            fragment.lifecycleScope.launch {
                getDelegate(FormEventModelDelegate::class.java)?.onInitialize()
            }

            // A null argument is passed to the fetch, the same way refreshViews and updateData
            // call it.
            getDelegate(ExploreDataFetcherDelegate::class.java)?.fetchData(null)
            // Behaves the same as getDelegate(FormContainerStylesDelegate::class.java): the first
            // instance in the list, or nothing.
            delegates.filterIsInstance(FormContainerStylesDelegate::class.java).firstOrNull()?.applyStyles()
            fragment.lifecycleScope.launch {
                // A separate coroutine, so OnInitTableFormDelegate does not wait for the
                // event-model initialisation above to finish.
                getDelegate(OnInitTableFormDelegate::class.java)?.onInit()
            }
        }, this.context.resources.getInteger(R.integer.fragment_animation_duration).toLong())
    }

    fun onStop() {

    }

    fun onResume() {
        // Styles are reapplied on every resume.
        getDelegate(FormStylesDelegate::class.java)?.applyStyles()
    }

    fun onTopOfStack() {
        // Reloads only when the view type carries a RefreshStyle; otherwise returning to this
        // screen keeps the current data.
        if (canRefreshOnTopOfStack())
            getDelegate(ExploreDataFetcherDelegate::class.java)?.seamlessReload()
    }

    /**
     * Full rebuild. Every delegate first gets onBeforeRefreshView, FormViewHandler then rebuilds
     * the views, and only after that are data fetched and styles reapplied on the new views.
     */
    fun refreshViews() {
        fragment.hideContent()
        delegates.forEach { it.onBeforeRefreshView() }
        getDelegate(FormViewHandler::class.java)?.refreshViews()
        getDelegate(ExploreDataFetcherDelegate::class.java)?.fetchData(null)
        getDelegate(FormStylesDelegate::class.java)?.applyStyles()
    }

    /**
     * Keeps the existing views and only hides them while data is fetched again.
     */
    fun updateData() {
        fragment.hideContent()
        getDelegate(ExploreDataFetcherDelegate::class.java)?.fetchData(null)
    }

    /**
     * Each delegate is cleared before the subscriptions are disposed. The composite is nulled so
     * later addSubscription calls are ignored rather than kept alive.
     */
    fun onDestroy() {
        Timber.d("TableFormPresenter: onDestroy() fragment =  $fragment")
        for (delegate in delegates) {
            delegate.clear()
        }
        if (null != subscriptions) {
            subscriptions?.unsubscribe()
            subscriptions?.clear()
            subscriptions = null
        }
    }

    override fun showProgress() {
        fragment.showProgress()
    }

    override fun cancelProgress() {
        // The progress indicator stays up while content is held back for event models.
        if (!needWaitFinishEventModelsToShowContent)
            fragment.cancelProgress()
    }

    override fun getContext(): Context {
        // Throws if the fragment is not attached and has no context.
        return fragment.context!!
    }

    fun onConnectChild(child: INestedChild) {
        nestedChildrenDelegate.connectChild(child)
    }

    fun onDisconnectChild(child: INestedChild) {
        nestedChildrenDelegate.disconnectChild(child)
    }

    override fun getExplorableRouter(): IExplorableRouter {
        return fragment.parentExplorableRouter
    }

    override fun getAttachmentPicker(): IAttachmentPicker {
        return fragment.activity as IAttachmentPicker
    }

    override fun getErrorHandler(): ErrorHandler {
        return errorHandler
    }

    override fun getChatDataProvider(): IChatDataProvider {
        return chatDataProvider
    }

    override fun getFilterChangesListener(): FilterChangesListener {
        return filterChangesListener
    }

    /**
     * Picks the text for the current language from a multilingual value. Example: with entries
     * {lang 1, "a"} and {lang 2, ""}, current id 1 gives "a", while current id 2 gives null
     * because empty values are skipped. With no current language it compares against -1.
     * Non-multilingual submit data gives null.
     */
    fun getValue(submitData: FormView.HasSubmitData): String? {
        return (submitData.submitData as? TextLocaleFormDataModel)
                ?.let {
                    it.value
                            .firstOrNull { it.langId == (currentLangEntity?.id ?: -1L) && !it.value.isNullOrEmpty() }
                            ?.value
                }

    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only a successful QR scan is handled here. Other request codes, and a QR request without
        // RESULT_OK, go to the form view provider.
        if (requestCode == QrScannerActivity.QR_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            data?.extras?.apply {
                getBundle("KEY_RESULT_QR_EXTRA")?.let {
                    // A missing PARENT_FIELD_ID yields -1, and the result is then dropped. A
                    // missing QR string is passed on as null content.
                    val parentFieldId = it.getLong("PARENT_FIELD_ID", -1)
                    if (parentFieldId != -1L) {
                        getString("KEY_RESULT_QR").let { qrResult ->
                            setQrResultToParentField(parentFieldId, qrResult)
                        }
                    }
                }
            }
        } else {
            formViewProvider.handleActivityResult(fragment.activity, requestCode, resultCode, data)
        }
    }

    /**
     * Finds the dataName of the field whose model id matches. It then rewrites every entity under
     * that dataName that has text data or is a single-line text field. Each one is cleared, then
     * given a fresh single-entry value list in the current language, and re-set with the same
     * flag.
     */
    private fun setQrResultToParentField(parentFieldId: Long, content: String?) {
        // Throws if FormViewHandler is absent or its map is null.
        val dataNameEntities = getDelegate(FormViewHandler::class.java)?.dataNameEntities!!
        val dataName = dataNameEntities.values
                .flatten()
                .firstOrNull { it.model.id == parentFieldId }
                ?.model
                ?.dataName
        dataName?.let {
            dataNameEntities[dataName]?.filter {
                it.data is TextFormDataModel ||
                (it.model.typeName == FormFieldModel.TypeName.SINGLE_LINE_TEXT)
            }?.forEach {
                it.setData(null, true)
                val data = it.data as TextLocaleFormDataModel
                val tempList = arrayListOf<StringMultilocaleDataContainer>()
                // Without a current language the value is stored under id 1, while getValue falls
                // back to -1.
                tempList.add(StringMultilocaleDataContainer(currentLangEntity?.id ?: 1, content))
                data.value = tempList
                it.setData(data, true)
            }
        }
    }

    fun onConnectionChange(connectionChange: ConnectionChange?) {
        // Broadcast in delegate list order.
        for (it in delegates) {
            it.onConnectionChange(connectionChange)
        }
    }

    override fun showScreen(viewType: IViewType<*>, parameters: Parameters) {
        explorableRouter.showScreen(viewType, parameters, null)
    }

    override fun showScreen(fragment: Fragment) {
        explorableRouter.showScreen(fragment)
    }

    /**
     * Returns the composite so callers can keep a reference. It returns null after onDestroy, and
     * the subscription is then not tracked.
     */
    override fun addSubscription(subscription: Subscription): CompositeSubscription? {
        subscriptions?.add(subscription)
        return subscriptions
    }

    override fun getViewType(): IViewType<*> {
        return fragment.viewType!!
    }

    override fun getCurrentViewType(): IViewType<*> {
        return this.getViewType()
    }

    override fun showScreenBySn(viewSn: String) {
        // Resolves the symbolic name asynchronously and delivers on the main thread. Progress is
        // shown on subscribe and cancelled on unsubscribe, which RxJava runs after completion or
        // error. Errors are only logged.
        val subscription = synergySDK.getViewTypeBySymbolicName(viewSn)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { showProgress() }
                .doOnUnsubscribe { cancelProgress() }

        subscription.subscribe(
                { viewTypeTable ->
                    explorableRouter.showScreen(viewTypeTable, Parameters.empty(), null)
                }
        ) { t -> Timber.e(t) }
    }

    override fun showAlertDialog(message: SR?, messageIdString: String?, messageString: String?, okText: SR?, cancelText: SR?, onOk: (() -> Unit)?, onOkInterface: DialogInterface.OnClickListener?, onCancel: (() -> Unit)?) {
        fragment.showDialog(message, messageIdString, messageString, okText, cancelText, onOk, onOkInterface, onCancel)
    }

    fun fieldHasData(fieldName: String): Boolean {
        // Flattens one level: containers are replaced by their children. associateBy keeps the
        // last view for a repeated fieldName. The result is true only when that view reports data,
        // and false when nothing matches.
        return getDelegate(FormViewHandler::class.java)?.topFormViews?.flatMap { if (it is IFormContainer) it.children else listOf(it) }?.associateBy { it.model.fieldName }?.get(fieldName)?.hasData() == true
    }

    override fun submitActivityAndShowView(aFormView: FormView, model: IFormFieldModel?, form: Form?) {
        // Does nothing when the model is null or no SubmitHandler exists.
        model?.let {
            getDelegate(SubmitHandler::class.java)?.submitData(aFormView, it)
        }
    }

    fun checkVisibility() {
        // Reapplies the presenter's viewState to every form view, for example after viewState has
        // changed.
        getDelegate(FormViewHandler::class.java)?.allFormViews
                ?.forEach { it.setState(viewState) }
    }

    /**
     * Maps fieldName to a value for every view with data, after flattening containers one level.
     * Image views give their URL, then their image id, then their file path. Views with an
     * EntityFormDataModel give its id, and the rest map to null. With repeated field names, toMap
     * keeps the later view.
     */
    fun getFieldsData(): Map<String?, String?>? {
        return getDelegate(FormViewHandler::class.java)?.allFormViews
                ?.flatMap { if (it is IFormContainer) it.children else listOf(it) }
                ?.filter { it.hasData() }
                ?.map { Pair(it.model.fieldName, it.let { if (it is ImageFormView) it.getSubmitData()?.imageUrl ?: it.getSubmitData()?.imageId ?: it.getFilePath() else if (it is FormView.HasSubmitData) (it.getSubmitData() as? EntityFormDataModel)?.id else null }) }
                ?.toMap()
    }

    fun getField(fieldName: String): FormFieldModel? {
        // Returns the realModel of the first view with that fieldName. Containers are not
        // flattened here.
        return getDelegate(FormViewHandler::class.java)?.allFormViews
                ?.map { it.model.realModel }
                ?.firstOrNull { fieldName == it.fieldName }
    }

    fun getFormView(formFieldName: String): FormView? {
        return getDelegate(FormViewHandler::class.java)?.allFormViews
                ?.firstOrNull { formFieldName == it.model.fieldName }
    }

    fun getFormViewByDataName(dataName: String): FormView? {
        return getFormViewsByDataName(dataName)?.firstOrNull()
    }

    /**
     * Group children come first. Example: group G holds child C with dataName "x", and top-level
     * view V also has "x"; the result is [C, V]. Each group contributes at most its first matching
     * child. The result is null only when FormViewHandler is absent, and an empty list when
     * nothing matches.
     */
    fun getFormViewsByDataName(dataName: String): List<FormView>? {
        val allFormViews = getDelegate(FormViewHandler::class.java)?.allFormViews ?: return null

        val outgoingList = allFormViews
                .filter { dataName == it.model.dataName }

        val groupViewInnerChildren = allFormViews
                .filter{ it is GroupItemFormView && it.childFormViews.isNotEmpty() }

        // children of groups go first, followed by the top-level matches
        var groupChildren: ArrayList<FormView>? = null
        // The list is created lazily, so a form whose groups have no match returns the plain
        // top-level filter result.
        for (oneGroupView in groupViewInnerChildren){

            oneGroupView as GroupItemFormView
            oneGroupView.childFormViews
                .firstOrNull { dataName == it.model.dataName  }
                ?.let{
                    val list = groupChildren ?: ArrayList<FormView>()
                    list.add(it)
                    groupChildren = list
                }

        }

        groupChildren?.let {
            it.addAll(outgoingList)
            return it
        }

        return outgoingList
    }

    fun getDataNameEntities(): Map<String, List<FormEntity>> {
        // Throws if FormViewHandler is absent or its map is null.
        return getDelegate(FormViewHandler::class.java)?.dataNameEntities!!
    }

    fun getTopFormViews(): List<FormView> {
        // Returns allFormViews, or an empty list when no FormViewHandler is registered.
        return getDelegate(FormViewHandler::class.java)?.allFormViews ?: emptyList()
    }

    fun getHiddenEntities(): Map<String, IFormDataModel> {
        // An empty map stands in when no FormViewHandler or hidden map is available.
        return getDelegate(FormViewHandler::class.java)?.hiddenEntitiesMap ?: emptyMap()
    }

    fun getExploreItemsMap(map: MutableMap<String, IFormDataModel>) {
        // The caller's map is filled in place by SubmitHandler.
        getDelegate(SubmitHandler::class.java)?.getExploreItemsMap(map)
    }

    override fun showScreen(model: IFormFieldModel?, itemId: String?, screenViewId: String?, viewState: ViewState?) {
        // The !! checks run only when the delegate exists. Arguments after ?. are not evaluated on
        // a null receiver.
        getDelegate(FormEventsHandlerDelegate::class.java)?.showScreen(model!!, itemId, screenViewId!!, viewState!!)
    }

    override fun getSynergySdk(): SynergySDK {
        return synergySDK
    }

    override fun getBackground(): Drawable {
        // White is used when the fragment layout or its content holder is missing.
        return fragment.layout?.contentHolder?.background ?: ColorDrawable(Color.WHITE)
    }

    override fun getSynergyErrorHandler(): SynergyErrorHandler {
        // Throws if onInit has not yet set the screen component.
        return this.getScreenComponent()!!.provideSynergyErrorHandler()
    }

    override fun getScreenComponent(): ScreenComponent? {
        return screenComponent
    }

    override fun getParameters(): Parameters? {
        return fragment.parameters
    }

    override fun showScreen(clickable: IClickable, parentActionsSubscriber: ParentActionsSubscriber?) {
        explorableRouter.showScreen(clickable, parentActionsSubscriber)
    }

    override fun performBackClick() {
        explorableRouter.performBackClick()
    }

    fun hasFieldValueIdInData(fieldDataName: String, valueId: String): Boolean {
        // Uses the last explore response. It returns true only when the item stored under that
        // dataName is a BaseFormDataModel whose id equals valueId. Otherwise, or when there is no
        // response, it returns false.
        getDelegate(ExploreDataFetcherDelegate::class.java)?.lastResponse?.apply {
            (mapItems?.get(fieldDataName) as? BaseFormDataModel)?.let {
                return valueId == it.id
            }
        }
        return false
    }

    override fun replaceViewStack(viewType: IViewType<*>, parameters: Parameters) {
        fragment.replaceViewStack(viewType, parameters)
    }

    override fun getDataFromView(viewId: String?, dataName: String, aFuncInfo: SSFuncInfo?): IFormDataModel? {

        // A request for this fragment's own viewId is answered directly by the fragment, without
        // looking at the stack.
        if (viewId == fragment.viewId) {
            return fragment.getData(dataName, aFuncInfo)
        }

        val viewStack = explorableRouter.viewStack
        // An unknown or null viewId falls back first to the last non-nested content entry and then
        // to the last stack entry.
        val thisEntry = viewId?.let { viewStack?.getEntryByViewId(it) } ?: viewStack?.lastNotNestedContentFragmentEntry ?: viewStack?.lastEntry
        var thisEntryData = thisEntry?.getData(dataName, aFuncInfo)

        // The parent retry happens only when no viewId was given. It uses this presenter's own
        // view type id.
        if (null == viewId && null == thisEntryData) {
            val parentEntry = viewStack?.getEntryByViewId(viewType.viewId)

            if (null != parentEntry && parentEntry != thisEntry) { //если не нашли данных в текущем(последнем) фрагменте и указан parent
                thisEntryData = parentEntry.getData(dataName, aFuncInfo)
                Timber.d("Get data from parent fragment")
            }
        }
        return thisEntryData
    }

    /**
     * Устанавливает данные из скрипта (возвращаемые из функции).
     * @param viewId id вьюхи.
     * @param dataName идентификатор поля. Может быть пустым для случая, когда полей в форме нет, но в тулбаре присутствуют кнопки.
     * Если dataName указан, то в данные обязательно необходимо передать уже установленную сущность с измененным данными.
     * @param data данные.
     */
    override fun setDataForView(viewId: String, dataName: String, data: IFormDataModel?) {
        // For this fragment, the data goes to every view sharing the dataName. Every other view is
        // then told through onAfterSetDataForFormView so it can react to the change. Nothing
        // happens when FormViewHandler is absent.
        if (viewId == fragment.viewId) {
            //set data for currentFragment
            val formViews = getFormViewsByDataName(dataName)
            if (formViews != null) {
                formViews.forEach { it.formEntity?.setData(data, true) }
                getDelegate(FormViewHandler::class.java)?.allFormViews?.filter { !formViews.contains(it) }?.forEach { it.onAfterSetDataForFormView(dataName, this) }
            }
        } else {
            //set data for previous fragment in stack
            val lastEntry = explorableRouter.viewStack
                    .let { viewStack -> viewStack?.getEntryByViewId(viewId) ?: viewStack?.lastEntry }
            // Otherwise the entry with that viewId receives the data, or the last stack entry if
            // none matches.
            lastEntry?.setData(dataName, data)
        }
    }

    fun getNestedChildByDataName(dataName: String): INestedChild? {
        return nestedChildrenDelegate.getChildByDataName(dataName)
    }

    override fun getDataFromViewByMediaItemId(viewId: String?, mediaItemId: String): IFormDataModel? =
            getDelegate(FormViewHandler::class.java)?.allFormViews
                    ?.firstOrNull { it.getTableLayoutItem()?.mediaItemId == mediaItemId }
                    ?.formEntity?.data

    override fun setDataForViewByMediaItemId(viewId: String, mediaItemId: String, data: IFormDataModel?) {
        (getDelegate(FormViewHandler::class.java)?.allFormViews
                ?.firstOrNull { it.getTableLayoutItem()?.mediaItemId == mediaItemId }
                as? AdSpaceFormView)?.setData(data)
    }

    /**
     * Forces fresh data. The cached response is dropped, the next cached reply is blocked and a
     * seamless reload is started. Styles are then reapplied and event models initialised again.
     */
    fun refreshView() {
        getDelegate(ExploreDataFetcherDelegate::class.java)?.apply {
            resetLastResponse()
            blockNextResponseFromCache()
            seamlessReload()
        }
        getDelegate(FormStylesDelegate::class.java)?.applyStyles()
        fragment.lifecycleScope.launch {
            getDelegate(FormEventModelDelegate::class.java)?.onInitialize()
        }
    }

    fun canRefreshOnTopOfStack() =
            viewType.styles.any { it is RefreshStyle }

    override fun setItemLayout(classificationValue: String) {

    }

    override fun setItemPositionToLayout(itemPosition: Int) {

    }

    fun getViewByMediaItemId(mediaItemId: String, aEMType: EventModelType.Type?): View? =
            getDelegate(FormViewHandler::class.java)?.allFormViews?.let { FormView.getViewByMediaItemId(mediaItemId, aEMType, it) }

    fun getViewsByClassification(aClsName: String, aValue: String?): HashMap<String, View>? =
            getDelegate(FormViewHandler::class.java)?.allFormViews?.let { FormView.getViewsByClassification(aClsName, aValue, it) }

    override fun setMediaItemMode(aViewId: String?, aMediaItemId: String, aModeID: ClassificationValueConstants.ModeID?) {
        (getDelegate(FormViewHandler::class.java)?.allFormViews
                ?.firstOrNull { it.tableLayoutItem?.mediaItemId == aMediaItemId })
                ?.setMediaItemMode(aModeID)
    }

    fun onHandleExploreResponse() {
        // Event-model handling of the explore response runs in a coroutine tied to the fragment
        // lifecycle.
        fragment.lifecycleScope.launch {
            getDelegate(FormEventModelDelegate::class.java)?.onHandleExploreResponse()
        }
    }

    fun onHandleSubmitResponse(aSubmitResponse: SubmitResponse) {
        // Runs synchronously, unlike the explore-response counterpart above.
        getDelegate(FormEventModelDelegate::class.java)?.onHandleSubmitResponse(fragment, aSubmitResponse)
    }

    fun hasExploreResponse(): Boolean {
        // In ADD state without a DefaultPresetStyle, no server data is expected, so the answer is
        // true at once. Otherwise a stored explore response is needed. For example, ADD with a
        // DefaultPresetStyle still waits for the response.
        return if(viewState == ViewState.ADD && viewType.styles.none { it is DefaultPresetStyle }) {
            true
        } else {
            getDelegate(ExploreDataFetcherDelegate::class.java)?.lastResponse != null
        }
    }

    fun showContent() {
        // Example: the wait flag is set to true, showContent only marks the request, and
        // setNeedWaitFinishEventModelsToShowContent(false) later shows the content.
        if (!needWaitFinishEventModelsToShowContent) {
            fragment.showContent()
        } else {
            waitFinishEventModelsToShowContent = true
        }
    }

    fun setNeedWaitFinishEventModelsToShowContent(aNeedWait: Boolean) {
        needWaitFinishEventModelsToShowContent = aNeedWait
        // A deferred request is replayed only when waiting ends. The pending mark is cleared
        // first, so the recursive showContent call shows the content instead of deferring again.
        if (!aNeedWait && waitFinishEventModelsToShowContent) {
            waitFinishEventModelsToShowContent = false
            showContent()
            Timber.d("setNeedWaitFinishEventModelsToShowContent aNeedWait = $aNeedWait")
        }
    }

    override fun setLastEntryFormDataModelsEventsContainer(aEventsContainer: ILastEntryFormDataModelsEventsContainer?) {
    }

    override fun getSubmitResponse(): SubmitResponse? = _submitResponse

    override fun setSubmitResponse(aSubmitResponse: SubmitResponse?) {
        _submitResponse = aSubmitResponse
    }

    fun getToolbarHolder(): IToolbarHolder? {
        return getDelegate(ToolbarDelegate::class.java)?.toolbarHolder
    }

    /**
     * Applies only to a popup part whose view type has a HidePopupControlUIStyle. In that case it
     * sets the toolbar delegate's flags and listener and returns true at the first match.
     * Otherwise it returns false and changes nothing.
     */
    open fun setToolBarForPopupPart(isPopupPart: Boolean, dialogResultListener: OnDialogResultListener?): Boolean {
        if (isPopupPart) {
            viewType.styles.forEach {
                if (it is HidePopupControlUIStyle) {
                    getDelegate(ToolbarDelegate::class.java)?.hideNotPopupUI = true
                    getDelegate(ToolbarDelegate::class.java)?.dialogResultListener = dialogResultListener
                    return true
                }
            }
        }
        return false
    }

    /**
     * Refreshes the first view whose model's exploreViewId equals the given id. It reports whether
     * such a view was found.
     */
    fun refreshNestedView(aViewId: String): Boolean {
        val nestedView = getDelegate(FormViewHandler::class.java)
                ?.allFormViews
                ?.find {
                    it.model.exploreViewId != null &&
                            it.model.exploreViewId == aViewId
                }
        nestedView?.refreshView()
        return nestedView != null
    }

    override fun clearFiltersViewFilters() {
    }

    override fun openFiltersOverlay(filters: List<FilterAutocompleteItem>) {
    }

    override fun removeFiltersViewFilter(filterItem: IFilterItem, filterParameter: IItemIdentificable) {
    }

    override fun showActionSheet(clickable: IClickable) {
    }

    override fun showFiltersActionSheet(filterItems: List<FilterItem>, aFilterChangesListener: FilterChangesListener?) {
    }

    override fun onAddClick() {
    }

    override fun getDisplayType(): DisplayType? {
        return null
    }
}
