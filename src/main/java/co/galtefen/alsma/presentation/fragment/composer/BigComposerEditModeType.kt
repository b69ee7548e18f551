/*
 * Lists the composer's formatting modes. Declaration order matters, because AddSpanEditorAction
 * treats NORMAL through H4 as one group by ordinal comparison.
 */
package co.galtefen.alsma.presentation.fragment.composer

enum class BigComposerEditModeType {
    BOLD,
    BOLD_WITHOUT_TAG,
    ITALIC,
    UNDERLINE,
    STRIKETHROUGH,
    FONT_COLOR,
    LIST,
    NUMBER_LIST,
    CHECK_LIST,
    LINK,
    NORMAL,
    H1,
    H2,
    H3,
    H4,
    QUOTE,
    CODE,
    SMILES,
    ATTACHMENTS,
    LINE_HEIGHT,
    FONT_SIZE,
    TEXT_ALIGN,
    ;
    fun isOf(otherType: BigComposerEditModeType): Boolean {
        return this == otherType
    }
}
