/*
 * Shows a nested view type as a bottom-anchored dialog with a title, a close cross and Cancel/Save
 * buttons, and acts as the router and container that the nested screen talks to. onViewCreated
 * builds the child fragment from the view type and puts it in the content frame. From then on
 * innerFragment tracks whichever child is on screen, and showScreen(Fragment) and performBackClick
 * move it along the child back stack. The Save button acts on that current child: a form is
 * submitted and closes the sheet through its changes subscriber, while a list screen saves through
 * its presenter and the sheet pops one child. Most navigation calls are ignored here, and menus,
 * actions, link options and styling go to the parent router.
 */
package co.galtefen.alsma.presentation.dialog.action_sheet

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText

import androidx.fragment.app.Fragment

import co.galtefen.R
import co.galtefen.alsma.core.App
import co.galtefen.alsma.data.model.IClickable
import co.galtefen.alsma.data.model.IMediaContainer
import co.galtefen.alsma.data.model.LinkOptionInfo
import co.galtefen.alsma.data.model.MenuItem
import co.galtefen.alsma.data.model.view.type.INestedViewType
import co.galtefen.alsma.data.model.view.type.IViewType
import co.galtefen.alsma.data.model.view.type.Parameters
import co.galtefen.alsma.data.models.chat.ChatStream
import co.galtefen.alsma.data.models.view.AlsmaActivity
import co.galtefen.alsma.data.response.ChatStreamsResponse
import co.galtefen.alsma.data.response.SubmitResponse
import co.galtefen.alsma.data.response.base.BaseExploreResponse
import co.galtefen.alsma.presentation.ScreenComponent
import co.galtefen.alsma.presentation.controllers.ListPresenter
import co.galtefen.alsma.presentation.controllers.stack.FragmentStackObserver
import co.galtefen.alsma.presentation.fragment.AuthWatcher
import co.galtefen.alsma.presentation.fragment.base.BaseDialogFragment
import co.galtefen.alsma.presentation.fragment.base.appearance.WindowBehavior
import co.galtefen.alsma.presentation.fragment.content.ContentFragment
import co.galtefen.alsma.presentation.fragment.content.layout.ToolbarLayoutManager
import co.galtefen.alsma.presentation.fragment.toolbar.ToolbarHandler
import co.galtefen.alsma.presentation.fragment.universal.detail.FormViewFragment
import co.galtefen.alsma.presentation.model.IExplorableContainerData
import co.galtefen.alsma.presentation.model.MenuStyle
import co.galtefen.alsma.presentation.parent_action.ParentActionsSubscriber
import co.galtefen.alsma.presentation.resources.CR
import co.galtefen.alsma.presentation.resources.SR
import co.galtefen.alsma.presentation.router.IExplorableContainer
import co.galtefen.alsma.presentation.router.IExplorableRouter
import co.galtefen.alsma.presentation.router.INestedChild
import co.galtefen.alsma.utils.DeviceUtils
import co.galtefen.databinding.ActionSheetSaveCancelViewTypeBinding

import rx.SingleSubscriber

import timber.log.Timber

/**
 * Its own explorable router is itself, so the nested child's navigation requests land in the
 * overrides below. Calls it cannot serve are passed up to the parent router.
 */
