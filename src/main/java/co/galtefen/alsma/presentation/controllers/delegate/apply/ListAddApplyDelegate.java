/*
 * Submits the items held by the screen's list adapter through the presenter's data adapter and, on
 * success, notifies departure data changes and navigates back. onStartApply subscribes to
 * getApplyAction. getApplyAction takes its items from getApplyItems, which filters getSubmitItems,
 * which reads them from whichever adapter type is attached. Progress is shown while the submit
 * runs and hidden on any notification, and failures pass through the presenter's error-handler
 * policy before reaching the log.
 */
package co.galtefen.alsma.presentation.controllers.delegate.apply;

import androidx.recyclerview.widget.RecyclerView;

import co.galtefen.alsma.data.model.IItemIdentificable;
import co.galtefen.alsma.data.model.IPickable;
import co.galtefen.alsma.data.model.request.IRequestItem;
import co.galtefen.alsma.data.response.SubmitResponse;
import co.galtefen.alsma.presentation.adapter.base2.adapter.delete.BaseDeleteAdapter;
import co.galtefen.alsma.presentation.adapter.base2.adapter.pick.BasePickerAdapter;
import co.galtefen.alsma.presentation.adapter.base3.ListEndlessAdapter;
import co.galtefen.alsma.presentation.controllers.BasePresenter;
import co.galtefen.alsma.presentation.controllers.delegate.pick.BaseSelectionDelegate;
import co.galtefen.alsma.presentation.error.ErrorHandler;
import co.galtefen.alsma.presentation.fragment.list.adapter.universal.AdapterDataItem;
import co.galtefen.alsma.presentation.fragment.list.adapter.universal.ViewTypesAdapter;
import co.galtefen.alsma.presentation.fragment.universal.detail.SubmitExecutor;

import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Single;
import rx.android.schedulers.AndroidSchedulers;

import timber.log.Timber;

public class ListAddApplyDelegate extends BaseSelectionDelegate implements IApplyDelegate
{
    /**
     * When true, every item from getSubmitItems is submitted; when false, only items that are
     * IPickable and currently picked are sent.
     */
    private final boolean mSendAll;

    public ListAddApplyDelegate(boolean pSendAll) {
        mSendAll = pSendAll;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onStartApply() {

        final BasePresenter mvpPresenter = getPresenter();

        // The subscription is registered with the presenter. No deleted ids are passed, so this
        // path only adds or updates items.
        mvpPresenter.addSubscription(
                getApplyAction(null)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> mvpPresenter.showProgress())
                .doOnEach(pBooleanNotification -> mvpPresenter.cancelProgress())
                .compose(getPresenter()
                        .getErrorHandler()
                        .<Boolean>builder()
                        .setNetworkErrorPolicy(ErrorHandler.NETWORK_ERROR_POLICY_TRY_AGAIN, 1)
                        .setApiErrorPolicy(ErrorHandler.API_ERROR_POLICY_SHOW_MESSAGE)
                        .createPolicySingle())
                .subscribe(aBoolean -> {

                    // Runs only on success. Departure data is notified before the back click
                    // leaves the screen; errors surviving the policy are only logged.
                    cancelProgress();
                    getPresenter().notifyDepartureDataChanges();
                    getPresenter().performBackClick();


                }, throwable -> Timber.e(throwable, "Error apply add")));
    }



    /**
     * Builds one Single per item that is an IRequestItem carrying nested submit data, each mapping
     * its SubmitResponse to TRUE. Items without nested data, or whose executor returns null, add
     * nothing, so the list may be empty. The Singles are only created here, not subscribed.
     */
    public List<Single<Boolean>> getApplySubmitData() {
        final List<IItemIdentificable> mSubmitItems = getApplyItems();
        final List<Single<Boolean>> mSubmitSingles = new ArrayList<>();

        for (IItemIdentificable identificable : mSubmitItems) {
            if (identificable instanceof IRequestItem && ((IRequestItem) identificable).getNestedSubmitData() != null) {
                final SubmitExecutor mSubmitExecutor = new SubmitExecutor(((IRequestItem) identificable));
                final Single<SubmitResponse> response = mSubmitExecutor.submitForm();

                if (response != null)
                    mSubmitSingles.add(response.map(submitResponse -> Boolean.TRUE));
            }
        }

        return mSubmitSingles;
    }

    /**
     * Sends the filtered apply items and the given deleted ids in one submit call. Any response
     * becomes TRUE; errors pass through unchanged.
     */
    @Override
    public Single<Boolean> getApplyAction(List<String> aDeletedItemsIds) {
        final List<IItemIdentificable> mSubmitItems = getApplyItems();

        return getPresenter()
                .getDataAdapter()
                .submit(mSubmitItems, aDeletedItemsIds)
                .map(submitResponse -> Boolean.TRUE);
    }



    /**
     * Example: with three submit items of which one is picked and mSendAll false, the result holds
     * only that one. Items that are not IPickable are dropped in that branch. A null list is
     * returned as null.
     */
    protected List<IItemIdentificable> getApplyItems() {
        final List<IItemIdentificable> mSubmitItems;

        List<IItemIdentificable> submitItems = getSubmitItems();

        if (submitItems == null || mSendAll) {
            mSubmitItems = submitItems;
        } else {
            mSubmitItems = Stream.of(submitItems)
                    .filter(aIItemIdentificable -> aIItemIdentificable instanceof IPickable && ((IPickable) aIItemIdentificable).isPicked())
                    .collect(ArrayList::new, List::add);
        }
        return mSubmitItems;
    }

    @Override
    public List<IItemIdentificable> getSubmitItems() {

        final RecyclerView.Adapter adapter = getAdapter();
        final List<IItemIdentificable> submitItems;

        if (adapter == null)
            return Collections.emptyList();

        if (adapter instanceof BaseDeleteAdapter) {
            // Extra items, when present, take precedence over the adapter's regular item list.
            if (((BaseDeleteAdapter) adapter).getExtraItems() != null) {
                submitItems = ((BaseDeleteAdapter) adapter).getExtraItems();
            } else {
                submitItems = ((BaseDeleteAdapter) adapter).getItems().getItems();
            }

        } else if (adapter instanceof BasePickerAdapter) {

            submitItems = ((BasePickerAdapter) adapter).getPicked();

        } else if (adapter instanceof ListEndlessAdapter) {

            // A null item list becomes an empty list rather than null.
            if (((ListEndlessAdapter) adapter).getItems() != null) {
                submitItems = (List<IItemIdentificable>) ((ListEndlessAdapter) adapter).getItems();
            } else {
                return Collections.emptyList();
            }

        } else if (adapter instanceof ViewTypesAdapter) {

            // Only AdapterDataItem entries of type DATA_ITEM are kept, so rows of other view types
            // are excluded.
            submitItems = Stream.of(((ViewTypesAdapter) adapter).getItemsAsItemIdentificable())
                    .filter(iItemIdentificable -> iItemIdentificable instanceof AdapterDataItem && ((AdapterDataItem) iItemIdentificable).getAdapterDataItemType() == AdapterDataItem.Type.DATA_ITEM)
                    .toList();
        } else {
            return Collections.emptyList();
        }

        return submitItems;
    }

    @Override
    public boolean isEmpty() {
        // Checks the unfiltered items, so a list with nothing picked still counts as non-empty
        // when mSendAll is false.
        final List<IItemIdentificable> items = getSubmitItems();
        return items == null || items.isEmpty();
    }
}
