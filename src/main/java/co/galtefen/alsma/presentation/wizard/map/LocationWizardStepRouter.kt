/*
 * Router for the location step. onSubmitPlace hands over the chosen coordinates and zip code, and
 * either may be null.
 */
package co.galtefen.alsma.presentation.wizard.map

import co.galtefen.alsma.presentation.wizard.WizardRouter

import com.google.android.gms.maps.model.LatLng

interface LocationWizardStepRouter : WizardRouter {

    fun onSubmitPlace(latLng: LatLng?, zipCode: String?)
}
