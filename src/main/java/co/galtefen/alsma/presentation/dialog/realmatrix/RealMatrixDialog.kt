/*
 * Base for the RealMatrix dialogs. The constructor styles the window, and onCreate asks the
 * subclass for its binding, puts the shared background on the binding's root and makes that root
 * the content view. Subclasses only implement createView.
 */
package co.galtefen.alsma.presentation.dialog.realmatrix

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.WindowManager
import androidx.viewbinding.ViewBinding
import co.galtefen.R
import co.galtefen.alsma.core.App
import co.galtefen.alsma.data.resources.IColorResources
import co.galtefen.alsma.presentation.resources.CR

abstract class RealMatrixDialog(
    context: Context,
    private val backgroundDrawable: Drawable?
) : Dialog(context, R.style.ActionSheet) {

    init {
        if (window != null) {
            val colorResources: IColorResources =
                App.getApplication(context).colorResources
            window!!.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            // Throws if the color resource yields null; the dim flag below with amount zero keeps
            // the area behind undimmed.
            window!!.setStatusBarColor(colorResources.getColorInt(CR.colorPrimaryDark)!!)
            window!!.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            window!!.setDimAmount(0.0f)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = createView()
        // A null drawable leaves the root with no background.
        binding.root.background = backgroundDrawable
        setContentView(binding.root)
    }

    protected abstract fun createView(): ViewBinding
}
