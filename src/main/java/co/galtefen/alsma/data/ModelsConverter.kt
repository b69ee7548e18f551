/*
 * Converts between the app's item models: list, tree, table and value items become display
 * entities or entity form models, JSON-backed collections become table responses, and items are
 * rewritten when a view switches between list and tree types. Most functions pick a branch by
 * runtime type or exact class, and return null or throw when nothing matches. The SynergySDK
 * conversions write a model to JSON and read it back as a StructuredTableItem, so the result
 * depends on how that JSON maps onto the target class. The object holds no state of its own.
 */
package co.galtefen.alsma.data

import co.galtefen.alsma.data.model.FilterValueItem
import co.galtefen.alsma.data.model.IExploreListModel
import co.galtefen.alsma.data.model.IItemIdentificable
import co.galtefen.alsma.data.model.ImageType
import co.galtefen.alsma.data.model.ListItem
import co.galtefen.alsma.data.model.StructuredListItem
import co.galtefen.alsma.data.model.StructuredTableItem
import co.galtefen.alsma.data.model.StructuredTreeItem
import co.galtefen.alsma.data.model.TimeZoneDictModel
import co.galtefen.alsma.data.model.TreeItem
import co.galtefen.alsma.data.model.ValueItem
import co.galtefen.alsma.data.model.ad.CarouselAdIdea
import co.galtefen.alsma.data.model.ad.GroupAdItem
import co.galtefen.alsma.data.model.ad.IAdIdea
import co.galtefen.alsma.data.model.ad.ImageAdIdea
import co.galtefen.alsma.data.model.ad.ObjectAdIdea
import co.galtefen.alsma.data.model.ad.SingleItemAdIdea
import co.galtefen.alsma.data.model.form.data.model.EntityFormDataModel
import co.galtefen.alsma.data.model.form.data.model.ExploreDataFormDataModelCollection
import co.galtefen.alsma.data.model.form.data.model.JsonElementFormDataModel
import co.galtefen.alsma.data.model.form.data.model.base.IFormDataModel
import co.galtefen.alsma.data.model.form.data.model.multilangual.TextLocaleFormDataModel
import co.galtefen.alsma.data.model.view.type.IViewType
import co.galtefen.alsma.data.models.view.ExploreItemEntity
import co.galtefen.alsma.data.response.StructuredListExploreResponse
import co.galtefen.alsma.data.response.StructuredTableExploreResponse
import co.galtefen.alsma.data.response.TreeExploreResponse
import co.galtefen.alsma.data.response.base.BaseExploreResponse
import co.galtefen.alsma.data.response.base.BaseMapExploreResponse
import co.galtefen.alsma.presentation.model.view.type.StructuredListViewType
import co.galtefen.alsma.presentation.model.view.type.TreeViewType
import co.galtefen.alsma.presentation.model.view.type.table.ITableLayoutElement
import com.google.gson.JsonElement

object ModelsConverter {
    /**
     * Builds a display entity from a StructuredListItem or ListItem. The when returns at the first
     * matching branch, so the StructuredListItem check runs before the ListItem one, and any other
     * type yields null.
     */
    fun toExploreItemEntity(identificable: IItemIdentificable): ExploreItemEntity? {
        return when (identificable) {
            is StructuredListItem -> {
                ExploreItemEntity().apply {
                    setId(identificable.id.toLong())
                    imgFileUrl = identificable.imageId
                    avaLine = identificable.placeholderLetters
                    mTitle = identificable.title
                    stringValue = identificable.title
                    setSublineItems(identificable.sublines)
                    // Only CIRCLE maps to the string "circle"; any other image type leaves
                    // mImageType null.
                    mImageType =
                        if (identificable.imageType == ImageType.CIRCLE) "circle" else null
                    mItemId = identificable.itemId.toLong()
                    // A missing click target becomes 0L; for example, a null onClickViewId gives
                    // 0L, while a value of 42 gives 42L.
                    mOnClickViewId = identificable.onClickViewId?.toLong() ?: 0L
                    mOnlineIndicator = identificable.onlineIndicator
                }
            }

            is ListItem -> {
                ExploreItemEntity().apply {
                    setId(identificable.id.toLong())
                    imgFileUrl = identificable.imageId
                    mTitle = identificable.name
                    stringValue = mTitle
                    mOnClickViewId = identificable.onClickViewId?.toLong() ?: 0L
                }
            }

            else -> null
        }
    }

