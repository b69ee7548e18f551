/*
 * A fixed read-only list, so a check such as endSymbols.contains(c) covers a space, a newline and
 * four punctuation marks, and nothing else.
 */
package co.galtefen.alsma.presentation.fragment.composer.emojis

/**
 * Characters that end a typed emoji code; typing one of them makes the composer parse its text for
 * emojis.
 */
object EmojiEndSymbols {
    val endSymbols: List<Char> = listOf(' ', '\n', '.', ',', '!', '?')
}
