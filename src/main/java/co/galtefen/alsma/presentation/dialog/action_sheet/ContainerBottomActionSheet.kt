/*
 * Shows a dialog anchored to the bottom of the screen that holds a subclass-supplied content view
 * and also acts as its own explorable router. onCreateDialog builds the dialog and styles its
 * window. onCreateView inflates the sheet, may hide it until a background image arrives, and then
 * asks the overridable provide hooks for content, content params and outer margins. Router calls
 * either push child fragments into the sheet's container, forward to the parent router, or do
 * nothing. The binding is only set in onCreateView, so container-based navigation needs the view
 * to exist first.
 */
package co.galtefen.alsma.presentation.dialog.action_sheet

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout

import androidx.fragment.app.Fragment

import co.galtefen.R
import co.galtefen.alsma.core.App
import co.galtefen.alsma.data.model.IClickable
import co.galtefen.alsma.data.model.IMediaContainer
import co.galtefen.alsma.data.model.LinkOptionInfo
import co.galtefen.alsma.data.model.MenuItem
import co.galtefen.alsma.data.model.form.data.model.base.IFormDataModel
import co.galtefen.alsma.data.model.view.type.IViewType
import co.galtefen.alsma.data.model.view.type.Parameters
import co.galtefen.alsma.data.models.chat.ChatStream
import co.galtefen.alsma.data.models.view.AlsmaActivity
import co.galtefen.alsma.data.resources.IColorResources
import co.galtefen.alsma.data.response.ChatStreamsResponse
import co.galtefen.alsma.data.response.base.BaseExploreResponse
import co.galtefen.alsma.presentation.ScreenComponent
import co.galtefen.alsma.presentation.controllers.stack.FragmentStackObserver
import co.galtefen.alsma.presentation.fragment.AuthWatcher
import co.galtefen.alsma.presentation.fragment.base.BaseDialogFragment
import co.galtefen.alsma.presentation.fragment.base.appearance.WindowBehavior
import co.galtefen.alsma.presentation.fragment.content.layout.ToolbarLayoutManager
import co.galtefen.alsma.presentation.fragment.toolbar.ToolbarHandler
import co.galtefen.alsma.presentation.media.ImageData
import co.galtefen.alsma.presentation.model.IExplorableContainerData
import co.galtefen.alsma.presentation.model.MenuStyle
import co.galtefen.alsma.presentation.other.BindingAdapters
import co.galtefen.alsma.presentation.parent_action.ParentActionsSubscriber
import co.galtefen.alsma.presentation.resources.CR
import co.galtefen.alsma.presentation.router.IExplorableContainer
import co.galtefen.alsma.presentation.router.IExplorableRouter
import co.galtefen.alsma.presentation.router.INestedChild
import co.galtefen.alsma.synscript.function.SSFuncInfo
import co.galtefen.databinding.ViewTypeContainerBottomSheerBinding

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.GlideDrawable
import com.bumptech.glide.request.animation.GlideAnimation
import com.bumptech.glide.request.target.SimpleTarget

import rx.SingleSubscriber

open class ContainerBottomActionSheet : BaseDialogFragment<IExplorableContainer>(), IExplorableContainer, IExplorableRouter {

    /**
     * Written by newInstance before the fragment is shown and read once in onCreateView; null
     * means no background image and no hidden phase.
     */
    protected var bgImageUrl: String? = null
    /**
     * Null until onCreateView runs; onCreateView and showScreen(Fragment) dereference it with !!,
     * so using them before the view exists throws.
     */
    protected var binding: ViewTypeContainerBottomSheerBinding? = null

    /**
     * Subclasses return a color to tint the close button in onCreateView; null leaves the layout's
     * own tint.
     */
    open protected fun getCloseButtonTint(): Int? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Throws if the fragment is not yet attached, because the dialog needs a context.
        val context = context!!
        val dialog = Dialog(context, R.style.ActionSheet)

        val window: Window? = dialog.window
        if (window != null) {
            // The window is styled here, at dialog creation, before any content view is inflated.
            onWindowConfiguration(window)
        }

