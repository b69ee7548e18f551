/*
 * Picks the toolbar's right-hand view from a child handler and falls back to its own view, which
 * it drops while the child's stack model is offline.
 */
package co.galtefen.alsma.presentation.fragment.toolbar

import co.galtefen.alsma.presentation.fragment.toolbar.model.StackToolbarModel
import co.galtefen.alsma.presentation.fragment.toolbar.view.ProbablyPlaceholderView
import co.galtefen.alsma.presentation.fragment.toolbar.view.ToolbarView

class ProbablyToolbarHandler : ToolbarHandlerImpl() {

    private var isOffline: Boolean = false
    private var lastWasOwn: Boolean = false

    override fun updateRightView(toolbarHolder: IToolbarHolder, child: ToolbarHandler?) {
        val rightToolbarView: ToolbarView?
        val current = child?.rightToolbarView

        // Own view is used when the child has none, or when the child shows a placeholder and the
        // last pass used own view; isOffline is recomputed only in this branch.
        if (current == null || current is ProbablyPlaceholderView && lastWasOwn) {
            isOffline = false
            if ((child?.toolbarModel as? StackToolbarModel)?.isOffline == true) {
                isOffline = true
            }

            rightToolbarView = if (!isOffline) getRightToolbarView() else null
            lastWasOwn = true
        } else {
            rightToolbarView = current
            lastWasOwn = false
        }

        // Stack models that have edit and are online get the view added beside the existing right
        // items; every other case replaces them.
        if (child?.toolbarModel is StackToolbarModel && (child.toolbarModel as StackToolbarModel).hasEdit && !isOffline) {
            toolbarHolder.addRight(rightToolbarView)
        } else {
            toolbarHolder.setRight(rightToolbarView)
        }
    }

    override fun getRightToolbarView(): ToolbarView? {
        return if (isOffline) null else super.rightToolbarView
    }
}
