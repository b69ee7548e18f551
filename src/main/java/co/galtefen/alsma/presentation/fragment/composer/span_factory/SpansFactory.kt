/*
 * Turns a composer edit mode into Android text spans. It keeps one jsoup Element template per
 * mode, adjusts that template with the call's arguments, and hands it to the span creator
 * provider, which picks a creator for the element. The templates in mElements are shared and
 * changed in place by every getSpanFrom call. Attributes and list siblings set by one call
 * therefore stay on the element until a later call overwrites or undoes them. The normal and
 * smiles tags are built directly and never reach the provider.
 */
package co.galtefen.alsma.presentation.fragment.composer.span_factory

import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.style.StyleSpan

import co.galtefen.alsma.presentation.fragment.composer.BigComposerEditModeType
import co.galtefen.alsma.presentation.fragment.composer.emojis.EmojiImageSpan
import co.galtefen.alsma.utils.HtmlParser.span_factory.span_creator.ISpanCreatorProvider
import co.galtefen.alsma.utils.HtmlParser.span_factory.span_creator.SpanCreatorFactory

import org.jsoup.nodes.Attributes
import org.jsoup.nodes.Element
import org.jsoup.parser.Tag

import timber.log.Timber

class SpansFactory : ISpansFactory {
    private val mSpanProvider = SpanCreatorFactory() as ISpanCreatorProvider<Element>
    /**
     * Keyed by mode; a mode missing from this map makes getSpanFrom log an error and return null.
     * The underline, strikethrough and layout modes share a span tag and differ only by their
     * style attribute. The three layout entries carry a property name with no value.
     */
    private val mElements: HashMap<BigComposerEditModeType, Element> = hashMapOf(
            BigComposerEditModeType.BOLD to Element("strong"),
            BigComposerEditModeType.BOLD_WITHOUT_TAG to Element("strong_without_tag"),
            BigComposerEditModeType.ITALIC to Element("em"),
            BigComposerEditModeType.UNDERLINE to Element(Tag.valueOf("span"), "", Attributes().put("style", "text-decoration: underline")),
            BigComposerEditModeType.STRIKETHROUGH to Element(Tag.valueOf("span"), "", Attributes().put("style", "text-decoration: line-through")),
            BigComposerEditModeType.FONT_COLOR to Element("color"),

            BigComposerEditModeType.NORMAL to Element("normal"),
            BigComposerEditModeType.H1 to Element("h1"),
            BigComposerEditModeType.H2 to Element("h2"),
            BigComposerEditModeType.H3 to Element("h3"),
            BigComposerEditModeType.H4 to Element("h4"),
            BigComposerEditModeType.QUOTE to Element("blockquote"),
            BigComposerEditModeType.CODE to Element("pre"),

            BigComposerEditModeType.LIST to createListElement(BigComposerEditModeType.LIST),
            BigComposerEditModeType.NUMBER_LIST to createListElement(BigComposerEditModeType.NUMBER_LIST),
            BigComposerEditModeType.CHECK_LIST to createListElement(BigComposerEditModeType.CHECK_LIST),

            BigComposerEditModeType.LINK to Element("a"),
            BigComposerEditModeType.SMILES to Element("smiles"),

            BigComposerEditModeType.LINE_HEIGHT to Element(Tag.valueOf("span"), "", Attributes().put("style", "line-height:")),
            BigComposerEditModeType.FONT_SIZE to Element(Tag.valueOf("span"), "", Attributes().put("style", "font-size:")),
            BigComposerEditModeType.TEXT_ALIGN to Element(Tag.valueOf("span"), "", Attributes().put("style", "text-align:"))
    )

    /**
     * Builds root > ul (or ol for NUMBER_LIST) > li and returns the li, so it has a parent that
     * can hold position siblings. For CHECK_LIST the li's first child is a checkbox input, which
     * getSpanFrom toggles.
     */
    private fun createListElement(listType: BigComposerEditModeType): Element {
        val root = Element("root")
        val list = Element(if (listType == BigComposerEditModeType.NUMBER_LIST) "ol" else "ul")
        val listItem = Element("li")

        if (listType == BigComposerEditModeType.CHECK_LIST) {
            listItem.appendChild(Element(Tag.valueOf("input"), "", Attributes().put("type", "checkbox")))
        }

        list.appendChild(listItem)
        root.appendChild(list)

        return listItem
    }

    /**
     * Removes the parent's first child siblingIndex times, undoing siblings prepended by an
     * earlier call. An li left at index 3 loses three leading siblings and returns to index 0.
     * Elements without a parent report index 0, so nothing is removed from them.
     */
    private fun clearSiblingIndexForListItemElement(element: Element?) {
        val siblingIndex = element?.siblingIndex() ?: 0

        for (i in 0 until siblingIndex) {
            element?.parent()?.child(0)?.remove()
        }
    }

    /**
     * Relies on the parent created by createListElement; each call moves the li one index further
     * down.
     */
    private fun createSiblingForListItemElement(element: Element) {
        element.parent()!!.prependChild(Element("li"))
    }

    override fun getSpanFrom(
            modeType: BigComposerEditModeType,
            color: Int?,
            listItemPosition: Int?,
            isChecked: Boolean?,
            link: String?,
            emojiImage: Drawable?
    ): Array<Any>? {
        val element = mElements[modeType]

        clearSiblingIndexForListItemElement(element)

        if (color != null) {
            // Masks off alpha and formats six hex digits, so 0xFF336699 becomes #336699. The value
            // attribute goes on whichever element the mode maps to.
            val colorHex = String.format("#%06X", 0xFFFFFF and color)
            element?.attr("value", colorHex)
        }

        // Prepends listItemPosition empty li siblings so the li's sibling index equals the
        // position: 2 yields two siblings and index 2. Null or negative positions leave it at
        // index 0.
        if (element != null && element.tagName() == "li" && listItemPosition != null && listItemPosition >= 0) {
            for (i in 0 until listItemPosition) {
                createSiblingForListItemElement(element)
            }
        }

        // child(0) is the checkbox input that createListElement adds for CHECK_LIST. Checked is
        // set as an empty attribute or removed.
        if (element != null && element.tagName() == "li" && isChecked != null) {
            if (isChecked) {
                element.child(0).attributes().put("checked", "")
            } else {
                element.child(0).attributes().remove("checked")
            }
        }

        if (element != null && element.tagName() == "a" && link != null) {
            element.attributes().put("href", link)
        }

        // A null map hit is logged and returns null. Normal and smiles are built here, and every
        // other tag goes to the provider, which also yields null when it has no creator for the
        // element.
        return when {
            element == null -> {
                Timber.e("Unknown EditModeType type: %s", modeType.toString())
                null
            }

            element.tagName() == "normal" -> {
                arrayOf<Any>(StyleSpan(Typeface.NORMAL))
            }

            element.tagName() == "smiles" -> {
                if (emojiImage != null) {
                    arrayOf<Any>(EmojiImageSpan(emojiImage, null))
                } else {
                    null
                }
            }

            else -> mSpanProvider.provideSpanCreatorFor(element)?.createSpanFrom(element)
        }
    }
}
