/*
 * Returns the picked items to a caller-supplied SingleSubscriber and navigates back, without any
 * network submit. The inherited getPicked list also drives isEmpty and getSubmitItems.
 */
package co.galtefen.alsma.presentation.controllers.delegate.apply;

import co.galtefen.alsma.data.model.IItemIdentificable;
import co.galtefen.alsma.presentation.controllers.BasePresenter;
import co.galtefen.alsma.presentation.controllers.delegate.pick.BaseSelectionDelegate;

import java.util.List;

import rx.Single;
import rx.SingleSubscriber;

public class MultiplePickActionApplyDelegate extends BaseSelectionDelegate implements IApplyDelegate
{

    private final SingleSubscriber<List<? extends IItemIdentificable>> mSubscriber;

    @SuppressWarnings("unchecked")
    public MultiplePickActionApplyDelegate(SingleSubscriber pSubscriber) {
        mSubscriber = pSubscriber;
    }

    @Override
    public void onStartApply() {
        final List<IItemIdentificable> pItems = getPicked();

        // A null picked list skips the subscriber callback, but back navigation still happens when
        // a presenter exists.
        if (pItems != null) mSubscriber.onSuccess(pItems);

        BasePresenter mvpPresenter = getPresenter();

        if (mvpPresenter != null) mvpPresenter.performBackClick();

    }

    @Override
    public Single<Boolean> getApplyAction(List<String> aDeletedItemIds) {
        // Fails on every call, because picking sends no request.
        return Single.error(new IllegalStateException("Pick view don't have apply single"));
    }

    @Override
    public boolean isEmpty() {
        final List<IItemIdentificable> items = getPicked();
        return items == null || items.isEmpty();
    }

    @Override
    public List<IItemIdentificable> getSubmitItems() {
        return getPicked();
    }
}
