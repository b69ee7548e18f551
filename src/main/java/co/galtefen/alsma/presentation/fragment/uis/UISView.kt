/*
 * Base for views built from a UISViewModel: it keeps the parent group and the model, passes the
 * model's entity to FormView, and leaves subclasses to supply the root view and to narrow the
 * model type.
 */
package co.galtefen.alsma.presentation.fragment.uis

import android.view.View
import android.view.ViewGroup
import co.galtefen.alsma.data.model.uis.view.UISViewModel
import co.galtefen.alsma.presentation.fragment.universal.form.FormView

abstract class UISView : FormView {

    val parentVG : ViewGroup
    private val mUISVM: UISViewModel

    /** Can be overridden */
    protected open val viewModel : UISViewModel
        get() = mUISVM

    /** Is used to fetch translation [Text] by languageId;
     * default languageId = 1 */
    val languageId: Long
        get() = currentLanguageId.orElse(1L)!!

    abstract val view: View

    constructor(parentVG: ViewGroup, uisVM: UISViewModel) : super(uisVM.entity) {
        this.parentVG = parentVG
        mUISVM = uisVM
    }

    /**
     * Empty, so a request to show only the title changes nothing in these views.
     */
    override fun showTitleOnly() {

    }

}
