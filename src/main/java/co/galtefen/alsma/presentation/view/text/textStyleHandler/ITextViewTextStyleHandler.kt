/*
 * Contract for one step that turns text into a Spanned, with on/off switches, a priority, a
 * one-time flag and a view hook.
 */
package co.galtefen.alsma.presentation.view.text.textStyleHandler

import android.text.Spanned
import co.galtefen.alsma.presentation.view.text.AbsTextView

interface ITextViewTextStyleHandler {
    fun apply(spanned: CharSequence?): Spanned?
    fun turnOn()
    fun turnOff()
    fun afterApplyAction(absTextView: AbsTextView, aSpanned: Spanned?)
    fun isOneTimeApply(): Boolean
    fun priority(): Int
    fun reset()
}
