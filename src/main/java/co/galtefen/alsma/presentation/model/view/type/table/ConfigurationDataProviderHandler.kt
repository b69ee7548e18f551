/*
 * Handles each explore response for a structured table. In GRID display it first strips
 * search-result ads from the response's ad list in place, then runs every returned item through
 * the configuration's parser. The parser output goes to the configuration's view type, so mParser
 * and mViewType must be ready before any response arrives.
 */
package co.galtefen.alsma.presentation.model.view.type.table

import co.galtefen.alsma.data.model.DisplayType
import co.galtefen.alsma.data.model.StructuredTableItem
import co.galtefen.alsma.data.model.ad.IAdIdea
import co.galtefen.alsma.data.model.ad.ViewAdIdea
import co.galtefen.alsma.data.response.base.IExploreResponse
import co.galtefen.alsma.presentation.model.view.type.table.StructuredTableViewType.ConfigurationImpl
import co.galtefen.alsma.presentation.model.view.type.table.prototype.FieldModelProvider
import co.galtefen.alsma.presentation.provider.ExploreDataProvider
import co.galtefen.alsma.utils.CollectionsUtils

internal class ConfigurationDataProviderHandler(
        private val dataProvider: ExploreDataProvider<StructuredTableItem>,
        private val impl: ConfigurationImpl
) : (@JvmSuppressWildcards IExploreResponse<out StructuredTableItem>) -> Unit {

        override fun invoke(response: IExploreResponse<out StructuredTableItem>) {
            val adIdeas: MutableList<IAdIdea> = response.adIdeas
            val viewIdeas = ArrayList<ViewAdIdea>()
            for (idea in adIdeas) {
                if (idea is ViewAdIdea) {
                    viewIdeas.add(idea)
                }
            }
            val it = viewIdeas.iterator()
            while (it.hasNext()) {
                val ad = it.next()
                val count = ad.occupiedRows
            }

            // Only GRID display drops ads positioned SERP_BOTTOM, SERP_INLINE or SERP_TOP. This
            // mutates response.adIdeas itself, so any later reader of the response sees the
            // shortened list.
            if (dataProvider.displayType === DisplayType.GRID) {
                if (adIdeas.isNotEmpty()) {
                    // Walks from the last index down so that removeAt(i) never shifts an index
                    // still to be visited. For example, with three ideas where indices 2 and 1
                    // match, removing 2 and then 1 leaves index 0 in place.
                    for (i in adIdeas.indices.reversed()) {
                        if (i < 0 || adIdeas.isEmpty()) break
                        val item = adIdeas[i]
                        if (item.position === IAdIdea.Position.SERP_BOTTOM
                                || item.position === IAdIdea.Position.SERP_INLINE
                                || item.position === IAdIdea.Position.SERP_TOP
                        ) adIdeas.removeAt(i)
                    }
                }
            }

            // Items are parsed in list order. The `as` cast throws ClassCastException if mViewType
            // is not a FieldModelProvider.
            val items = response.items
            if (CollectionsUtils.isNotEmpty(items)) {
                run {
                    var i = 0
                    val size = items.size
                    while (i < size) {
                        impl.mParser.parse(
                                items[i],
                                impl.mViewType as FieldModelProvider
                        )
                        i++
                    }
                }
            }
        }
    }
