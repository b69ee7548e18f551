/*
 * Shows a two-button confirmation built by DeviceUtils, with every text looked up as an SR key in
 * the app's string resources.
 */
package co.galtefen.alsma.presentation.dialog.action_sheet

import android.content.Context
import co.galtefen.alsma.core.App
import co.galtefen.alsma.presentation.resources.SR
import co.galtefen.alsma.utils.DeviceUtils

/**
 * Simple translated dialogs shown from presenters and fragments.
 */
object ActionSheet {

    /**
     * Asks the user to confirm; each button dismisses the dialog and then runs its action, if any.
     */
    @JvmStatic
    fun showConfirmation(context: Context, message: SR, yesText: SR, noText: SR,
                         onYes: (() -> Unit)?, onNo: (() -> Unit)?) {
        val resources = App.getApplication(context).stringResources
        DeviceUtils.createAlertDialogBuilder(context)
            .setMessage(resources.getString(message))
            .setPositiveButton(resources.getString(yesText)) { dialog, _ ->
                dialog.dismiss()
                // Runs after the dismiss; a null action leaves the button as a plain close.
                onYes?.invoke()
            }
            .setNegativeButton(resources.getString(noText)) { dialog, _ ->
                dialog.dismiss()
                // Same for the negative button: dismiss first, then onNo if it is set.
                onNo?.invoke()
            }
            .show()
    }
}
