/*
 * A flow layout manager that ignores item-change notifications and turns off predictive item
 * animations for lists using it.
 */
package co.galtefen.alsma.presentation.fragment.flow

import androidx.recyclerview.widget.RecyclerView

import com.xiaofeng.flowlayoutmanager.FlowLayoutManager

class SynergyFlowLayoutManager : FlowLayoutManager() {
    override fun onItemsChanged(recyclerView: RecyclerView) {
        // Do nothing
    }

    override fun supportsPredictiveItemAnimations(): Boolean {
        return false
    }
}
