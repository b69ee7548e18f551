/*
 * On every resume, asks a ListPresenter for a forced reload. A nested delegate skips the reload
 * while the presenter's view state is EDIT or ADD.
 */
package co.galtefen.alsma.presentation.controllers.delegate.load

import co.galtefen.alsma.data.model.ViewState
import co.galtefen.alsma.presentation.controllers.ListPresenter
import co.galtefen.alsma.presentation.controllers.delegate.BaseDelegate

class ReloadDataOnResumeDelegate(val isNested: Boolean) : BaseDelegate() {

    private var isFirstResume = false


    override fun onResume() {
        super.onResume()
        if (!isFirstResume) {
            // Presenters that are not a ListPresenter are left alone, since forceReload exists
            // only on that type.
            presenter.let {
                if (it is ListPresenter) {
                    val viewState = it.viewState
                    if (canReloadData(viewState)){
                        it.forceReload(true)
                    }
                }
            }
        } else {
            isFirstResume = false
        }
    }

    /**
     * Example: isNested true with EDIT or ADD gives false, and any other state gives true;
     * isNested false always gives true.
     */
    fun canReloadData(aViewState: ViewState): Boolean {
        if (isNested) {
            return  !(aViewState === ViewState.EDIT || aViewState === ViewState.ADD)
        }
        return true
    }
}
