/*
 * Adding or reordering constants shifts the ordinals, so the position and view type of every page
 * after the change move with it.
 */
package co.galtefen.alsma.presentation.fragment.composer.bottom_container.view_pager

/**
 * Pages of the big composer's bottom container. The ordinal is the page's position and its view
 * type, so the order matches the order the pages are added in.
 */
enum class BigComposerBottomContainerDataType {
    ADD_ATTACHMENTS,
    SMILES,
    TEXT_STYLE,
    COLOR_PICKER
}
