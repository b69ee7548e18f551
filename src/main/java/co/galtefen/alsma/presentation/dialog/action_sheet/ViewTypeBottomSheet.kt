/*
 * Shows the fragment of one view type inside a dialog, either as a sheet over the lower part of
 * the screen or as a near full-screen popup with a close button. The companion show builds the
 * instance. onCreate closes a copy that has no view type. onCreateView inflates the layout, merges
 * the caller's parameters, commits the child fragment and starts the slide-in. onActivityCreated
 * then sets the card's margins or height. Closing always runs through the animated dismiss, and
 * most routing and service lookups are passed to the parent router or to parentCommunication.
 */
package co.galtefen.alsma.presentation.dialog.action_sheet

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.Point
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import co.galtefen.R
import co.galtefen.alsma.core.App
import co.galtefen.alsma.data.data_providers.chat.IChatDataProvider
import co.galtefen.alsma.data.model.DisplayType
import co.galtefen.alsma.data.model.IClickable
import co.galtefen.alsma.data.model.IItemIdentificable
import co.galtefen.alsma.data.model.IMediaContainer
import co.galtefen.alsma.data.model.LinkOptionInfo
import co.galtefen.alsma.data.model.MenuItem
import co.galtefen.alsma.data.model.ViewState
import co.galtefen.alsma.data.model.classification.ClassificationValueConstants
import co.galtefen.alsma.data.model.filter.FilterAutocompleteItem
import co.galtefen.alsma.data.model.filter.FilterItem
import co.galtefen.alsma.data.model.filter.IFilterItem
import co.galtefen.alsma.data.model.form.data.model.base.IFormDataModel
import co.galtefen.alsma.data.model.form.field.IFormFieldModel
import co.galtefen.alsma.data.model.view.type.IViewType
import co.galtefen.alsma.data.model.view.type.Parameters
import co.galtefen.alsma.data.models.chat.ChatStream
import co.galtefen.alsma.data.models.view.AlsmaActivity
import co.galtefen.alsma.data.response.ChatStreamsResponse
import co.galtefen.alsma.data.utils.SynergyDimensionsParser
import co.galtefen.alsma.presentation.ScreenComponent
import co.galtefen.alsma.presentation.activity.base.BaseActivity
import co.galtefen.alsma.presentation.adapter.holder.ScreenCommunication
import co.galtefen.alsma.presentation.controllers.delegate.filter.FilterChangesListener
import co.galtefen.alsma.presentation.controllers.stack.FragmentStackObserver
import co.galtefen.alsma.presentation.error.ErrorHandler
import co.galtefen.alsma.presentation.error.SynergyErrorHandler
import co.galtefen.alsma.presentation.fragment.AuthWatcher
import co.galtefen.alsma.presentation.fragment.base.BaseDialogFragment
import co.galtefen.alsma.presentation.fragment.base.BaseFragment
import co.galtefen.alsma.presentation.fragment.base.appearance.WindowBehavior
import co.galtefen.alsma.presentation.fragment.chat.IAttachmentPicker
import co.galtefen.alsma.presentation.fragment.content.layout.ToolbarLayoutManager
import co.galtefen.alsma.presentation.fragment.toolbar.ToolbarHandler
import co.galtefen.alsma.presentation.fragment.toolbar.view.TextToolbarView
import co.galtefen.alsma.presentation.fragment.universal.detail.FormViewFragment
import co.galtefen.alsma.presentation.fragment.universal.detail.table.TableFormViewFragment
import co.galtefen.alsma.presentation.fragment.universal.form.Form
import co.galtefen.alsma.presentation.fragment.universal.form.FormView
import co.galtefen.alsma.presentation.fragment.universal.form.model.FormEntity
import co.galtefen.alsma.presentation.model.IExplorableContainerData
import co.galtefen.alsma.presentation.model.MenuStyle
import co.galtefen.alsma.presentation.parent_action.ParentActionsSubscriber
import co.galtefen.alsma.presentation.resources.CR
import co.galtefen.alsma.presentation.resources.SR
import co.galtefen.alsma.presentation.router.IExplorableContainer
import co.galtefen.alsma.presentation.router.IExplorableRouter
import co.galtefen.alsma.presentation.router.INestedChild
import co.galtefen.alsma.presentation.view.containers.card.StyleableCardView
import co.galtefen.alsma.synscript.OnDialogResultListener
import co.galtefen.alsma.synscript.function.SSFuncInfo
import co.galtefen.alsma.usecase.event.model.ILastEntryFormDataModelsEventsContainer
import co.galtefen.alsma.utils.DeviceUtils
import co.galtefen.databinding.ViewTypeBottomSheetBinding

