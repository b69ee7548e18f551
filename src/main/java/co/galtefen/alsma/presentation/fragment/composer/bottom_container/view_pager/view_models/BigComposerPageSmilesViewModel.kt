/*
 * Stateless page data whose fixed type, SMILES with ordinal 1, makes it the second page and view
 * type of the bottom container.
 */
package co.galtefen.alsma.presentation.fragment.composer.bottom_container.view_pager.view_models

import co.galtefen.alsma.presentation.fragment.composer.bottom_container.view_pager.BigComposerBottomContainerDataType
import co.galtefen.alsma.presentation.fragment.composer.bottom_container.view_pager.IBigComposerBottomDataContainer

class BigComposerPageSmilesViewModel : IBigComposerBottomDataContainer {
    override val dataType: BigComposerBottomContainerDataType = BigComposerBottomContainerDataType.SMILES
}
