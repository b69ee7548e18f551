/*
 * Sealed choice among no target, a single IMosaicableItem, or a list of them as a barrier.
 */
package co.galtefen.alsma.presentation.model.view.type.table

import co.galtefen.alsma.data.model.IMosaicableItem

sealed class AttachType {
    class None : AttachType()
    class Direct(val element: IMosaicableItem) : AttachType()
    class Barrier(val elements: List<IMosaicableItem>) : AttachType()
}
