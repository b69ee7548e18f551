/*
 * Shows a dialog after an item is added to the cart, with buttons to open the cart, keep shopping
 * or close. It builds on RealMatrixDialog, which calls createView from onCreate when the dialog is
 * first shown, so the binding and the button wiring exist only after show. The cart and continue
 * callbacks receive the dialog itself and do not dismiss it, which leaves closing to the caller.
 * The close button dismisses directly.
 */
package co.galtefen.alsma.presentation.dialog.realmatrix

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.WindowManager
import androidx.viewbinding.ViewBinding
import co.galtefen.alsma.core.App
import co.galtefen.alsma.data.resources.IColorResources
import co.galtefen.alsma.presentation.resources.CR
import co.galtefen.databinding.DialogRealMatrixAdddToCartSuccessBinding

class RealMatrixAddToCartSuccessDialog(
    context: Context,
    bgDrawable: Drawable?,
    private val onOpenCart: (RealMatrixAddToCartSuccessDialog) -> Unit,
    private val onContinueShopping: (RealMatrixAddToCartSuccessDialog) -> Unit
) : RealMatrixDialog(context, bgDrawable) {

    private var binding: DialogRealMatrixAdddToCartSuccessBinding? = null

    /**
     * Repeats the window setup from the base init, which has already run by now: the status bar
     * gets the primary dark color, and the dim flag is set with amount zero so the content behind
     * is not darkened.
     */
    init {
        if (window != null) {
            val colorResources: IColorResources =
                App.getApplication(context).colorResources
            window!!.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window!!.setStatusBarColor(colorResources.getColorInt(CR.colorPrimaryDark)!!)
            window!!.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            window!!.setDimAmount(0.0f)
        }
    }

    protected override fun createView(): ViewBinding {
        binding = DialogRealMatrixAdddToCartSuccessBinding.inflate(LayoutInflater.from(context))

        binding?.toCartBtn?.setOnClickListener {
            onOpenCart(this)
        }

        binding?.continueBtn?.setOnClickListener {
            onContinueShopping(this)
        }

        binding?.closeBtn?.setOnClickListener { dismiss() }

        return binding!!
    }

    companion object {
        fun show(
            context: Context,
            backgroundDrawable: Drawable?,
            onContinueShopping: (RealMatrixAddToCartSuccessDialog) -> Unit,
            onOpenCart: (RealMatrixAddToCartSuccessDialog) -> Unit
        ) : RealMatrixAddToCartSuccessDialog {
            // The callbacks are swapped here because show takes onContinueShopping first while the
            // constructor takes onOpenCart first.
            val dialog = RealMatrixAddToCartSuccessDialog(context, backgroundDrawable, onOpenCart, onContinueShopping)
            dialog.show()
            return dialog
        }
    }
}
