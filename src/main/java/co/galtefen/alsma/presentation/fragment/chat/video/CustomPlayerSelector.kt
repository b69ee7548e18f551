/*
 * Chooses which players in a Toro container should play. It ranks them by visible area offset and
 * returns only the top one, and returns none unless NetworkUtil.isWiFi holds for the container's
 * context.
 */
package co.galtefen.alsma.presentation.fragment.chat.video

import co.galtefen.alsma.utils.NetworkUtil

import im.ene.toro.PlayerSelector
import im.ene.toro.ToroPlayer
import im.ene.toro.ToroUtil
import im.ene.toro.widget.Container

import java.util.NavigableMap
import java.util.TreeMap

class CustomPlayerSelector: PlayerSelector {
    /**
     * The comparator is reversed, so keys sort in descending order and firstEntry holds the
     * largest offset.
     */
    private val areas: NavigableMap<Float, ToroPlayer> = TreeMap { o1, o2 -> o2.compareTo(o1) }

    override fun reverse(): PlayerSelector = this

    override fun select(container: Container, items: MutableList<ToroPlayer>): Collection<ToroPlayer> {
        areas.clear()

        var count = items.size
        if (count > 0) {
            for (i in 0 until count) {
                val player = items[i]

                if (!areas.containsValue(player)) {
                    // Players with equal offsets share one key, so a later player replaces an
                    // earlier one.
                    areas[ToroUtil.visibleAreaOffset(player, container)] = player
                }
            }

            count = areas.size
        }

        return if(count > 0 && NetworkUtil.isWiFi(container.context)) {
            listOf(areas.firstEntry().value)
        }
        else {
            emptyList()
        }
    }

}
