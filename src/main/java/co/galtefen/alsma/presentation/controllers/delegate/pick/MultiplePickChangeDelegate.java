/*
 * Tracks a multi-item selection across paged list loads. Picks live in two places: the mPicked
 * list, and the picked flag on loaded IPickable items. Clicks, select-all and clear all go through
 * changePickedState so both stay in step, and each load re-applies stored picks to the new items
 * by id. After every change the stored pick count is pushed to all IPickDependableDelegate
 * instances, and getPicked combines both sources for callers.
 */
package co.galtefen.alsma.presentation.controllers.delegate.pick;

import co.galtefen.alsma.data.model.IIdentifiable;
import co.galtefen.alsma.data.model.IItemIdentificable;
import co.galtefen.alsma.data.model.IPickable;
import co.galtefen.alsma.data.response.base.IExploreResponse;
import co.galtefen.alsma.presentation.controllers.delegate.IListDataDependableDelegate;
import co.galtefen.alsma.utils.StreamUtils;

import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MultiplePickChangeDelegate extends BaseSelectionDelegate implements IPickChangeDelegate, IListDataDependableDelegate {
    /**
     * Stored picks, seeded from the constructor and kept across loads; its size is the count
     * reported to dependants, and items are matched by id, not by reference.
     */
    private final List<IItemIdentificable> mPicked = new ArrayList<>();
    /**
     * Every item loaded so far, in load order; stays null until the first successful load.
     */
    private List<IItemIdentificable> mItems;

    public MultiplePickChangeDelegate(List<IItemIdentificable> aPreSelected) {
        if (aPreSelected != null) {
            mPicked.addAll(aPreSelected);
        }
    }

    @Override
    public void onViewAttached() {
        super.onViewAttached();

        // Reports the preselected count as soon as the view attaches, e.g. two preselected items
        // give onPickedAmountChanged(2) before any data arrives.
        notifySelected();
    }

    @Override
    public List<IItemIdentificable> getPicked() {
        // merge stored picks with currently picked items, without duplicates by id
        List<IItemIdentificable> result = new ArrayList<>(mPicked);
        // Adds items flagged picked in the loaded list, which can include picks not yet in
        // mPicked; items that are not IPickable are skipped.
        if (mItems != null && !mItems.isEmpty()) {
            Stream.of(mItems).filter(iItemIdentificable -> iItemIdentificable instanceof IPickable).map(iItemIdentificable -> (IPickable) iItemIdentificable).filter(IPickable::isPicked).forEach(result::add);
        }

        // Example: stored A and B plus picked A and C from the list give three entries, one per
        // id.
        result = Stream.of(result)
                       .custom(new StreamUtils.DistinctBy<>(IIdentifiable::getId))
                       .collect(ArrayList::new, ArrayList::add);

        return result;
    }

    @Override
    public List<IItemIdentificable> getItems() {
        return mItems == null ? Collections.emptyList() : mItems;
    }

    protected void notifySelected() {
        // Counts only mPicked, not getPicked(), so picks that exist only as item flags are left
        // out until onRefreshView copies them in.
        final int size = mPicked.size();
        getDelegates(IPickDependableDelegate.class).forEach(delegate -> delegate.onPickedAmountChanged(size));
    }

    private void changePickedState(IPickable aPickable) {
        // The flag is read before it is flipped at the end: a picked item is removed from the
        // store by its first matching id, and an unpicked one is appended.
        if (aPickable.isPicked()) {
            Stream.of(mPicked)
                  .filter(item -> item.getId().equals(aPickable.getId()))
                  .findFirst()
                  .ifPresent(mPicked::remove);
        } else {
            mPicked.add(aPickable);
        }
        aPickable.setPicked(!aPickable.isPicked());
    }

    //********************************************************************************************/
    // IPickableClickListener
    //********************************************************************************************/

    @Override
    public void onPickableViewClick(IPickable aPickable) {
        changePickedState(aPickable);
        notifySelected();
    }

    //********************************************************************************************/
    // IListDataDependableDelegate
    //********************************************************************************************/

    @Override
    public void onSuccessDataLoad(IExploreResponse aResponse, int aLoadType) {
        final List<IItemIdentificable> loaded = aResponse.getItems();

        // The first load creates the list; later loads append pages unless the presenter reports a
        // view refresh, in which case earlier items are dropped first.
        if (mItems == null) {
            mItems = new ArrayList<>();
        } else if (getPresenter() != null && getPresenter().getWasRefreshView()) {
            mItems.clear();
        }

        mItems.addAll(loaded);

        if (mPicked != null) {
            // Restores the picked flag on newly loaded items whose id is stored, so a pick
            // survives paging and reloads; flags are only set to true here, never cleared.
            Stream.of(loaded)
                  .filter(iItemIdentificable -> iItemIdentificable instanceof IPickable).map(iItemIdentificable -> (IPickable) iItemIdentificable)
                  .forEach(pickable -> Stream.of(mPicked)
                                             .filter(item -> pickable.getId().equals(item.getId()))
                                             .findFirst()
                                             .ifPresent(item -> pickable.setPicked(true)));
        }
    }

    @Override
    public void onErrorDataLoad(Throwable aE, int aAction) {

    }

    //********************************************************************************************/
    // Selection
    //********************************************************************************************/

    public void selectAllItems() {
        changePickSelections(true);
    }

    public void clearSelection() {
        changePickSelections(false);
    }

    /**
     * Expects a load to have happened first, as mItems is read directly.
     */
    private void changePickSelections(boolean aNeedPick) {
        int size = mItems.size();
        for (int i = 0; i < size; i++) {
            if (mItems.get(i) instanceof IPickable) {
                IPickable pickable = (IPickable) mItems.get(i);
                // Only items whose flag differs are toggled, so the store gains or loses each one
                // once; e.g. select-all over three items with one picked makes two calls that
                // append the other two.
                if (pickable.isPicked() != aNeedPick) {
                    changePickedState(pickable);
                }
            }
        }
        notifySelected();
        // The adapter is refreshed because flags may have changed on many rows at once.
        getAdapter().notifyDataSetChanged();
    }

    //********************************************************************************************/
    // IPickChangeDelegate
    //********************************************************************************************/

    @Override
    public void onRefreshView() {
        // mPicked is cleared before getPicked() runs, so the rebuilt store holds only items
        // currently flagged in the list: stored A and B with list picks A and C becomes A and C,
        // and B is dropped.
        mPicked.clear();
        mPicked.addAll(getPicked());
        notifySelected();
    }
}
