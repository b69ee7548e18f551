/*
 * Shows a table's inner-top parameter as a list row. It builds a container from the creator into
 * the root view with an events handler and applies the parameter's supported styles. Unlike the
 * bottom variant, a bind with an unchanged id returns at once with no invalidate, so the row keeps
 * the views built on its last differing bind. Instances come only from newInstance, which inflates
 * the row against the parent without attaching it.
 */
package co.galtefen.alsma.presentation.adapter.holder.table

import android.view.LayoutInflater
import android.view.ViewGroup

import co.galtefen.alsma.data.model.form.style.inversion.ModularStyles
import co.galtefen.alsma.data.model.form.style.inversion.StyleApplyHelper
import co.galtefen.alsma.presentation.fragment.universal.form.applyStyle
import co.galtefen.alsma.presentation.adapter.holder.ScreenCommunication
import co.galtefen.alsma.presentation.adapter.holder.base.BaseViewHolder
import co.galtefen.alsma.presentation.adapter.listener.IActivityClickListener
import co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener
import co.galtefen.alsma.presentation.model.view.type.table.TableItemBinder
import co.galtefen.alsma.presentation.model.view.type.table.prototype.ContainerPrototypeCreator
import co.galtefen.alsma.presentation.model.view.type.table.prototype.TableElementsContainer
import co.galtefen.databinding.InnerTopViewHolderBinding

class InnerTopViewHolder private constructor(
    private val binding: InnerTopViewHolderBinding,
    screenCommunication: ScreenCommunication?,
    private val containerCreator: ContainerPrototypeCreator
) : BaseViewHolder<InnerTopViewModel>(binding.root, screenCommunication) {

    private var container: TableElementsContainer? = null
    private var item: InnerTopViewModel? = null
    private var tableFormEventsHandler: TableFormEventsHandler? = null
    private var binder: TableItemBinder = TableItemBinder()

    override fun bind(item: InnerTopViewModel) {
        // The container is rebuilt only when a different item is bound
        if (this.item?.getId() == item.getId()) return

        this.item = item

        container = containerCreator.provideContainer(item.innerTop)
        // The handler is created before create is called, since create takes it as the event
        // handler for the built elements.
        tableFormEventsHandler =
            TableFormEventsHandler(container!!, screenCommunication)

        container!!.create(binding.root as ViewGroup, null, tableFormEventsHandler!!)
        binding.root.shouldWrapContentHeight = true

        // Styles that aren't StyleApplyHelper or don't support the root view are skipped;
        // supported ones expect the root to be a ModularStyles.
        item.innerTop.styles.forEach { style ->
            if (style is StyleApplyHelper<*>) {
                if (style.isSupported(binding.root)) {
                    style.applyStyle(binding.root as ModularStyles)
                }
            }
        }
    }

    /**
     * Listener setters do nothing, so listeners handed in by the caller are dropped.
     */
    override fun setActivityClickListener(activityClickListener: IActivityClickListener?) { }

    override fun setClickListener(clickListener: IClickableClickListener?) { }

    companion object {

        internal fun newInstance(
            parent: ViewGroup,
            screenCommunication: ScreenCommunication?,
            containerCreator: ContainerPrototypeCreator
        ): InnerTopViewHolder {
            val binding = InnerTopViewHolderBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )

            return InnerTopViewHolder(binding, screenCommunication, containerCreator)
        }

    }

}
