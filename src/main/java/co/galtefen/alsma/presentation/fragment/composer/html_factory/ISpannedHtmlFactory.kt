/*
 * One method: it takes a Spanned with its style spans and gives back an HTML string.
 */
package co.galtefen.alsma.presentation.fragment.composer.html_factory

import android.text.Spanned

/**
 * Turns the composer's styled text into HTML.
 */
interface ISpannedHtmlFactory {
    fun getHtmlFrom(text: Spanned): String
}
