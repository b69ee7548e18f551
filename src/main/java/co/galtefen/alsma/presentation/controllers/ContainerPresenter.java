/*
 * Hosts screens as fragments inside the content view group of a ContainerLayoutManager, either
 * replacing what is shown or adding on top with a back-stack entry. Back presses are resolved in
 * order: the top fragment's own handler, then the fragment back stack, then removing the last
 * fragment added without a back-stack entry. Back clicks are passed up to the parent router.
 */
package co.galtefen.alsma.presentation.controllers;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import co.galtefen.alsma.data.model.view.type.IViewType;
import co.galtefen.alsma.data.model.view.type.Parameters;
import co.galtefen.alsma.presentation.activity.base.BaseActivity;
import co.galtefen.alsma.presentation.fragment.base.BaseFragment;
import co.galtefen.alsma.presentation.fragment.content.layout.ContainerLayoutManager;
import co.galtefen.alsma.presentation.fragment.content.layout.LayoutManager;
import co.galtefen.alsma.presentation.router.IExplorableRouter;

/**
 * {@link PrimaryContextPresenter} that shows its screens in the content container of a
 * {@link ContainerLayoutManager}. Back click is delegated to the parent router {@link #getParentRouter()}.
 */
public abstract class ContainerPresenter extends PrimaryContextPresenter {

    public ContainerPresenter(IViewType viewType, Parameters parameters) {
        super(viewType, parameters);
    }

    @Override
    public void performBackClick() {
        IExplorableRouter parentRouter = getParentRouter();
        if (parentRouter != null) {
            parentRouter.performBackClick();
        }
    }

    /**
     * @return <code>true</code> if the back press was handled, else - returns <code>false</code>
     */
    @Override
    public boolean onBackPressed() {
        Fragment topScreen = getTopScreen();
        // The top fragment gets the first chance; if it consumes the press, the fragment stack is
        // left untouched.
        if (topScreen != null && topScreen instanceof BaseFragment && ((BaseFragment) topScreen).onBackPressed()) {
            return true;
        }

        FragmentManager fragmentManager = getFragmentManager();
        // popBackStackImmediate runs synchronously and reports whether a back-stack entry was
        // popped, which undoes an addScreen.
        boolean popped = fragmentManager != null && fragmentManager.popBackStackImmediate();

        // Fallback for fragments present without back-stack entries: with fragments [A, B] and an
        // empty back stack, the pop returns false, size 2 > 1, so B is removed and true returned;
        // with one fragment the result stays false so the caller handles the press.
        if (!popped && fragmentManager != null && fragmentManager.getFragments().size() > 1) {
            fragmentManager.beginTransaction().remove(fragmentManager.getFragments().get(fragmentManager.getFragments().size() - 1)).commitNowAllowingStateLoss();
            popped = true;
        }
        return popped;
    }

    public Fragment getTopScreen() {
        FragmentManager fragmentManager = getFragmentManager();
        LayoutManager layoutManager = getLayoutManager();
        if (fragmentManager != null && layoutManager != null) {
            // The cast is unchecked here, so a layout manager that is not a ContainerLayoutManager
            // throws ClassCastException; the fragment found is the one currently in the content
            // container.
            return fragmentManager.findFragmentById(((ContainerLayoutManager) layoutManager).getContentViewGroup().getId());
        }

        return null;
    }

    /**
     * Replaces every fragment in the container without a back-stack entry and commits
     * synchronously, so getTopScreen returns the new fragment right after; nothing happens without
     * a ContainerLayoutManager.
     */
    protected void setScreen(Fragment fragment, BaseActivity.FragmentAnimation fragmentAnimation) {
        LayoutManager layoutManager = getLayoutManager();
        if (layoutManager != null && layoutManager instanceof ContainerLayoutManager) {
            int contentId = ((ContainerLayoutManager) layoutManager).getContentViewGroup().getId();
            FragmentTransaction fullscreenTransaction = getFragmentManager().beginTransaction();
            if (fragmentAnimation != null) {
                fragmentAnimation.bind(fullscreenTransaction);
            }
            fullscreenTransaction.replace(contentId, fragment);
            fullscreenTransaction.commitNowAllowingStateLoss();
        }
    }

    protected void addScreen(Fragment fragment, BaseActivity.FragmentAnimation fragmentAnimation) {
        LayoutManager layoutManager = getLayoutManager();
        if (layoutManager != null && layoutManager instanceof ContainerLayoutManager) {
            int contentId = ((ContainerLayoutManager) layoutManager).getContentViewGroup().getId();

            // Callbacks are told to pause before the new screen covers the current one.
            if (getContext() instanceof BaseActivity) {
                ((BaseActivity) getContext()).dispatchPauseToCallbacks();
            }

            FragmentTransaction fullscreenTransaction = getFragmentManager().beginTransaction();
            if (fragmentAnimation != null) {
                fragmentAnimation.bind(fullscreenTransaction);
            }
            // The back-stack entry is what lets onBackPressed pop this screen off again.
            fullscreenTransaction.addToBackStack(BaseActivity.getFragmentDefaultTag(fragment));
            fullscreenTransaction.add(contentId, fragment);
            // The commit is asynchronous, so executePendingTransactions forces it to run now and
            // the fragment is attached when this method returns.
            fullscreenTransaction.commitAllowingStateLoss();
            getFragmentManager().executePendingTransactions();
        }
    }

}
