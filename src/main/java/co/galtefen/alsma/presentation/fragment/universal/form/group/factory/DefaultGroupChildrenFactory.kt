/*
 * Builds the binding that represents one child form view inside a group, choosing by the view's
 * runtime type, and returns null when the child gets none. Radio controls get an inflated
 * group-item row whose cancel button clears the selection. Activity buttons are built by
 * ActionButtonCreator, text views reuse their own binding, and typable pickers get nothing. Any
 * other SingleView has its view wrapped in a default container. Because the first matching branch
 * wins, the order of the type checks decides the result for a view that fits more than one type.
 */
package co.galtefen.alsma.presentation.fragment.universal.form.group.factory

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.ViewDataBinding

import co.galtefen.alsma.presentation.fragment.universal.detail.FormViewProvider
import co.galtefen.alsma.presentation.fragment.universal.form.ActionButtonCreator
import co.galtefen.alsma.presentation.fragment.universal.form.ActivityButtonView
import co.galtefen.alsma.presentation.fragment.universal.form.FormView
import co.galtefen.alsma.presentation.fragment.universal.form.TextFormView
import co.galtefen.alsma.presentation.fragment.universal.form.TypablePickerTextFormView
import co.galtefen.alsma.presentation.fragment.universal.form.model.FormEntity
import co.galtefen.alsma.presentation.fragment.universal.form.radio.RadioControlFormView
import co.galtefen.databinding.FormItemGroupItemBinding
import co.galtefen.databinding.FormViewTextBinding
import co.galtefen.databinding.GroupItemDefaultContainerBinding

class DefaultGroupChildrenFactory(
    private val formViewProvider: FormViewProvider
) : GroupChildrenFactory {

    private val actionButtonCreator = ActionButtonCreator()

    override fun createBindingIfPossible(
        inflater: LayoutInflater,
        parentRoot: ViewGroup,
        childContainerRoot: ViewGroup,
        formView: FormView,
        formEntity: FormEntity
    ) : ViewDataBinding? {
        return when {
            formView is RadioControlFormView -> {
                createFormItemGroupItemBinding(inflater, parentRoot).apply {
                    // Cancel clears the view's remembered field and the entity's data, passing
                    // false as the second argument. It then notifies the provider's
                    // radioChangesListener and hides the row itself.
                    cancel.setOnClickListener {
                        formView.mCurrentSelectedFormField = null
                        formEntity.setData(null, false)
                        formViewProvider.radioChangesListener.onChanged()
                        root.visibility = View.GONE
                    }
                }
            }
            formView is ActivityButtonView -> {
                actionButtonCreator.createActionButton(
                    inflater,
                    parentRoot,
                    childContainerRoot,
                    formView,
                    formEntity,
                    false,
                    true
                )
            }
            formView is TextFormView -> createText(formView)
            // Typable pickers get no binding, so the caller receives null for them.
            formView is TypablePickerTextFormView -> null
            else -> (formView as? FormView.SingleView)?.getView(childContainerRoot)?.let {
                // Only a SingleView whose getView returns a view gets wrapped; otherwise the
                // result is null. The container is inflated without attaching to
                // childContainerRoot, so the caller has to add its root.
                GroupItemDefaultContainerBinding.inflate(
                    inflater,
                    childContainerRoot,
                    false
                ).apply {
                    root.addView(it)
                }
            }
        }
    }

    private fun createText(formView: TextFormView): ViewDataBinding {
        // Nothing is inflated here. The text view's existing binding is returned, so the group and
        // the view share one binding object.
        return formView.binding
    }

    private fun createFormItemGroupItemBinding(
        inflater: LayoutInflater,
        parent: ViewGroup
    ) : FormItemGroupItemBinding {
        return FormItemGroupItemBinding.inflate(inflater, parent, false)
    }
}
