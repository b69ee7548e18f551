package co.galtefen.alsma.presentation.fragment.composer.emojis

import android.content.Context
import co.galtefen.alsma.utils.ResourcesUtils

class EmojiHandler private constructor(var context: Context) : IEmojiHandler {

	companion object {
		fun getInstance(context: Context): EmojiHandler {
			return EmojiHandler(context)
		}

		private val emojiList: List<Emoji>

		init {
			// Loaded once per process and shared by every instance.
			this.emojiList = listOf(*Emoji.getEmojis(1))
		}

		/**
		 * Getting Drawable ids for the given emoji list. NOTE: if the Drawable name changed
		 * in resources the following drawables can't be found.
		 * @param context
		 * @param emojis
		 * @return emoji list with icon field set
		 */
		fun getResourceIdsForEmojis(context: Context, emojis: List<Emoji>): List<Emoji> {
			return emojis.map {
				// Mutates the given Emoji objects in place and returns the same objects; a null
				// emoji name throws.
				it.icon = getResourceIdFromEmoji(context, it.emoji!!)
				it
			}
		}

		/**
		 * Getting emoji object for name
		 * @param emojiName
		 * @return Emoji object with the name
		 */
		fun getEmojiForName(emojiName: String): Emoji{
			// Throws NoSuchElementException when no emoji has this name.
			return emojiList.first { it.emoji == emojiName }
		}

		/**
		 * For example, an emoji named smile resolves to the drawable named emoji_smile.
		 */
		fun getResourceIdFromEmoji(context: Context, emoji: String): Int {
			val emojiDrawableId = "emoji_${emoji}"

			return ResourcesUtils.getResourceId(context, ResourcesUtils.ResourceType.drawable, emojiDrawableId)
		}

		/**
		 * For every start index, finds the next occurrence of each code at or after it. A match
		 * counts only at the text start or after a space or newline. Duplicates found from later
		 * indexes are skipped by the start/end check.
		 */
		private fun fetchWhileValid(context: Context, fullText: String, emojiObjects: MutableList<IEmojiObject>) {
			for (i in 0 until fullText.length) {
				emojiList.forEach { emoji ->
					emoji.codes?.forEach { emojiCode ->
						val emojiPosition = fullText.indexOf(emojiCode, i)
						if (emojiPosition == 0 || (emojiPosition > 0 && (fullText[emojiPosition - 1] == ' ' || fullText[emojiPosition - 1] == '\n'))) {
							// This is the end offset, not a length; for example, a 2-char code at
							// position 5 gives 7.
							val emojiLength = emojiPosition + emojiCode.length
							if (!emojiObjects.any { it.start == emojiPosition || it.end == emojiLength }) {
								emojiObjects.add(
										createEmojiObject(emoji, emojiPosition, emojiLength, getResourceIdFromEmoji(context, emoji.emoji!!))
								)
							}
						}
					}
				}
			}
		}

		private fun createEmojiObject(emoji: Emoji, position: Int, length: Int, resourceId: Int): EmojiObject {
			return EmojiObject(emoji, position, length, resourceId)
		}
	}

	/**
	 * Results are sorted by start so spans are applied left to right.
	 */
	override fun parseText(text: String): List<IEmojiObject> {
		val emojiObjects = mutableListOf<IEmojiObject>()
		fetchWhileValid(context, text, emojiObjects)
		if (emojiObjects.size > 1) {
			emojiObjects.sortBy { it.start }
		}

		return emojiObjects
	}
}
