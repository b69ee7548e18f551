package co.galtefen.alsma.presentation.fragment.chat

object IdToStringMapper : (Long) -> String {
  /**
   * Decimal form of the id, for example 42 becomes "42".
   */
  override fun invoke(p1: Long): String = p1.toString()
}
