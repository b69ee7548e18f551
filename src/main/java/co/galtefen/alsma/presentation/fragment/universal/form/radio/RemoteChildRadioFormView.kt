/*
 * Lets a parent radio control build this element's view; getView creates it on the first call with
 * a non-null root and then returns the cached view.
 */
package co.galtefen.alsma.presentation.fragment.universal.form.radio

import android.view.View
import android.view.ViewGroup

import co.galtefen.alsma.presentation.fragment.universal.form.FormView
import co.galtefen.alsma.presentation.fragment.universal.form.model.FormEntity

class RemoteChildRadioFormView(formEntity: FormEntity, private var parentRadioFormView: RadioControlFormView?)
    : FormView(formEntity), FormView.SingleView {
    private var view : View? = null

    override fun getView(root: ViewGroup?): View? {
        // A null root or a null result leaves view null, so a later call tries again.
        if (view == null && root != null) {
            view = parentRadioFormView?.createExternalChild(formEntity, root)
        }
        return view
    }

    override fun showTitleOnly() {
    }
}
