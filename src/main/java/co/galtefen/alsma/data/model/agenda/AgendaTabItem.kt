/*
 * Identifies a group of agenda tabs by their ids joined with single spaces, or an empty id when
 * there are no tabs.
 */
package co.galtefen.alsma.data.model.agenda

import co.galtefen.alsma.data.model.IIdentifiable

class AgendaTabItem : IIdentifiable {

    var tabs: List<IItemAgendaItem> = mutableListOf()

    override fun getId(): String = (if (tabs.isEmpty()) ""
        else tabs.map { (it.id) }.reduce { acc, s ->
            "$acc $s"
        }) ?: ""


}
