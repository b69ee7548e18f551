/*
 * Binds one SingleItemAdIdea into a text card and keeps it up to date. bind first checks the
 * item's "source_type" classification, which may start a repeating clock that rewrites the text.
 * It then applies each style to the card or the text view, records flexible-content and border
 * styles in fields, sets the alt text, adjusts layout for empty text and paints the background.
 * onFinishUpdate may attach a countdown to the text view. clear stops both the clock and the
 * countdown.
 */
package co.galtefen.alsma.presentation.adapter.holder.mosaic

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.VisibleForTesting

import co.galtefen.R
import co.galtefen.alsma.data.model.ad.SingleItemAdIdea
import co.galtefen.alsma.data.model.classification.Classification
import co.galtefen.alsma.data.model.form.style.DrawableFormingStyle
import co.galtefen.alsma.data.model.form.style.IStyle
import co.galtefen.alsma.data.model.form.style.general.BorderDecoration
import co.galtefen.alsma.data.model.form.style.inversion.DecorativeBorder
import co.galtefen.alsma.data.model.form.style.inversion.StyleApplyHelper
import co.galtefen.alsma.presentation.fragment.universal.form.applyStyle
import co.galtefen.alsma.data.model.form.style.table.FlexibleContentStyle
import co.galtefen.alsma.data.model.form.style.text.IFontSizeStyle
import co.galtefen.alsma.data.model.form.style.text.RichTextStyle
import co.galtefen.alsma.data.utils.DateTimeUtils
import co.galtefen.alsma.presentation.adapter.holder.IMayBeUpdatedViewHolder
import co.galtefen.alsma.presentation.adapter.holder.ScreenCommunication
import co.galtefen.alsma.presentation.adapter.holder.base.BaseViewHolder
import co.galtefen.alsma.presentation.adapter.listener.IActivityClickListener
import co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener
import co.galtefen.alsma.presentation.fragment.universal.form.utils.CountdownHelper
import co.galtefen.alsma.presentation.view.DrawableGenerator
import co.galtefen.alsma.presentation.view.containers.IStyleableContainerHolder
import co.galtefen.alsma.utils.Clearable
import co.galtefen.alsma.utils.coroutine.RepeatingCoroutine
import co.galtefen.databinding.TextTypeItemBinding

import java.util.Calendar

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

/**
 * Built only through newInstance, which inflates the binding.
 */
