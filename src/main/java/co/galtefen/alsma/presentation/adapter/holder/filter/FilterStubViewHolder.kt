/*
 * Shows a SingleItemAdIdea's name in a text view after applying its text-view-supported styles,
 * except padding and margin. Tapping the row opens the filters action sheet with that item's
 * filterItem, but only when the item carries a FilterInModalStyle. The click listener set in init
 * reads the item stored by bind and keeps the modal check in a field.
 */
package co.galtefen.alsma.presentation.adapter.holder.filter

import android.view.LayoutInflater
import android.view.ViewGroup
import co.galtefen.alsma.data.model.ad.SingleItemAdIdea
import co.galtefen.alsma.data.model.form.style.FilterInModalStyle
import co.galtefen.alsma.data.model.form.style.MarginStyle
import co.galtefen.alsma.data.model.form.style.PaddingStyle
import co.galtefen.alsma.data.model.form.style.inversion.ModularStyles
import co.galtefen.alsma.data.model.form.style.inversion.StyleApplyHelper
import co.galtefen.alsma.presentation.adapter.holder.ScreenCommunication
import co.galtefen.alsma.presentation.adapter.holder.base.BaseViewHolder
import co.galtefen.alsma.presentation.adapter.listener.IActivityClickListener
import co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener
import co.galtefen.databinding.FilterStubViewHolderBinding

/**
 * Used for FilterItem
 */
class FilterStubViewHolder private constructor(
    private val binding: FilterStubViewHolderBinding,
    screenCommunication: ScreenCommunication?
) : BaseViewHolder<SingleItemAdIdea>(binding.root, screenCommunication) {
    /**
     * Written by bind and read by the root click listener, so a tap before bind does nothing.
     */
    private var item: SingleItemAdIdea? = null

    /**
     * Null means not yet decided; the first tap that finds a filterItem sets it from the styles,
     * and later taps reuse that value.
     */
    private var isFilterInModal: Boolean? = null

    init {
        binding.root.setOnClickListener {
            // Wraps the single filterItem in a one-element list for showFiltersActionSheet; a
            // missing filterItem skips the whole block.
            item?.filterItem?.let { listOf(it) }
                ?.let {
                    if (isFilterInModal == null) {
                        // Stays null when styles is null, so the check runs again on the next tap.
                        isFilterInModal = item?.styles?.any { style -> style is FilterInModalStyle }
                    }

                    // Only true opens the sheet; false or null leaves the tap with no effect.
                    if (isFilterInModal == true) {
                        screenCommunication?.showFiltersActionSheet(it, null)
                    }
                }
        }
    }

    /**
     * Left empty because taps are handled by the root listener set in init.
     */
    override fun setClickListener(clickListener: IClickableClickListener?) {

    }

    @Suppress("UNCHECKED_CAST")
    override fun bind(item: SingleItemAdIdea?) {
        this.item = item
        // Styles are applied in list order; the cast below requires that textView implements
        // ModularStyles.
        item?.styles?.filterIsInstance<StyleApplyHelper<*>>()
            // applying styles for specific items
            ?.filter { styleApplyHelper ->
                styleApplyHelper.isSupported(binding.textView)
            }
            // ignore Margin and Padding
            ?.filter { styleApplyHelper ->
                styleApplyHelper !is PaddingStyle && styleApplyHelper !is MarginStyle
            }
            ?.forEach { styleApplyHelper ->
                (styleApplyHelper as StyleApplyHelper<ModularStyles>).applyStyle(binding.textView as ModularStyles)
            }
        binding.text = item?.name
    }

    override fun setActivityClickListener(activityClickListener: IActivityClickListener?) {
    }

    companion object {
        fun newInstance(
            parent: ViewGroup,
            screenCommunication: ScreenCommunication?
        ): FilterStubViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val binding = FilterStubViewHolderBinding.inflate(inflater, parent, false)
            return FilterStubViewHolder(binding, screenCommunication)
        }
    }
}
