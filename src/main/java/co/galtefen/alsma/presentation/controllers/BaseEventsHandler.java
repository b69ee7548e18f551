/*
 * Receives list-adapter and click callbacks for a screen and forwards navigation requests to a
 * parent router. The router is stored by onAttach and set back to null by onDetach, so calls that
 * forward to it must happen between those two calls. Most forwarding methods use the field without
 * a null check; onActionClick and showShoppingCart check it first and do nothing when it is null.
 * onViewDetach dismisses any showing progress dialog, and several callbacks are empty or return
 * fixed values.
 */
package co.galtefen.alsma.presentation.controllers;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

import co.galtefen.alsma.data.model.IClickable;
import co.galtefen.alsma.data.model.IPickable;
import co.galtefen.alsma.data.model.LinkOptionInfo;
import co.galtefen.alsma.data.model.MenuItem;
import co.galtefen.alsma.data.model.view.type.IViewType;
import co.galtefen.alsma.data.model.view.type.Parameters;
import co.galtefen.alsma.data.models.chat.ChatStream;
import co.galtefen.alsma.data.models.view.AlsmaActivity;
import co.galtefen.alsma.data.response.ChatStreamsResponse;
import co.galtefen.alsma.data.response.base.IExploreResponse;
import co.galtefen.alsma.presentation.adapter.listener.IActivityClickListener;
import co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener;
import co.galtefen.alsma.presentation.adapter.listener.IPickableClickListener;
import co.galtefen.alsma.presentation.controllers.stack.FragmentStackObserver;
import co.galtefen.alsma.presentation.dialog.ProgressDialog;
import co.galtefen.alsma.presentation.fragment.AuthWatcher;
import co.galtefen.alsma.presentation.fragment.list.adapter.data.IDataEndlessAdapterEventsListener;
import co.galtefen.alsma.presentation.parent_action.ParentActionsSubscriber;
import co.galtefen.alsma.presentation.router.IExplorableRouter;

import java.util.List;

import rx.SingleSubscriber;

import timber.log.Timber;

/**
 * Base handler for screen events. Navigation requests are delegated to the parent router
 * set in {@link #onAttach(Context, IExplorableRouter)}.
 */
