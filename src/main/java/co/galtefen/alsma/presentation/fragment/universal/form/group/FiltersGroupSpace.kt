/*
 * A list view holder that shows a GroupAdItem's name, applies the item's supported styles to the
 * text, and opens a filters action sheet on tap. newInstance inflates the binding without
 * attaching it to the parent and passes it to the private constructor. bind skips all work when
 * the same item instance is bound again.
 */
package co.galtefen.alsma.presentation.fragment.universal.form.group

import android.view.LayoutInflater
import android.view.ViewGroup
import co.galtefen.alsma.data.model.ad.GroupAdItem
import co.galtefen.alsma.data.model.form.style.inversion.ModularStyles
import co.galtefen.alsma.data.model.form.style.inversion.StyleApplyHelper
import co.galtefen.alsma.presentation.fragment.universal.form.applyStyle
import co.galtefen.alsma.presentation.adapter.holder.ScreenCommunication
import co.galtefen.alsma.presentation.adapter.holder.base.BaseViewHolder
import co.galtefen.alsma.presentation.adapter.listener.IActivityClickListener
import co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener
import co.galtefen.databinding.FiltersGroupSpaceBinding

class FiltersGroupSpace private constructor(
        binding: FiltersGroupSpaceBinding,
        screenCommunication: ScreenCommunication?
) : BaseViewHolder<GroupAdItem>(binding.root, screenCommunication) {

    companion object {
        /**
         * The binding is inflated with attachToParent false, because the holder's owner attaches
         * the root view.
         */
        fun newInstance(parent: ViewGroup, screenCommunication: ScreenCommunication?): FiltersGroupSpace {
            val inflater = LayoutInflater.from(parent.context)
            val binding = FiltersGroupSpaceBinding.inflate(inflater, parent, false)
            return FiltersGroupSpace(binding, screenCommunication)
        }
    }

    private val binding: FiltersGroupSpaceBinding
    private var item: GroupAdItem? = null

    init {
        this.binding = binding
    }

    override fun bind(item: GroupAdItem?) {
        // This is an identity check, so rebinding the same object does not reapply styles. A null
        // item is never skipped and clears the text.
        if (this.item != null && this.item === item) {
            return
        }

        this.item = item

        binding.text = item?.name
        item?.styles?.run {
            // Only StyleApplyHelper styles that support the text view are applied; all other
            // styles are ignored.
            filter {
                it is StyleApplyHelper<*> && it.isSupported(binding.textView)
            }.forEach {
                (it as StyleApplyHelper<ModularStyles>).applyStyle(binding.textView)
            }
        }
        // The filter list is captured at bind time. A tap does nothing when the item or its filter
        // list is null.
        val filterList = item?.getFilterItems()
        binding.root.setOnClickListener {
            filterList?.let {
                screenCommunication?.showFiltersActionSheet(it, null)
            }
        }
    }

    override fun setClickListener(clickListener: IClickableClickListener?) {}

    override fun setActivityClickListener(activityClickListener: IActivityClickListener?) {}
}
