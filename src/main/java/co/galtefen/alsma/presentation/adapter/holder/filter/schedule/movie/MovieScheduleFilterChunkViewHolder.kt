/*
 * Shows one schedule chunk as a title, a date and a row of tappable time buttons, with one button
 * per schedule item. Binding a new model instance clears the container and inflates fresh buttons;
 * binding the same instance again changes nothing. Tapping a time sends that item to the router's
 * onScheduleTimeSelected. After inflation, title styles are applied to the title texts, and other
 * helper styles and drawable backgrounds are applied to each button.
 */
package co.galtefen.alsma.presentation.adapter.holder.filter.schedule.movie

import android.view.LayoutInflater
import android.view.ViewGroup

import co.galtefen.alsma.data.model.form.style.DrawableFormingStyle
import co.galtefen.alsma.data.model.form.style.IStyle
import co.galtefen.alsma.data.model.form.style.ad.IBgHoverStyle
import co.galtefen.alsma.data.model.form.style.inversion.StyleApplyHelper
import co.galtefen.alsma.presentation.fragment.universal.form.applyStyle
import co.galtefen.alsma.data.model.form.style.title.ITitleStyle
import co.galtefen.alsma.presentation.adapter.holder.base.BaseViewHolder
import co.galtefen.alsma.presentation.adapter.listener.IActivityClickListener
import co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener
import co.galtefen.alsma.presentation.view.DrawableGenerator
import co.galtefen.databinding.ScheduleFilterChunkBinding
import co.galtefen.databinding.ScheduleFilterItemBinding

class MovieScheduleFilterChunkViewHolder private constructor(
        private val binding: ScheduleFilterChunkBinding,
        router: ScheduleChunkRouter,
        private val styles: List<IStyle>?) : BaseViewHolder<MovieScheduleFilterChunkViewModel>(binding.root, router) {
    companion object {

        /**
         * Inflates with attachToRoot false, because the RecyclerView attaches the holder's root
         * view itself.
         */
        fun newInstance(
                container: ViewGroup,
                router: ScheduleChunkRouter, aStyles: List<IStyle>?): MovieScheduleFilterChunkViewHolder =
                MovieScheduleFilterChunkViewHolder(ScheduleFilterChunkBinding.inflate(LayoutInflater.from(container.context),
                        container, false), router, aStyles)
    }

    /**
     * Last bound model, compared by reference in bind to skip rebuilding the same views.
     */
    private var item: MovieScheduleFilterChunkViewModel? = null

    override fun bind(item: MovieScheduleFilterChunkViewModel) {
        // Reference check: binding the same instance again keeps the existing views, while any
        // other instance rebuilds them.
        if (item !== this.item) {
            this.item = item
            createViews()
        }
    }

    private fun createViews() {
        // Cleared first so that a rebuild does not add to the previous model's buttons.
        binding.scheduleFlow.removeAllViews()
        val inflater = LayoutInflater.from(binding.root.context)

        binding.setTitleText(item?.clubName)
        // The date comes from the first item only, so it is null when the list is empty or null.
        binding.date = item?.filterScheduleItems?.firstOrNull()?.dayString

        // The lambda's item hides the field and the local binding hides the chunk binding, so
        // this.binding is needed for the container.
        item?.filterScheduleItems?.forEach { item ->
            val binding = ScheduleFilterItemBinding.inflate(inflater, this.binding.scheduleFlow, false)
            binding.text = item.timeString
            // The tap does nothing unless the holder's screenCommunication is a
            // ScheduleChunkRouter.
            binding.root.setOnClickListener {
                (screenCommunication as? ScheduleChunkRouter)?.onScheduleTimeSelected(item)
            }
            checkScheduleItemStyles(binding)
            this.binding.scheduleFlow.addView(binding.root)
        }

        checkTitleStyles()
    }

    private fun checkTitleStyles() {
        styles?.forEach { style ->
            if (style is ITitleStyle && style is StyleApplyHelper<*>) {
                // Support is checked against separatorText only, but the style is applied to both
                // texts.
                if (style.isSupported(binding.separatorText)) {
                    style.applyStyle(binding.separatorText)
                    style.applyStyle(binding.titleText)
                }
            }
        }
    }

    private fun checkScheduleItemStyles(binding: ScheduleFilterItemBinding) {
        styles?.forEach { style ->
            if (style !is ITitleStyle && style !is DrawableFormingStyle) {
                if (style is StyleApplyHelper<*>) {
                    if (style.isSupported(binding.scheduleText)) {
                        style.applyStyle(binding.scheduleText)
                    }
                }
            }
        }

        // Non-hover drawable styles form the background, and hover styles are added only when that
        // list is not empty. For example, [bg, hover] gives a background with hover, while [hover]
        // alone changes nothing.
        styles?.filterIsInstance<DrawableFormingStyle>()?.filter { it !is IBgHoverStyle }?.let { list ->
            if (list.isNotEmpty()) {
                val drawable = DrawableGenerator.fromStyles(binding.scheduleBack.context, list)
                binding.scheduleBack.background = drawable

                styles.filterIsInstance<DrawableFormingStyle>().filter { it is IBgHoverStyle }.let { hoverList ->
                    if (hoverList.isNotEmpty()) {
                        @Suppress("UNCHECKED_CAST")
                        binding.scheduleBack.addSupportHover(drawable, list, hoverList)
                    }
                }
            }
        }
    }

    /**
     * Both listener setters do nothing; time taps reach the router through the click listener set
     * in createViews.
     */
    override fun setActivityClickListener(activityClickListener: IActivityClickListener?) {

    }

    override fun setClickListener(clickListener: IClickableClickListener?) {

    }

}
