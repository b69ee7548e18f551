/*
 * Kotlin extension helpers for the UI: text lookup through App.getString, margins set from
 * dimension resources, in-place Calendar arithmetic, and a background task runner tied to a view.
 * The helpers share no state, and each acts only on its receiver and arguments. The Calendar
 * helpers change the receiver itself rather than returning a copy, so a caller that needs the
 * original value must clone it first.
 */
package co.galtefen.alsma.utils

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DimenRes
import co.galtefen.alsma.core.App
import co.galtefen.alsma.data.utils.DateTimeUtils
import co.galtefen.alsma.presentation.resources.SR
import java.util.Calendar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import timber.log.Timber

object Extensions {

    /**
     * Passes no format arguments to App.getString; the String overloads and both asStringOf forms
     * all end up here or in the vararg variant below.
     */
    fun SR.asText(context: Context): CharSequence {
        return App.getString(context, this)
    }

    fun SR.asString(context: Context): String {
        return asText(context).toString()
    }

    /**
     * The formatting arguments are spread into App.getString, so the text comes straight from that
     * call and is only converted to a String here.
     */
    fun SR.asString(context: Context, vararg fromArgs: Any?): String {
        return App.getString(context, this, *fromArgs).toString()
    }

    /**
     * The same as [asString] on the resource, for callers that name the object: Extensions.asString(SR.x, context).
     */
    @JvmName("asStringOf")
    fun asString(sr: SR, context: Context): String = sr.asString(context)

    /**
     * Both static forms share one JVM name, and the extra vararg parameter keeps their JVM
     * signatures distinct.
     */
    @JvmName("asStringOf")
    fun asString(sr: SR, context: Context, vararg fromArgs: Any?): String = sr.asString(context, *fromArgs)



    /**
     * getDimensionPixelSize rounds the dimension to whole pixels. The new margin shows only once
     * these params are applied to a view and the view is laid out again.
     */
    fun ViewGroup.MarginLayoutParams.setStartMarginFromResource(context: Context, @DimenRes dimen: Int) {
        marginStart = context.resources.getDimensionPixelSize(dimen)
    }
    fun ViewGroup.MarginLayoutParams.setTopMarginFromResource(context: Context, @DimenRes dimen: Int) {
        topMargin = context.resources.getDimensionPixelSize(dimen)
    }
    fun ViewGroup.MarginLayoutParams.setEndMarginFromResource(context: Context, @DimenRes dimen: Int) {
        marginEnd = context.resources.getDimensionPixelSize(dimen)
    }
    fun ViewGroup.MarginLayoutParams.setBottomMarginFromResource(context: Context, @DimenRes dimen: Int) {
        bottomMargin = context.resources.getDimensionPixelSize(dimen)
    }




    fun Calendar.clearTime() {
        timeInMillis = DateTimeUtils.clearTime(timeInMillis)
    }
    /**
     * MONTH is zero-based in java.util.Calendar, so January is 0. Out-of-range values are
     * normalised by the default lenient calendar the next time a field is read.
     */
    fun Calendar.setDate(year: Int, month: Int, day: Int) {
        set(Calendar.YEAR, year)
        set(Calendar.MONTH, month)
        set(Calendar.DATE, day)
    }
    /**
     * This relies on lenient normalisation. On 31 January, an offset of 1 sets DATE to 32, which
     * resolves to 1 February. Negative offsets roll back across months in the same way.
     */
    fun Calendar.offsetDayBy(offset: Int) {
        set(Calendar.DATE, get(Calendar.DATE) + offset)
    }
    fun Calendar.offsetHourBy(offset: Int) {
        set(Calendar.HOUR_OF_DAY, get(Calendar.HOUR_OF_DAY) + offset)
    }
    fun Calendar.offsetMinuteBy(offset: Int) {
        set(Calendar.MINUTE, get(Calendar.MINUTE) + offset)
    }
    fun Calendar.offsetSecondBy(offset: Int) {
        set(Calendar.SECOND, get(Calendar.SECOND) + offset)
    }
    /**
     * Only the hour, minute and second change; the date stays as it is.
     */
    fun Calendar.setEndOfDay() {
        set(Calendar.HOUR_OF_DAY, 23)
        set(Calendar.MINUTE, 59)
        set(Calendar.SECOND, 59)
    }



    /**
     * Runs the task in the background and passes its outcome to [result] on the main thread;
     * the work is cancelled if the view is detached from the window beforehand */
    fun <T> View.doAsync(backgroundTask: (CoroutineScope) -> T?, result: (T?) -> Unit) {
        // This scope belongs to this call alone. Cancelling it on detach stops both the waiting
        // coroutine and its background child.
        val scope = CoroutineScope(Dispatchers.Main)
        val attachListener = object : View.OnAttachStateChangeListener {
            override fun onViewDetachedFromWindow(v: View) {
                scope.cancel()
                // Self-removal covers the case where the detach comes first; when the work
                // completes, the launched coroutine removes the listener instead.
                removeOnAttachStateChangeListener(this)
            }

            override fun onViewAttachedToWindow(v: View) {
            }
        }
        // The listener is registered before launching, so a detach during the task is seen. If the
        // view never detaches, only completion removes the listener.
        addOnAttachStateChangeListener(attachListener)
        scope.launch {
            // The task runs on the Default pool and receives the async scope, so it can check
            // isActive to stop early after cancellation. Any Exception it throws is logged and
            // becomes a null result.
            val data = async(Dispatchers.Default) {
                try {
                    backgroundTask(this)
                } catch (e: Exception) {
                    Timber.e(e); null
                }
            }
            // Skips the callback once the scope is cancelled, so the result is not delivered after
            // a detach seen here. Exceptions thrown by the callback are logged, not rethrown.
            if (isActive){
                try {
                    result(data.await())
                } catch (e: java.lang.Exception) { Timber.e(e) }
            }
            // Cleanup on the normal path, so a later detach of the view finds no listener to fire.
            removeOnAttachStateChangeListener(attachListener)
        }
    }

}
