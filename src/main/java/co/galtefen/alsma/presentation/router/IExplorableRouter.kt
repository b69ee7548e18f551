package co.galtefen.alsma.presentation.router

import android.view.View

import androidx.fragment.app.Fragment

import co.galtefen.alsma.data.model.IClickable
import co.galtefen.alsma.data.model.IMediaContainer
import co.galtefen.alsma.data.model.LinkOptionInfo
import co.galtefen.alsma.data.model.MenuItem
import co.galtefen.alsma.data.model.view.type.IViewType
import co.galtefen.alsma.data.model.view.type.Parameters
import co.galtefen.alsma.data.models.chat.ChatStream
import co.galtefen.alsma.data.models.view.AlsmaActivity
import co.galtefen.alsma.data.response.ChatStreamsResponse
import co.galtefen.alsma.presentation.controllers.stack.FragmentStackObserver
import co.galtefen.alsma.presentation.fragment.AuthWatcher
import co.galtefen.alsma.presentation.fragment.content.layout.ToolbarLayoutManager
import co.galtefen.alsma.presentation.fragment.toolbar.ToolbarHandler
import co.galtefen.alsma.presentation.model.MenuStyle
import co.galtefen.alsma.presentation.parent_action.ParentActionsSubscriber

import rx.SingleSubscriber

/**
 * Navigation contract used by explore screens to open screens, menus and chats and to query the
 * fragment stack.
 */
interface IExplorableRouter {

    fun requestToolbarUpdate(toolbarHandler: ToolbarHandler)

    val menuStyle : MenuStyle

    fun  handleLinkOption(linkOption: LinkOptionInfo, parameters: Parameters)

    fun connectChildren(nestedBinder: INestedChild)

    fun showShoppingCart()

    val toolbarStyle : ToolbarLayoutManager.ToolbarStyle

    fun handleAction(item: Any?, activity: AlsmaActivity?)

    fun showChatGroupScreen(chatGroupId: String)

    fun showChatGroupScreen(chatGroup: ChatStream, chatStreamsResponse: ChatStreamsResponse)

    fun showEditModeScreen(anchor: View)

    fun showMainMenu(anchor: View, extraItems: List<MenuItem>?)

    fun showAppModeManageScreen()

    /**
     * Throws IllegalArgumentException when the fragment cannot be placed in the stack.
     */
    @Throws(IllegalArgumentException::class)
    fun getStackPosition(fragment: Fragment): Int

    val authWatcher: AuthWatcher

    val viewStack: FragmentStackObserver

    fun showScreen(view: Fragment)

    fun showScreen(viewType: IViewType<*>, parameters: Parameters, parentActionsSubscriber: ParentActionsSubscriber?)

    /**
     * The changes callback receives a Boolean, possibly null, from the opened screen.
     */
    fun showScreen(viewType: IViewType<*>, parameters: Parameters, changesCallback: SingleSubscriber<Boolean?>?, parentActionsSubscriber: ParentActionsSubscriber?)

    fun showScreen(viewId: String, parameters: Parameters, parentActionsSubscriber: ParentActionsSubscriber?)

    fun showScreen(viewId: String, parameters: Parameters, changesSubscriber: SingleSubscriber<Boolean?>?, parentActionsSubscriber: ParentActionsSubscriber?)

    fun showScreen(clickable: IClickable, parentActionsSubscriber: ParentActionsSubscriber?)

    fun performBackClick()

    fun replaceViewStack(viewType: IViewType<*>, parameters: Parameters)

    /**
     * The Boolean result tells the caller whether the router went back to the starting screen.
     */
    fun backToStartingScreen(): Boolean

    /**
     * Opens a list of media containers with the given one shown first; current is expected to be
     * one of them.
     */
    fun showScreen(containers: List<IMediaContainer>, current: IMediaContainer)

    fun showScreen(container: IMediaContainer)

    /**
     * Reports whether the router is at the root of its stack.
     */
    fun isRoot(): Boolean
}
