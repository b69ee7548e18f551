/*
 * Restricts the list selection to one item at a time. A click on an unpicked item clears every
 * picked flag in the loaded list and makes that item the pick. A click on the picked item
 * deselects it only when the event model has an ON_ITEM_DESELECTED trigger. Dependants are told 0
 * or 1, and getPicked returns this single pick.
 */
package co.galtefen.alsma.presentation.controllers.delegate.pick;

import co.galtefen.alsma.data.model.IItemIdentificable;
import co.galtefen.alsma.data.model.IPickable;
import co.galtefen.alsma.data.model.classification.event.model.EventModelType;
import co.galtefen.alsma.presentation.controllers.delegate.events.EventModelDelegate;

import com.annimon.stream.Stream;

import java.util.Collections;
import java.util.List;

import timber.log.Timber;

public class SinglePickChangeDelegate extends MultiplePickChangeDelegate implements IPickChangeDelegate {
    /**
     * Separate from the parent's private list, which still receives all preselected items.
     */
    private IItemIdentificable mPicked;
    private boolean mCanUnselectSameItem = false;

    public SinglePickChangeDelegate(List<IItemIdentificable> aPreSelected) {
        super(aPreSelected);

        // the result should be one item. no more!
        if (aPreSelected != null && !aPreSelected.isEmpty()) {
            mPicked = aPreSelected.get(0);
        }
    }

    /**
     * Do not need to hold a history of selections. just check if item is one item is selected
     */
    @Override
    public void onPickableViewClick(IPickable aPickable) {
        if (!aPickable.isPicked()) {
            unselectAll();
            mPicked = aPickable;
        } else if (mCanUnselectSameItem) {
            // if condition works - it means that if user click on already selected item then unselect it
            mPicked = null;
        }
        // With deselection allowed the flag toggles: an unpicked item becomes picked, and the
        // picked item becomes unpicked with mPicked already null. Otherwise the clicked item is
        // always left picked.
        if (mCanUnselectSameItem) {
            aPickable.setPicked(!aPickable.isPicked());
        } else {
            aPickable.setPicked(true);
        }

        notifySelected();
    }

    @Override
    public List<IItemIdentificable> getPicked() {
        return Collections.singletonList(mPicked);
    }

    private void unselectAll() {
        Stream.of(getItems())
              .filter(item -> item instanceof IPickable && ((IPickable) item).isPicked())
              .forEach(item -> ((IPickable) item).setPicked(false));
    }

    @Override
    protected void notifySelected() {
        getDelegates(IPickDependableDelegate.class).forEach(delegate
                -> delegate.onPickedAmountChanged(mPicked == null ? 0 : 1));
    }

    @Override
    public void onViewAttached() {
        super.onViewAttached();

        EventModelDelegate eventModelDelegate = getPresenter() != null ?
                getPresenter().getSingleDelegate(EventModelDelegate.class).orElse(null) : null;
        // Read on attach, after the parent has already reported the count, so the trigger has to
        // be on the presenter's event model delegate by then.
        mCanUnselectSameItem = eventModelDelegate != null && eventModelDelegate.hasTrigger(EventModelType.Type.ON_ITEM_DESELECTED);

        Timber.d("onViewAttached end mCanUnselectSameItem = " + mCanUnselectSameItem);
    }
}
