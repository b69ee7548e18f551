/*
 * Base fragment that adds authorization-result handling and helpers for showing dialogs and child
 * fragments through the child FragmentManager. An AuthWatcher is created on every attach and gets
 * the first look at each activity result. Fragment transactions are committed with
 * commitAllowingStateLoss, so they still run after state is saved, but may be lost if the state is
 * restored later.
 */
package co.galtefen.alsma.presentation.fragment.support;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import co.galtefen.alsma.presentation.AbsConstants;
import co.galtefen.alsma.presentation.ScreenComponent;
import co.galtefen.alsma.presentation.dialog.base.AbsDialog;
import co.galtefen.alsma.presentation.fragment.AuthWatcher;
import co.galtefen.alsma.presentation.fragment.base.BaseFragment;
import co.galtefen.alsma.presentation.fragment.base.appearance.WindowBehavior;
import co.galtefen.alsma.presentation.router.IExplorableContainer;
import co.galtefen.alsma.presentation.router.IRouter;

public class SupportFragment<T extends IExplorableContainer> extends BaseFragment<T> implements AuthWatcher.Holder,
        AbsConstants {
    private AuthWatcher mAuthWatcher;

    @Override
    protected void onSetupWithComponent(ScreenComponent screenComponent) {

    }

    @Override
    public WindowBehavior onSetupWindowBehavior() {
        return null;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A new watcher is made on each attach; onActivityResult depends on this having run first.
        mAuthWatcher = new AuthWatcher(context, this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // When the watcher consumes the result, the superclass never sees it.
        if(mAuthWatcher.onActivityResult(requestCode, resultCode, data))
            return;

        super.onActivityResult(requestCode, resultCode, data);
    }

    public AuthWatcher getCurrentAuthWatcher() {
        return mAuthWatcher;
    }

    protected void onData(Object data, boolean back) {
        // Only the back flag is acted on here, by triggering the explorable router's back action.
        if (back) {
            ((IExplorableContainer) getRouter()).getExplorableRouter().performBackClick();
        }
    }

    protected void showDialog(Class dialogClass, Bundle args, IRouter router) {
        AbsDialog dialog =
                (AbsDialog) AbsDialog.instantiate(getContext(), dialogClass.getName(), args);
        // No callback is set when the router is null.
        if (router != null) {
            dialog.setCallback(router);
        }
        dialog.show(getChildFragmentManager(), dialogClass.getName());
    }

    protected <F extends SupportFragment> void showFragment(Class<F> fragmentClass, Bundle args,
                                                            Boolean needAddingToBackStack, int containerId) {
        // Creates the fragment by class name, then hands it to the overload below.
        SupportFragment fragment = (SupportFragment) Fragment.instantiate(getContext(), fragmentClass.getName(), args);
        showFragment(fragment, args, needAddingToBackStack, containerId);
    }

    protected void showFragment(SupportFragment fragment, Bundle args, Boolean needAddingToBackStack, int containerId) {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();

        // A null Boolean would throw here when it is unboxed; the back-stack entry is named by the
        // full class name, while the tag below uses the simple name.
        if (needAddingToBackStack) {
            transaction.addToBackStack(fragment.getClass().getName());
        }

        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);

        // replace removes whatever is in the container first, so only one child at a time sits in
        // containerId.
        transaction.replace(containerId, fragment, fragment.getClass().getSimpleName());
        transaction.commitAllowingStateLoss();
    }

    protected boolean removeFragmentById(int id) {
        Fragment fragment = getChildFragmentManager().findFragmentById(id);

        if (fragment != null) {
            // Removes the fragment and then pops the top back-stack entry too. popBackStack runs
            // asynchronously, so the pop happens after this method returns.
            getChildFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
            getChildFragmentManager().popBackStack();
            return true;
        }

        return false;
    }

    protected boolean hasFragment(int id){
        return getChildFragmentManager().findFragmentById(id) != null;
    }

    protected <T extends Fragment> T getFragment(int id){
        // Unchecked cast; a wrong type parameter shows up as a ClassCastException at the caller's
        // assignment, and a missing fragment yields null.
        return (T) getChildFragmentManager().findFragmentById(id);
    }

}
