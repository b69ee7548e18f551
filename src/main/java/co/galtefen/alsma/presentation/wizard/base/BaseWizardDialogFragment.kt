/*
 * Base for wizard dialogs that open as a full-height action-sheet dialog whose back key is first
 * offered to the fragment.
 */
package co.galtefen.alsma.presentation.wizard.base

import android.app.Dialog
import android.os.Bundle
import android.view.ViewGroup
import android.view.WindowManager

import co.galtefen.R
import co.galtefen.alsma.core.App
import co.galtefen.alsma.presentation.fragment.base.BaseDialogFragment
import co.galtefen.alsma.presentation.resources.CR

abstract class BaseWizardDialogFragment<Router> : BaseDialogFragment<Router>() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = object : Dialog(context!!, R.style.ActionSheet) {
            override fun onBackPressed() {
                // The fragment's onBackPressed gets the first chance; the dialog's default back
                // handling runs only when that call returns false.
                if (!this@BaseWizardDialogFragment.onBackPressed(null, null)) {
                    super.onBackPressed()

                }
            }
        }
        val w = dialog.window
        if (w != null) {
            val appl = App.getApplication(context)
            val colorResources = appl.colorResources
            w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            // The !! throws if the color lookup returns null.
            w.statusBarColor = colorResources.getColorInt(CR.colorPrimaryDark)!!
            // The dim flag with a zero amount leaves the content behind undimmed.
            w.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            w.setDimAmount(0f)
            w.attributes?.height = ViewGroup.LayoutParams.MATCH_PARENT
            // Writing the attributes back through setAttributes makes the window apply the changed
            // height.
            w.setAttributes(w.attributes)
        }
        return dialog
    }
}
