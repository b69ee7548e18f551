/*
 * A Kotlin object whose @JvmStatic functions let Java callers use it like static utilities. The
 * unit conversions read DisplayMetrics from the given context and fall back to the system
 * resources when the context is null, so a missing context never makes them throw. The keyboard
 * helpers get InputMethodManager from a context and return quietly when a context, window, view or
 * service is missing. The remaining helpers build dialogs, check the theme, query intent handlers,
 * open the store page and offer a picker over the Downloads folder.
 */
package co.galtefen.alsma.utils

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Point
import android.net.Uri
import android.os.Environment
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AlertDialog
import co.galtefen.alsma.presentation.fragment.form.IFormDataProvider
import java.io.File
import kotlin.math.roundToInt

/**
 * Screen metrics, unit conversion, soft keyboard and small device helpers used all over the UI.
 */
object DeviceUtils {

    /**
     * Marks a value measured in dp (density-independent pixels), converted with convertDpToPixel
     * before it is applied.
     */
    @Retention(AnnotationRetention.SOURCE)
    @Target(AnnotationTarget.FIELD, AnnotationTarget.PROPERTY, AnnotationTarget.VALUE_PARAMETER,
            AnnotationTarget.PROPERTY_GETTER, AnnotationTarget.LOCAL_VARIABLE, AnnotationTarget.FUNCTION)
    annotation class DipMeasure

    /**
     * Marks a value given in percents of the screen width.
     */
    @Retention(AnnotationRetention.SOURCE)
    @Target(AnnotationTarget.FIELD, AnnotationTarget.PROPERTY, AnnotationTarget.VALUE_PARAMETER,
            AnnotationTarget.PROPERTY_GETTER, AnnotationTarget.LOCAL_VARIABLE, AnnotationTarget.FUNCTION)
    annotation class PercentsWidth

    /**
     * Marks a value given in percents of the screen height.
     */
    @Retention(AnnotationRetention.SOURCE)
    @Target(AnnotationTarget.FIELD, AnnotationTarget.PROPERTY, AnnotationTarget.VALUE_PARAMETER,
            AnnotationTarget.PROPERTY_GETTER, AnnotationTarget.LOCAL_VARIABLE, AnnotationTarget.FUNCTION)
    annotation class PercentsHeight

    private fun metrics(context: Context?): DisplayMetrics =
            (context?.resources ?: Resources.getSystem()).displayMetrics

