/*
 * Presents plain text options in a bottom sheet and reports the index of the tapped option before
 * closing, while the close button dismisses without any callback. Each row binds a
 * SingleSelectItemViewModel through data binding. The view model supplies a pressed-state
 * background and text colors built from the app's color resources. Both are built on first request
 * and cached in the view model, so later binds reuse the same instances. The reported index is the
 * row's adapter position, which maps straight onto dataItems because the adapter receives that
 * list unchanged.
 */
package co.galtefen.alsma.presentation.dialog.action_sheet

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.galtefen.alsma.core.App
import co.galtefen.alsma.presentation.resources.CR
import co.galtefen.alsma.utils.ColorStateListBuilder
import co.galtefen.alsma.utils.StateListDrawableBuilder
import co.galtefen.databinding.ActionSheetSingleSelectBinding
import co.galtefen.databinding.ItemActionsSheetSingleSelectBinding

class SingleSelectBottomSheet(
    context: Context,
    private val dataItems: List<SingleSelectItemViewModel>,
    private val onItemSelected: (index: Int) -> Unit
) : BottomSheetDialog(context) {
    private val binding = ActionSheetSingleSelectBinding.inflate(
        LayoutInflater.from(context)
    )

    init {
        // Closing this way never calls onItemSelected, so the caller gets no result when the user
        // backs out.
        binding.closeBtn.setOnClickListener { dismiss() }

        binding.list.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        // The selection callback runs before dismiss, so the index is delivered even though the
        // sheet closes right after.
        binding.list.adapter = Adapter(dataItems) {
            onItemSelected(it)
            dismiss()
        }
    }

    /**
     * Delegates to provideContentView so both always return the same binding root.
     */
    override val rootViewToAnimate: View get() = provideContentView()
    override fun provideContentView(): View = binding.root

    private class ViewHolder(
        private val binding: ItemActionsSheetSingleSelectBinding,
        private val onItemSelected: (index: Int) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        init {
            binding.root.setOnClickListener {
                onItemSelected(adapterPosition)
            }
        }

        fun bind(item: SingleSelectItemViewModel) {
            binding.viewModel = item
        }
    }

    private class Adapter(
        private val data: List<SingleSelectItemViewModel>,
        private val onItemSelected: (index: Int) -> Unit
    ) : RecyclerView.Adapter<ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val layoutInflater = LayoutInflater.from(parent.context)
            val binding = ItemActionsSheetSingleSelectBinding.inflate(layoutInflater, parent, false)
            return ViewHolder(binding, onItemSelected)
        }

        override fun getItemCount(): Int {
            return data.size
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.bind(data[position])
        }
    }

    class SingleSelectItemViewModel(
        val text: String
    ) {
        /**
         * Cached per item, and null until getBg is first called.
         */
        private var _bg: StateListDrawable? = null
        private var _fontColor: ColorStateList? = null

        /**
         * Built once: the first call creates a drawable that is accent-colored while pressed and
         * transparent otherwise. Later calls return the cached drawable and ignore their context
         * argument.
         */
        fun getBg(context: Context): StateListDrawable {
            if (_bg == null) {
                val cR = App.getApplication(context).colorResources
                val pressedBg = GradientDrawable().apply {
                    setColor(cR.getColorInt(CR.accent))
                }

                val defaultBg = GradientDrawable().apply {
                    setColor(Color.TRANSPARENT)
                }

                // The pressed entry uses the accent color, and every other state falls back to the
                // transparent drawable.
                _bg = StateListDrawableBuilder.newBuilder()
                    .addState(intArrayOf(android.R.attr.state_pressed), pressedBg)
                    .addDefaultState(defaultBg).build()
            }
            // Never null here, because the branch above assigns _bg whenever it is null and
            // nothing resets it.
            return _bg!!
        }


        /**
         * Uses the same lazy caching as getBg: pressed text takes the toolbar content color and
         * other states take a fixed color. The context of the first call decides the colors for
         * the item's lifetime.
         */
        fun getFontColor(context: Context): ColorStateList {
            if (_fontColor == null) {
                val cR = App.getApplication(context).colorResources
                _fontColor = ColorStateListBuilder.newBuilder()
                    .addState(intArrayOf(android.R.attr.state_pressed), cR.getColorInt(CR.toolbar_content_color))
                    .addDefaultState(Color.parseColor("#1d1d1d"))
                    .build()
            }
            return _fontColor!!
        }
    }
}
