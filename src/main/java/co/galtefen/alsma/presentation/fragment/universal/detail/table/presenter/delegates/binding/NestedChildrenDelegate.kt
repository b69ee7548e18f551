/*
 * Keeps the nested child components attached to the form. Connecting a child makes the fragment
 * its parent, disconnecting drops it, and language changes reach every stored child.
 */
package co.galtefen.alsma.presentation.fragment.universal.detail.table.presenter.delegates.binding

import co.galtefen.alsma.presentation.fragment.universal.detail.table.presenter.TableFormPresenter
import co.galtefen.alsma.presentation.fragment.universal.detail.table.presenter.delegates.BaseFormPresenterDelegate
import co.galtefen.alsma.presentation.router.INestedChild
import co.galtefen.alsma.presentation.router.INestedParent

open class NestedChildrenDelegate(presenter: TableFormPresenter) : BaseFormPresenterDelegate(presenter) {
    /**
     * Kept in connection order, and a child connected twice is stored twice. nestedChildren
     * exposes this same list as a read-only List.
     */
    private val children = ArrayList<INestedChild>()
    val nestedChildren: List<INestedChild>
        get() = children

    fun dispatchAttach() {

    }

    fun notifyLanguageUpdate() {
        // Passes null when the presenter has no current language entity.
        children.forEach { it.setLanguageId(presenter.currentLangEntity?.id) }
    }

    fun connectChild(child: INestedChild) {
        // The fragment must implement INestedParent, otherwise this cast throws.
        child.setParent(presenter.fragment as INestedParent)
        children.add(child)
    }

    fun disconnectChild(child: INestedChild) {
        children.remove(child)
    }

    fun getChildByDataName(dataName: String): INestedChild? {
        // Returns the first match in connection order. Children whose field is null never match.
        return children.firstOrNull { it.field?.dataName == dataName }
    }
}
