/*
 * Collects items picked for deletion and hands them to a caller's SingleSubscriber instead of
 * submitting anything. Picked items come from a BasePickerAdapter when one is attached, otherwise
 * from a MultipleDeleteItemDelegate found among the delegates. The same list serves as the submit
 * items and the emptiness check.
 */
package co.galtefen.alsma.presentation.controllers.delegate.apply;

import androidx.recyclerview.widget.RecyclerView;

import co.galtefen.alsma.data.model.IItemIdentificable;
import co.galtefen.alsma.presentation.adapter.base2.adapter.pick.BasePickerAdapter;
import co.galtefen.alsma.presentation.controllers.BasePresenter;
import co.galtefen.alsma.presentation.controllers.delegate.delete.MultipleDeleteItemDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.pick.BaseSelectionDelegate;

import java.util.Collections;
import java.util.List;

import rx.Single;
import rx.SingleSubscriber;

public class MultipleDeleteActionApplyDelegate extends BaseSelectionDelegate implements IApplyDelegate
{

    private final SingleSubscriber<List<? extends IItemIdentificable>> mSubscriber;

    @SuppressWarnings("unchecked")
    public MultipleDeleteActionApplyDelegate(SingleSubscriber pSubscriber) {
        mSubscriber = pSubscriber;
    }

    @Override
    protected List<IItemIdentificable> getPicked() {
        RecyclerView.Adapter adapter = getAdapter();

        if (adapter instanceof BasePickerAdapter)
            return ((BasePickerAdapter) adapter).getPicked();

        return getSingleDelegate(MultipleDeleteItemDelegate.class)
                .map(MultipleDeleteItemDelegate::getPicked)
                .orElse(Collections.emptyList());
    }

    @Override
    public List<IItemIdentificable> getSubmitItems() {
        return getPicked();
    }

    @Override
    public void onStartApply() {
        final List<IItemIdentificable> pItems = getPicked();

        // The subscriber is completed before back navigation; a null list gets no callback, but
        // the screen still closes when a presenter exists.
        if (pItems != null) mSubscriber.onSuccess(pItems);

        BasePresenter mvpPresenter = getPresenter();

        if (mvpPresenter != null) mvpPresenter.performBackClick();

    }

    @Override
    public Single<Boolean> getApplyAction(List<String> aDeletedItemIds) {
        // This delegate sends no request, so the Single fails with IllegalStateException on every
        // call.
        return Single.error(new IllegalStateException("Pick view don't have apply single"));
    }

    @Override
    public boolean isEmpty() {
        final List<IItemIdentificable> items = getPicked();
        return items == null || items.isEmpty();
    }
}
