/*
 * Shows a form screen whose fields, data, validation, submit and toolbar are handled by a
 * TableFormPresenter that is created in onCreateView and destroyed in onDestroyView. It also acts
 * as its own explorable router. Screen, menu and chat navigation it cannot serve itself is
 * forwarded to the parent router reached through router. Connectivity, item-update and refresh
 * events arrive over EventBus between onAttach and onDetach. They are turned into a status-bar
 * change and a presenter reload or refresh. The field model provider and callbacks must be set on
 * the instance before onCreate runs, because a recreated instance without them removes itself.
 */
package co.galtefen.alsma.presentation.fragment.universal.detail.table

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope

import co.galtefen.alsma.core.App
import co.galtefen.alsma.data.InstanceManager
import co.galtefen.alsma.data.model.IClickable
import co.galtefen.alsma.data.model.IItemIdentificable
import co.galtefen.alsma.data.model.IMediaContainer
import co.galtefen.alsma.data.model.LinkOptionInfo
import co.galtefen.alsma.data.model.MenuItem
import co.galtefen.alsma.data.model.StructuredTableItem
import co.galtefen.alsma.data.model.ViewState
import co.galtefen.alsma.data.model.classification.ClassificationValueConstants
import co.galtefen.alsma.data.model.classification.event.model.EventModelClassification
import co.galtefen.alsma.data.model.classification.event.model.EventModelType
import co.galtefen.alsma.data.model.form.data.model.StringArrayFormDataModel
import co.galtefen.alsma.data.model.form.data.model.base.IFormDataModel
import co.galtefen.alsma.data.model.form.data.model.base.MultipleSubmitData
import co.galtefen.alsma.data.model.form.field.FormFieldModel
import co.galtefen.alsma.data.model.form.field.IFormFieldModel
import co.galtefen.alsma.data.model.view.type.IViewType
import co.galtefen.alsma.data.model.view.type.Parameters
import co.galtefen.alsma.data.models.chat.ChatStream
import co.galtefen.alsma.data.models.device.ConnectionChange
import co.galtefen.alsma.data.models.device.RefreshItems
import co.galtefen.alsma.data.models.device.UpdateByItemId
import co.galtefen.alsma.data.models.view.AlsmaActivity
import co.galtefen.alsma.data.response.ChatStreamsResponse
import co.galtefen.alsma.data.response.base.BaseExploreResponse
import co.galtefen.alsma.data.validator.IValidator
import co.galtefen.alsma.presentation.ScreenComponent
import co.galtefen.alsma.presentation.activity.MainActivity
import co.galtefen.alsma.presentation.activity.base.BaseActivity
import co.galtefen.alsma.presentation.adapter.holder.ScreenCommunication
import co.galtefen.alsma.presentation.controllers.EventModelClickReactionHandler
import co.galtefen.alsma.presentation.controllers.delegate.add.IAdditionResultCallback
import co.galtefen.alsma.presentation.controllers.stack.FragmentStackObserver
import co.galtefen.alsma.presentation.fragment.AuthWatcher
import co.galtefen.alsma.presentation.fragment.base.BaseFragment
import co.galtefen.alsma.presentation.fragment.base.appearance.WindowBehavior
import co.galtefen.alsma.presentation.fragment.content.layout.ToolbarLayoutManager
import co.galtefen.alsma.presentation.fragment.content.layout.delegate.StatusBarDelegate
import co.galtefen.alsma.presentation.fragment.toolbar.IToolbarHolder
import co.galtefen.alsma.presentation.fragment.toolbar.ToolbarHandler
import co.galtefen.alsma.presentation.fragment.universal.detail.table.presenter.TableFormPresenter
import co.galtefen.alsma.presentation.fragment.universal.detail.table.presenter.delegates.binding.NestedChildrenDelegate
import co.galtefen.alsma.presentation.fragment.universal.detail.table.presenter.delegates.data.ExploreDataFetcherDelegate
import co.galtefen.alsma.presentation.fragment.universal.detail.table.presenter.delegates.submit.SubmitHandler
import co.galtefen.alsma.presentation.fragment.universal.detail.table.presenter.delegates.submit.SubmitResultHandler
import co.galtefen.alsma.presentation.fragment.universal.detail.table.presenter.delegates.toolbar.ToolbarDelegate
import co.galtefen.alsma.presentation.fragment.universal.detail.table.presenter.delegates.validator.FormDataValidator
import co.galtefen.alsma.presentation.fragment.universal.form.ActivityButtonView
import co.galtefen.alsma.presentation.fragment.universal.form.Form
import co.galtefen.alsma.presentation.fragment.universal.form.FormView
import co.galtefen.alsma.presentation.fragment.universal.form.NestedViewFormView
import co.galtefen.alsma.presentation.model.ExploreContainerDataImpl
import co.galtefen.alsma.presentation.model.IExplorableContainerData
import co.galtefen.alsma.presentation.model.MenuStyle
import co.galtefen.alsma.presentation.model.view.type.FormViewViewType
import co.galtefen.alsma.presentation.model.view.type.table.prototype.FieldModelProvider
import co.galtefen.alsma.presentation.parent_action.ParentAction
import co.galtefen.alsma.presentation.parent_action.ParentActionsSubscriber
import co.galtefen.alsma.presentation.resources.SR
import co.galtefen.alsma.presentation.router.IExplorableContainer
import co.galtefen.alsma.presentation.router.IExplorableRouter
import co.galtefen.alsma.presentation.router.INestedChild
import co.galtefen.alsma.presentation.router.NestedParentForm
import co.galtefen.alsma.synscript.OnDialogResultListener
import co.galtefen.alsma.synscript.function.SSFuncInfo
import co.galtefen.alsma.utils.DeviceUtils
import co.galtefen.alsma.utils.NetworkUtil
import co.galtefen.alsma.utils.rx.ExceptionLogSingleSubscriber
import co.galtefen.databinding.FragmentTableFormBinding

