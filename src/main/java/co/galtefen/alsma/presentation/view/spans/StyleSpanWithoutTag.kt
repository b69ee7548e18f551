/*
 * StyleSpan with no added behaviour, so it differs from StyleSpan only by its class.
 */
package co.galtefen.alsma.presentation.view.spans

import android.text.style.StyleSpan

class StyleSpanWithoutTag(style: Int) : StyleSpan(style)
