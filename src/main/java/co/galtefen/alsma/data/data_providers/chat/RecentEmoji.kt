/*
 * Holds a recently used emoji key and the date of its latest use, which defaults to now.
 */
package co.galtefen.alsma.data.data_providers.chat

import co.galtefen.alsma.presentation.fragment.composer.emojis.Emoji

import java.util.Date

data class RecentEmoji @JvmOverloads constructor(
    val emojiKey: String,
    val latestDate: Date = Date()
) {
    constructor(emoji: Emoji): this(emoji.emoji)

    fun getEmoji(): String = emojiKey

    companion object {
        const val DATE_FIELD = "latest_date"
    }
}
