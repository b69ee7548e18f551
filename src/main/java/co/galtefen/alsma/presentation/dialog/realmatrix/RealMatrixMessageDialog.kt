/*
 * Shows a single message with an OK button that dismisses it, built on RealMatrixDialog. The text
 * is bound inside createView, so it appears once show triggers onCreate.
 */
package co.galtefen.alsma.presentation.dialog.realmatrix

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import co.galtefen.alsma.presentation.resources.SR
import co.galtefen.alsma.utils.Extensions
import co.galtefen.databinding.DialogRealmatrixMessageBinding

class RealMatrixMessageDialog(
    context: Context,
    bgDrawable: Drawable?,
    private val message: String
) : RealMatrixDialog(context, bgDrawable) {

    /**
     * Stays null until onCreate calls createView.
     */
    private var binding: DialogRealmatrixMessageBinding? = null

    override fun createView(): ViewBinding {
        binding = DialogRealmatrixMessageBinding.inflate(LayoutInflater.from(context))
        binding?.setMessageText(message)
        binding?.okBtn?.setOnClickListener { dismiss() }
        return binding!!
    }

    companion object {
        fun show(context: Context, drawable: Drawable?, message: String) {
            val dialog = RealMatrixMessageDialog(context, drawable, message)
            dialog.show()
        }

        /**
         * Resolves the SR resource to a String with the context, then delegates to the String
         * overload; neither overload returns the dialog.
         */
        fun show(context: Context, drawable: Drawable?, message: SR) {
            val msg = Extensions.asString(message, context)
            show(context, drawable, msg)
        }
    }
}
