/*
 * Handles the outcome of a form submission for a screen: it opens a screen with parameters built
 * from the response, closes with a change notice, or shows a success popup. For the popup, a
 * submit-after-auth style combined with pending delayed settings checks takes priority. In that
 * case a checkout action is queued for startup and the checks are run, and no dialog is shown.
 * Otherwise a cart dialog or a plain message dialog is shown, each in a RealMatrix form or as a
 * standard alert. Continue-shopping runs event models on the coroutine scope of the last fragment
 * in the router's view stack.
 */
package co.galtefen.alsma.presentation.fragment.form

import android.content.Context
import android.graphics.drawable.Drawable

import androidx.lifecycle.lifecycleScope

import co.galtefen.alsma.core.App
import co.galtefen.alsma.data.SynergySDK
import co.galtefen.alsma.data.model.classification.Classification
import co.galtefen.alsma.data.model.classification.event.model.EventModelType
import co.galtefen.alsma.data.model.form.field.IFormFieldModel
import co.galtefen.alsma.data.model.form.style.wow.SubmitAfterAuthStyle
import co.galtefen.alsma.data.model.view.type.Parameters
import co.galtefen.alsma.data.response.SubmitResponse
import co.galtefen.alsma.presentation.adapter.holder.ScreenCommunication
import co.galtefen.alsma.presentation.controllers.delegate.events.EventModelDelegate
import co.galtefen.alsma.presentation.dialog.realmatrix.RealMatrixAddToCartSuccessDialog
import co.galtefen.alsma.presentation.dialog.realmatrix.RealMatrixMessageDialog
import co.galtefen.alsma.presentation.fragment.universal.SubmitActivityResultEventHandler
import co.galtefen.alsma.presentation.resources.SR
import co.galtefen.alsma.presentation.router.IExplorableRouter
import co.galtefen.alsma.utils.DeviceUtils
import co.galtefen.alsma.utils.SynergyUtils

import kotlinx.coroutines.launch

import rx.SingleSubscriber

/**
 * Context and background are passed as functions, so each dialog reads them when it is shown; with
 * no getBackground, the RealMatrix dialogs receive a null background.
 */
open class SimpleSubmitResultEventHandler(
    private val screenCommunication: ScreenCommunication?,
    private val explorableRouter: IExplorableRouter,
    private val changesSubscriber: SingleSubscriber<Boolean>?,
    private val provideParams: (SubmitResponse) -> Parameters,
    private val getContext: () -> Context,
    private val getBackground: (() -> Drawable)? = null,
    private val showProgress: () -> Unit,
    private val cancelProgress: () -> Unit
) : SubmitActivityResultEventHandler {
    /**
     * This event does nothing here; because the class is open, subclasses can override it.
     */
    override fun onZoomWebinar(redirectUri: String) {
    }

    override fun onReload() {
    }

    override fun onShowViewById(response: SubmitResponse) {
        // The parameters come from the caller's provideParams mapping of this response and go with
        // the response's onClickViewId to the router.
        val parameters: Parameters = provideParams(response)
        explorableRouter.showScreen(response.onClickViewId, parameters, null)
    }

    override fun onClose() {
        // The optional subscriber is told that changes happened before navigating back; without a
        // subscriber, only the back navigation occurs.
        changesSubscriber?.onSuccess(true)
        explorableRouter.performBackClick()
    }

    override fun onShowSuccessfullyPopup(
        model: IFormFieldModel,
        response: SubmitResponse,
        styleValue: String?,
        classificationsList: List<Classification>
    ) {
        val hasAftersubmitStyle = model.styles.any { it is SubmitAfterAuthStyle }

        // Both conditions must hold; the style alone still leads to a dialog when no delayed
        // settings check is pending.
        if (hasAftersubmitStyle && SynergySDK.getInstance().hasDelayedSettingsCheck()) {
            SynergySDK.getInstance().apply {
                saveActionForStartup("show_checkout")
                applyDelayedSettingsChecks()
            }
        } else {
            val sr = App.getApplication(getContext()).stringResources

            // Only the exact value "shopping_cart" selects the cart dialog; any other styleValue,
            // including null, is used as the string key for the message shown.
            if (styleValue == "shopping_cart") {
                if (SynergyUtils.isRealMatrix()) {
                    RealMatrixAddToCartSuccessDialog.show(
                        getContext(),
                        getBackground?.invoke(),
                        {
                            // The first callback continues shopping and the second opens the cart;
                            // each dismisses its dialog.
                            tryRunContinueShoppingEventModel(classificationsList)
                            it.dismiss()
                        },
                        { dialog ->
                            dialog.dismiss()
                            explorableRouter.showShoppingCart()
                        }
                    )
                } else {
                    val succesMessage = sr.getString(SR.cartpopup_succesful_mesage).toString()

                    val builder = DeviceUtils.createAlertDialogBuilder(getContext())

                    // The positive button goes to checkout and the negative button continues
                    // shopping, matching the RealMatrix dialog's two actions.
                    builder
                        .setMessage(succesMessage)
                        .setPositiveButton(
                            sr.getString(SR.cartpopup_succesful_chechout)
                        ) { dialog, _ ->
                            dialog.dismiss()
                            explorableRouter.showShoppingCart()
                        }
                        .setNegativeButton(
                            sr.getString(SR.cartpopup_succesful_continueshopping)
                        ) { dialog, _ ->
                            tryRunContinueShoppingEventModel(classificationsList)
                            dialog.dismiss()
                        }
                    builder.show()
                }

            } else {
                if (SynergyUtils.isRealMatrix()) {
                    RealMatrixMessageDialog.show(
                        getContext(),
                        getBackground?.invoke(),
                        sr.getString(styleValue).toString()
                    )
                } else {
                    DeviceUtils.createAlertDialogBuilder(getContext())
                        .setMessage(sr.getString(styleValue))
                        .setNeutralButton(sr.getString(SR.ok_btn_text)) { dialog, _ ->
                            dialog.dismiss()
                        }
                        .show()
                }
            }
        }
    }

    private fun tryRunContinueShoppingEventModel(classificationsList: List<Classification>?) {
        // A null list returns at once, so no event model runs.
        val classifications = classificationsList ?: return

        // When the router has no view stack or no last fragment, the safe calls below skip the
        // launch.
        val lastFragment = explorableRouter
            .viewStack
            ?.getLastFragmentFromStack()

        EventModelDelegate(screenCommunication).let { eventModelDelegate ->
            lastFragment?.lifecycleScope?.launch {
                eventModelDelegate.runWithCls(
                    EventModelType.Type.ON_CONTINUE_SHOPPING,
                    classifications,
                    null
                )
            }
        }
    }
}
