/*
 * Shows a reservation countdown. setTime writes a fixed prefix into a reused
 * SpannableStringBuilder, and an Rx interval ticking once a second on the main thread rewrites
 * only the bold bracketed mm:ss suffix after that prefix. Once the end time is reached, or if it
 * has already passed, the subscription is dropped and the text switches to a not-guaranteed
 * notice. Each setTime call cancels any earlier timer, so only one countdown runs per view.
 */
package co.galtefen.alsma.presentation.view

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.util.AttributeSet
import android.view.LayoutInflater

import co.galtefen.R
import co.galtefen.alsma.presentation.resources.SR
import co.galtefen.alsma.presentation.view.containers.StyleableFrameLayout
import co.galtefen.alsma.presentation.view.spans.CustomTypeFaceSpan
import co.galtefen.alsma.presentation.view.text.AbsTextView
import co.galtefen.alsma.presentation.view.text.FontsHelper
import co.galtefen.alsma.utils.Extensions

import java.util.Calendar
import java.util.concurrent.TimeUnit

import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers

import timber.log.Timber

class ReserveTimerItemView : StyleableFrameLayout {

    constructor(context: Context) : super(context)
    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet)
    constructor(context: Context, attributeSet: AttributeSet?, defStyle: Int) : super(context, attributeSet, defStyle)

    /**
     * The same builder is reused across ticks; its text up to the prefix length stays fixed while
     * the suffix is overwritten.
     */
    private val spannableStringBuilder = SpannableStringBuilder()

    /**
     * This is a single span instance, so setting it again moves it to the new suffix range instead
     * of stacking copies.
     */
    private val boldSpan = CustomTypeFaceSpan(FontsHelper.getTypeFace(context, context.getString(R.string.bold)))

    private val textView: AbsTextView

    init {
        LayoutInflater.from(context).inflate(R.layout.item_subproduct_reserve_timer, this)
        textView = findViewById(R.id.text)
    }

    private var timer: Subscription? = null

    fun setTime(endTimeInMillis: Long) {
        val currentTimeInMillis = Calendar.getInstance().time.time

        if(endTimeInMillis <= currentTimeInMillis) {
            textView.setTextCompat(SR.availability_not_guaranteed)

            timer?.unsubscribe()
            timer = null
        } else {
            spannableStringBuilder.clear()

            spannableStringBuilder.clearSpans()

            spannableStringBuilder.append(Extensions.asString(SR.reservation_expires_in, context))

            // This is the prefix length; setTimeText treats everything from this index onward as
            // the replaceable suffix.
            val lastIndex = spannableStringBuilder.length

            timer?.unsubscribe()
            // The first tick arrives after one second, which is why setTimeText is also called
            // directly below.
            timer = Observable.interval(1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe({
                val current = Calendar.getInstance().time.time

                val timeLeft = endTimeInMillis - current

                if(timeLeft <= 0) {
                    timer?.unsubscribe()
                    timer = null

                    // Calling again with the current time as the end time takes the expired branch
                    // and shows the notice.
                    setTime(current)
                    return@subscribe
                }

                setTimeText(lastIndex, timeLeft)

            }, { e -> Timber.e(e) })

            // This fills in the remaining time at once instead of leaving the prefix alone until
            // the first tick.
            setTimeText(lastIndex, endTimeInMillis - currentTimeInMillis)
        }
    }

    private fun setTimeText(index: Int, timeLeft: Long) {
        // Hours are dropped: 3,725,000 ms gives 3725 s, so seconds = 5 and minutes = 62 % 60 = 2,
        // shown as [02:05].
        val seconds = timeLeft / 1000 % 60
        val minutes = timeLeft / (60 * 1000) % 60
        val text = String.format("%02d:%02d", minutes, seconds)
        val s = " [${text}]"

        // On the first call the builder ends exactly at the prefix, so the suffix is appended;
        // later calls overwrite from the prefix to the end.
        if (spannableStringBuilder.length == index) {
            spannableStringBuilder.append(s)
        } else {
            spannableStringBuilder.replace(index, spannableStringBuilder.length, s)
        }

        spannableStringBuilder.setSpan(boldSpan, spannableStringBuilder.length - s.length, spannableStringBuilder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        textView.text = spannableStringBuilder
    }
}
