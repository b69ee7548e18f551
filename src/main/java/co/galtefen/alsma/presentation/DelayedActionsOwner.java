/*
 * Exposes the host's context, router, background drawable and SDK only through getters, so a
 * holder of this interface reads them when it needs them; showProgress and cancelProgress bracket
 * the work.
 */
package co.galtefen.alsma.presentation;

import android.content.Context;
import android.graphics.drawable.Drawable;

import co.galtefen.alsma.data.SynergySDK;
import co.galtefen.alsma.presentation.router.IExplorableRouter;

/**
 * Supplies what delayed actions use later: context, progress control, router, background and SDK.
 */
public interface DelayedActionsOwner {

    Context getContext();

    /**
     * Same pair as IProgressIndicator, declared here without extending it.
     */
    void showProgress();

    void cancelProgress();

    IExplorableRouter getExplorableRouter();

    Drawable getBackground();

    SynergySDK getSynergySdk();
}
