/*
 * Read-only contract for one element of a table layout: its media, file and view-type identifiers,
 * display text, ordering, styles, nested child items, links, UI services and properties. It is
 * both an IMosaicableItem and an IAdIdea, and it overrides getStyles to return a mutable list.
 * Only elementId is non-null. FieldsFromTableElementsGenerator reads mediaType, viewTypeSn, items,
 * elementId, styles, classifications and altText to build ad-space fields.
 */
package co.galtefen.alsma.presentation.model.view.type.table

import co.galtefen.alsma.data.model.EmbeddedCodeType
import co.galtefen.alsma.data.model.IExploreListModel
import co.galtefen.alsma.data.model.IMosaicableItem
import co.galtefen.alsma.data.model.LinkOptionInfo
import co.galtefen.alsma.data.model.MediaType
import co.galtefen.alsma.data.model.UIService
import co.galtefen.alsma.data.model.ad.IAdIdea
import co.galtefen.alsma.data.model.form.style.IStyle
import co.galtefen.alsma.data.model.oproperty.OProperty
import co.galtefen.alsma.data.model.view.type.IViewType

interface ITableLayoutElement : IMosaicableItem, IAdIdea {
    val url: String?

    val isAutoWidth: Boolean

    override fun getStyles(): MutableList<IStyle>

    override fun isFlexible(): Boolean

    val fileId: String?

    val mediaFileId: String?

    val mediaType: MediaType?

    val amcText: String?

    val adItemId: String?

    val viewType: IViewType<*>?

    val description: String?

    val viewTypeSn: String?

    val elementId: String

    val orderIndex: Int?

    val name: String?

    val embeddedType: EmbeddedCodeType?

    val item: IExploreListModel?

    val items: MutableList<ITableLayoutElement>?

    val subject: String?

    val altText: String?

    val fileUrl: String?

    val paramId: String?

    val onClickViewId: String?

    val rowsHeight: Float?

    val listUIServices: List<UIService>?

    val spObjectType: String?

    val oProperties: List<OProperty>?

    val linkOptionInfo: LinkOptionInfo?
}
