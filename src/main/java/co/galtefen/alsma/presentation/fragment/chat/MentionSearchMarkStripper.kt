/*
 * Removes every @ from the input, so "@team" becomes "team"; null stays null.
 */
package co.galtefen.alsma.presentation.fragment.chat

object MentionSearchMarkStripper : (String?) -> String?{
    override fun invoke(input: String?) = input?.replace(Regex("@"), "")
}
