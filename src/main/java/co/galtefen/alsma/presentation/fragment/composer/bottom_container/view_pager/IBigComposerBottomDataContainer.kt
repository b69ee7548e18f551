/*
 * Each of the four page view models fixes this property to one constant of the enum.
 */
package co.galtefen.alsma.presentation.fragment.composer.bottom_container.view_pager

/**
 * Data of one bottom container page; its type picks the page's view holder.
 */
interface IBigComposerBottomDataContainer {
    val dataType: BigComposerBottomContainerDataType
}
