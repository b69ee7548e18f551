package co.galtefen.alsma.presentation

import android.content.Context
import android.graphics.drawable.Drawable

import co.galtefen.alsma.data.SynergySDK
import co.galtefen.alsma.presentation.router.IExplorableRouter

/**
 * Supplies what delayed actions use later: context, progress control, router, background and SDK.
 */
interface DelayedActionsOwner {

    val context: Context

    /**
     * Same pair as IProgressIndicator, declared here without extending it.
     */
    fun showProgress()

    fun cancelProgress()

    val explorableRouter: IExplorableRouter

    val background: Drawable

    val synergySdk: SynergySDK

}
