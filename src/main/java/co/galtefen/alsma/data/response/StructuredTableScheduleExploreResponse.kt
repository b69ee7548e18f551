/*
 * List explore response for StructuredTableScheduleItem elements that also lets callers overwrite
 * the inherited page_count.
 */
package co.galtefen.alsma.data.response

import co.galtefen.alsma.data.model.schedule.StructuredTableScheduleItem
import co.galtefen.alsma.data.response.base.BaseExploreResponse
import co.galtefen.alsma.data.response.base.BaseListExploreResponse

class StructuredTableScheduleExploreResponse : BaseListExploreResponse<StructuredTableScheduleItem>() {
    /**
     * Sets the inherited page_count directly, so passing null stores null.
     */
    fun setPageCount(count: Int?) {
        page_count = count
    }

    override fun getSubType(): Class<StructuredTableScheduleItem> = StructuredTableScheduleItem::class.java
    override fun getType(): Class<out BaseExploreResponse<StructuredTableScheduleItem>> = StructuredTableScheduleExploreResponse::class.java


}
