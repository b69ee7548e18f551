/*
 * Launches a LiqPay checkout fragment built from the processing data and signature and reacts to
 * its outcome. On success it first calls performBackClick. Under RealMatrix it then shows the
 * success popup over the view type's background image, or over plain white. Otherwise it shows
 * progress and restarts the presenter's progress delay. A checkout error is only logged.
 */
package co.galtefen.alsma.presentation.controllers.marketplace

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import co.galtefen.alsma.data.response.FrontPaymentProcessing
import co.galtefen.alsma.presentation.dialog.realmatrix.RealMatrixSuccessfulCheckoutPopup
import co.galtefen.alsma.presentation.media.ImageData
import co.galtefen.alsma.utils.SynergyUtils
import co.obnedor.liqpaylib.ErrorCode
import co.obnedor.liqpaylib.LiqPay
import co.obnedor.liqpaylib.LiqPayCallback
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.GlideDrawable
import com.bumptech.glide.request.animation.GlideAnimation
import com.bumptech.glide.request.target.SimpleTarget
import timber.log.Timber

internal class LiqPayCheckoutAction(private val presenter: ShoppingCartPresenter,
                                                         private val processing: FrontPaymentProcessing)
    : (Boolean?) -> Unit {
    override fun invoke(granted: Boolean?) {
        // The context, data and signature are all force-unwrapped, so a null in any of them throws
        // before the fragment is built.
        val fragment = LiqPay.checkoutFragment(presenter.getContext()!!, processing.data!!,
                processing.signature!!, object : LiqPayCallback {
            override fun onResponseSuccess(code: String) {
                presenter.performBackClick()
                if (SynergyUtils.isRealMatrix()) {
                    // The Glide callbacks below capture imageData, so a real load failure can be
                    // told apart from a missing URL.
                    val imageData = if (presenter.viewType.bgImageUrl != null)
                        ImageData.ofRelativeUrl(presenter.viewType.bgImageUrl!!)
                    else null
                    // In the Glide path the popup comes from whichever callback fires. Every popup
                    // call offers shopping history and workspace as its two actions.
                    Glide.with(presenter.getContext())
                            .load(imageData)
                            .into(object : SimpleTarget<GlideDrawable>() {
                                override fun onResourceReady(resource: GlideDrawable?,
                                                             glideAnimation: GlideAnimation<in GlideDrawable>?) {
                                    // A failed image load shows the popup from onLoadFailed.
                                    resource?.let {
                                        RealMatrixSuccessfulCheckoutPopup.show(
                                                presenter.getContext()!!, resource,
                                                { presenter.goToShoppingHistory() },
                                                { presenter.goToWorkSpace() }
                                        )
                                    }
                                }

                                override fun onLoadFailed(e: Exception?, errorDrawable: Drawable?) {
                                    // A null image is handled by the white fallback below.
                                    if (imageData != null) {
                                        RealMatrixSuccessfulCheckoutPopup.show(
                                                presenter.getContext()!!, ColorDrawable(Color.WHITE),
                                                { presenter.goToShoppingHistory() },
                                                { presenter.goToWorkSpace() }
                                        )
                                    }
                                }
                            })
                    // Without a background image the popup is shown on a plain white background
                    if (imageData == null) {
                        RealMatrixSuccessfulCheckoutPopup.show(
                                presenter.getContext()!!, ColorDrawable(Color.WHITE),
                                { presenter.goToShoppingHistory() },
                                { presenter.goToWorkSpace() }
                        )
                    }
                } else {
                    // Outside RealMatrix, a success shows progress and replaces any running
                    // progress delay with a new one.
                    presenter.showProgress()
                    // An earlier delay that is still subscribed is unsubscribed first, so only the
                    // one from initProgressDelay stays active.
                    presenter.progressDelay?.let { delay ->
                        if (!delay.isUnsubscribed)
                            delay.unsubscribe()
                    }
                    presenter.progressDelay = presenter.initProgressDelay()
                }
            }

            override fun onResponseError(errorCode: ErrorCode?) {
                // The error code is only logged here; this callback shows nothing to the user.
                Timber.e(errorCode?.toString())
            }
        })

        // The screen is shown only when LiqPay returned a fragment; a null result ends the action
        // with nothing shown.
        if (fragment != null) {
            presenter.parentRouter.showScreen(fragment)
        }

    }
}
