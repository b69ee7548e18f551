/*
 * Gives each heading level a fixed relative font size, falling by 0.1 per level from 1.5 for H1 to
 * 1.1 for H5, with 1.05 for H6.
 */
package co.galtefen.alsma.utils.HtmlParser.span_factory.span_creator;

/**
 * Relative font sizes of the heading levels h1 to h6. Each differs from 1.0, the size the parser
 * gives a relative span inside an absolute one, so a size maps back to exactly one heading.
 */
public enum HeadingSizes {
    H1(1.5f),
    H2(1.4f),
    H3(1.3f),
    H4(1.2f),
    H5(1.1f),
    H6(1.05f);

    private final float mFontSize;

    HeadingSizes(float fontSize) {
        mFontSize = fontSize;
    }

    public float getFontSize() {
        return mFontSize;
    }
}
