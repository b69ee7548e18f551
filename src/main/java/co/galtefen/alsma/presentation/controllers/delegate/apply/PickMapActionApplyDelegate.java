/*
 * Turns the location picked on a map into a checked address, passes it to a caller's
 * SingleSubscriber and navigates back. It relies on a PickMapDelegate registered with the same
 * presenter; if none is present onStartApply does nothing. It submits no list, so getSubmitItems
 * returns null and isEmpty returns false.
 */
package co.galtefen.alsma.presentation.controllers.delegate.apply;

import co.galtefen.alsma.data.SynergySDK;
import co.galtefen.alsma.data.model.IItemIdentificable;
import co.galtefen.alsma.data.response.AddressByCoordinatesResponse;
import co.galtefen.alsma.data.response.CheckAndGetAddressResponse;
import co.galtefen.alsma.presentation.controllers.delegate.BaseDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.pick.PickMapDelegate;
import co.galtefen.alsma.presentation.error.ErrorHandler;

import java.util.List;

import rx.Single;
import rx.SingleSubscriber;
import rx.android.schedulers.AndroidSchedulers;

import timber.log.Timber;

public class PickMapActionApplyDelegate extends BaseDelegate implements IApplyDelegate
{

    /**
     * Receives either the checked address or an error.
     */
    private SingleSubscriber<IItemIdentificable> mSubscriber;

    public PickMapActionApplyDelegate(SingleSubscriber<IItemIdentificable> pSubscriber) {
        mSubscriber = pSubscriber;
    }

    @Override
    public void onStartApply() {

        getSingleDelegate(PickMapDelegate.class).ifPresent(pickMapDelegate -> {
            AddressByCoordinatesResponse pickedItem = pickMapDelegate.getPickedItem();

            // Without a picked point the subscriber gets a plain Exception and the screen closes
            // at once.
            if (pickedItem == null) {

                mSubscriber.onError(new Exception());
                getPresenter().performBackClick();

            } else {

                // Looks up the address for the picked point in the presenter's language. Progress
                // is shown on subscribe and hidden on unsubscribe.
                addSubscription(SynergySDK.getInstance().getApi()
                        .getAddressByAddressName(pickedItem, getPresenter().getParameters().getLanguageId())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe(() -> getPresenter().showProgress())
                        .doOnUnsubscribe(() -> getPresenter().cancelProgress())
                        .compose(getPresenter()
                                .getErrorHandler()
                                .<CheckAndGetAddressResponse>builder()
                                .setApiErrorPolicy(ErrorHandler.API_ERROR_POLICY_SHOW_MESSAGE)
                                .setNetworkErrorPolicy(ErrorHandler.NETWORK_ERROR_POLICY_OK, 1)
                                .createPolicySingle())
                        .subscribe(addressResponse -> {
                            // The screen closes only on success; an error is logged and the
                            // subscriber gets no callback.
                            mSubscriber.onSuccess(addressResponse);
                            getPresenter().performBackClick();
                        }, throwable -> Timber.e(throwable, "Error get and check address")));
            }
        });
    }

    @Override
    public Single<Boolean> getApplyAction(List<String> aDeletedItemIds) {
        return Single.error(new IllegalStateException("Pick view don't have apply single"));
    }


    @Override
    public List<IItemIdentificable> getSubmitItems() {
        return null;
    }

    @Override
    public boolean isEmpty() {
        // Never reports empty; the missing-point case is handled in onStartApply instead.
        return false;
    }
}
