/*
 * Gathers many item capabilities into one type that also exposes a title, a brief and an optional
 * click view id.
 */
package co.galtefen.alsma.data.model

interface ValueItem : IPickable, IClickable, ICoordinatable, IMosaicableItem, IExploreListModel, IImaginable, IFileContaineable {
    val title: String
    val brief: String
    val onClickViewId: String?
}
