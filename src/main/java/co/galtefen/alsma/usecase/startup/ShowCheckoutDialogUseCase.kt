/*
 * Shows the post-add-to-cart dialog and picks one of two dialogs based on
 * SynergyUtils.isRealMatrix(). In the RealMatrix branch, checkout dismisses the dialog and opens
 * the shopping cart directly through the router. Otherwise, a plain alert dialog's checkout button
 * first resolves the "shopping_cart" view type from the SDK, with the owner's progress indicator
 * shown while that request is subscribed, and then opens that screen. The owner supplies the
 * context, background, router, SDK and progress callbacks.
 */
package co.galtefen.alsma.usecase.startup

import co.galtefen.alsma.core.App
import co.galtefen.alsma.data.model.view.type.Parameters
import co.galtefen.alsma.presentation.DelayedActionsOwner
import co.galtefen.alsma.presentation.dialog.realmatrix.RealMatrixAddToCartSuccessDialog
import co.galtefen.alsma.presentation.resources.SR
import co.galtefen.alsma.usecase.UseCase
import co.galtefen.alsma.utils.DeviceUtils
import co.galtefen.alsma.utils.SynergyUtils
import rx.android.schedulers.AndroidSchedulers
import timber.log.Timber

class ShowCheckoutDialogUseCase(private val owner: DelayedActionsOwner) : UseCase<Unit>() {

    override fun execute() {
        // The first callback only dismisses the dialog; the second also navigates to the cart.
        if (SynergyUtils.isRealMatrix()) RealMatrixAddToCartSuccessDialog.show(
            owner.context, owner.background,
            { it.dismiss() },
            {
                it.dismiss()
                owner.explorableRouter.showShoppingCart()
            }
        ) else {
            val stringResources = App.getApplication(owner.context).stringResources
            DeviceUtils.createAlertDialogBuilder(owner.context)
                .setMessage(stringResources.getString(SR.cartpopup_succesful_mesage))
                .setPositiveButton(stringResources.getString(SR.cartpopup_succesful_chechout)) { dialogInterface, _ ->
                    owner.synergySdk.getViewTypeBySymbolicName("shopping_cart").doOnSubscribe { owner.showProgress() }
                        .doOnUnsubscribe { owner.cancelProgress() }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            dialogInterface.dismiss()
                            owner.explorableRouter.showScreen(it, Parameters.empty(), null)
                        }, { Timber.e(it) })
                }
                .setNegativeButton(stringResources.getString(SR.cartpopup_succesful_continueshopping)) { dialogInterface, _ -> dialogInterface.dismiss() }
                .show()
        }
    }

}
