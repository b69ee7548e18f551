/*
 * Shows a popup after checkout, with buttons for the workspace, the shopping history and closing,
 * built on RealMatrixDialog. Both navigation buttons run their callback and then dismiss, so
 * callers do not need to close it themselves. The companion show builds, shows and returns the
 * popup, so it can still be dismissed from outside.
 */
package co.galtefen.alsma.presentation.dialog.realmatrix

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import co.galtefen.databinding.RealmatrixDialogSuccessAfterCheckoutBinding

class RealMatrixSuccessfulCheckoutPopup(
    context: Context,
    drawable: Drawable,
    private val onGoToHistoryClick: () -> Unit,
    private val onMyWorkSpaceClick: () -> Unit
) : RealMatrixDialog(context, drawable) {

    /**
     * The binding stays local because only the listeners set here use its views.
     */
    override fun createView(): ViewBinding {
        val binding =
            RealmatrixDialogSuccessAfterCheckoutBinding.inflate(LayoutInflater.from(context))

        // The callback runs before dismiss, so the popup is still showing while the callback
        // works.
        binding.myWorkspace.setOnClickListener {
            onMyWorkSpaceClick()
            dismiss()
        }

        binding.shoppingHistory.setOnClickListener {
            onGoToHistoryClick()
            dismiss()
        }

        binding.close.setOnClickListener {
            dismiss()
        }

        return binding
    }

    companion object {
        fun show(
            context: Context,
            drawable: Drawable,
            onGoToHistoryClick: () -> Unit,
            onMyWorkSpaceClick: () -> Unit
        ) : RealMatrixSuccessfulCheckoutPopup {
            val popup = RealMatrixSuccessfulCheckoutPopup(
                context,
                drawable,
                onGoToHistoryClick,
                onMyWorkSpaceClick
            )
            popup.show()
            return popup
        }
    }
}