    /**
     * dp to whole pixels at the context's density (the system density when there is no context).
     */
    @JvmStatic
    fun convertDpToPixel(dp: Float, context: Context?): Int =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics(context)).roundToInt()

    /**
     * Forwards to the Float version, which rounds to the nearest pixel. For example, at density
     * 2.0, 24 dp gives 48 px and 0.3 dp gives 0.6, rounded to 1.
     */
    @JvmStatic
    fun convertDpToPixel(dp: Int, context: Context?): Int = convertDpToPixel(dp.toFloat(), context)

    /**
     * Divides by density and rounds to the nearest whole number; for example, 75 px at density 2.0
     * is 37.5, rounded to 38.
     */
    @JvmStatic
    fun convertPixelToDp(px: Int, context: Context?): Int =
            (px / metrics(context).density).roundToInt()

    /**
     * Unlike the dp conversion, this returns an unrounded Float. The sp unit scales with the
     * user's font-size setting as well as with density.
     */
    @JvmStatic
    fun convertSpToPixel(sp: Float, context: Context?): Float =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, metrics(context))

    /**
     * Divides by scaledDensity; for example, 42 px at a scaledDensity of 3.0 gives 14.
     */
    @JvmStatic
    fun convertPixelsToSp(px: Float, context: Context?): Int =
            (px / metrics(context).scaledDensity).roundToInt()

    /**
     * The size of the whole display in pixels.
     */
    @JvmStatic
    fun getScreenSize(context: Context?): Point {
        // The safe cast yields null for a null context or an unexpected service, and the metrics
        // fallback is then used.
        val windowManager = context?.getSystemService(Context.WINDOW_SERVICE) as? WindowManager
        val size = Point()
        // getRealSize counts the full display, system bars included, while the fallback uses the
        // resources' metrics, so the two branches can give different sizes.
        if (windowManager != null) {
            @Suppress("DEPRECATION")
            windowManager.defaultDisplay.getRealSize(size)
        } else {
            val metrics = metrics(context)
            size.set(metrics.widthPixels, metrics.heightPixels)
        }
        return size
    }

    @JvmStatic
    fun getSystemStatusBarHeight(context: Context?): Int {
        val resources = context?.resources ?: return 0
        // getIdentifier returns 0 when the platform has no such dimen, which makes the height 0
        // instead of throwing.
        val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (resourceId > 0) resources.getDimensionPixelSize(resourceId) else 0
    }

    /**
     * Dialog builder used for every alert of the app. Callers hand in a fragment's nullable
     * context; a null one fails here, as the builder needs a context.
     */
    @JvmStatic
    fun createAlertDialogBuilder(context: Context?): AlertDialog.Builder = AlertDialog.Builder(context!!)

    /**
     * Masks uiMode down to its night bits and compares them with the yes value, so an undefined
     * night mode counts as light.
     */
    @JvmStatic
    fun isDarkThemeOn(context: Context): Boolean =
            context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK ==
                    Configuration.UI_MODE_NIGHT_YES

    /**
     * True when some installed app can handle the intent.
     */
    @JvmStatic
    fun hasIntentHandlers(context: Context, intent: Intent): Boolean =
            context.packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).isNotEmpty()

    /**
     * Opens the store page of the application, in the store app when there is one, else in the
     * browser.
     */
    @JvmStatic
    fun showApplicationLoadPage(context: Context, packageName: String) {
        // The market: scheme is opened only by a store app. When none is installed, startActivity
        // throws ActivityNotFoundException and the https page opens instead. If nothing can handle
        // that page either, the second startActivity throws to the caller.
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
        } catch (e: ActivityNotFoundException) {
            context.startActivity(Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=$packageName")))
        }
    }

    private fun inputMethodManager(context: Context?): InputMethodManager? =
            context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager

    @JvmStatic
    fun hideSoftKeyboard(activity: Activity?) {
        activity ?: return
        // currentFocus may be null; the window overload then falls back to the decor view's token.
        hideSoftKeyboard(activity.window, activity.currentFocus)
    }

    /**
     * Hides the keyboard opened for any of the views.
     */
    @JvmStatic
    fun hideSoftKeyboard(context: Context?, vararg views: View?) {
        val imm = inputMethodManager(context) ?: return
        // The window token of each non-null view is used, and null views are skipped.
        views.filterNotNull().forEach { imm.hideSoftInputFromWindow(it.windowToken, 0) }
    }

    @JvmStatic
    fun hideSoftKeyboard(window: Window?) {
        hideSoftKeyboard(window, window?.currentFocus)
    }

    @JvmStatic
    fun hideSoftKeyboard(window: Window?, view: View?) {
        window ?: return
        val imm = inputMethodManager(window.context) ?: return
        // Every view of a window shares the window's token, so the decor view works when nothing
        // has focus.
        imm.hideSoftInputFromWindow((view ?: window.decorView).windowToken, 0)
    }

    /**
     * Opens the keyboard for the focused view of the activity.
     */
    @JvmStatic
    fun showSoftKeyboard(activity: Activity?) {
        activity ?: return
        // With no focused view there is nothing to show the keyboard for, so the call returns.
        showSoftKeyboard(activity, activity.currentFocus ?: return)
    }

    @JvmStatic
    fun showSoftKeyboard(activity: Activity?, view: View) {
        val imm = inputMethodManager(activity) ?: return
        // Focus is requested first because the keyboard attaches to the focused view.
        // SHOW_IMPLICIT marks the request as not explicitly made by the user.
        view.requestFocus()
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    /**
     * Lets the user choose one of the downloaded files; the chosen file's path goes to the listener.
     * The file that is already chosen (selected, a path) is checked.
     */
    @JvmStatic
    fun openFilePickerDialog(selected: String?, listener: IFormDataProvider.IPickFileListener?, activity: Activity?) {
        activity ?: return
        @Suppress("DEPRECATION")
        val folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
        // Only regular files are listed, sorted by name. A missing or unreadable folder makes
        // listFiles return null, and the dialog then has no items.
        val files: List<File> = folder?.listFiles()?.filter { it.isFile }?.sortedBy { it.name } ?: emptyList()
        // Gives -1 when the selected path is null or not in the list, which leaves no item
        // checked.
        val checked = files.indexOfFirst { it.absolutePath == selected }
        createAlertDialogBuilder(activity)
                .setSingleChoiceItems(files.map { it.name }.toTypedArray(), checked) { dialog, which ->
                    dialog.dismiss()
                    // which indexes the name array built from the same files list, so it picks the
                    // matching file.
                    listener?.onPickFile(files[which].absolutePath)
                }
                .setNegativeButton(android.R.string.cancel, null)
                .show()
    }
}
