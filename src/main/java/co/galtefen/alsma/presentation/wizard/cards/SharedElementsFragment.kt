package co.galtefen.alsma.presentation.wizard.cards

import android.view.View

/**
 * Implemented by fragments that supply view and name pairs for shared-element transitions.
 */
interface SharedElementsFragment{
    fun getSharedElements(): List<Pair<View, String>>
}
