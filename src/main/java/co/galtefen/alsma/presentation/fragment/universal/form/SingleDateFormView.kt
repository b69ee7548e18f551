/*
 * Builds a vertical layout holding the inherited title and edit views once, on the first getView
 * call, then returns that same layout on every later call.
 */
package co.galtefen.alsma.presentation.fragment.universal.form

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import co.galtefen.alsma.presentation.fragment.universal.form.model.FormEntity
import co.galtefen.alsma.presentation.view.containers.StyleableLinearLayout

open class SingleDateFormView : DateFormView, FormView.SingleView {
    constructor(model: FormEntity) : super(model)

    private var mView: View? = null

    /**
     * parent is never used; the context comes from titleView instead.
     */
    override fun getView(parent: ViewGroup?): View? {
        if (mView == null) {
            val context = titleView.context
            mView = StyleableLinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL

                addView(titleView)
                addView(editView)
            }
        }
        return mView
    }
}
