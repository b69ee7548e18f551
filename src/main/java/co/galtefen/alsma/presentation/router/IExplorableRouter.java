/*
 * Declares what a screen can ask of the router above it. That covers opening screens by view type,
 * view id, clickable item, fragment or media, with optional Rx callbacks for changes. It also
 * covers showing menus, chats, the cart and mode screens, and reading the toolbar and menu styles,
 * the auth watcher and the fragment stack. The structured list's ListPresenter fills both roles:
 * it is given a parent router on attach and is handed out as the router for its own children.
 */
package co.galtefen.alsma.presentation.router;

import android.view.View;

import androidx.fragment.app.Fragment;

import co.galtefen.alsma.data.model.IClickable;
import co.galtefen.alsma.data.model.IMediaContainer;
import co.galtefen.alsma.data.model.LinkOptionInfo;
import co.galtefen.alsma.data.model.MenuItem;
import co.galtefen.alsma.data.model.view.type.IViewType;
import co.galtefen.alsma.data.model.view.type.Parameters;
import co.galtefen.alsma.data.models.chat.ChatStream;
import co.galtefen.alsma.data.models.view.AlsmaActivity;
import co.galtefen.alsma.data.response.ChatStreamsResponse;
import co.galtefen.alsma.presentation.controllers.stack.FragmentStackObserver;
import co.galtefen.alsma.presentation.fragment.AuthWatcher;
import co.galtefen.alsma.presentation.fragment.content.layout.ToolbarLayoutManager;
import co.galtefen.alsma.presentation.fragment.toolbar.ToolbarHandler;
import co.galtefen.alsma.presentation.model.MenuStyle;
import co.galtefen.alsma.presentation.parent_action.ParentActionsSubscriber;

import java.util.List;

import rx.SingleSubscriber;

/**
 * Navigation contract used by explore screens to open screens, menus and chats and to query the
 * fragment stack.
 */
public interface IExplorableRouter {

    /**
     * Takes the handler whose toolbar should be refreshed; the structured list gives its presenter
     * a ToolbarHandlerImpl.
     */
    void requestToolbarUpdate(ToolbarHandler toolbarHandler);

    MenuStyle getMenuStyle();

    void handleLinkOption(LinkOptionInfo linkOption, Parameters parameters);

    void connectChildren(INestedChild nestedBinder);

    void showShoppingCart();

    /**
     * The structured list reads this style for its count-down view and, on root screens, for its
     * own toolbar.
     */
    ToolbarLayoutManager.ToolbarStyle getToolbarStyle();

    void handleAction(Object item, AlsmaActivity activity);

    void showChatGroupScreen(String chatGroupId);

    void showChatGroupScreen(ChatStream chatGroup, ChatStreamsResponse chatStreamsResponse);

    void showEditModeScreen(View anchor);

    void showMainMenu(View anchor, List<? extends MenuItem> extraItems);

    void showAppModeManageScreen();

    /**
     * Throws IllegalArgumentException when the fragment cannot be placed in the stack.
     */
    int getStackPosition(Fragment fragment) throws IllegalArgumentException;

    AuthWatcher getAuthWatcher();

    FragmentStackObserver getViewStack();

    /**
     * Shows a ready-made fragment, unlike the overloads below that build the screen from a view
     * type, a view id or a clickable.
     */
    void showScreen(Fragment view);

    void showScreen(IViewType<?> viewType, Parameters parameters, ParentActionsSubscriber parentActionsSubscriber);

    /**
     * The changes callback receives a Boolean, possibly null, from the opened screen.
     */
    void showScreen(IViewType<?> viewType, Parameters parameters, SingleSubscriber<Boolean> changesCallback, ParentActionsSubscriber parentActionsSubscriber);

    void showScreen(String viewId, Parameters parameters, ParentActionsSubscriber parentActionsSubscriber);

    /**
     * Same as the view-type overload with a changes subscriber, but the view is named by its id.
     */
    void showScreen(String viewId, Parameters parameters, SingleSubscriber<Boolean> changesSubscriber, ParentActionsSubscriber parentActionsSubscriber);

    void showScreen(IClickable clickable, ParentActionsSubscriber parentActionsSubscriber);

    /**
     * Same signature as IAbsActivityRouter.performBackClick, though this interface does not extend
     * that one.
     */
    void performBackClick();

    /**
     * Takes the same view type and parameters as showScreen, but without subscribers.
     */
    void replaceViewStack(IViewType<?> viewType, Parameters parameters);

    /**
     * The Boolean result tells the caller whether the router went back to the starting screen.
     */
    boolean backToStartingScreen();

    /**
     * Opens a list of media containers with the given one shown first; current is expected to be
     * one of them.
     */
    void showScreen(List<? extends IMediaContainer> containers, IMediaContainer current);

    /**
     * Single-container form, with no list to move through.
     */
    void showScreen(IMediaContainer container);

    /**
     * Reports whether the router is at the root of its stack.
     */
    boolean isRoot();
}
