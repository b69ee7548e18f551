/*
 * Declares the contract for building the listener that reacts when one group child's FormEntity
 * receives data, given the child's form view and its binding.
 */
package co.galtefen.alsma.presentation.fragment.universal.form.group.data.onDataSet

import androidx.databinding.ViewDataBinding

import co.galtefen.alsma.presentation.fragment.universal.form.FormView
import co.galtefen.alsma.presentation.fragment.universal.form.model.FormEntity

interface ChildrenOnDataSetListenerProvider {

    fun provideOnDataSetListener(
        formView: FormView,
        childBinding: ViewDataBinding,
        formEntity: FormEntity
    ): FormEntity.OnDataSetListener

}
