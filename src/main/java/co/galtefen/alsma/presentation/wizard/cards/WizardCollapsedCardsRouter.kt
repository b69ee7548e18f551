/*
 * Lists the navigation requests of the collapsed wizard cards screen on top of WizardRouter:
 * opening an expanded card with shared-element views, going home, the large button and setting the
 * top text.
 */
package co.galtefen.alsma.presentation.wizard.cards

import android.view.View

import co.galtefen.alsma.presentation.wizard.WizardRouter
import co.galtefen.alsma.presentation.wizard.form.field.WizardField

interface WizardCollapsedCardsRouter : WizardRouter {

    fun showExpandedCard(wizardField: WizardField, sharedElements: List<Pair<View, String>>)

    fun showHome()

    fun onLargeButton()

    fun setTopText(text: String)

}