class TextTypeItemViewHolder private constructor(
    internal val binding: TextTypeItemBinding,
    screenCommunication: ScreenCommunication?
) : BaseViewHolder<SingleItemAdIdea>(binding.getRoot(), screenCommunication),
    Clearable, IMayBeUpdatedViewHolder, IStyleableContainerHolder {

    /**
     * Last BorderDecoration seen in the current item's styles; bind resets it to null first.
     */
    private var borderDecorationStyle: BorderDecoration? = null
    /**
     * True when the current item has any FlexibleContentStyle; bind resets it first.
     */
    private var hasContentFlexibleStyle: Boolean = false
    /**
     * Read by canOverrideClickListener.
     */
    private var hasURL: Boolean = false
    /**
     * Ticker that rewrites the date text for "current_date_time" items; clear releases it.
     */
    private var repeatingCoroutine: RepeatingCoroutine? = null

    /**
     * Set by onFinishUpdate and stopped in clear.
     */
    private var mCountdownHelper: CountdownHelper? = null

    /**
     * A null assignment is stored and shown as an empty string, so the getter never returns null
     * after a null is set.
     */
    var newText: String? = null
        set(text) {
            field = text
            if (text == null) {
                field = ""
            }
            this.binding.setItemText(field)
        }

    override fun setClickListener(clickListener: IClickableClickListener?) {
        binding.clickListener = clickListener
    }

    override fun setActivityClickListener(activityClickListener: IActivityClickListener?) {

    }

    /**
     * The steps run in a fixed order: source type, then styles, then text and layout, then
     * background, then pending bindings.
     */
    override fun bind(item: SingleItemAdIdea?) {

        // Only the first classification named "source_type" counts.
        val sourceTypeCls = item?.classifications?.firstOrNull { it.classificationSymbolicName == "source_type" }

        sourceTypeCls?.run {
            handleDataBySourceType(this, item)
        }

        binding.setClickable(item)
        // A null or empty URL gives false.
        hasURL = !TextUtils.isEmpty(item?.getUrl())
        RichTextStyle.checkRichTextDefaultStyle(binding.root.context, item?.styles)

        // Resetting these fields keeps values from an earlier bind of this holder from carrying
        // over.
        hasContentFlexibleStyle = false
        borderDecorationStyle = null
        // Only the first matching branch runs for each style. DrawableFormingStyle is skipped
        // here.
        item?.styles?.forEach { style ->
            when {
                (style is StyleApplyHelper<*> && style !is DrawableFormingStyle) -> {
                    val iStyle: StyleApplyHelper<*> = style
                    when {
                        // A style the card supports goes to the card only, even if the text view
                        // also supports it.
                        iStyle.isSupported(binding.card) -> iStyle.applyStyle(binding.card)
                        iStyle.isSupported(binding.itemText) -> {
                            // The font size is checked against the item's full style list before
                            // it is applied.
                            if (iStyle is IFontSizeStyle) {
                                iStyle.testCorrectFontSize(item.styles, binding.itemText.context)
                            }
                            iStyle.applyStyle(binding.itemText)
                        }
                    }
                }
                style is FlexibleContentStyle -> {
                    hasContentFlexibleStyle = true
                }
                style is BorderDecoration -> {
                    borderDecorationStyle = style
                }
            }
        }

        binding.setItemText(item?.altText)
        testUpdateForContentFlexibleStyle(item?.altText)
        applyBackgroundStyles(binding.card, item?.styles)
        binding.executePendingBindings()
    }

    /**
     * Runs only when the text is null and the item has both a flexible-content style and a border.
     * binding.card must implement DecorativeBorder or the cast throws.
     */
    private fun testUpdateForContentFlexibleStyle(aText: String?) {
        if (aText == null && hasContentFlexibleStyle && borderDecorationStyle != null) {
            val decorativeBorder = binding.card as DecorativeBorder
            borderDecorationStyle?.applyStyle(decorativeBorder)
            // Only the first border's size is used, and the text height is twice its resolved
            // value: a size resolving to 4 gives a height of 8. If there are no borders or no
            // size, the border style is still applied but the layout is left alone.
            borderDecorationStyle?.borders?.takeIf{ it.isNotEmpty()}?.get(0)?.size?.run {
                binding.itemText.layoutParams.apply {
                    height = getValue(binding.itemText) * 2
                    // Assigning layoutParams back makes the view request a new layout with the
                    // changed height.
                    binding.itemText.layoutParams = this
                }
                binding.card.layoutParams.apply {
                    height = ViewGroup.LayoutParams.WRAP_CONTENT
                    binding.card.layoutParams = this
                }
            }
        }
    }

    private fun handleDataBySourceType(sourceTypeCls: Classification, item: SingleItemAdIdea?) {
        // No other source type value does anything.
        if ("current_date_time" == sourceTypeCls.valueAsString) {
            // The format comes from the item's own classifications, while modify_value is looked
            // up among the children of the source_type classification.
            val format = item?.classifications?.firstOrNull{ it.classificationSymbolicName == "format"}?.valueAsString
                ?: "EEE, MMM dd yyyy, hh:mm a"
            val modifyValueCls =  sourceTypeCls.childClassifications?.firstOrNull { it.classificationSymbolicName == "modify_value" }

            // Each run builds a fresh Calendar, so every tick shows the current time plus the
            // offset.
            val coroutineBlock: () -> Unit = {
                val calendar = Calendar.getInstance()

                modifyValueCls?.run {
                    applyModifyValueCls(calendar, this)
                }

                binding.setItemText(DateTimeUtils.getInstance().formatWithPattern(
                    calendar.time, format, true))
            }
            // Runs once straight away so the text does not wait for the first repeat.
            coroutineBlock.invoke()

            // In a CoroutineContext sum the right-hand dispatcher replaces the left, so
            // Dispatchers.Main is the dispatcher used here.
            val scope = CoroutineScope(Job() + Dispatchers.IO + Dispatchers.Main)

            repeatingCoroutine = RepeatingCoroutine(scope, 1000L)
            repeatingCoroutine?.start(coroutineBlock)
        }
    }

    // The value is a ':'-separated list of offsets; a leading '+' adds them, anything else subtracts.
    @VisibleForTesting
    internal fun applyModifyValueCls(calendar: Calendar, modifyValueCls: Classification) {
        // A null value leaves the calendar unchanged. For "+1d:2H" the signs are removed, the list
        // is ["1d", "2H"], and one day and two hours are added.
        val constraint = modifyValueCls.valueAsString?.trim()
        val isAddition = constraint?.firstOrNull()?.equals('+') ?: false
        var constraints: List<String>? = null

        if (constraint != null) {
            // Signs are removed everywhere, so only the first character sets the direction for
            // every offset in the list.
            var fixedConstraint = constraint.replace("+","")
            fixedConstraint = fixedConstraint.replace("-","")
            constraints = fixedConstraint.split(":")
        }

        constraints?.forEach {
            modifyCalendarValue(calendar, isAddition, it)
        }
    }

    /**
     * Units are tested in the order y, M, d, H, m, case-sensitive, and the first one found wins.
     * If the rest is not a number the offset is 0: "1y2M" becomes "12M", which does not parse, so
     * nothing changes. Strings with no known unit, such as "", do nothing.
     */
    private fun modifyCalendarValue(calendar: Calendar, isAddition: Boolean, value: String) {
        when {
            value.contains("y") -> {
                val additional = value.replace("y", "").toIntOrNull() ?: 0
                calendar.add(Calendar.YEAR,  if (isAddition) {additional} else {-additional})
            }
            value.contains("M") -> {
                val additional = value.replace("M", "").toIntOrNull() ?: 0
                calendar.add(Calendar.MONTH,  if (isAddition) {additional} else {-additional})
            }
            value.contains("d") -> {
                val additional = value.replace("d", "").toIntOrNull() ?: 0
                calendar.add(Calendar.DAY_OF_YEAR,  if (isAddition) {additional} else {-additional})
            }
            value.contains("H") -> {
                val additional = value.replace("H", "").toIntOrNull() ?: 0
                calendar.add(Calendar.HOUR,  if (isAddition) {additional} else {-additional})
            }
            value.contains("m") -> {
                val additional = value.replace("m", "").toIntOrNull() ?: 0
                calendar.add(Calendar.MINUTE,  if (isAddition) {additional} else {-additional})
            }
        }
    }

    /**
     * The countdown helper is stopped but keeps its reference.
     */
    override fun clear() {
        repeatingCoroutine?.clear()
        repeatingCoroutine = null

        mCountdownHelper?.stop()
    }

    override fun onFinishUpdate(aScreenCommunication: ScreenCommunication?, aListCls: List<Classification>?) {
        // A countdown is set up only when a ScreenCommunication is given and CountdownHelper finds
        // countdown classifications in the list.
        if (aScreenCommunication != null && aListCls?.run { CountdownHelper.hasCountdownCls(this) } == true) {
            mCountdownHelper = CountdownHelper(aListCls, binding.itemText, aScreenCommunication)
        }
    }

    fun canOverrideClickListener(): Boolean {
        // Returns false only when a click listener is already set and the item has a URL.
        return binding.clickListener == null || !hasURL
    }

    override fun applyBackgroundStyles(aView: View, aStyles: List<IStyle>?) {
        DrawableGenerator.applyBackgroundStyles(aView, aStyles)
    }

    companion object {

        fun newInstance(viewGroup : ViewGroup, screenCommunication: ScreenCommunication?) : TextTypeItemViewHolder {
            // The parent supplies layout params, and attachToRoot is false so the caller attaches
            // the view.
            val binding = TextTypeItemBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false)
            return TextTypeItemViewHolder(binding, screenCommunication)
        }

        /**
         * The layout resource id doubles as the view type.
         */
        val viewType: Int
            get() = R.layout.text_type_item
    }
}
