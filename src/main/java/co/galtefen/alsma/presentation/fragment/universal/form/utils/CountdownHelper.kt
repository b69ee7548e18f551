/*
 * Shows a countdown to a date and time read from another form field in a text view. The
 * constructor finds the source field name in the first countdown `SvmStyle`, reads that field's
 * value and parses it against the "dt_format" classification. From the remaining time it either
 * renders the text once, ticks every second on the main thread until expiry, or shows the expired
 * text. `showRestTime` picks the largest fitting unit and fills a `{{X}}` placeholder, and callers
 * must call `stop` to end the ticking subscription.
 */
package co.galtefen.alsma.presentation.fragment.universal.form.utils

import android.text.TextUtils

import androidx.appcompat.widget.AppCompatTextView

import co.galtefen.alsma.data.SynergySDK
import co.galtefen.alsma.data.model.classification.Classification
import co.galtefen.alsma.data.model.classification.SvmStyle
import co.galtefen.alsma.data.model.form.data.model.DateTimeFormDataModel
import co.galtefen.alsma.data.model.form.data.model.DateTimeZoneFormDataModel
import co.galtefen.alsma.data.model.form.data.model.EntityFormDataModel
import co.galtefen.alsma.data.model.form.data.model.multilangual.LocaleEntityDataModel
import co.galtefen.alsma.data.model.form.data.model.multilangual.TextLocaleFormDataModel
import co.galtefen.alsma.data.utils.DateTimeUtils
import co.galtefen.alsma.presentation.adapter.holder.ScreenCommunication
import co.galtefen.alsma.synscript.function.GetValueFromFieldFunction
import co.galtefen.alsma.utils.ClassificationsUtils

import java.util.concurrent.TimeUnit

import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers

import timber.log.Timber

/**
 * Countdown Timer
 */
class CountdownHelper(listCls: List<Classification>, private val textView: AppCompatTextView, screenCommunication: ScreenCommunication) {

    /**
     * Holds the "dt_format" classification; its value is the main template, and its children hold
     * the per-unit templates ("zero_days", "zero_hours", "zero_minutes", "zero_seconds").
     */
    private var formatCls: Classification? = null
    private var timer: Subscription? = null
    /**
     * Stays 0 when no format classification is found, and `showRestTime` then does nothing.
     */
    private var destTimestampMS: Long = 0
    private var timestampMSLeft: Long = 0
    /**
     * When true, the remaining time is shown as a total count of the largest unit using child
     * templates; when false, the main template is used and each unit is reduced modulo the next
     * larger one.
     */
    private var hasChildrenListCls = false

    companion object {
        /**
         * These are Int values; `ONE_DAY_MS` is 86,400,000, which still fits in an Int.
         */
        val ONE_SEC_MS = 1000
        val ONE_MIN_MS = ONE_SEC_MS * 60
        val ONE_HOUR_MS = ONE_MIN_MS * 60
        val ONE_DAY_MS = ONE_HOUR_MS * 24

        // Cls source_dt_field_name
        private fun getSourceDtFieldName(aListCls: List<Classification>): String? {
            // Only the first `SvmStyle` that is a countdown style is considered. The result is
            // null if there is none or it lacks a "source_dt_field" child.
            for (cls in aListCls) {
                if (cls !is SvmStyle) continue
                if (cls.isCountdownStyle()) {
                    return cls.getChildCls("source_dt_field")?.valueAsString
                }
            }
            return null
        }

        fun hasCountdownCls(aListCls: List<Classification>): Boolean {
            // Lets callers check for a countdown configuration before constructing a helper.
            return !TextUtils.isEmpty(getSourceDtFieldName(aListCls))
        }
    }