class SaveCancelViewTypeActionSheet : BaseDialogFragment<IExplorableContainer>(),
    IExplorableRouter, IExplorableContainer {

    companion object {
        /**
         * Arguments are stored in fields rather than a Bundle, so a sheet recreated by the system
         * after process death or a configuration change has a null view type and listener, and
         * closes in onCreate.
         */
        fun newInstance(
            viewType: IViewType<*>,
            parameters: Parameters,
            onSaveListener: OnSaveListener?,
            onSubmitResult: ((SubmitResponse) -> Unit)? = null
        ): SaveCancelViewTypeActionSheet {
            // The fields must be assigned before the fragment is added, because onCreate dismisses
            // a sheet whose viewType is still null.
            val fragment = SaveCancelViewTypeActionSheet()
            fragment.viewType = viewType
            fragment.parameters = parameters
            fragment.listener = onSaveListener
            fragment.onSubmitResult = onSubmitResult
            return fragment
        }
    }

    /**
     * Inflated in onCreateView, whose return dereferences it with !!; every other access goes
     * through safe calls.
     */
    private var binding: ActionSheetSaveCancelViewTypeBinding? = null
    private var viewType: IViewType<*>? = null
    private var parameters: Parameters? = null
    /**
     * The child currently shown in R.id.content. Save and both cancel handlers dispatch on its
     * type, so it has to change whenever the child back stack changes, as showScreen(Fragment) and
     * performBackClick do.
     */
    private var innerFragment: Fragment? = null
    /**
     * Called only after a form child reports a successful save; a list child saved through Save
     * does not notify it.
     */
    private var listener: OnSaveListener? = null
    private var onSubmitResult: ((SubmitResponse) -> Unit)? = null

    /**
     * The callback runs just before the sheet dismisses itself after a successful form save.
     */
    interface OnSaveListener {
        fun onSave()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The child screens saved with a recreated copy are not restored, as it closes at once.
        super.onCreate(if (viewType == null) null else savedInstanceState)
        // The allowing-state-loss variant lets the dismissal go ahead even if the fragment
        // manager's state has already been saved.
        if (viewType == null) dismissAllowingStateLoss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // context!! throws if the fragment is not attached.
        val context = context!!
        val dialog = Dialog(context, R.style.ActionSheet)

        val window = dialog.window
        if (window != null) {
            val colorResources = App.getApplication(context).colorResources

            // Clearing translucent status lets the status bar color take effect. The color is the
            // app's primaryDark from its color resources, and !! throws if that color is missing.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.statusBarColor = colorResources.getColorInt(CR.colorPrimaryDark)!!
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            window.setDimAmount(0.5f)

            // Wrap-content height with bottom gravity pins the sheet to the bottom edge at the
            // height of its content; attributes is assigned back so the window applies the change.
            val layoutParams = window.attributes
            layoutParams?.let {
                it.height = WindowManager.LayoutParams.WRAP_CONTENT
                it.gravity = Gravity.BOTTOM
            }
            window.attributes = layoutParams
        }

        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The view returned by super is not used; the inflated binding root is returned instead.
        super.onCreateView(inflater, container, savedInstanceState)
        binding = ActionSheetSaveCancelViewTypeBinding.inflate(inflater, container, false)

        // Save acts on whichever child is current. A form is submitted and closes the sheet later
        // through the subscriber set in onViewCreated. A content child whose router is a
        // ListPresenter is saved at once and one child screen is popped, leaving the sheet open.
        // Any other child, including a null one, makes Save do nothing.
        binding?.bottomButtons?.applyButton?.setOnClickListener {
            when (innerFragment) {
                is FormViewFragment -> (innerFragment as FormViewFragment).submit(null, null)
                is ContentFragment -> {
                    ((innerFragment as ContentFragment).explorableRouter as? ListPresenter)?.let {
                        it.onSave()
                        performBackClick()
                    }
                }
            }
        }

        binding?.run {
            setTitle(viewType?.name)
            // The keyboard is hidden before closing: through the form's focused EditText when
            // there is one, otherwise through the window as a whole. Children that are not forms
            // skip this step. Neither the cross nor Cancel notifies the listener.
            cancelCross.setOnClickListener {
                val window = dialog?.window
                if (window != null && innerFragment is FormViewFragment) {
                    val focusedView = (innerFragment as FormViewFragment).focusedView
                    if (focusedView is EditText) {
                        DeviceUtils.hideSoftKeyboard(window, focusedView)
                    } else {
                        DeviceUtils.hideSoftKeyboard(window)
                    }
                }
                dismiss()
            }
            // Cancel repeats the cross's handling exactly.
            bottomButtons?.cancelButton?.setOnClickListener {
                val window = dialog?.window
                if (window != null && innerFragment is FormViewFragment) {
                    val focusedView = (innerFragment as FormViewFragment).focusedView
                    if (focusedView is EditText) {
                        DeviceUtils.hideSoftKeyboard(window, focusedView)
                    } else {
                        DeviceUtils.hideSoftKeyboard(window)
                    }
                }
                dismiss()
            }
        }
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.bottomButtons?.applyButton?.setTextCompat(SR.save_text)

        // Only nested view types produce a child. For any other view type the content area stays
        // empty and innerFragment stays null, so Save does nothing.
        when (val vt = viewType) {
            is INestedViewType<*> -> {
                innerFragment = (vt as INestedViewType<*>).provideNestedView(null, parameters).also {
                    if (it is FormViewFragment) {
                        // A successful form submission reaches this subscriber, which notifies the
                        // save listener and closes the sheet; a false result (the form closing
                        // unsaved) and errors, which are only logged, leave the sheet as it is.
                        it.setChangesSubscriber(object : SingleSubscriber<Boolean>() {
                            override fun onSuccess(value: Boolean) {
                                if (!value) return
                                listener?.onSave()
                                dismiss()
                            }

                            override fun onError(error: Throwable) {
                                Timber.e(error)
                            }
                        })
                    }
                }

                // commitNow attaches the first child before onViewCreated returns. It is not added
                // to the back stack, so a later pop can never remove it.
                childFragmentManager
                    .beginTransaction()
                    .replace(R.id.content, innerFragment!!)
                    .commitNowAllowingStateLoss()
            }
        }
    }

    override fun getViewType(): IViewType<*>? {
        return viewType
    }

    override fun getExplorableRouter(): IExplorableRouter {
        return this
    }

    /**
     * Read from the base fragment's router on each call; the getters and forwarding methods below
     * all go through it, so router must be available whenever they run.
     */
    override fun getParentExplorableRouter(): IExplorableRouter {
        return router.explorableRouter
    }

    override fun getViewStack(): FragmentStackObserver {
        return parentExplorableRouter.viewStack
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

    override fun connectChildren(nestedBinder: INestedChild) {

    }

    /**
     * Every fragment reports position 0 and nested children are neither connected nor listed; the
     * only stack kept is the child fragment manager's.
     */
    override fun getStackPosition(fragment: Fragment): Int {
        return 0
    }

    /**
     * Navigation requests from the nested child are ignored by these overloads. A child that opens
     * another view type or view id from inside the sheet therefore shows nothing.
     */
    override fun showScreen(
        viewType: IViewType<out BaseExploreResponse<*>>,
        parameters: Parameters,
        parentActionsSubscriber: ParentActionsSubscriber?
    ) {

    }

    override fun showScreen(
        viewType: IViewType<out BaseExploreResponse<*>>,
        parameters: Parameters,
        changesCallback: SingleSubscriber<Boolean>?,
        parentActionsSubscriber: ParentActionsSubscriber?
    ) {

    }

    override fun showScreen(viewId: String, parameters: Parameters, parentActionsSubscriber: ParentActionsSubscriber?) {

    }

    override fun showScreen(viewId: String, parameters: Parameters, changesSubscriber: SingleSubscriber<Boolean>?, parentActionsSubscriber: ParentActionsSubscriber?) {

    }

    /**
     * Actions are passed to the parent router rather than handled inside the sheet.
     */
    override fun handleAction(item: Any?, activity: AlsmaActivity?) {
        parentExplorableRouter.handleAction(item, activity)
    }

    override fun replaceViewStack(viewType: IViewType<*>, parameters: Parameters) {

    }

    override fun showScreen(clickable: IClickable, parentActionsSubscriber: ParentActionsSubscriber?) {

    }

    override fun showScreen(container: IMediaContainer) {

    }

    override fun showScreen(containers: List<IMediaContainer>, current: IMediaContainer?) {

    }

    /**
     * Fragment navigation is the one kind honored. The new child replaces the current one and is
     * pushed on the back stack, so performBackClick can return to the previous child.
     * innerFragment points to the new fragment at once, even though this commit runs
     * asynchronously.
     */
    override fun showScreen(view: Fragment) {
        innerFragment = view
        childFragmentManager.beginTransaction()
            .replace(R.id.content, innerFragment!!)
            .addToBackStack("opened")
            .commitAllowingStateLoss()
    }

    /**
     * Chat group and app-mode screens are not opened from within the sheet.
     */
    override fun showChatGroupScreen(chatGroupId: String) {
    }

    override fun showChatGroupScreen(chatGroup: ChatStream, chatStreamsResponse: ChatStreamsResponse?) {
    }

    override fun showAppModeManageScreen() {}

    /**
     * The sheet exposes no container data of its own.
     */
    override fun getExplorableContainerData(): IExplorableContainerData? {
        return null
    }

    /**
     * Menus, edit mode, the shopping cart and link options are all handled by the parent router.
     */
    override fun showMainMenu(anchor: View, extraItems: List<MenuItem>?) {
        parentExplorableRouter.showMainMenu(anchor, extraItems)
    }

    override fun showEditModeScreen(anchor: View) {
        parentExplorableRouter.showEditModeScreen(anchor)
    }

    override fun showShoppingCart() {
        parentExplorableRouter.showShoppingCart()
    }

    override fun handleLinkOption(linkOption: LinkOptionInfo, parameters: Parameters?) =
        parentExplorableRouter.handleLinkOption(linkOption, parameters)

    /**
     * Reports false for any view or item id, so no in-place update happens here.
     */
    override fun checkAndUpdateViewIfNecessary(
        viewId: String?,
        itemId: String?
    ): Boolean = false

    /**
     * There is no window behavior, component setup or toolbar handling; the dialog window is set
     * up in onCreateDialog instead.
     */
    override fun onSetupWindowBehavior(): WindowBehavior? = null

    override fun onSetupWithComponent(screenComponent: ScreenComponent) = Unit

    /**
     * The sheet is never the root and has no view id, and backToStartingScreen returns false.
     */
    override fun isRoot(): Boolean = false

    override fun getViewId(): String? = null

    override fun requestToolbarUpdate(toolbarHandler: ToolbarHandler) = Unit

    override fun getNestedChildren(): MutableList<IExplorableContainer>? = null

    override fun backToStartingScreen(): Boolean = false

    /**
     * Called after a list save. For example, with the first child A and a pushed child B, the pop
     * removes B and innerFragment becomes A. With only A present, the pop does nothing and
     * innerFragment is set to A again.
     */
    override fun performBackClick() {
        childFragmentManager.popBackStackImmediate()
        // The pop runs synchronously, so fragments.last() returns the fragment now shown;
        // last() throws NoSuchElementException when no child fragment is attached.
        innerFragment = childFragmentManager.fragments.last()
    }
}