        return dialog
    }

    override fun onSetupWithComponent(screenComponent: ScreenComponent) {
        // nothing
    }

    protected open fun onWindowConfiguration(window: Window) {
        val colorResources: IColorResources =
                App.getApplication(context).getColorResources()

        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        // The status bar takes the app's primary dark color from the color resources.
        window.setStatusBarColor(colorResources.getColorInt(CR.colorPrimaryDark).toInt())

        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        // Half-strength dimming over whatever lies behind the sheet.
        window.setDimAmount(0.5F)
        val params = window.attributes

        if (params != null) {
            // The window takes the full height and gravity pins it to the bottom, so content that
            // wraps its height sits at the screen's lower edge.
            params.height = WindowManager.LayoutParams.MATCH_PARENT
        }

        if (params != null) {
            params.gravity = Gravity.BOTTOM
        }

        // The edited attributes are assigned back so the window applies them.
        window.attributes = params
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // The base view, if any, is discarded; the sheet's own binding root is returned instead.
        super.onCreateView(inflater, container, savedInstanceState)

        binding = ViewTypeContainerBottomSheerBinding.inflate(inflater, container, false)

        // With an image URL, the root is hidden and only revealed once Glide delivers the
        // drawable.
        bgImageUrl?.let {
            // the sheet stays hidden until its background image is loaded
            binding!!.root.visibility = View.INVISIBLE
            // The URL is treated as relative and resolved through ImageData before loading.
            Glide.with(context)
                    .load(ImageData.ofRelativeUrl(it))
                    .into(object : SimpleTarget<GlideDrawable>() {
                        override fun onResourceReady(
                                resource: GlideDrawable?,
                                glideAnimation: GlideAnimation<in GlideDrawable>?
                        ) {
                            // The drawable becomes the root's background and only then is the root
                            // made visible, so the sheet never shows without it.
                            binding?.let {
                                it.root?.run {
                                    setBackground(resource)
                                }
                                it.root?.visibility = View.VISIBLE
                            }
                        }
                    })
        }

        // The layout's close action dismisses the whole dialog.
        binding?.setOnClose {
            dismiss()
        }

        getCloseButtonTint()?.let { tint ->
            BindingAdapters.setTint(binding!!.closeBtn, tint.toInt())
        }

        val container: FrameLayout = binding!!.container
        // The container is passed so the subclass can inflate against it, but the view is only
        // attached below with the chosen params.
        val contentView = provideContentView(inflater, container)
        if (contentView != null) {
            var params = provideLayoutParams()
            if (params == null) {
                // Default content params fill the width and wrap the height.
                params = FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT)
            }
            binding?.container?.addView(contentView, params)
        }
        // Only the four margins are copied from the hook's params; width and height come from the
        // root's existing params or the defaults below.
        provideBindingLayoutParams()?.let {
            var params = binding?.root?.layoutParams as? ViewGroup.MarginLayoutParams
            if (params == null) {
                // Used when the root has no margin-capable params, for example when it was
                // inflated without a parent.
                params = ViewGroup.MarginLayoutParams(
                        ViewGroup.MarginLayoutParams.MATCH_PARENT,
                        ViewGroup.MarginLayoutParams.WRAP_CONTENT
                )
            }
            // apply layout params
            params.bottomMargin = it.bottomMargin
            params.topMargin = it.topMargin
            params.leftMargin = it.leftMargin
            params.rightMargin = it.rightMargin
            binding?.root?.layoutParams = params
        }

        return binding!!.root
    }

    /**
     * Override to set outer margins on the sheet root; null keeps them unchanged.
     */
    protected open fun provideBindingLayoutParams(): ViewGroup.MarginLayoutParams? {
        return null
    }

    /**
     * Override to size the content view; null falls back to match-width, wrap-height.
     */
    protected open fun provideLayoutParams(): FrameLayout.LayoutParams? {
        return null
    }

    /**
     * Override to supply the sheet's content; null leaves the container empty.
     */
    protected open fun provideContentView(
            layoutInflater: LayoutInflater,
            parent: ViewGroup
    ): View? {
        return null
    }

    /**
     * Read-only access for subclasses; null before onCreateView.
     */
    protected val containerBinding: ViewTypeContainerBottomSheerBinding?
        get() = binding

    override fun onSetupWindowBehavior(): WindowBehavior? {
        return null
    }

    override fun getExplorableRouter(): IExplorableRouter {
        return this
    }

    /**
     * The sheet holds no form data: it only appends a note to the caller's log list, if one is
     * given, and returns null.
     */
    override fun getData(dataName: String, aFuncInfo: SSFuncInfo?): IFormDataModel? {
        if (aFuncInfo != null) {
            if (aFuncInfo.logList != null) {
                aFuncInfo.logList!!.add("CBAS.getData: res is null. d:$dataName")
            }
        }

        return null
    }

    override fun setData(dataName: String, data: IFormDataModel?) {}

    override fun requestToolbarUpdate(toolbarHandler: ToolbarHandler?) {}

    override fun showChatGroupScreen(chatGroup: ChatStream, chatStreamsResponse: ChatStreamsResponse?) {}

    override fun showChatGroupScreen(chatGroupId: String) {}

    /**
     * Replaces the container's content with the fragment and records it on the child back stack,
     * so performBackClick can return to the previous content; state loss is allowed so a commit
     * after state saving does not throw.
     */
    override fun showScreen(view: Fragment) {
        childFragmentManager.beginTransaction()
                .replace(binding!!.container.getId(), view)
                .addToBackStack("opened")
                .commitAllowingStateLoss()
    }

    override fun showScreen(
            viewType: IViewType<out BaseExploreResponse<*>>,
            parameters: Parameters,
            changesCallback: SingleSubscriber<Boolean>?,
            parentActionsSubscriber: ParentActionsSubscriber?
    ) {
    }

    /**
     * Every fragment is reported at position 0.
     */
    override fun getStackPosition(fragment: Fragment): Int {
        return 0
    }

    override fun showShoppingCart() {}

    /**
     * Pops one child transaction; with an empty child back stack nothing changes.
     */
    override fun performBackClick() {
        childFragmentManager.popBackStack()
    }

    override fun backToStartingScreen(): Boolean {
        return false
    }

    override fun showAppModeManageScreen() {}

    override fun showScreen(
            clickable: IClickable,
            parentActionsSubscriber: ParentActionsSubscriber?
    ) {
    }

    override fun showScreen(viewType: IViewType<out BaseExploreResponse<*>>, parameters: Parameters, parentActionsSubscriber: ParentActionsSubscriber?) {}

    override fun getExplorableContainerData(): IExplorableContainerData? = null

    /**
     * The parent router comes from the base class's router; the getters and handlers below
     * delegate to it.
     */
    override fun getParentExplorableRouter(): IExplorableRouter {
        return router.getExplorableRouter()
    }

    override fun showEditModeScreen(anchor: View) {
        // Edit mode is handled by the parent router, not inside the sheet.
        parentExplorableRouter.showEditModeScreen(anchor)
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

    override fun replaceViewStack(viewType: IViewType<*>, parameters: Parameters) {}

    override fun handleAction(item: Any?, activity: AlsmaActivity?) {
        // Actions and link options are forwarded unchanged to the parent router.
        parentExplorableRouter.handleAction(item, activity)
    }

    override fun handleLinkOption(linkOption: LinkOptionInfo, parameters: Parameters?) {
        parentExplorableRouter.handleLinkOption(linkOption, parameters)
    }

    override fun getNestedChildren(): MutableList<IExplorableContainer>? {
        return null
    }

    override fun showMainMenu(anchor: View, extraItems: List<MenuItem>?) {
        parentExplorableRouter.showMainMenu(anchor, extraItems)
    }

    /**
     * Empty hook; the close tint actually applied comes from getCloseButtonTint.
     */
    protected open fun setCloseBtnTint(tint: Int) {

    }

    /**
     * The sheet never reports itself as the root container.
     */
    override fun isRoot(): Boolean {
        return false
    }

    override fun getViewId(): String? = null

    /**
     * Always reports that no view was updated, whatever ids are passed.
     */
    override fun checkAndUpdateViewIfNecessary(viewId: String?, itemId: String?): Boolean = false

    override fun connectChildren(nestedBinder: INestedChild) {
        // nothing
    }

    override fun showScreen(viewId: String, parameters: Parameters, changesSubscriber: SingleSubscriber<Boolean>?, parentActionsSubscriber: ParentActionsSubscriber?) {
    }

    override fun showScreen(viewId: String, parameters: Parameters, parentActionsSubscriber: ParentActionsSubscriber?) {
    }

    override fun showScreen(container: IMediaContainer) {
    }

    override fun showScreen(containers: List<IMediaContainer>, current: IMediaContainer?) {
    }

    companion object {
        /**
         * JvmOverloads also generates a no-argument overload for Java callers.
         */
        @JvmOverloads
        fun newInstance(bgImageUrl: String? = null): ContainerBottomActionSheet =
                ContainerBottomActionSheet().apply {
                    // Set inside apply before the instance is returned, so it is in place before
                    // onCreateView reads it.
                    this.bgImageUrl = bgImageUrl
                }
    }
}
