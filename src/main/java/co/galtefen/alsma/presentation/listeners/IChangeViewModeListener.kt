/*
 * Single-method callback that receives the ModeID of a newly chosen view mode.
 */
package co.galtefen.alsma.presentation.listeners

import co.galtefen.alsma.data.model.classification.ClassificationValueConstants

interface IChangeViewModeListener {
    fun onChangeViewMode(aModeID: ClassificationValueConstants.ModeID)
}
