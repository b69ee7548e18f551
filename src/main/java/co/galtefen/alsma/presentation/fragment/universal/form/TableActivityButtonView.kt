/*
 * Adapts the activity button for table cells. Both constructors set isLineVisible to false and
 * verticalMargins to 0. The first getView call that finds a binding stretches the binding's outer
 * and inner roots to the parent's height, and it does this once per instance.
 */
package co.galtefen.alsma.presentation.fragment.universal.form

import android.content.Context
import android.view.View
import android.view.ViewGroup

import co.galtefen.alsma.presentation.fragment.form.IFormEventsHandler
import co.galtefen.alsma.presentation.fragment.universal.form.model.FormEntity

class TableActivityButtonView : ActivityButtonView {
    /**
     * Set after the first stretch, so later getView calls return the view without touching its
     * layout params again.
     */
    private var isHeightUpdated = false

    constructor(context: Context, model: FormEntity, eventsHandler: IFormEventsHandler?) : super(context, model, eventsHandler) {
        isLineVisible = false
        verticalMargins = 0
    }

    constructor(model: FormEntity, events: IActivityButtonEvents) : super(model, events) {
        isLineVisible = false
        verticalMargins = 0
    }

    override fun getView(root: ViewGroup?): View? {
        return super.getView(root).apply {
            if (!isHeightUpdated && binding != null) {
                binding!!.allRoot.apply {
                    changeHeightToMatchParent(this)
                }
                binding!!.root.apply {
                    changeHeightToMatchParent(this)
                }
                isHeightUpdated = true
            }
        }
    }

    private fun changeHeightToMatchParent(view: View) {
        view.layoutParams.apply {
            height = ViewGroup.LayoutParams.MATCH_PARENT
            // Mutating the params alone does not request a new layout, so they are assigned back
            // to apply the new height.
            view.layoutParams = this
        }
    }
}
