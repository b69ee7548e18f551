/*
 * Binds one reel item, giving it a selected-state background and text color and limiting its text
 * to one or two lines.
 */
package co.galtefen.alsma.presentation.wizard.cards

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable

import androidx.recyclerview.widget.RecyclerView

import co.galtefen.alsma.utils.ColorStateListBuilder
import co.galtefen.alsma.utils.DeviceUtils
import co.galtefen.alsma.utils.StateListDrawableBuilder
import co.galtefen.databinding.WizardHReelControlItemBinding

class HReelViewHolder(private val binding: WizardHReelControlItemBinding) : RecyclerView.ViewHolder(binding.root) {
    private val bg: StateListDrawable

    /**
     * Built once per holder: a filled rounded shape for the selected state and a white outlined
     * one otherwise, with white text when selected and the accent color otherwise, so the view's
     * selected state alone switches the look.
     */
    init {

        val bgSelected = GradientDrawable()
        val bgNonSelected = GradientDrawable()

        bgSelected.setColor(Color.parseColor("#3366ff"))
        bgSelected.cornerRadius = DeviceUtils.convertDpToPixel(9.0f, binding.root.context).toFloat()

        bgNonSelected.setColor(Color.WHITE)
        bgNonSelected.setStroke( DeviceUtils.convertDpToPixel(2.0f, binding.root.context), Color.parseColor("#3366ff"))
        bgNonSelected.cornerRadius = DeviceUtils.convertDpToPixel(9.0f, binding.root.context).toFloat()

        bg = StateListDrawableBuilder.newBuilder().addState(android.R.attr.state_selected, bgSelected).addDefaultState(bgNonSelected).build()
        binding.setStatefulDrawable(bg)

        val tc = ColorStateListBuilder.newBuilder().addState(intArrayOf(android.R.attr.state_selected), Color.WHITE).addDefaultState(Color.parseColor("#3366ff")).build()
        binding.setStatefulTextColor(tc)


    }


    fun bind(viewModel: HReelViewModel) {


        // Counts spaces in the trimmed value: "2 rooms" has one space, giving divisor 2 and two
        // lines, while "Studio" has none and stays on one line.
        val t = viewModel.value.trim()

        // Values containing a space may wrap onto a second line
        val matches =  t.toCharArray().filter { c -> c == ' ' }.size
        val divisor = matches+1

        if(divisor == 1) {
            binding.valueTextView.maxLines = 1
        } else {
            binding.valueTextView.maxLines = 2
        }

        binding.viewModel = viewModel
    }

}
