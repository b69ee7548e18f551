/*
 * Fills a FlowLayout with text bricks built from classification values, and shows or hides a
 * reservation timer, both from data-binding attributes. The classification adapter filters each
 * entry, turns it into a display string, inflates one brick per string and hides the layout
 * whenever no brick is left.
 */
package co.galtefen.alsma.presentation.other

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.BindingAdapter

import co.galtefen.R
import co.galtefen.alsma.data.model.classification.Classification
import co.galtefen.alsma.data.model.classification.ProductParam
import co.galtefen.alsma.data.model.form.field.FormFieldModel
import co.galtefen.alsma.data.utils.DateTimeUtils
import co.galtefen.alsma.presentation.view.ReserveTimerItemView
import co.galtefen.databinding.ItemSubproductBrickBinding

import com.nex3z.flowlayout.FlowLayout

import java.util.TimeZone

import kotlin.jvm.JvmStatic

object DataToViewBinder {

    @JvmStatic
    @BindingAdapter("classifications")
    fun bindOrderItemClassificationsToContainer(
        flowLayout: FlowLayout,
        classifications: List<Classification?>?
    ) {
        // Old bricks are removed first, so rebinding the same layout never stacks duplicates.
        flowLayout.removeAllViews()
        if (classifications == null || classifications.isEmpty()) {
            flowLayout.visibility = View.GONE
            return
        }
        val context = flowLayout.context
        // Entries that are not ProductParam are kept only when their string is non-empty. Every
        // ProductParam passes this filter, but one that is neither DATE_TIME nor ENTITY_ITEM maps
        // to null below and is dropped.
        val brickValues =
            classifications.filterNotNull().filter { it.valueAsString.isNullOrEmpty().not() || it is ProductParam }
                .mapNotNull {
                    if (it.valueAsString != null && it !is ProductParam) {
                        it.valueAsString
                    } else if (it is ProductParam && it.getType() == FormFieldModel.TypeName.DATE_TIME) {
                        // The value is parsed with a UTC ISO-style timestamp pattern; when parse
                        // gives null, the entry is dropped.
                        val dateValue = DateTimeUtils.getInstance()
                            .parse(it.valueAsString, "yyyy-MM-dd'T'HH:mm:ss'Z'", false)
                        if (dateValue != null) {
                            // isUTCTimeZone entries are formatted in UTC and the rest go through
                            // formatWithPattern. Both use the weekday, day, month, year and
                            // 24-hour time pattern.
                            if (it.isUTCTimeZone) {
                                DateTimeUtils.getInstance().formatWithPatternWithTimeZone(
                                    dateValue, "EEE dd MMM yyyy, HH:mm",
                                    TimeZone.getTimeZone("UTC"), true
                                )
                            } else {
                                DateTimeUtils.getInstance().formatWithPattern(dateValue, "EEE dd MMM yyyy, HH:mm", true)
                            }
                        } else {
                            null
                        }
                    } else if (it is ProductParam && it.getType() == FormFieldModel.TypeName.ENTITY_ITEM) {
                        it.valueRaw?.getAsObjectValue("name")
                    } else {
                        null
                    }
                }
        brickValues.forEach {
            val brickView = ItemSubproductBrickBinding.inflate(LayoutInflater.from(context), flowLayout, false)
            brickView.brickText = it
            val layoutParams = ViewGroup.MarginLayoutParams(
                ViewGroup.MarginLayoutParams.WRAP_CONTENT,
                ViewGroup.MarginLayoutParams.WRAP_CONTENT
            )
            // The end and bottom margins space bricks along a row and between wrapped rows.
            layoutParams.marginEnd = context.resources.getDimensionPixelSize(R.dimen.margin_thin)
            layoutParams.bottomMargin = context.resources.getDimensionPixelSize(R.dimen.margin_thin)
            flowLayout.addView(brickView.root, layoutParams)
        }
        // This is checked after the loop because filtering can leave no bricks even when the input
        // list was non-empty.
        if (flowLayout.childCount == 0) {
            flowLayout.visibility = View.GONE
        } else {
            flowLayout.visibility = View.VISIBLE
        }
    }

    @JvmStatic
    @BindingAdapter("reserved_until")
    fun bindReserveTimer(timerView: ReserveTimerItemView, time: String?) {
        // A null time hides the view and resets it to 0. Any other string must be a whole number,
        // because toLong throws otherwise.
        if (time == null) {
            timerView.visibility = View.GONE
            timerView.setTime(0)
        } else {
            timerView.visibility = View.VISIBLE
            timerView.setTime(time.toLong())
        }
    }

}
