/*
 * Stands in for a field with a blank View made at construction. The parent is ignored, and every
 * getView call returns that same View.
 */
package co.galtefen.alsma.presentation.fragment.universal.form

import android.content.Context
import android.view.View
import android.view.ViewGroup

import co.galtefen.alsma.presentation.fragment.universal.form.model.FormEntity

class StubFormView: FormView , FormView.SingleView {
    constructor(context : Context, fieldModel: FormEntity) : super(fieldModel) {
        view = View(context)
    }

    private val view: View
    override fun getView(parent: ViewGroup?): View? {
        return view
    }

    override fun showTitleOnly() {

    }
}