    init {
        // Query source_dt_field value
        val sourceDtStr = getSourceDtFieldName(listCls)
        // Localized values are read in the SDK's current language; any other data model type gives
        // null, and then the constructor does nothing.
        val dataTimeStr: String? = when (val dataModel = GetValueFromFieldFunction.getDataFromView(null, sourceDtStr, screenCommunication, null)) {
            is LocaleEntityDataModel -> {
                dataModel.getStringValue(SynergySDK.getInstance().languageId)
            }
            is TextLocaleFormDataModel -> dataModel.getStringValue(SynergySDK.getInstance().languageId)
            is EntityFormDataModel -> dataModel.name
            is DateTimeFormDataModel -> dataModel.stringData?.value
            is DateTimeZoneFormDataModel -> dataModel.value
            else -> null
        }

        if (dataTimeStr != null) {
            // Query dt_format cls
            formatCls = ClassificationsUtils.findClassificationBySn(listCls, "dt_format")
            formatCls?.let { cls ->
                destTimestampMS = DateTimeUtils.stringToTimestampTZ(dataTimeStr, false)
                hasChildrenListCls = cls.childClassifications != null
            }

            val diffMs = destTimestampMS - System.currentTimeMillis()
            if (diffMs > 0) {
                // In child-template mode with at least one hour left, the text is set once and
                // never refreshed by a timer.
                if (hasChildrenListCls && diffMs >= ONE_HOUR_MS) {
                    showRestTime() // Show only once
                } else {
                    // Init timer
                    timer = Observable.interval(1, TimeUnit.SECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            showRestTime()
                            // `timestampMSLeft` is refreshed inside `showRestTime`, so the
                            // subscription ends on the first tick after the target time has
                            // passed.
                            if (timestampMSLeft < 1) {
                                timer?.unsubscribe()
                            }
                        }, { Timber.e(it) })
                }
            } else {
                // When the target is already past, only child-template mode writes text; otherwise
                // the view is left as is.
                if (hasChildrenListCls) {
                    textView.text = showExpiredTimeText()
                }
            }
        }
    }

    private fun showExpiredTimeText(): String? {
        // The non-null assertion holds on the paths that call this, because `hasChildrenListCls`
        // can only be true after `formatCls` was set.
        return formatCls!!.getClassificationBySymbolicName("zero_seconds")?.valueAsString
    }

    /**
     * Trace, single template "{{H}}" with 26 h left: there is no "D}}", "H}}" matches, whole days
     * are 24 h, so (26 − 24) h gives "2", which is padded to "02". Trace, child mode with 90 min
     * left: this is not over a day but is over an hour, so the "zero_days" template gets {{H}} =
     * 1.
     */
    private fun showRestTime() {
        if (formatCls != null && destTimestampMS > 0) {
            timestampMSLeft = destTimestampMS - System.currentTimeMillis()

            // Double quotes are stripped from the template before any placeholder is filled.
            var displayStr: String? = formatCls!!.valueAsString?.replace("\"", "")
            if (timestampMSLeft > ONE_SEC_MS) {
                // In single-template mode the days placeholder wins whenever it is present; in
                // child mode it is used only beyond one full day, and then the main template is
                // used.
                displayStr = if (displayStr?.contains("D}}", true) == true &&
                    (!hasChildrenListCls || timestampMSLeft > ONE_DAY_MS)) {
                    getFormattedStr(displayStr, "D", timestampMSLeft / ONE_DAY_MS)
                } else {
                    if ((timestampMSLeft > ONE_HOUR_MS && hasChildrenListCls) ||
                        formatCls!!.valueAsString?.contains("H}}", true) == true
                    ) {
                        if (hasChildrenListCls) {
                            getFormattedStr(
                                formatCls!!.getClassificationBySymbolicName("zero_days")?.valueAsString,
                                "H",
                                timestampMSLeft / ONE_HOUR_MS
                            )
                        } else {
                            // With H, do not show days
                            val daysRestMS = timestampMSLeft / ONE_DAY_MS * ONE_DAY_MS
                            getFormattedStr(displayStr, "H", (timestampMSLeft - daysRestMS) / ONE_HOUR_MS)
                        }
                    } else {
                        if ((timestampMSLeft > ONE_MIN_MS && hasChildrenListCls) ||
                            formatCls!!.valueAsString?.contains("M}}", true) == true
                        ) {
                            if (hasChildrenListCls) {
                                getFormattedStr(
                                    formatCls!!.getClassificationBySymbolicName("zero_hours")?.valueAsString,
                                    "M",
                                    timestampMSLeft / ONE_MIN_MS
                                )
                            } else {
                                // With M, do not show hours
                                val hoursRestMS = timestampMSLeft / ONE_HOUR_MS * ONE_HOUR_MS
                                getFormattedStr(displayStr, "M", (timestampMSLeft - hoursRestMS) / ONE_MIN_MS)
                            }
                        } else {
                            if ((timestampMSLeft > ONE_SEC_MS && hasChildrenListCls) ||
                                formatCls!!.valueAsString?.contains("S}}", true) == true
                            ) {
                                if (hasChildrenListCls) {
                                    getFormattedStr(
                                        formatCls!!.getClassificationBySymbolicName("zero_minutes")?.valueAsString,
                                        "S",
                                        timestampMSLeft / ONE_SEC_MS
                                    )
                                } else {
                                    // With S, do not show min
                                    val minRestMS = timestampMSLeft / ONE_MIN_MS * ONE_MIN_MS
                                    getFormattedStr(displayStr, "S", (timestampMSLeft - minRestMS) / ONE_SEC_MS)
                                }
                            } else {
                                displayStr
                            }
                        }
                    }
                }
                // Padding applies only when the whole result is one character, which in practice
                // means a template that is just a placeholder.
                if (!hasChildrenListCls && displayStr != null) {
                    if (displayStr.length == 1) {
                        displayStr = "0$displayStr"
                    }
                }
            } else {
                // At one second or less left, child mode shows the "zero_seconds" text and single
                // mode shows "00".
                displayStr = if (hasChildrenListCls) {
                    showExpiredTimeText()
                } else {
                    "00"
                }
            }
            // A null result, such as a missing child template, leaves the previous text on screen.
            if (displayStr != null) {
                textView.text = displayStr
            }
        }
    }

    /**
     * Replaces `{{X}}` case-insensitively, and falls back to `{{XX}}` only if nothing changed. The
     * value is a count of units, written without padding, and a null source gives null.
     */
    private fun getFormattedStr(aSrcStr: String?, aReplaceStr: String, aValueMs: Long): String? {
        val placeHolderStr = "{{" + aReplaceStr + "}}"
        var valuedStr = aSrcStr?.replace(placeHolderStr, aValueMs.toString(), true)
        if (valuedStr == aSrcStr) {
            valuedStr = aSrcStr?.replace("{{$aReplaceStr$aReplaceStr}}", aValueMs.toString(), true)
        }
        return valuedStr
    }

    fun stop() {
        // The subscription holds this helper and its text view, so ticking continues until this is
        // called or the target time passes.
        timer?.unsubscribe()
    }
}
