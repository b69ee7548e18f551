/*
 * Shows a bottom sheet for editing a cart item's quantity by typing or with plus and minus
 * buttons, within bounds taken from the SynergyMeasure. Every change goes through checkCount,
 * which stores the count, keeps the text in step and switches the done button and error text by
 * range. Done passes the count as a string to onDone and closes, but only while the count is
 * valid. Cancel only closes. dismiss hides the keyboard before the parent's slide-out.
 */
package co.galtefen.alsma.presentation.dialog.action_sheet

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import co.galtefen.alsma.core.App
import co.galtefen.alsma.data.model.marketplace.cart.SynergyMeasure
import co.galtefen.alsma.presentation.resources.SR
import co.galtefen.alsma.utils.DeviceUtils
import co.galtefen.databinding.SheetEditQuantityBinding

class CartEditQuantitySheet(
    context: Context,
    private val quantity: SynergyMeasure,
    val onDone: (String) -> Unit
) : BottomSheetDialog(context) {

    companion object {
        /**
         * Builds and shows the sheet, and returns it so the caller can keep a handle to it.
         */
        fun show(context: Context, quantity: SynergyMeasure, onDone: (String) -> Unit): CartEditQuantitySheet{
            val sheet = CartEditQuantitySheet(context, quantity, onDone)
            sheet.show()
            return sheet
        }
    }

    private val binding = SheetEditQuantityBinding.inflate(LayoutInflater.from(context))

    /**
     * A missing quantity starts at 0; a non-numeric string makes toInt throw here.
     */
    private var currentCount: Int = (quantity.quantity ?: "0").toInt()
    private val step: Int = 1
    /**
     * A missing start means 1 and a missing end means Int.MAX_VALUE, so by default there is in
     * effect only a lower bound.
     */
    private val minimumValue: Int = (quantity.start ?: "1").toInt()
    private val maximumValue: Int = (quantity.end ?: Integer.MAX_VALUE.toString()).toInt()

    /**
     * Starts true without checking the initial count. For example, a null quantity with start "1"
     * shows 0 with done enabled.
     */
    private var isValid: Boolean = true

    init {
        // Set before the watcher is added, so this text does not go through checkCount.
        binding.quantityText.setText(currentCount.toString())

        binding.quantityText.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Empty or non-digit text is ignored, leaving the last count and validity
                // unchanged; digits past what an Int holds count as Int.MAX_VALUE.
                if(!TextUtils.isEmpty(s) && TextUtils.isDigitsOnly(s)){
                    checkCount(s?.toString()?.toIntOrNull() ?: Int.MAX_VALUE)
                }
            }
        })

        binding.plus.setOnClickListener {
            incrementCount()
        }

        binding.minus.setOnClickListener {
            decrementCount()
        }

        binding.done.setOnClickListener {
            // Guarded here as well as by the button's enabled state.
            if(isValid) {
                onDone.invoke(currentCount.toString())
                dismiss()
            }
        }

        binding.cancel.setOnClickListener {
            dismiss()
        }
    }

    private fun checkCount(newCount: Int) {
        // The equality check matters: setText below fires the watcher again with the same value,
        // which stops here instead of looping. Typed text that already shows the count is left as
        // it is, so the cursor stays where the user types.
        if(newCount != currentCount){
            currentCount = newCount

            if (binding.quantityText.text.toString() != currentCount.toString()) binding.quantityText.setText(currentCount.toString())

            // With a range of 1 to 10 and a count of 10, plus gives 11, which is above 10, so done
            // is disabled and the maximum error is shown.
            if(newCount > maximumValue || newCount <  minimumValue){

                binding.done.isEnabled = false
                isValid = false

                val error: CharSequence = if(newCount > maximumValue){
                    App.getApplication(context).stringResources.getString(SR.maximum_num_allowed, maximumValue)
                } else {
                    App.getApplication(context).stringResources.getString(SR.minimum_num_allowed, minimumValue)

                }

                binding.setErrorText(error.toString())

            } else {
                binding.setErrorText(null)
                binding.done.isEnabled = true
                isValid = true
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Resizes the window when the soft keyboard opens.
        window?.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        )
    }

    override fun show() {
        super.show()

        // Focus is requested after the parent's show, once the field is in the window.
        binding.quantityText.requestFocus()
    }

    override fun dismiss() {
        // Runs on every call, even when the parent then ignores a dismiss already in progress.
        DeviceUtils.hideSoftKeyboard(window, binding.quantityText)
        super.dismiss()
    }

    override fun provideContentView(): View = binding.root

    override val rootViewToAnimate: View
        get() = binding.content

    private fun incrementCount() {
        checkCount(currentCount + step)
    }

    private fun decrementCount() {
        // The count still changes when it leaves the range. With a minimum of 1 and a count of 1,
        // minus shows 0 with the minimum error and done disabled.
        checkCount(currentCount - step)
    }
}
