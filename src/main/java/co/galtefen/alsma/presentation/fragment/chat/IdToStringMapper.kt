/*
 * Converts a Long id to its decimal string, so 42 becomes "42".
 */
package co.galtefen.alsma.presentation.fragment.chat

object IdToStringMapper : (Long) -> String {
  override fun invoke(id: Long): String = id.toString()
}