    /**
     * Reduces each supported item to an id and a display name. Some types supply name and others
     * title, depending on which field they carry; unsupported types return null.
     */
    fun toEntityDataModel(identificable: IItemIdentificable): EntityFormDataModel? {
        return when (identificable) {
            is StructuredTableItem -> {
                EntityFormDataModel().apply {
                    id = identificable.id
                    name = identificable.name
                }
            }

            is StructuredListItem -> {
                EntityFormDataModel().apply {
                    id = identificable.id
                    name = identificable.title
                }
            }

            is ListItem -> {
                EntityFormDataModel().apply {
                    id = identificable.id
                    name = identificable.name
                }
            }

            is StructuredTreeItem -> {
                EntityFormDataModel().apply {
                    id = identificable.id
                    name = identificable.title
                }
            }

            is TimeZoneDictModel -> {
                EntityFormDataModel().apply {
                    id = identificable.id
                    name = identificable.name
                }
            }

            else -> null
        }
    }

    /**
     * Each model is serialized to JSON by the SynergySDK singleton and parsed back as a
     * StructuredTableItem, keeping the input order. An empty models collection gives an empty
     * exploreItemList.
     */
    fun transform(preloadedExploreData: ExploreDataFormDataModelCollection): StructuredTableExploreResponse {
        val model = StructuredTableExploreResponse()
        model.exploreItemList =
            preloadedExploreData.models.map {
                SynergySDK.getInstance().fromJson(SynergySDK.getInstance().convertToJson(it), StructuredTableItem::class.java)
            }

        return model
    }

    /**
     * Each field map becomes the dataMap of a fresh StructuredTableItem, giving one item per map
     * in input order.
     */
    fun additionalFieldsToStructuredTableExploreResponse(additionalFields: List<Map<String, JsonElement>>): StructuredTableExploreResponse {
        val model = StructuredTableExploreResponse()
        model.exploreItemList = additionalFields.map {
            StructuredTableItem().apply { dataMap = it }
        }

        return model
    }

    /**
     * ValueItem is checked first, then ListItem, then TreeItem; any other type has no name and
     * gives null.
     */
    fun getName(identificable: IItemIdentificable): String? {
        return when (identificable) {
            is ValueItem -> identificable.title
            is ListItem -> identificable.name
            is TreeItem -> identificable.getName()
            else -> null
        }
    }

    /**
     * The when compares type by equality, so only these exact Class objects match, not subclasses.
     * For StructuredListItem and IExploreListModel, the same filterValue object is returned
     * unchanged. For TreeItem, onClickViewId must be non-null or !! throws NullPointerException.
     * Any other class throws RuntimeException.
     */
    fun transformFilterValue(filterValue: ValueItem, type: Class<*>): IItemIdentificable {
        return when (type) {
            TreeItem::class.java -> TreeItem(filterValue.id, filterValue.title, filterValue.onClickViewId!!)
            StructuredListItem::class.java -> filterValue
            IExploreListModel::class.java -> filterValue
            else -> throw RuntimeException("type $type not supported")
        }
    }

    /**
     * Maps a response class to the item class it holds, using exact class equality; any other
     * response class gives null.
     */
    fun getDataItemResponseClass(responseClass: Class<BaseExploreResponse<*>>): Class<*>? {
        return when (responseClass) {
            TreeExploreResponse::class.java -> TreeItem::class.java
            StructuredListExploreResponse::class.java -> StructuredListItem::class.java
            else -> null
        }
    }

