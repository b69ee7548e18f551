/*
 * Declares how a composer edit mode, plus an optional color, list position, check state, link or
 * emoji drawable, becomes an array of spans or null.
 */
package co.galtefen.alsma.presentation.fragment.composer.span_factory

import android.graphics.drawable.Drawable

import co.galtefen.alsma.presentation.fragment.composer.BigComposerEditModeType

interface ISpansFactory {
    fun getSpanFrom(
            modeType: BigComposerEditModeType,
            color: Int? = null,
            listItemPosition: Int? = null,
            isChecked: Boolean? = null,
            link: String? = null,
            emojiImage: Drawable? = null
    ): Array<Any>?
}
