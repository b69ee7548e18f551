/*
 * Specialises the form view type for a wizard flow. provideView returns a wizard container
 * fragment made from this type and the parameters, while provideFormView builds the inner form
 * fragment. Before it builds that fragment, provideFormView copies styles and link options from
 * the table layout onto the matching field models, so the form receives fields that already carry
 * them.
 */
package co.galtefen.alsma.presentation.model.view.type

import androidx.fragment.app.Fragment
import co.galtefen.alsma.data.model.LinkOptionInfo
import co.galtefen.alsma.data.model.form.style.ExploreDataToText
import co.galtefen.alsma.data.model.view.type.Parameters
import co.galtefen.alsma.presentation.model.view.type.table.ITableLayoutElement
import co.galtefen.alsma.presentation.parent_action.ParentActionsSubscriber
import co.galtefen.alsma.presentation.wizard.WizardViewFragment
import co.galtefen.alsma.presentation.wizard.form.WizardFormFragment
import rx.SingleSubscriber

class WizardFormViewType : FormViewViewType() {

    override fun provideView(parameters: Parameters, changesSubscriber: SingleSubscriber<Boolean>?, parentActionsSubscriber: ParentActionsSubscriber?): Fragment {
        return WizardViewFragment.newInstance(this, parameters)
    }

    fun provideFormView(parameters: Parameters, changesSubscriber: SingleSubscriber<Boolean>?): Fragment {
        val modelProvider = TableFieldModelProvider(this)
        tableParameters?.let {
            // Children of every table parameter are flattened into one list; when tableParameters
            // is null, no field is touched.
            val tableLayoutChildren: List<ITableLayoutElement> = ArrayList<ITableLayoutElement>()
                .apply { it.forEach { addAll(it.children) } }

            tableLayoutChildren.forEach { element ->
                val fieldModel = fields.find {
                    // Fields are matched by the string form of their id against paramId, and a
                    // null paramId is compared as an empty string. Elements with no matching field
                    // are skipped by the safe calls below.
                    it.id.toString() == (element.paramId ?: "")
                }

                // ExploreDataToText styles are filtered out, and only the remaining styles are
                // passed to the field.
                fieldModel?.setAdditionalStyles(element.styles.filter {
                    it !is ExploreDataToText
                })

                val linkOptionInfo: LinkOptionInfo? = element.linkOptionInfo
                // A link option is assigned only when the element has one, so a null never clears
                // a value already on the field.
                if (null != linkOptionInfo) {
                    fieldModel?.apply {
                        this.linkOptionInfo = linkOptionInfo
                    }
                }
            }
        }
        val fragment = WizardFormFragment.newInstance(
                this,
                modelProvider)
        // These properties are set on the fragment after newInstance, so they are in place before
        // it is returned to the caller.
        fragment.parameters = parameters
        fragment.changesSubscriber = changesSubscriber
        fragment.isNoToolbar = true

        return fragment
    }
}