import rx.SingleSubscriber
import rx.Subscription
import rx.subscriptions.CompositeSubscription

/**
 * Bottom sheet or full popup that hosts the fragment built from viewType in its own child
 * container. It acts as screen communication and router for that child, forwarding most navigation
 * to the parent router and returning null or doing nothing for data and filter calls. The defaults
 * give the no-argument constructor the system recreates a shown sheet with, after a rotation; that
 * copy has no view type or caller and closes in onCreate.
 */
class ViewTypeBottomSheet (
    private val viewType: IViewType<*>? = null
    , private val parentCommunication: ScreenCommunication? = null
    , private val itemId: String? = null
    , private val forwardFields: List<FormEntity>? = null
    , private val viewState: ViewState = ViewState.VIEW
    , private val passParameters: Parameters? = null
    , private val showAsPopup: Boolean = false
    , private val popupHeightStr: String? = null
        ) : BaseDialogFragment<IExplorableContainer>(), ScreenCommunication, IExplorableContainer, IExplorableRouter {

    /**
     * Set only in onCreateView; rootViewToAnimate reads it, so any use of the card before the view
     * exists throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: ViewTypeBottomSheetBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        // The child screens saved with a recreated copy are not restored, as it closes at once.
        super.onCreate(if (viewType == null) null else savedInstanceState)
        // The state-loss variant is used because this runs inside onCreate, where a plain dismiss
        // would throw if the host's state were already saved.
        if (viewType == null) dismissAllowingStateLoss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The ActionSheet style replaces the default dialog theme, so the sheet and popup layouts
        // draw their own frame and background.
        return Dialog(requireContext(), co.galtefen.R.style.ActionSheet)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) : View? {
        // The base class result is ignored; the binding root inflated below is the view that is
        // returned.
        super.onCreateView(inflater, container, savedInstanceState)
        binding = ViewTypeBottomSheetBinding.inflate(inflater, container, false)
        initViewToolbarPopup()

        // Constructor values are set first, and passParameters then overrides part of them. For
        // example, with itemId "A" and a passParameters id of "B", the child gets "B". If
        // passParameters has no id, "A" stays.
        val parameters = Parameters.newBuilder()
            .setItemIdToPassIfNeeded(itemId)
            .setViewState(viewState)
            .build()
        // Forward fields always come from the constructor; passParameters does not replace them.
        parameters.setForwardFields(forwardFields)

        passParameters?.also {
            parameters.setUpdatingValuesMap(it.updatingValuesMap)
            parameters.setShouldLoadData(passParameters.shouldLoadData())
            if (passParameters.getItemId() != null) {
                parameters.setItemId(passParameters.getItemId())
            }
        }
        // provideView may return null; then no child is added and the card stays empty. With true
        // as the second argument, the dialog result listener comes from passParameters. commitNow
        // attaches the child before the slide-in starts, and allowing state loss keeps the commit
        // from throwing after state is saved.
        viewType!!.provideView(parameters, null, null)?.also { fragment ->
            setFragmentParamsBeforeAddToDialog(fragment, true)
            childFragmentManager.beginTransaction().replace(containerId, fragment).commitNowAllowingStateLoss()
        }

        // The popup and the sheet use different slide-in resources; dismiss mirrors this choice
        // with the matching slide-out pair.
        with(if(showAsPopup) AnimationUtils.loadAnimation(context, R.anim.slide_bottom_in)
            else AnimationUtils.loadAnimation(context, R.anim.slide_bottom_in_30)) {
            rootViewToAnimate.startAnimation(this)
        }
        if(showAsPopup){
            // Only the popup rounds and clips the card and resizes its window for the soft
            // keyboard. In sheet mode a tap that reaches the root layout closes the sheet through
            // the animated dismiss.
            rootViewToAnimate.applyCornerRadiusAndClipRegion(binding.root.context.resources.getDimensionPixelSize(R.dimen.popup_dialog_corner_radius))
            dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        } else binding.rootLayout.setOnClickListener { dismiss() }
        return binding.root
    }

    /**
     * Builds the toolbar only for the popup: a right-aligned close button on a primary-colour bar
     * with no bottom border. In sheet mode the toolbar is hidden and the child's own header is all
     * that shows.
     */
    private fun initViewToolbarPopup() {
        if(showAsPopup){
            val btnClose = TextToolbarView().apply {
                setOnClickListener { dismiss() }
                setText(SR.close_text)
                setDrawableEnd(R.drawable.ic_close_14_14_dp)
                setGravity(Gravity.END)
                // The end padding is 5 dp in pixels when a context exists, for example density 3
                // gives 15 px. Without a context it falls back to a fixed 7 px.
                setPadding(0,
                    0,
                    if(this@ViewTypeBottomSheet.context == null) 7 else (requireContext().resources.displayMetrics.density * 5).toInt()
                    ,0)
            }
            binding.toolbarHolder.setBottomBorderColor(Color.TRANSPARENT)
            binding.toolbarHolder.setBackgroundColor(App.getApplication(
                    binding.toolbarHolder.context
            ).colorResources.getColorInt(CR.colorPrimary))
            binding.toolbarHolder.setRight(btnClose)
        }
        else binding.toolbarHolder.visibility=View.GONE
        // Flushes the binding at once, so the toolbar changes apply before the view is returned.
        binding.executePendingBindings()
    }

    /**
     * Picks the dialog result listener handed to the child. When not called from dialog creation
     * and the child is a form or table form fragment, the fragment's own listener is used. In
     * every other case it is the one in passParameters, or null. Only BaseFragment children are
     * marked as popup parts and have their view id registered. Then, for form children, the
     * toolbar is hidden in VIEW state.
     */
    override fun setFragmentParamsBeforeAddToDialog(fragment: Fragment, aOnCreateDialog: Boolean) {
        var odrl: OnDialogResultListener? = null
        // The height given to the child is 40 dp, converted to pixels by DeviceUtils.
        val dpHeight = DeviceUtils.convertDpToPixel(40f, context)
        if (fragment is BaseFragment<*>) {
            if (!aOnCreateDialog && (fragment is FormViewFragment || fragment is TableFormViewFragment<*>)) {
                if (fragment is TableFormViewFragment<*>) {
                    odrl = fragment.onDialogResultListener
                } else {
                    if (fragment as? FormViewFragment != null) {
                        odrl = fragment.onDialogResultListener
                    }
                }
            }
            else {
                if(passParameters != null)  odrl = passParameters.dialogResultListener
            }
            // The cast cannot fail here, because the enclosing check already proved the type.
            val baseFragment = fragment as BaseFragment<*>
            baseFragment.setPopupPart(true, odrl, dpHeight)
            addChildViewID(baseFragment.getViewId())

        }
        // Form children keep their toolbar in edit and other states and lose it only when just
        // viewing, since the dialog supplies its own header.
        if (fragment is FormViewFragment) fragment.setNoToolbar(fragment.viewState == ViewState.VIEW) else
            if (fragment is TableFormViewFragment<*>) {
            fragment.isNoToolbar = fragment.viewState == ViewState.VIEW
        }
    }
    companion object {
        /**
         * Only constructs the sheet with all settings; the caller must still call show with a
         * FragmentManager to display it.
         */
        fun show(
            viewType: IViewType<*>
            , screenCommunication: ScreenCommunication
            , itemIdToPass: String?
            , forwardFields: List<FormEntity>?
            , viewState: ViewState
            , aParameters: Parameters?
            , showAsPopup:Boolean
            , aPopupHeightStr: String?
                ): ViewTypeBottomSheet {
            return ViewTypeBottomSheet(viewType, screenCommunication, itemIdToPass, forwardFields,viewState,aParameters, showAsPopup,aPopupHeightStr)
        }
    }

    /**
     * The real dismiss runs only when the slide-out ends. The isDismissing flag stops a second tap
     * or back press from restarting the animation or dismissing twice.
     */
    override fun dismiss() {
        if(isDismissing) return // handle duplicate dismiss
        isDismissing = true
        with(if(showAsPopup) AnimationUtils.loadAnimation(context, R.anim.slide_bottom_out)
        else AnimationUtils.loadAnimation(context, R.anim.slide_bottom_out_30)){
            rootViewToAnimate.startAnimation(this)
            // The listener is attached in the same call that starts the animation, before any
            // frame runs, so onAnimationEnd still reaches it.
            setAnimationListener(object : Animation.AnimationListener{
                override fun onAnimationStart(animation: Animation?) {}
                override fun onAnimationEnd(animation: Animation?) {
                    super@ViewTypeBottomSheet.dismiss()
                }
                override fun onAnimationRepeat(animation: Animation?) {}
            })
        }
    }
    /**
     * Reset on every show, so an instance shown again after closing can be dismissed again.
     */
    private var isDismissing = false
    override fun show(manager: FragmentManager, tag: String?) {
        isDismissing = false
        super.show(manager, tag)
    }
    /**
     * Subscriptions are not collected here, progress is not shown, and no window behaviour or
     * component setup is applied by this dialog.
     */
    override fun addSubscription(subscription: Subscription): CompositeSubscription? = null
    override fun cancelProgress() {}
    override fun onSetupWindowBehavior(): WindowBehavior? = null
    override fun onSetupWithComponent(screenComponent: ScreenComponent) {}

    /**
     * Like every data getter below, this returns null; it also logs the miss to the script
     * function's log list when one is given. The data setters do nothing.
     */
    override fun getData(dataName: String, aFuncInfo: SSFuncInfo?): IFormDataModel? {
        aFuncInfo?.logList?.add("VTBS.getData: res is null. d:$dataName")
        return null
    }

    /**
     * Always reports that no view was updated.
     */
    override fun checkAndUpdateViewIfNecessary(viewId: String?, itemId: String?) = false

    override fun clearFiltersViewFilters() {}
    override fun openFiltersOverlay(filters: List<FilterAutocompleteItem>) {}
    override fun removeFiltersViewFilter(filterItem: IFilterItem, filterParameter: IItemIdentificable) {}

    override fun showFiltersActionSheet(
        filterItems: List<FilterItem>
        , aFilterChangesListener: FilterChangesListener?) {

    }
    override fun onAddClick() {}

    override fun connectChildren(nestedBinder: INestedChild) {}
    override fun getDisplayType(): DisplayType? = null
    override fun getParameters(): Parameters? {
        return null
    }
    override fun getNestedChildren(): List<IExplorableContainer>? = null
    /**
     * The dialog has no stack of its own, so it reports the parent router's stack.
     */
    override fun getViewStack(): FragmentStackObserver? = parentExplorableRouter.viewStack
    override fun getExplorableContainerData(): IExplorableContainerData? {
        return null
    }
    override fun getViewId(): String? = null
    /**
     * These lookups go to the calling screen. On a copy built with no caller, parentCommunication
     * is null and the !! throws.
     */
    override fun getAttachmentPicker(): IAttachmentPicker = parentCommunication!!.attachmentPicker
    override fun getErrorHandler(): ErrorHandler? = parentCommunication!!.errorHandler
    override fun getSynergyErrorHandler(): SynergyErrorHandler {
        return parentCommunication!!.synergyErrorHandler
    }
    override fun getChatDataProvider(): IChatDataProvider? {
        return parentCommunication!!.chatDataProvider
    }
    override fun getDataFromView(
        viewId: String?,
        dataName: String,
        aFuncInfo: SSFuncInfo?
    ): IFormDataModel? {
        return null
    }
    override fun getDataFromViewByMediaItemId(viewId: String?, mediaItemId: String): IFormDataModel? {
        return null
    }
    override fun getFilterChangesListener(): FilterChangesListener? {
        return parentCommunication!!.filterChangesListener
    }
    override fun getScreenComponent() = parentCommunication!!.getScreenComponent()
    override fun setData(dataName: String, data: IFormDataModel?) {
    }
    override fun setDataForView(viewId: String, dataName: String, data: IFormDataModel?) {}
    override fun setDataForViewByMediaItemId(viewId: String, mediaItemId: String, data: IFormDataModel?) {}
    override fun setItemLayout(classificationValue: String) {}
    override fun setItemPositionToLayout(itemPosition: Int) {}
    override fun setLastEntryFormDataModelsEventsContainer(aEventsContainer: ILastEntryFormDataModelsEventsContainer?) {}
    override fun setMediaItemMode(aViewId: String?, aMediaItemId: String, aModeID: ClassificationValueConstants.ModeID?) {}

    /**
     * The child fragment from onCreateView goes into this container; the id comes from a different
     * R class than the one used for the layout resources.
     */
    override fun getContainerId() = co.galtefen.mygophysio.R.id.content_holder
    /**
     * The card that slides in and out, gets rounded corners in popup mode and receives the margins
     * set in onActivityCreated.
     */
    private val rootViewToAnimate: StyleableCardView get() = binding.rootContainer
    /**
     * Returns itself, so children route through this dialog, which keeps some calls local and
     * passes others to the parent.
     */
    override fun getExplorableRouter(): IExplorableRouter? {
        return this
    }

    override fun showActionSheet(clickable: IClickable) {}
    override fun showAlertDialog(
        message: SR?,
        messageIdString: String?,
        messageString: String?,
        okText: SR?,
        cancelText: SR?,
        onOk: (() -> Unit)?,
        onOkInterface: DialogInterface.OnClickListener?,
        onCancel: (() -> Unit)?
    ) {

    }
    override fun showProgress() {}
    /**
     * A plain fragment is added inside this dialog with a fade. Clickable-based navigation goes to
     * the parent router instead.
     */
    override fun showScreen(fragment: Fragment) { addScreen(fragment, BaseActivity.FragmentAnimation.FADE) }
    override fun showScreen(clickable: IClickable, parentActionsSubscriber: ParentActionsSubscriber?) {
        parentExplorableRouter.showScreen(clickable, parentActionsSubscriber)
    }

    /**
     * Both throw on a recreated copy with no view type; onCreate closes such a copy first.
     */
    override fun getViewType(): IViewType<*> {
        return viewType!!
    }

    override fun getCurrentViewType(): IViewType<*> {
        return viewType!!
    }

    /**
     * These overloads with no subscriber are ignored here, unlike the overloads with a subscriber,
     * which are forwarded.
     */
    override fun showScreen(viewType: IViewType<*>, parameters: Parameters) {}
    override fun getParentExplorableRouter(): IExplorableRouter = router.explorableRouter

    override fun backToStartingScreen(): Boolean {
        return false
    }

    override fun getMenuStyle(): MenuStyle {
        return parentExplorableRouter.menuStyle
    }

    override fun getToolbarStyle(): ToolbarLayoutManager.ToolbarStyle {
        return parentExplorableRouter.toolbarStyle
    }

    override fun getAuthWatcher(): AuthWatcher {
        return parentExplorableRouter.authWatcher
    }

    /**
     * Back pops screens added inside the dialog first. Once none are left, it closes the dialog
     * with the animated dismiss.
     */
    override fun performBackClick() {
        if(childFragmentManager.backStackEntryCount > 0) childFragmentManager.popBackStack()
        else dismiss()
    }

    override fun showMainMenu(anchor: View, extraItems: List<MenuItem?>?) {
        parentExplorableRouter.showMainMenu(anchor, extraItems)
    }
    override fun showEditModeScreen(anchor: View) {
        parentExplorableRouter.showEditModeScreen(anchor)
    }
    override fun showScreen(container: IMediaContainer) {
        parentExplorableRouter.showScreen(container)
    }
    override fun showScreen(containers: MutableList<out IMediaContainer?>, current: IMediaContainer?) {
        parentExplorableRouter.showScreen(containers, current)
    }
    override fun showScreen(viewId: String, parameters: Parameters, parentActionsSubscriber: ParentActionsSubscriber?) {
        parentExplorableRouter.showScreen(viewId, parameters, parentActionsSubscriber)
    }
    override fun showScreen(viewId: String, parameters: Parameters, changesSubscriber: SingleSubscriber<Boolean>?, parentActionsSubscriber: ParentActionsSubscriber?) {
        parentExplorableRouter.showScreen(viewId, parameters, changesSubscriber, parentActionsSubscriber)
    }
    override fun showScreen(viewType: IViewType<*>, parameters: Parameters, parentActionsSubscriber: ParentActionsSubscriber?) {
        parentExplorableRouter.showScreen(viewType, parameters, parentActionsSubscriber)
    }
    override fun showScreen(viewType: IViewType<*>, parameters: Parameters, changesCallback: SingleSubscriber<Boolean>?, parentActionsSubscriber: ParentActionsSubscriber?) {
        parentExplorableRouter.showScreen(viewType, parameters, changesCallback, parentActionsSubscriber)
    }
    /**
     * Field-model screens, screens by serial and activity submission are not handled inside the
     * dialog.
     */
    override fun showScreen(model: IFormFieldModel?, itemId: String?, screenViewId: String?, viewState: ViewState?) {}
    override fun showScreenBySn(viewSn: String) {}
    override fun showAppModeManageScreen() {
        parentExplorableRouter.showAppModeManageScreen()
    }
    override fun showShoppingCart() {
        parentExplorableRouter.showShoppingCart()
    }
    override fun handleAction(item: Any?, activity: AlsmaActivity?) {
        parentExplorableRouter.handleAction(item, activity)
    }
    override fun handleLinkOption(linkOption: LinkOptionInfo, parameters: Parameters?) {
        parentExplorableRouter.handleLinkOption(linkOption, parameters)
    }
    override fun submitActivityAndShowView(aFormView: FormView, model: IFormFieldModel?, form: Form?) {}
    override fun showChatGroupScreen(
        chatGroup: ChatStream,
        chatStreamsResponse: ChatStreamsResponse?
    ) {
        parentExplorableRouter.showChatGroupScreen(chatGroup,chatStreamsResponse);
    }

    override fun showChatGroupScreen(chatGroupId: String) {
        parentExplorableRouter.showChatGroupScreen(chatGroupId)
    }
    /**
     * Places the dialog one step above the parent's position; for example a parent position of 2
     * gives 3.
     */
    override fun getStackPosition(fragment: Fragment): Int {
        return parentExplorableRouter.getStackPosition(fragment) + 1
    }
    /**
     * The full popup counts as a root screen; the partial sheet does not.
     */
    override fun isRoot(): Boolean {
        return showAsPopup
    }

    /**
     * Tells the handler to redraw its toolbar, passing null as the argument.
     */
    override fun requestToolbarUpdate(toolbarHandler: ToolbarHandler?) {
        toolbarHandler?.updateToolbar(null)
    }
    override fun replaceViewStack(viewType: IViewType<*>, parameters: Parameters) {
        parentExplorableRouter.replaceViewStack(viewType, parameters)
    }

    /**
     * Sizes the card once the dialog window exists. Nothing changes if there is no window or the
     * card's layout params do not take margins.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val window = dialog?.window
        if(showAsPopup) {
            if (window != null) {
                // The popup gets margins of 2% of the screen width on each side and 1.5% of the
                // height top and bottom. For example, 1080x2400 gives 21 px and 36 px (21.6 and
                // 36.0 truncated).
                val popupTopVerticalMarginPercent = 0.015F
                val popupScreenHorizontalMarginPercent = 0.02
                val size: Point = DeviceUtils.getScreenSize(context)
                val margins = Point((size.x * popupScreenHorizontalMarginPercent).toInt(), (size.y * popupTopVerticalMarginPercent).toInt())

                val layoutParams = rootViewToAnimate.layoutParams
                val params = (if (layoutParams is MarginLayoutParams) layoutParams else null)
                    ?: return
                params.setMarginStart(margins.x)
                params.topMargin = margins.y
                params.marginEnd = margins.x
                params.bottomMargin = margins.y
                rootViewToAnimate.layoutParams = params
            }
        }
        else {
            if (window != null) {
                val size: Point = DeviceUtils.getScreenSize(context)
                val layoutParams = rootViewToAnimate.layoutParams
                val params = (if (layoutParams is MarginLayoutParams) layoutParams else null)
                    ?: return
                // The sheet's height comes from its top margin. A positive parsed height h gives a
                // top margin of the screen height minus h, for example 2400 - 900 = 1500. Without
                // a height, or when it resolves to zero or less, the top margin is 65% of the
                // screen height, for example 1560 px on a 2400 px screen.
                var absPopupHeight = 0
                if(popupHeightStr != null){
                    val popupHeight = SynergyDimensionsParser.parseDimension(popupHeightStr)
                    // The parsed dimension is resolved against the card view, so the result is in
                    // pixels.
                    absPopupHeight = popupHeight.getValue(rootViewToAnimate as View)
                }
                if(absPopupHeight > 0){
                    params.topMargin = size.y - absPopupHeight
                }
                else params.topMargin = (size.y * 0.65).toInt()
                rootViewToAnimate.layoutParams = params
            }
        }
    }
}