    fun formExploreToStructuredListItem(exploreResponse: BaseMapExploreResponse<out IFormDataModel>): StructuredListItem? {
        // The as? cast yields null when the "id" key is missing or holds another model type, so
        // the id passed on may be null.
        val id = (exploreResponse.mapItems["id"] as? JsonElementFormDataModel)?.asString
        // The name becomes a list of each locale entry's value cast to String?, or null when the
        // "name" entry is missing or of another type.
        val name =
            (exploreResponse.mapItems["name"] as? TextLocaleFormDataModel)?.value?.map { it.value as String? }

        return StructuredListItem(id, name)
    }

    fun structuredListItemToTreeItem(structuredListItem: ValueItem): TreeItem {
        // onClickViewId must be non-null; otherwise !! throws NullPointerException.
        return TreeItem(structuredListItem.id, structuredListItem.title, structuredListItem.onClickViewId!!)
    }

    fun treeItemToStructuredListItem(treeItem: TreeItem): StructuredListItem {
        // The id must be non-null. A null name becomes a single empty string, so the title list
        // always has exactly one entry.
        return StructuredListItem(treeItem.id!!, listOf(treeItem.getName() ?: ""))
    }

    /**
     * Returns a new list suited to the target view type. Only the StructuredList-to-Tree and
     * Tree-to-StructuredList pairs convert. In those cases, an element already of the target type
     * is kept, the other type is converted, and an element of neither type is dropped. For
     * example, switching from list to tree with [StructuredListItem a, TreeItem b] gives [TreeItem
     * from a, b]. Every other pair copies all elements unchanged.
     */
    fun handleConversion(sourceViewType: IViewType<*>, targetViewType: IViewType<*>, elements: List<IItemIdentificable>): List<IItemIdentificable> {
        val convertedList = mutableListOf<IItemIdentificable>()

        if (sourceViewType is StructuredListViewType && targetViewType is TreeViewType) {
            elements.forEach { element ->
                if (element is TreeItem) {
                    convertedList.add(element)
                } else if (element is StructuredListItem) {
                    val treeItem = structuredListItemToTreeItem(element)
                    convertedList.add(treeItem)
                }
            }
        } else if (sourceViewType is TreeViewType && targetViewType is StructuredListViewType) {
            elements.forEach { element ->
                if (element is TreeItem) {
                    val structuredListItem = treeItemToStructuredListItem(element)
                    convertedList.add(structuredListItem)
                } else if (element is StructuredListItem) {
                    convertedList.add(element)
                }
            }
        } else {
            convertedList.addAll(elements)
        }

        return convertedList
    }

    fun adIdeaFromTableLayoutElement(tableLayoutElement: ITableLayoutElement): IAdIdea? {
        // Chooses the ad idea by the element's viewTypeSn. "group_object" builds an ObjectAdIdea
        // without the element, and any unmatched string gives null.
        val adIdea = when (tableLayoutElement.viewTypeSn) {
            "single_item" -> SingleItemAdIdea(tableLayoutElement)
            "image" -> ImageAdIdea(tableLayoutElement)
            "carousel_item" -> CarouselAdIdea(tableLayoutElement)
            "group_object" -> ObjectAdIdea()
            "group_item" -> GroupAdItem(tableLayoutElement)
            else -> null
        }

        return adIdea
    }

    fun filterValueItemToTableItem(sdk: SynergySDK, filterValueItem: FilterValueItem): StructuredTableItem {
        // Round-trips through JSON with the given sdk rather than the singleton: the item is
        // written as a FilterValueItem and read back as a StructuredTableItem.
        return sdk.fromJson(sdk.toJson(filterValueItem, FilterValueItem::class.java), StructuredTableItem::class.java)
    }
}