import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import rx.SingleSubscriber

/**
 * One object serves as container, router, nested parent form and validator. Most Form and
 * validator calls go to the presenter, and most router calls go to parentExplorableRouter.
 */
open class TableFormViewFragment<T : IExplorableContainer> : BaseFragment<T>(),
    IExplorableContainer,
    IExplorableRouter,
    NestedParentForm,
    Form, IValidator {

    companion object {
        /**
         * Callbacks are assigned to fields rather than put in arguments, so they exist only on
         * this instance and are not restored if the system recreates the fragment; that copy,
         * without its field models too, removes itself in onCreate.
         */
        fun newInstance(
            changesCallback: SingleSubscriber<Boolean>?,
            parentActionsSubscriber: SingleSubscriber<List<ParentAction>>?,
            fieldModelProvider: FieldModelProvider
        ): TableFormViewFragment<IExplorableContainer> {
            val fragment = TableFormViewFragment<IExplorableContainer>()
            fragment.changesSubscriber = changesCallback
            fragment.parentActionsSubscriber = parentActionsSubscriber
            // This must be set before onCreate runs. onCreate uses isInitialized on this field to
            // decide whether the fragment keeps itself, and providePresenter reads it in
            // onCreateView.
            fragment.fieldModelProvider = fieldModelProvider
            return fragment
        }
    }

    /**
     * This stays uninitialized on an instance the system recreated. onCreate treats that as the
     * signal to remove the fragment.
     */
    protected lateinit var fieldModelProvider: FieldModelProvider

    var formFieldModel: IFormFieldModel? = null
    var additionCallback: IAdditionResultCallback? = null
    /**
     * The binding is inflated in onCreateView. Almost every access uses safe calls, so view calls
     * made before inflation do nothing, but the status bar setup dereferences it with !!.
     */
    var layout: FragmentTableFormBinding? = null

    /**
     * The presenter exists only between onCreateView and onDestroyView. Outside that window, the
     * delegating methods return their fallbacks: false, null or an empty collection.
     */
    private var presenter: TableFormPresenter? = null

    /** Runs the on-server-response event models after a submit; the presenter holds the response. */
    val submitResultHandler: SubmitResultHandler
        get() = SubmitResultHandler(presenter!!)

    /**
     * Its itemId is matched against UpdateByItemId and RefreshItems events. It is also returned by
     * getItemId and getCurrentItemId. When it is null, those getters return null.
     */
    var parameters: Parameters? = null
    /**
     * Supplies the view id, the classification hierarchy read by hasOnServerResponseEventModel,
     * and the view type for getExplorableContainerData, which returns null while this is null.
     */
    open var viewType: FormViewViewType? = null
    /**
     * Only the VIEW state enables toolbar emulation and shifting the progress bar under the
     * toolbar holder.
     */
    var viewState: ViewState = ViewState.VIEW
    /**
     * The outer callback. getOwnChangesSubscriber forwards each result to it after the form has
     * done its own refresh.
     */
    var changesSubscriber: SingleSubscriber<Boolean>? = null
    internal val mChangesCallback: SingleSubscriber<Boolean>? = null
    var pickSubscriber: SingleSubscriber<IItemIdentificable>? = null
    var parentActionsSubscriber: SingleSubscriber<List<ParentAction>>? = null


    /**
     * Remembers that the last connectivity check found no network. The next check that finds a
     * connection calls refreshViews once and then clears the flag.
     */
    private var wasOffline = false

    /**
     * The setter applies the visibility at once when the layout already exists. onCreateView
     * applies the value again for assignments made before inflation. getToolbarHolder also returns
     * null while this is true.
     */
    var isNoToolbar = false
        set(value) {
            field = value
            layout?.toolbarHolder?.root?.visibility = if (value) View.GONE else View.VISIBLE
        }

    /**
     * When true, the fragment does not report itself to BaseActivity as a stack entry, neither in
     * onViewCreated nor in onDestroyView.
     */
    var isNested: Boolean = false

    /**
     * Created in onCreateView. onConnectionChange returns early while this is still null, so
     * events that arrive before the view is built are ignored.
     */
    private var statusBarDelegate: StatusBarDelegate? = null

    /**
     * Set through setPopupPart or setOnDialogResultListener. It is passed to the presenter
     * together with the popup flag to set up the toolbar.
     */
    private var dialogResultListener: OnDialogResultListener? = null

    /**
     * Without the JvmName, this property's getter would compile to getOnDialogResultListener().
     * That would clash on the JVM with the function of the same name declared further down.
     */
    @get:JvmName("onDialogResultListener")
    val onDialogResultListener: OnDialogResultListener?
        get() = dialogResultListener

    override fun onCreate(savedInstanceState: Bundle?) {
        // A form the system recreated, after a rotation, has no field models to build its views
        // from, so it removes itself before it builds them, and the screen under it shows again.
        super.onCreate(if (::fieldModelProvider.isInitialized) savedInstanceState else null)
        // commitAllowingStateLoss lets the removal go through even after the fragment manager has
        // saved its state, where a plain commit would throw.
        if (!::fieldModelProvider.isInitialized) parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
    }

    /**
     * The presenter is built first but started with onCreate only at the end. By then the layout,
     * background color, popup toolbar, toolbar visibility and status bar delegate are all in
     * place.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        presenter = providePresenter()

        super.onCreateView(inflater, container, savedInstanceState)
        layout = FragmentTableFormBinding.inflate(inflater, container, false)

        val instance =
            InstanceManager.getCurrentInstancePreferencesWithoutDb()
        // The page background is replaced only when the current instance preferences define a
        // color. Otherwise the layout's own background stays.
        if (instance != null && instance.pagesBgColor != null) {
            layout?.rootLayout?.setBackgroundColor(instance.pagesBgColor!!)
        }
        presenter?.setToolBarForPopupPart(isPopupWinPart(), dialogResultListener)
        layout?.toolbarHolder?.root?.visibility = if (isNoToolbar) View.GONE else View.VISIBLE

        // The top padding is captured once at inflation and serves as the fixed base for the
        // status bar animation.
        val paddingTop = layout?.contentHolder?.paddingTop ?: 0

        statusBarDelegate =
            object : StatusBarDelegate(layout!!.statusBar) {
                // The content top padding is set to the base plus (value - endValue). For example,
                // a base of 16, a value of 70 and an endValue of 54 give a padding of 32. When
                // value reaches endValue, the padding is back at the base.
                override fun updateAnimation(value: Float, endValue: Float) {
                    super.updateAnimation(value, endValue)
                    layout?.let {
                        it.contentHolder.setPadding(
                            it.contentHolder.paddingLeft,
                            (paddingTop + (value - endValue)).toInt(),
                            it.contentHolder.paddingRight,
                            it.contentHolder.paddingBottom
                        )
                    }
                }
            }.apply {
                // A negative offset of 54 dp, converted to pixels for this device.
                yOffset = -DeviceUtils.convertDpToPixel(54f, context)
            }

        presenter?.onCreate()
        return layout?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? BaseActivity)?.apply {
            // Paired with onStackEntryFragmentRemoving in onDestroyView, so a non-nested form is
            // announced to the activity once per view lifetime.
            if (!isNested)
                onStackEntryFragmentReady(this@TableFormViewFragment)
        }
    }

    /**
     * Pops one child back-stack entry per press and consumes the press while any entry remains.
     * Only when none is left does the press go to the base class.
     */
    override fun onBackPressed(): Boolean =
        if (childFragmentManager.backStackEntryCount > 0) {
            childFragmentManager.popBackStack()
            true
        } else
            super.onBackPressed()


    /**
     * The presenter fills the caller's map in place. Nothing is added when there is no presenter.
     */
    override fun getExploreItemsMap(map: MutableMap<String, IFormDataModel>) {
        presenter?.getExploreItemsMap(map)
    }

    override fun getFormView(formFieldName: String): FormView? {
        return presenter?.getFormView(formFieldName)
    }

    override fun getFormViewByDataName(dataName: String): FormView? {
        return presenter?.getFormViewByDataName(dataName)
    }


    // <editor-fold desc="Form implement">
    internal open fun providePresenter(): TableFormPresenter =
        TableFormPresenter(this@TableFormViewFragment, fieldModelProvider)


    override fun getFormViewType() = viewType

    /**
     * Like the other Form members below, this answers from the presenter and falls back to false,
     * null or an empty collection when no view exists.
     */
    override fun fieldHasData(fieldName: String): Boolean =
        presenter?.fieldHasData(fieldName) ?: false


    override fun getField(fieldName: String): FormFieldModel? =
        presenter?.getField(fieldName)


    override fun getTopFormViews(): List<FormView> =
        presenter?.getTopFormViews() ?: listOf()


    override fun checkVisibility() {
        presenter?.checkVisibility()
    }

    override fun getFieldsData(): Map<String?, String?> =
        presenter?.getFieldsData() ?: mapOf()
    // </editor-fold desc="Form implement">


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onConnectionChange(connectionChange: ConnectionChange?) {
        // onResume and onTopOfStack also call this with a null event. It works with null because
        // the state comes from NetworkUtil, not from the event.
        if (statusBarDelegate == null) {
            return
        }

        if (NetworkUtil.isConnected(context)) {
            statusBarDelegate?.setOnline()

            // Views are refreshed only on an offline-to-online transition, not on every connected
            // check.
            if (wasOffline) {
                presenter?.refreshViews()
                wasOffline = false
            }

        } else {
            statusBarDelegate?.setOffline()
            wasOffline = true
        }
        // The presenter receives every call, including the null ones made from onResume and
        // onTopOfStack.
        presenter?.onConnectionChange(connectionChange)
    }

    /**
     * Only the form showing the updated item reloads its data through updateData. All other forms
     * ignore the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateItem(updateByItemId: UpdateByItemId) {
        val itemId = updateByItemId.itemId
        if (itemId == parameters?.itemId)
            presenter?.updateData()
    }

    /**
     * Null ids are filtered out. return@forEach only skips to the next id, so the scan continues,
     * but itemId is set whenever any id matches. For example, ids [null, "a", "b"] with this
     * form's item "b" lead to exactly one refreshViews call.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshItems(refreshItems: RefreshItems) {
        var itemId: String? = null
        refreshItems.itemIds?.filterNotNull()?.forEach {
            if (it == parameters?.itemId) {
                itemId = it
                return@forEach
            }
        }
        itemId?.let {
            presenter?.refreshViews()
        }
    }

    override fun getViewId() =
        viewType?.viewId

    /**
     * The value depends on the kind of view bound to the data name. A single-submit view returns
     * its own data, and a multiple-submit view has its data wrapped. A nested view returns its
     * child's item ids; for example, child items "1" and "2" give a StringArrayFormDataModel of
     * ["1", "2"]. Any other case takes the first data entity stored under that name.
     */
    override fun getData(dataName: String, aFuncInfo: SSFuncInfo?): IFormDataModel? {
        var res: IFormDataModel? = null
        val fV = presenter?.getFormViewByDataName(dataName)
        if (fV is FormView.HasSubmitData) {
            res = fV.getSubmitData()
        } else if (fV is FormView.HasMultipleSubmitData) {
            res = MultipleSubmitData(fV.getSubmitData())
        } else if (fV is NestedViewFormView) {
            // This branch returns directly, so a null result here is not written to the function
            // log.
            return presenter?.getNestedChildByDataName(dataName)?.getSubmitData()?.let {
                StringArrayFormDataModel(it.map { it.getItemId() }.toMutableList())
            }
        } else {
            res = presenter?.getDataNameEntities()?.get(dataName)?.firstOrNull()?.data
        }
        // A null result is recorded in the script function's log list when one is passed, so a
        // script can see which data name failed.
        if (res == null) {
            aFuncInfo?.logList?.add("TFVF.getData: res is null. d:$dataName fV:$fV")
        }
        return res
    }

    override fun setData(dataName: String, data: IFormDataModel?) {
        // Every view bound to the data name receives the value, not just the first one.
        presenter?.getFormViewsByDataName(dataName)?.forEach {
            it.formEntity?.setData(data, true)
        }
    }

    fun showProgress(hideView: Boolean) {
        showProgress()
        // INVISIBLE rather than GONE keeps the content's space in the layout while progress shows.
        layout?.contentHolder?.visibility = if (hideView) View.INVISIBLE else View.VISIBLE
    }

    fun showContent() {
        layout?.contentHolder?.visibility = View.VISIBLE
    }

    fun hideContent() {
        layout?.contentHolder?.visibility = View.INVISIBLE
    }

    /**
     * Content is made visible again whether or not showProgress had hidden it.
     */
    override fun cancelProgress() {
        super.cancelProgress()
        layout?.contentHolder?.visibility = View.VISIBLE
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registration lasts until onDetach. Events can therefore arrive after onDestroyView, when
        // the presenter is null and the handlers' safe calls do nothing.
        EventBus.getDefault().register(this)
    }

    override fun onDetach() {
        EventBus.getDefault().unregister(this)
        super.onDetach()
    }

    override fun onResume() {
        super.onResume()
        // The connection state is checked again on every resume, because changes made while paused
        // may not have arrived as events.
        onConnectionChange(null)
        presenter?.onResume()
    }

    /**
     * Runs the same steps as onResume when the form returns to the top of the stack, then notifies
     * the presenter with onTopOfStack.
     */
    override fun onTopOfStack() {
        onConnectionChange(null)
        presenter?.onResume()
        presenter?.onTopOfStack()
    }


    override fun onStop() {
        super.onStop()
        presenter?.onStop()
    }

    override fun onDestroyView() {
        super.onDestroyView()

        (activity as? BaseActivity)?.apply {
            if (!isNested)
                onStackEntryFragmentRemoving(this@TableFormViewFragment)
        }
        // The presenter is destroyed and dropped with the view. A later onCreateView builds a new
        // one through providePresenter.
        presenter?.onDestroy()
        presenter = null

    }

    override fun onSetupWithComponent(screenComponent: ScreenComponent) {
        // If this arrives before onCreateView, the presenter is still null and the component is
        // not passed on.
        presenter?.onInit(screenComponent)

    }

    /**
     * Throws if router is not an IExplorableContainer or has no explorable router. Every
     * forwarding method below relies on this property.
     */
    override fun getParentExplorableRouter(): IExplorableRouter =
        (router as IExplorableContainer).explorableRouter!!

    /**
     * Returns the view's bounds in screen coordinates together with the view type. For example, a
     * 1080x600 view at (0, 200) gives Rect(0, 200, 1080, 800). Returns null without a view or a
     * view type.
     */
    override fun getExplorableContainerData(): IExplorableContainerData? {
        return view?.let {
            viewType?.let { vT ->
                val location = IntArray(2)
                it.getLocationOnScreen(location)
                val rect = Rect(
                    location[0],
                    location[1],
                    location[0] + it.width,
                    location[1] + it.height
                )
                ExploreContainerDataImpl(rect, vT)
            }
        }
    }


    /**
     * Always returns an empty list. The nested children tracked by the presenter's
     * NestedChildrenDelegate are not reported through this method.
     */
    override fun getNestedChildren(): List<IExplorableContainer> =
        listOf()


    /**
     * Menu style, auth watcher, back clicks and screen navigation are all taken from or passed to
     * the parent router.
     */
    override fun getMenuStyle(): MenuStyle =
        parentExplorableRouter.menuStyle


    /**
     * Null when there is no presenter or it has no ToolbarDelegate.
     */
    override fun getToolbarStyle(): ToolbarLayoutManager.ToolbarStyle? =
        presenter?.getDelegate(ToolbarDelegate::class.java)?.nestedFormsToolbarStyle


    override fun getAuthWatcher(): AuthWatcher =
        parentExplorableRouter.authWatcher


    override fun performBackClick() {
        parentExplorableRouter.performBackClick()
    }

    override fun showScreen(container: IMediaContainer) {
        parentExplorableRouter.showScreen(container)
    }

    override fun showScreen(
        containers: List<IMediaContainer>,
        current: IMediaContainer?
    ) {
        parentExplorableRouter.showScreen(containers, current)
    }

    override fun showScreen(clickable: IClickable, parentActionsSubscriber: ParentActionsSubscriber?) {
        // Only REACTION_CHECK_EVENT_MODEL under MainActivity is handled here; it shows progress
        // around the handler, which falls back to the parent router through the lambda.
        if (parentExplorableRouter is MainActivity &&
            clickable.getClickReaction()!!.reactionType == IClickable.ClickReaction.REACTION_CHECK_EVENT_MODEL
        ) {
            // cancelProgress follows handleReaction in the same lifecycle-bound coroutine. The
            // presenter!! cast throws if this runs while no view exists.
            lifecycleScope.launch {
                showProgress()
                EventModelClickReactionHandler().handleReaction(
                    clickable,
                    presenter!! as ScreenCommunication,
                    null,
                    { parentExplorableRouter.showScreen(clickable, parentActionsSubscriber) }
                )
                cancelProgress()
            }
        } else {
            parentExplorableRouter.showScreen(clickable, parentActionsSubscriber)
        }
    }

    override fun showScreen(viewId: String, parameters: Parameters, parentActionsSubscriber: ParentActionsSubscriber?) {
        parentExplorableRouter.showScreen(viewId, parameters, parentActionsSubscriber)
    }

    override fun showScreen(viewId: String, parameters: Parameters, changesSubscriber: SingleSubscriber<Boolean>?, parentActionsSubscriber: ParentActionsSubscriber?) {
        parentExplorableRouter.showScreen(viewId, parameters, changesSubscriber, parentActionsSubscriber)
    }

    override fun showScreen(viewType: IViewType<out BaseExploreResponse<*>>, parameters: Parameters, parentActionsSubscriber: ParentActionsSubscriber?) {
        parentExplorableRouter.showScreen(viewType, parameters, parentActionsSubscriber)
    }

    override fun showScreen(
        viewType: IViewType<out BaseExploreResponse<*>>,
        parameters: Parameters,
        changesCallback: SingleSubscriber<Boolean>?,
        parentActionsSubscriber: ParentActionsSubscriber?
    ) {
        parentExplorableRouter.showScreen(viewType, parameters, changesCallback, parentActionsSubscriber)
    }

    override fun showScreen(view: Fragment) {
        parentExplorableRouter.showScreen(view)
    }

    override fun handleAction(item: Any?, activity: AlsmaActivity?) {
        parentExplorableRouter.handleAction(item, activity)
    }

    override fun handleLinkOption(linkOption: LinkOptionInfo, parameters: Parameters?) {
        parentExplorableRouter.handleLinkOption(linkOption, parameters)
    }

    override fun showShoppingCart() {
        parentExplorableRouter.showShoppingCart()
    }

    override fun showAppModeManageScreen() {
    }

    override fun showChatGroupScreen(chatGroup: ChatStream, chatStreamsResponse: ChatStreamsResponse?) {
        parentExplorableRouter.showChatGroupScreen(chatGroup, chatStreamsResponse)
    }

    override fun showChatGroupScreen(chatGroupId: String) =
        parentExplorableRouter.showChatGroupScreen(chatGroupId)

    override fun requestToolbarUpdate(toolbarHandler: ToolbarHandler?) {
        // The toolbar is updated directly with null instead of forwarding the request to the
        // parent router.
        toolbarHandler?.updateToolbar(null)
    }

    /**
     * Nested children attach to and detach from this form through the presenter.
     */
    override fun connectChildren(nestedBinder: INestedChild) {
        presenter?.onConnectChild(nestedBinder)
    }

    override fun disconnect(nestedChild: INestedChild) {

        presenter?.onDisconnectChild(nestedChild)
    }

    /**
     * Only top-level views whose model id matches are considered. If the match is not a
     * NestedViewFormView, nothing happens.
     */
    override fun onDataArrived(formFieldModel: IFormFieldModel) {
        (presenter?.getTopFormViews()?.firstOrNull { it.model.id == formFieldModel.id } as? NestedViewFormView)?.onDataArrived()
    }

    fun showCheckoutDialog() {
    }

    /**
     * When the result is true, the form refetches its explore data and notifies every nested child
     * of the change. In all cases the result is then forwarded to changesSubscriber.
     */
    internal fun getOwnChangesSubscriber(): SingleSubscriber<Boolean> {
        val ownChangesSubscriber =
            ExceptionLogSingleSubscriber.newInstance<Boolean>("Error changes callback") {
                if (it) {
                    presenter?.getDelegate(ExploreDataFetcherDelegate::class.java)?.fetchData(null)
                    presenter?.getDelegate(NestedChildrenDelegate::class.java)?.nestedChildren?.forEach { child ->
                        child.notifyDataSetChanged()
                    }
                }
                changesSubscriber?.onSuccess(it)
            }
        return ownChangesSubscriber
    }

    override fun showEditModeScreen(anchor: View) {
    }

    override fun showMainMenu(anchor: View, extraItems: List<MenuItem>?) {
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        presenter?.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Both text arguments are null here, so message must be given for the dialog to have text.
     */
    fun showDialog(
        text: SR,
        ok: SR?,
        cancel: SR? = null,
        onOk: (() -> Unit)? = null
    ) = showDialog(text, null, null, ok, cancel, onOk, null, null)

    fun showDialog(
        message: SR?,
        messageIdString: String?,
        messageString: String?,
        okText: SR?,
        cancelText: SR?,
        onOk: (() -> Unit)?,
        onOkInterface: DialogInterface.OnClickListener?,
        onCancel: (() -> Unit)?
    ) {
        val stringResources = App.getApplication(context).stringResources
        // Text is chosen in this order: the literal messageString, then the message resource, then
        // the resource named by messageIdString.
        val messageStr = messageString
            ?: (if (message == null) stringResources.getString(messageIdString) else stringResources.getString(message)).toString()
        // The default listener runs onOk and then dismisses the dialog. It is replaced entirely
        // when onOkInterface is supplied.
        val okListener = DialogInterface.OnClickListener { dialog1, _ ->
            onOk?.invoke()
            dialog1?.dismiss()
        }
        val builder = DeviceUtils.createAlertDialogBuilder(requireContext())
                .setMessage(messageStr)
                .setPositiveButton(stringResources.getString(okText ?: SR.ok_btn_text), onOkInterface ?: okListener)
        // A negative button is added only when cancelText is given. Its handler calls onCancel if
        // one exists and otherwise dismisses the dialog.
        cancelText?.let {
            builder.setNegativeButton(stringResources.getString(it)) { dialog1, _ ->
                if (onCancel != null) {
                    onCancel()
                } else {
                    dialog1.dismiss()
                }
            }
        }
        builder.show()
    }

    override fun getItemId(): String? =
        parameters?.itemId

    /**
     * False when there is no presenter.
     */
    override fun hasFieldValueIdInData(fieldDataName: String, valueId: String): Boolean =
        presenter?.hasFieldValueIdInData(fieldDataName, valueId) ?: false

    /**
     * Checks whether any event-model classification in the view type's hierarchy defines an
     * on-server-response entry. getOnServerResponse is reached within the Prerequisites scope.
     * Returns false when the view type or its hierarchy is missing.
     */
    override fun hasOnServerResponseEventModel(): Boolean {
        val classificationHierarchy = viewType?.classificationHierarchy ?: return false
        return classificationHierarchy.filterIsInstance<EventModelClassification>().any { eventModelClassification ->
            with(ClassificationValueConstants.EventModel.Prerequisites) { eventModelClassification.getOnServerResponse() } != null
        }
    }

    override fun getCurrentItemId(): String? {
        return parameters?.itemId
    }

    override fun getViewStack(): FragmentStackObserver? = parentExplorableRouter.viewStack


    override fun refreshView(isTopOfEntryStack: Boolean) {
        // When not on top, refresh only if the presenter won't refresh once it gets back on top
        if (isTopOfEntryStack || presenter?.canRefreshOnTopOfStack() == false)
            presenter?.refreshView()
    }

    /**
     * False when there is no presenter, so the caller sees the nested view as not refreshed.
     */
    override fun refreshNestedView(aViewId: String): Boolean =
        presenter?.refreshNestedView(aViewId) ?: false

    override fun getViewByMediaItemId(mediaItemId: String, aEMType: EventModelType.Type?): View? =
        presenter?.getViewByMediaItemId(mediaItemId, aEMType)

    override fun getViewsByClassification(
        aClsName: String,
        aValue: String
    ): HashMap<String, View>? = presenter?.getViewsByClassification(aClsName, aValue)

    /**
     * For each data name, keeps the data of its first entity and drops names whose first entity
     * has no data. For example, {"a": [x, y], "b": [null data]} gives {"a": x}. Returns null, not
     * an empty map, when the presenter has no entries.
     */
    override fun getFormDataModels(): Map<String, IFormDataModel>? {
        val dataNameEntities = presenter?.getDataNameEntities()
        return if (!dataNameEntities.isNullOrEmpty()) {
            val hashMap = HashMap<String, IFormDataModel>()
            dataNameEntities.keys.forEach { dataName ->
                dataNameEntities[dataName]?.firstOrNull()?.data?.let {
                    hashMap[dataName] = it
                }
            }
            hashMap
        } else {
            null
        }
    }

    // <editor-fold desc="IValidator">
    override fun validate(aMandatory: Boolean): Boolean {
        // False when there is no presenter or it has no FormDataValidator.
        return presenter?.getDelegate(FormDataValidator::class.java)?.validate(true) ?: false
    }
    // </editor-fold desc="IValidator">

    override fun setPopupPart(
        isPopupPart: Boolean,
        aDialogResultListener: OnDialogResultListener?,
        aPopupWinToolbarHeight: Int
    ) {
        super.setPopupPart(isPopupPart, dialogResultListener, aPopupWinToolbarHeight)
        this.dialogResultListener = aDialogResultListener
        // If the presenter already exists, the popup toolbar is applied at once. Otherwise
        // onCreateView applies it after inflation.
        presenter?.setToolBarForPopupPart(isPopupWinPart(), dialogResultListener)
    }


    /**
     * False when there are no parameters.
     */
    override fun shouldPreventPerformBackOnSubmit(): Boolean =
        parameters?.shouldPreventPerformBackOnSubmit() ?: false

    override fun isTopOnFragmentStack(): Boolean {
        // True only when the parent router's stack exists and its last entry is this fragment.
        return getViewStack() != null && getViewStack()?.lastEntry == this
    }

    override fun getToolbarHolder(): IToolbarHolder? {
        if (this.isNoToolbar) {
            return null
        }
        return presenter?.getToolbarHolder()
    }

    /**
     * The form emulates a toolbar only in the VIEW state, and only when the view bound to the data
     * name "back_activity_button" is an ActivityButtonView.
     */
    fun hasToolbarEmulationView(): Boolean =
        viewState == ViewState.VIEW && presenter?.getFormViewByDataName("back_activity_button") is ActivityButtonView

    override fun getNeedShiftProgressBarUnderToolbarHolder(): Boolean {
        return viewState == ViewState.VIEW
    }

    fun setOnDialogResultListener(aDialogResultListener: OnDialogResultListener?) {
        this.dialogResultListener = aDialogResultListener
    }

    fun getOnDialogResultListener() = dialogResultListener

    fun submit() {
        // The form is submitted with an empty completion, so the result is not observed here.
        presenter?.getDelegate(SubmitHandler::class.java)?.submitForm(null) { }
    }

    /**
     * Always returns false. This form never handles going back to a starting screen itself.
     */
    override fun backToStartingScreen(): Boolean = false

    override fun checkAndUpdateViewIfNecessary(viewId: String?, itemId: String?): Boolean {
        return false
    }

    /**
     * The form is its own router for its children. Whatever it cannot handle goes on to
     * parentExplorableRouter.
     */
    override fun getExplorableRouter(): TableFormViewFragment<T> {
        return this
    }

    /**
     * To implement interface
     * @return StructuredTableItem
     */
    override fun getExploreItemsMap(): StructuredTableItem? {
        return null
    }

    /**
     * To implement interface
     */
    override fun onStackedInBack() { // do nothing
    }

    /**
     * To implement interface
     */
    override fun onSetupWindowBehavior(): WindowBehavior? {
        return null
    }

    /**
     * Every fragment gets the same, highest position.
     */
    override fun getStackPosition(fragment: Fragment) = Integer.MAX_VALUE

    /**
     * A form is never the root of the navigation.
     */
    override fun isRoot() = false

    override fun replaceViewStack(viewType: IViewType<*>, parameters: Parameters) {
        parentExplorableRouter.replaceViewStack(viewType, parameters)
    }

    /**
     * Scrolls by the hidden part of the view: a 300px view with 200px visible scrolls by 100px.
     */
    override fun childWantsToScroll(view: View) {
        val visibleBounds = Rect()
        // getGlobalVisibleRect returns false when no part of the view is visible, and then no
        // scroll happens.
        if (view.getGlobalVisibleRect(visibleBounds) && view.measuredHeight > visibleBounds.height()) {
            layout?.scrollView?.smoothScrollBy(0, view.measuredHeight - visibleBounds.height())
        }
    }

}
