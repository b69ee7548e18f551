/*
 * Shows a dialog whose content slides up from the bottom when shown and slides back down before
 * the dialog really closes. Subclasses supply the content view and the view inside it to animate.
 * onCreate sets that content, with layout params if a subclass gives any. The isDismissing flag,
 * set by dismiss and cleared by show, keeps one slide-out running at a time.
 */
package co.galtefen.alsma.presentation.dialog.action_sheet

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import co.galtefen.R
import co.galtefen.alsma.core.App
import co.galtefen.alsma.presentation.resources.CR

abstract class BottomSheetDialog(context: Context) :
    Dialog(context, R.style.ActionSheet) {

    /**
     * Set once the slide-out starts, so repeat dismiss calls are ignored until show clears it.
     */
    private var isDismissing = false

    init {
        window?.let { currentWindow ->

            val colorResources = App.getApplication(context).colorResources

            // The status bar colour only applies once the translucent flag is cleared; the !!
            // throws if the colour lookup returns null.
            currentWindow.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            currentWindow.statusBarColor = colorResources.getColorInt(CR.colorPrimaryDark)!!

            // Dim-behind is turned on but at amount 0, so what lies behind the sheet is not
            // darkened.
            currentWindow.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            currentWindow.setDimAmount(0f)
        }
    }

    /**
     * Returning null keeps the plain setContentView call; override this to pass explicit params.
     */
    protected open fun getLayoutParams(): ViewGroup.LayoutParams? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val layoutParams = getLayoutParams()
        if(layoutParams == null){
            setContentView(provideContentView())
        } else {
            setContentView(provideContentView(), layoutParams)
        }
    }

    override fun show() {
        // Cleared before showing, so a dialog shown again after a dismiss can be dismissed again.
        isDismissing = false
        super.show()
        // This runs after super.show(), which calls onCreate on the first show, so the content
        // holding rootViewToAnimate is already set.
        AnimationUtils.loadAnimation(context, R.anim.slide_bottom_in).let {
            rootViewToAnimate.startAnimation(it)
        }
    }

    override fun dismiss() {

        // A call made while the slide-out is running returns here, so super.dismiss runs once per
        // animation.
        if(isDismissing){
            return
        } else {
            isDismissing = true
            AnimationUtils.loadAnimation(context, R.anim.slide_bottom_out).let {

                it.setAnimationListener(object: Animation.AnimationListener{
                    override fun onAnimationRepeat(animation: Animation?) {

                    }

                    // The dialog is only really dismissed once the slide-out animation has finished
                    override fun onAnimationEnd(animation: Animation?) {
                        super@BottomSheetDialog.dismiss()
                    }

                    override fun onAnimationStart(animation: Animation?) {

                    }
                })
                rootViewToAnimate.startAnimation(it)
            }
        }
    }

    abstract val rootViewToAnimate: View

    abstract fun provideContentView(): View
}
