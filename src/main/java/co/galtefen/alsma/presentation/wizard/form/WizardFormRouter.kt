/*
 * Router contract for wizard forms. It returns the saved field values keyed by name, possibly
 * null, and opens an editor for a field.
 */
package co.galtefen.alsma.presentation.wizard.form

import co.galtefen.alsma.presentation.router.IExplorableContainer
import co.galtefen.alsma.presentation.wizard.WizardRouter
import co.galtefen.alsma.presentation.wizard.form.field.WizardField

interface WizardFormRouter: WizardRouter, IExplorableContainer {
    fun getAllData(): Map<String, String?>?

    fun openEditorFor(wizardField: WizardField)
}
