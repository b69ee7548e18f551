/*
 * Delivers the first picked item to a caller's SingleSubscriber, or an IllegalArgumentException
 * when nothing is picked, then navigates back.
 */
package co.galtefen.alsma.presentation.controllers.delegate.apply;

import co.galtefen.alsma.data.model.IItemIdentificable;
import co.galtefen.alsma.presentation.controllers.BasePresenter;
import co.galtefen.alsma.presentation.controllers.delegate.pick.BaseSelectionDelegate;

import java.util.List;

import rx.Single;
import rx.SingleSubscriber;

public class SinglePickActionApplyDelegate extends BaseSelectionDelegate implements IApplyDelegate
{

    private final SingleSubscriber<IItemIdentificable> mSubscriber;

    public SinglePickActionApplyDelegate(SingleSubscriber<IItemIdentificable> pSubscriber) {
        mSubscriber = pSubscriber;
    }

    @Override
    public void onStartApply() {

        // Only the first item is used even if several are picked, and the subscriber receives
        // exactly one callback either way.
        final List<IItemIdentificable> pItems = getPicked();

        if (pItems.isEmpty())
            mSubscriber.onError(new IllegalArgumentException("Pressed select but nothing selected"));
        else
            mSubscriber.onSuccess(pItems.get(0));

        BasePresenter mvpPresenter = getPresenter();

        // Back navigation follows both the success and the error callback.
        if (mvpPresenter != null) mvpPresenter.performBackClick();
    }

    @Override
    public Single<Boolean> getApplyAction(List<String> aListOfDeletedItemsIds) {
        // Fails on every call, because pick mode sends no request.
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
