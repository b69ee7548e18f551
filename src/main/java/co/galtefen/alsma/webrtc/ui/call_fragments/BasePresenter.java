/*
 * Holds a call fragment and its router for a presenter; the router is taken from the fragment at
 * construction and cast to Router without a check.
 */
package co.galtefen.alsma.webrtc.ui.call_fragments;

import co.galtefen.alsma.presentation.fragment.base.BaseFragment;

public class BasePresenter<View extends BaseFragment, Router> {

    private View mView;
    private Router mRouter;

    public BasePresenter(View view) {
        mView = view;
        mRouter = (Router) view.getRouter();
    }

    protected View getView() {
        return mView;
    }

    protected Router getRouter() {
        return mRouter;
    }

    /**
     * After this both getters return null, so subclasses must release anything that uses them
     * before calling super.
     */
    public void onDestroy() {
        mView = null;
        mRouter = null;
    }
}
