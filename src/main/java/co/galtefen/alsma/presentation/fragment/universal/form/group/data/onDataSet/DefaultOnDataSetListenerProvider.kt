/*
 * Chooses a data-set listener for one group child by the runtime type of its form view. Each
 * listener shows or hides the child's binding root and passes the new value into the view.
 * provideOnDataSetListener checks RadioControlFormView, ActivityButtonView and TextFormView in
 * that order and casts the binding to the matching generated class. Any other view gets a listener
 * that only makes the root visible. The radio listener shares mCurrentSelectedFormField with its
 * view, clearing it when the data is missing and setting it when a newly matched option appears.
 */
package co.galtefen.alsma.presentation.fragment.universal.form.group.data.onDataSet

import android.view.View

import androidx.databinding.ViewDataBinding

import co.galtefen.alsma.data.model.form.data.model.StringFormDataModel
import co.galtefen.alsma.data.model.form.data.model.base.IFormDataModel
import co.galtefen.alsma.data.model.form.data.model.multilangual.TextLocaleFormDataModel
import co.galtefen.alsma.data.model.form.field.FormFieldModelProxy
import co.galtefen.alsma.presentation.fragment.universal.form.ActivityButtonView
import co.galtefen.alsma.presentation.fragment.universal.form.FormView
import co.galtefen.alsma.presentation.fragment.universal.form.TextFormView
import co.galtefen.alsma.presentation.fragment.universal.form.model.FormEntity
import co.galtefen.alsma.presentation.fragment.universal.form.radio.RadioControlFormView
import co.galtefen.databinding.FormItemGroupItemBinding
import co.galtefen.databinding.FormViewTextBinding
import co.galtefen.databinding.GroupActionButtonBinding

class DefaultOnDataSetListenerProvider : ChildrenOnDataSetListenerProvider {

    override fun provideOnDataSetListener(
        formView: FormView,
        childBinding: ViewDataBinding,
        formEntity: FormEntity
    ): FormEntity.OnDataSetListener {
        return when {
            // The binding casts are unchecked, so the caller must pass the binding class paired
            // with the view type here, or a ClassCastException is thrown.
            formView is RadioControlFormView -> provideForRadioControlFormView(
                formView,
                childBinding as FormItemGroupItemBinding,
                formEntity
            )
            formView is ActivityButtonView -> provideForActivityButtonView(
                formView,
                childBinding as GroupActionButtonBinding,
                formEntity
            )
            formView is TextFormView -> provideForTextFormView(
                formView,
                childBinding as FormViewTextBinding,
                formEntity
            )
            else -> provideDefaultDataSetListener(childBinding, formEntity)
        }
    }

    private fun provideForRadioControlFormView(
        formView: RadioControlFormView,
        binding: FormItemGroupItemBinding,
        formEntity: FormEntity
    ) = FormEntity.OnDataSetListener { model ->
        val stringModel = model as? StringFormDataModel
        // A null or non-string model counts as no selection. The row is hidden and the remembered
        // field is cleared, so a later match is treated as a change again.
        if (stringModel == null) {
            setBindingVisible(binding, false)
            formView.mCurrentSelectedFormField = null
            return@OnDataSetListener
        }
        // Each child entity's model is cast to FormFieldModelProxy without a check, and the first
        // whose dataName equals the string value is used. If none matches, nothing is touched, so
        // the row keeps its previous visibility and text.
        val selected = stringModel.value
        // Only update when the matched option differs from the current selection
        formEntity.childFormEntities?.asSequence()
            ?.map { it.model as FormFieldModelProxy }
            ?.find { it.dataName == selected }
            ?.takeIf { formView.mCurrentSelectedFormField?.id != it.id }
            ?.apply {
                // The view keeps the proxy's realModel. The row shows the group entity's name as
                // its title and the matched option's name as its value.
                formView.mCurrentSelectedFormField = this.realModel
                setBindingVisible(binding, true)
                binding.title = formEntity.model.name
                binding.value = name
            }
    }

    private fun provideForActivityButtonView(
        formView: ActivityButtonView,
        binding: GroupActionButtonBinding,
        formEntity: FormEntity
    ) = FormEntity.OnDataSetListener { model ->
        val stringModel = model as? StringFormDataModel
        if (stringModel == null) {
            setBindingVisible(binding, false)
            return@OnDataSetListener
        }
        setBindingVisible(binding, true)
        // Only a StringFormDataModel is accepted, and its value becomes the button view's weight.
        formView.weight = stringModel.value
    }

    private fun provideForTextFormView(
        formView: TextFormView,
        binding: FormViewTextBinding,
        formEntity: FormEntity
    ) = FormEntity.OnDataSetListener { model ->
        (model as? TextLocaleFormDataModel)?.let {
            setBindingVisible(binding, true)
            formView.bind(it, null)
        } ?: (model as? StringFormDataModel).run {
            setBindingVisible(binding, this != null)
            formView.bind(this, null)
        }
    }

    private fun provideDefaultDataSetListener(
        binding: ViewDataBinding,
        formEntity: FormEntity
    ) = FormEntity.OnDataSetListener {
        // Any data, including null, makes the row visible.
        setBindingVisible(binding, true)
    }

    private fun setBindingVisible(binding: ViewDataBinding, isVisible: Boolean) {
        // GONE is used rather than INVISIBLE, so a hidden child takes no space in the group
        // layout.
        binding.root.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

}
