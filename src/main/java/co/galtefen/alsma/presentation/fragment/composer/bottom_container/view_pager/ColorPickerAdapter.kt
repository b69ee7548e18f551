/*
 * Shows the color palette as list rows: eight integer-array resources become eight view models,
 * one per row, and only the first row switches resource with dark mode. The chosen color is
 * tracked as a point of column x and row y, and that row's view model holds the column in
 * chosenItem. Colors from a tap or from outside are looked up with updateChosenTextColor, which
 * moves the point; taps are then also reported to the caller's listener.
 */
package co.galtefen.alsma.presentation.fragment.composer.bottom_container.view_pager

import android.content.Context
import android.graphics.Point
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import co.galtefen.R
import co.galtefen.alsma.presentation.fragment.composer.bottom_container.BigComposerColorPickerViewHolder
import co.galtefen.alsma.presentation.fragment.composer.bottom_container.view_models.BigComposerColorPickerViewModel
import co.galtefen.alsma.utils.ColorUtils

class ColorPickerAdapter(
    context: Context,
    private val isDarkModeEnable: Boolean,
    private val listener: ColorPickerAdapter.IChosenActionListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface IChosenActionListener {
        fun onChosenTextColor(color: Int)
    }

    private val grayColorsResArr =
        if (isDarkModeEnable) R.array.big_composer_color_picker_row_0_dark
        else R.array.big_composer_color_picker_row_0

    private var colorRows = arrayListOf(
        context.resources.getIntArray(grayColorsResArr),
        context.resources.getIntArray(R.array.big_composer_color_picker_row_1),
        context.resources.getIntArray(R.array.big_composer_color_picker_row_2),
        context.resources.getIntArray(R.array.big_composer_color_picker_row_3),
        context.resources.getIntArray(R.array.big_composer_color_picker_row_4),
        context.resources.getIntArray(R.array.big_composer_color_picker_row_5),
        context.resources.getIntArray(R.array.big_composer_color_picker_row_6),
        context.resources.getIntArray(R.array.big_composer_color_picker_row_7)
    )

    /**
     * One view model per row, in the same order as colorRows, so one list position indexes both.
     * Each row gets its own copy of the reused colorList, which is cleared after every row.
     */
    private var gradientColorViewModels = mutableListOf<BigComposerColorPickerViewModel>().apply {
        val colorList = mutableListOf<Int>()
        for (colorRow in colorRows) {
            for (colorInt in colorRow) {
                colorList.add(colorInt)
            }
            add(BigComposerColorPickerViewModel(mutableListOf<Int>().apply { addAll(colorList) }))
            colorList.clear()
        }
    }
    private var chosenColorItemPosition = Point(TEXT_COLOR_CHOSEN_X, TEXT_COLOR_CHOSEN_Y)

    private var dataType = BigComposerBottomContainerDataType.COLOR_PICKER.ordinal

    /**
     * Marks the default choice, column 1 of row 0, before any color is set.
     */
    init {
        gradientColorViewModels[chosenColorItemPosition.y].chosenItem = chosenColorItemPosition.x
    }

    fun updateChosenTextColorPosition(x: Int, y: Int) {
        // Unmarking the old row first keeps a row change from leaving two rows marked; for
        // example, moving from (1, 0) to (3, 2) sets row 0 to -1 and row 2 to 3.
        clearColorCheckedItem()
        chosenColorItemPosition.x = x
        chosenColorItemPosition.y = y

        gradientColorViewModels[chosenColorItemPosition.y].chosenItem = chosenColorItemPosition.x
    }

    fun updateChosenTextColor(color: Int) {
        // A color of 0 is ignored and leaves the selection as it was. Otherwise rows and then
        // columns are scanned, and the first entry equal to the color, directly or after the
        // light/dark conversion, is chosen and the list redrawn. With no match the selection falls
        // back to (1, 0) without a redraw here.
        if (color != 0) {
            gradientColorViewModels.forEachIndexed { y, bigComposerColorPickerViewModel ->
                bigComposerColorPickerViewModel.colors.forEachIndexed { x, colorInt ->
                    // A color also matches when it equals the palette entry after light/dark mode conversion
                    if (color == colorInt || ColorUtils.getIntColorByLightDarkMode(color, isDarkModeEnable) ==
                                colorInt) {
                        updateChosenTextColorPosition(x, y)
                        refresh()
                        return
                    }
                }
            }
            updateChosenTextColorPosition(TEXT_COLOR_CHOSEN_X, TEXT_COLOR_CHOSEN_Y)
        }
    }

    fun refresh() {
        notifyDataSetChanged()
    }

    /**
     * Every row uses the same view type, and onCreateViewHolder ignores viewType, so it always
     * builds a BigComposerColorPickerViewHolder.
     */
    override fun getItemViewType(position: Int): Int = dataType

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        BigComposerColorPickerViewHolder
            .newInstance(parent, isDarkModeEnable, object : BigComposerColorPickerViewHolder.ItemEventListener {
                override fun onItemClick(color: Int) {
                    updateChosenTextColor(color)
                    refresh()
                    listener.onChosenTextColor(color)
                }
            })

    /**
     * Counts rows, not colors; eight resource arrays give eight items.
     */
    override fun getItemCount(): Int = colorRows.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as? BigComposerColorPickerViewHolder)?.bind(gradientColorViewModels[position])
    }

    private fun clearColorCheckedItem() {
        gradientColorViewModels[chosenColorItemPosition.y].chosenItem = -1
    }
}

private const val TEXT_COLOR_CHOSEN_X = 1
private const val TEXT_COLOR_CHOSEN_Y = 0
