package co.galtefen.alsma.presentation.fragment.composer.bottom_container.view_pager

/**
 * A bottom container page's view holder, kept as the tag of the page's root view.
 */
interface IBigComposerBottomContainerViewHolder
