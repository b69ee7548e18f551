/*
 * Declares how a group turns one child form view and its entity into a view binding, where null
 * means the child gets no binding.
 */
package co.galtefen.alsma.presentation.fragment.universal.form.group.factory

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.ViewDataBinding

import co.galtefen.alsma.presentation.fragment.universal.form.FormView
import co.galtefen.alsma.presentation.fragment.universal.form.model.FormEntity

interface GroupChildrenFactory {

    fun createBindingIfPossible(
        inflater: LayoutInflater,
        parentRoot: ViewGroup,
        childContainerRoot: ViewGroup,
        formView: FormView,
        formEntity: FormEntity
    ) : ViewDataBinding?
}
