/*
 * Lists the composer's seven text styles (normal, four heading levels, quote and code) as
 * selectable rows, with exactly one marked as chosen. Titles, text sizes, fonts and icons come
 * from parallel lists in the same order as the style types, and the constructor joins each index
 * into one view model. A tap goes from the holder's listener to updateChosenTextStylePosition,
 * which moves the chosen flag, then to refresh, then to the outer listener with the tapped style
 * type. Every row uses the same view type, so one holder kind serves the whole list.
 */
package co.galtefen.alsma.presentation.fragment.composer.bottom_container.view_pager

import android.content.Context
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import co.galtefen.R
import co.galtefen.alsma.core.App
import co.galtefen.alsma.presentation.fragment.composer.BigComposerEditModeType
import co.galtefen.alsma.presentation.fragment.composer.bottom_container.BigComposerTextStylesViewHolder
import co.galtefen.alsma.presentation.fragment.composer.bottom_container.view_models.BigComposerTextStyleViewModel
import co.galtefen.alsma.presentation.resources.SR
import co.galtefen.alsma.utils.ResourcesUtils

class TextStyleAdapter (
    context: Context,
    private val isDarkModeEnable: Boolean,
    private val listener: IChosenActionListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * This is the index of the view model whose chosen flag is set. It starts at 0, the normal
     * style, and it is the only flag cleared on a change.
     */
    private var chosenTextStyleItemPosition = 0
    private val stringResources = App.getApplication(context).stringResources
    /**
     * The style lists below are parallel: entry i of each one describes the same style, so an
     * entry added or moved in one list must be matched in all the others.
     */
    private val textStyleTypeMode = arrayListOf(
        BigComposerEditModeType.NORMAL,
        BigComposerEditModeType.H1,
        BigComposerEditModeType.H2,
        BigComposerEditModeType.H3,
        BigComposerEditModeType.H4,
        BigComposerEditModeType.QUOTE,
        BigComposerEditModeType.CODE
    )
    private val textStyleTitles = arrayListOf(
        stringResources.getString(SR.composer_textstyle_normal).toString(),
        stringResources.getString(SR.composer_textstyle_heading1).toString(),
        stringResources.getString(SR.composer_textstyle_heading2).toString(),
        stringResources.getString(SR.composer_textstyle_heading3).toString(),
        stringResources.getString(SR.composer_textstyle_heading4).toString(),
        stringResources.getString(SR.composer_textstyle_quote).toString(),
        stringResources.getString(SR.composer_textstyle_code).toString()
    )
    private val textStyleTitleTextSizes = arrayListOf(
        context.resources.getDimensionPixelSize(R.dimen.big_composer_headers_normal_text_size),
        context.resources.getDimensionPixelSize(R.dimen.big_composer_headers_h1_text_size),
        context.resources.getDimensionPixelSize(R.dimen.big_composer_headers_h2_text_size),
        context.resources.getDimensionPixelSize(R.dimen.big_composer_headers_h3_text_size),
        context.resources.getDimensionPixelSize(R.dimen.big_composer_headers_h4_text_size),
        context.resources.getDimensionPixelSize(R.dimen.big_composer_headers_quote_text_size),
        context.resources.getDimensionPixelSize(R.dimen.big_composer_headers_code_text_size)
    )
    /**
     * Fonts per style: regular for normal and code, bold for the four headings, light italic for
     * quote.
     */
    private val textStyleTitleTextFonts = arrayListOf(
        context.resources.getString(R.string.regular),
        context.resources.getString(R.string.bold),
        context.resources.getString(R.string.bold),
        context.resources.getString(R.string.bold),
        context.resources.getString(R.string.bold),
        context.resources.getString(R.string.light_italic),
        context.resources.getString(R.string.regular)
    )
    private val textStyleIcons = arrayListOf(
        ResourcesUtils.getDrawableCompat(context, R.drawable.ic_normal_text_mode),
        ResourcesUtils.getDrawableCompat(context, R.drawable.ic_h1_text_mode),
        ResourcesUtils.getDrawableCompat(context, R.drawable.ic_h2_text_mode),
        ResourcesUtils.getDrawableCompat(context, R.drawable.ic_h3_text_mode),
        ResourcesUtils.getDrawableCompat(context, R.drawable.ic_h4_text_mode),
        ResourcesUtils.getDrawableCompat(context, R.drawable.ic_quote_mode),
        ResourcesUtils.getDrawableCompat(context, R.drawable.ic_code_mode)
    )
    private val textStyleViewModels: MutableList<BigComposerTextStyleViewModel> = arrayListOf()
    /**
     * Every row returns this same constant as its view type.
     */
    private val dataType: Int = BigComposerBottomContainerDataType.TEXT_STYLE.ordinal

    init {
        // The loop walks the title indices, so every other list needs at least as many entries or
        // the lookups throw.
        textStyleTitles.indices.forEach { index ->
            val typeMode = textStyleTypeMode[index]
            val title = textStyleTitles[index]
            val textSize = textStyleTitleTextSizes[index]
            val font = textStyleTitleTextFonts[index]
            val icon = textStyleIcons[index]
            val viewModel = BigComposerTextStyleViewModel(typeMode, title, textSize, font, icon)
            textStyleViewModels.add(viewModel)
        }
        // The normal style is marked as chosen before anything is shown.
        textStyleViewModels[chosenTextStyleItemPosition].chosenItem = true
    }

    /**
     * Keeps a single chosen flag by clearing the old index before setting the new one. The
     * position must lie within 0 to 6, and this does not redraw, so callers must call refresh
     * afterwards.
     */
    fun updateChosenTextStylePosition(position: Int) {
        clearTextStyleCheckedItem()
        chosenTextStyleItemPosition = position
        textStyleViewModels[position].chosenItem = true
    }

    fun refresh() {
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int {
        return dataType
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return BigComposerTextStylesViewHolder.newInstance(parent, isDarkModeEnable,
            object : BigComposerTextStylesViewHolder.ItemEventListener {
                // The holder supplies the tapped position and its type, and a null type is
                // reported as normal.
                override fun onItemClick(chosenItemPosition: Int, typeMode: BigComposerEditModeType?) {
                    updateChosenTextStylePosition(chosenItemPosition)
                    refresh()
                    listener.onChosenTextStyleType(typeMode ?: BigComposerEditModeType.NORMAL)
                }
            })
    }

    override fun getItemCount(): Int {
        // There are seven rows, one per title.
        return textStyleTitles.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when(holder) {
            is BigComposerTextStylesViewHolder -> {
                // The position maps straight to a view model, since there is no header row.
                holder.bind(textStyleViewModels[position])
            }
        }
    }

    private fun clearTextStyleCheckedItem() {
        textStyleViewModels[chosenTextStyleItemPosition].chosenItem = false
    }

    /**
     * This listener is told the style type on each tap; the adapter does not filter repeat taps on
     * the already chosen style.
     */
    interface IChosenActionListener {
        fun onChosenTextStyleType(type: BigComposerEditModeType)
    }
}
