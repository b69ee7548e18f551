/*
 * Shows a wizard's form and keeps a child fragment stack for step screens, while field values live
 * in the router. Assigning viewType sets wizardCls and visibleFieldModels, and the
 * visibleFieldModels setter then rebuilds editableFields, so one assignment fills the whole chain.
 * WizardFormPresenter reads editableFields when it builds its view provider and falls back to an
 * empty list, so viewType has to be set before then, as newInstance does. Back presses go first to
 * the top child fragment, then pop the child stack, and only then reach the superclass.
 */
package co.galtefen.alsma.presentation.wizard.form

import android.view.View
import androidx.fragment.app.Fragment
import co.galtefen.R
import co.galtefen.alsma.data.model.classification.wizard.WizardClassification
import co.galtefen.alsma.data.model.form.field.FormFieldModel
import co.galtefen.alsma.presentation.activity.base.BaseActivity
import co.galtefen.alsma.presentation.fragment.base.BaseFragment
import co.galtefen.alsma.presentation.fragment.base.appearance.WindowBehavior
import co.galtefen.alsma.presentation.fragment.universal.detail.table.TableFormViewFragment
import co.galtefen.alsma.presentation.fragment.universal.detail.table.presenter.TableFormPresenter
import co.galtefen.alsma.presentation.model.view.type.FormViewViewType
import co.galtefen.alsma.presentation.model.view.type.WizardFormViewType
import co.galtefen.alsma.presentation.model.view.type.table.prototype.FieldModelProvider
import co.galtefen.alsma.presentation.wizard.cards.CarouselRouter
import co.galtefen.alsma.presentation.wizard.form.field.WizardField
import co.galtefen.alsma.presentation.wizard.toolbarWrapper.WizardToolbarRouter
import co.galtefen.alsma.presentation.wizard.utils.WizardUtils
import co.galtefen.databinding.WizardFormFragmentBinding

class WizardFormFragment : TableFormViewFragment<WizardFormRouter>(), WizardToolbarRouter, CarouselRouter {

    override var viewType: FormViewViewType? = null
        set(value) {
            field = value
            // Takes the first WizardClassification in the hierarchy whose isWizard() is true, or
            // null when viewType is null or none matches.
            wizardCls = value?.classificationHierarchy?.filterIsInstance<WizardClassification>()?.firstOrNull { it.isWizard() }
            // Keeps only fields with isAtView set; this assignment runs the setter below, which
            // rebuilds editableFields.
            visibleFieldModels = value?.fields?.filter { it.isAtView }
        }

    private var visibleFieldModels: List<FormFieldModel>? = null
        set(value) {
            field = value
            // A field is editable only when some WizardClassification in its own hierarchy reports
            // isExtUxControlType(); a null hierarchy yields null, which fails the == true test.
            // Every rebuild wraps each field in a new WizardField, so earlier selectedValue
            // entries are dropped.
            editableFields = value?.filter { it.classificationsHierarchy?.filterIsInstance<WizardClassification>()?.any { cls -> cls.isExtUxControlType() } == true }
                ?.map { WizardField(it) }
        }


    private var wizardCls: WizardClassification? = null
    /**
     * Written only by the visibleFieldModels setter and read by WizardFormPresenter when it
     * creates the view provider.
     */
    internal var editableFields: List<WizardField>? = null
        private set

    private lateinit var binding: WizardFormFragmentBinding

    private fun getTopFragment(): Fragment? {
        return childFragmentManager.findFragmentById(R.id.child_fragments_container)
    }
    /**
     * Returns true when the back press was handled, either by the top child fragment or by popping
     * one child entry. With an empty child stack, the superclass decides.
     */
    override fun onBackPressed(): Boolean {
        if ((getTopFragment() as? BaseFragment<*>)?.onBackPressed() == true) {
            return true
        }
        return if (childFragmentManager.backStackEntryCount > 0) {
            childFragmentManager.popBackStack()
            true
        } else {
            super.onBackPressed()
        }
    }






    /**
     * Throws ClassCastException when the inherited router is not a WizardFormRouter.
     */
    override fun getRouter(): WizardFormRouter {
        return super.getRouter() as WizardFormRouter
    }

    private fun getWizardStepForField(fieldModel: FormFieldModel): WizardClassification? {
        return WizardUtils.getWizardStepForField(this.viewType?.classificationHierarchy, fieldModel)
    }

    override fun showHome() {
        childFragmentManager.popBackStack()
    }

    override fun onPreviousStep() {
        childFragmentManager.popBackStack()
    }

    override fun onNextStep() {

    }

    override fun onSetupWindowBehavior(): WindowBehavior? {
        return null
    }

    override fun providePresenter(): TableFormPresenter {
        return WizardFormPresenter(this, fieldModelProvider)
    }

    override fun getDataForField(fieldName: String): String? {
        return getRouter().getDataForField(fieldName)
    }

    /**
     * The router is updated first and stays the store of record. The matching WizardField only
     * mirrors the value, and a name with no editable field changes the router alone.
     */
    override fun setValueForField(fieldName: String, value: String?) {
        getRouter().setValueForField(fieldName, value)
        editableFields?.find { it.formFieldModel.fieldName == fieldName }?.selectedValue = value
    }

    /**
     * Each shown fragment replaces the container content and adds a back stack entry named after
     * its class, so showHome, onPreviousStep and onBackPressed can pop it. commitAllowingStateLoss
     * avoids an exception after the state has been saved.
     */
    private fun showFragment(fragment: Fragment) {
        childFragmentManager.beginTransaction().apply {
            BaseActivity.FragmentAnimation.SLIDE_FROM_RIGHT.bind(this)
            replace(R.id.child_fragments_container, fragment)
            addToBackStack(fragment::class.java.simpleName)
            commitAllowingStateLoss()
            binding.childFragmentsContainer.visibility = View.VISIBLE
        }
    }

    companion object {

        fun newInstance(
            viewType: WizardFormViewType,
            fieldModelProvider: FieldModelProvider
        ): WizardFormFragment {
            return WizardFormFragment().apply {
                // Goes through the viewType setter, so wizardCls, visibleFieldModels and
                // editableFields are filled here too.
                this.viewType = viewType
                this.fieldModelProvider = fieldModelProvider
            }
        }
    }
}