public abstract class BaseEventsHandler implements IDataEndlessAdapterEventsListener, IClickableClickListener,
        IActivityClickListener, IPickableClickListener, IExplorableRouter, ProgressDialog.OnBackPressListener {

    /**
     * Parent router set by onAttach and cleared by onDetach; most IExplorableRouter methods below
     * forward to it, and the unguarded ones throw NullPointerException while it is null.
     */
    private IExplorableRouter mExplorableRouter;
    private ProgressDialog mProgressDialog;

    /**
     * Passes this handler as the back-press listener, so a back press during progress reaches
     * onProgressBackPressed, which ignores it.
     */
    public void showProgress() {
        showProgress(this);
    }

    public void showProgress(ProgressDialog.OnBackPressListener listener) {

    }

    public void cancelProgress() {
        cancelProgressDialog();
    }

    /**
     * Acts only when a dialog exists and is showing; the listener is removed before dismissing so
     * the dialog no longer calls back into this handler.
     */
    private void cancelProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.setOnBackPressListener(null);
            mProgressDialog.dismiss();
        }
    }

    @Override
    public void onStartDataLoad(int dataCode) {

    }

    @Override
    public void onItemClick(IClickable clickable) {
        // Not null-checked, so a click after onDetach throws NullPointerException; null is passed
        // as the subscriber, so the opened screen gets no parent-actions subscriber.
        getRouter().showScreen(clickable, null);
    }

    @Override
    public void onActionClick(Object value, AlsmaActivity alsmaActivity) {
        // Unlike onItemClick, a missing router makes this a silent no-op instead of a crash.
        IExplorableRouter router = getRouter();
        if (router != null) {
            router.handleAction(value, alsmaActivity);
        }
    }

    public IExplorableRouter getRouter() {
        return mExplorableRouter;
    }

    @Override
    public void onSuccessDataLoad(IExploreResponse response, int dataCode) {

    }

    @Override
    public void onErrorDataLoad(Throwable e, int dataCode) {
        // Only logs the failure; dataCode is ignored, so errors for every data code are handled
        // the same way.
        Timber.e(e, "Error load");
    }

    @Override
    public void onPickableViewClick(IPickable pickable) {

    }

    /**
     * The context is not used; attaching only records the router that navigation calls are
     * forwarded to.
     */
    public void onAttach(Context context, IExplorableRouter parentRouter) {
        this.mExplorableRouter = parentRouter;
    }

    public void onViewAttach() {

    }

    public void onViewDetach() {
        // Ties the progress dialog to the view's lifetime so it is dismissed when the view goes
        // away.
        cancelProgressDialog();
    }

    public void onDetach() {
        // After this, the unguarded forwarding methods such as performBackClick, showScreen and
        // isRoot throw NullPointerException until onAttach runs again.
        this.mExplorableRouter = null;
    }

    @Override
    public void onProgressBackPressed() {
        //do nothing;
    }

    /**
     * Plain forwarding methods; they depend on the router being attached.
     */
    @Override
    public void showMainMenu(View anchor, List<? extends MenuItem> menu) {
        mExplorableRouter.showMainMenu(anchor, menu);
    }

    @Override
    public void replaceViewStack(IViewType<?> containerView, Parameters parameters) {

    }

    @Override
    public void performBackClick() {
        mExplorableRouter.performBackClick();
    }

    @Override
    public void showScreen(IClickable clickable, ParentActionsSubscriber parentEventsSubscriber) {
        mExplorableRouter.showScreen(clickable, parentEventsSubscriber);
    }

    @Override
    public void handleAction(Object entity, AlsmaActivity activity) {
        mExplorableRouter.handleAction(entity, activity);
    }

    @Override
    public void handleLinkOption(LinkOptionInfo linkOption, Parameters parameters) {
        mExplorableRouter.handleLinkOption(linkOption, parameters);
    }

    @Override
    public void showChatGroupScreen(ChatStream chatGroup, ChatStreamsResponse response) {
        mExplorableRouter.showChatGroupScreen(chatGroup, response);
    }

    @Override
    public void showScreen(IViewType<?> containerView, Parameters parameters, SingleSubscriber<Boolean> changesCallback, ParentActionsSubscriber parentEventsSubscriber) {
        mExplorableRouter.showScreen(containerView, parameters, changesCallback, parentEventsSubscriber);
    }

    @Override
    public void showAppModeManageScreen() {
        mExplorableRouter.showAppModeManageScreen();
    }

    @Override
    public boolean isRoot() {
        return mExplorableRouter.isRoot();
    }

    @Override
    public void showScreen(Fragment containerFragment) {
        mExplorableRouter.showScreen(containerFragment);
    }

    @Override
    public void showEditModeScreen(View anchor) {
        getRouter().showEditModeScreen(anchor);
    }

    @Override
    public AuthWatcher getAuthWatcher() {
        return getRouter().getAuthWatcher();
    }

    @Override
    public void showShoppingCart() {
        // Guarded like onActionClick, so a cart request after onDetach is dropped.
        if (mExplorableRouter != null) {
            mExplorableRouter.showShoppingCart();
        }
    }

    @Override
    public FragmentStackObserver getViewStack() {
        return getRouter().getViewStack();
    }

    /**
     * Answers false without asking the router.
     */
    @Override
    public boolean backToStartingScreen() {
        return false;
    }

    @Override
    public int getStackPosition(Fragment stackedFragment) throws IllegalArgumentException {
        // Returns 0 for any fragment; the declared IllegalArgumentException is never thrown here.
        return 0;
    }
}
