/*
 * Converts between HTML strings and Android Spanned text. parse turns the HTML into a jsoup
 * Document and hands it to a DocumentSpannedFactory, which walks the nodes into a
 * SpannableStringBuilder. toHtml hands the reverse direction to a SpannedHtmlFactory. A style
 * given to setRichTextStyle is stored on the document factory, so it affects only parse calls made
 * after it.
 */
package co.galtefen.alsma.utils.HtmlParser;

import android.text.Spanned;

import co.galtefen.alsma.data.model.form.style.text.RichTextStyle;
import co.galtefen.alsma.presentation.fragment.composer.html_factory.ISpannedHtmlFactory;
import co.galtefen.alsma.presentation.fragment.composer.html_factory.SpannedHtmlFactory;
import co.galtefen.alsma.utils.HtmlParser.span_factory.DocumentSpannedFactory;
import co.galtefen.alsma.utils.HtmlParser.span_factory.IDocumentSpannedFactory;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

public class HtmlParser implements IHtmlParser {
    private IDocumentSpannedFactory mSpannedFactory = new DocumentSpannedFactory();
    private ISpannedHtmlFactory mHtmlFactory = new SpannedHtmlFactory();


    @Override
    public Spanned parse(String aHtml) {
        // A null input gives a null result rather than empty text.
        if (aHtml == null) {
            return null;
        }
        // jsoup's text() collapses whitespace inside text nodes, so raw newlines would be lost; as
        // br tags they come back as "\n" through DocumentSpannedFactory.getSpecialChar.
        aHtml = aHtml.replace("\n", "<br>");
        Document doc = Jsoup.parse(aHtml);
        return mSpannedFactory.getSpannedFrom(doc);
    }

    @Override
    public String toHtml(Spanned aSpanned) {
        return mHtmlFactory.getHtmlFrom(aSpanned);
    }

    public void setRichTextStyle(RichTextStyle aParentRTStyle) {
        mSpannedFactory.setRichTextStyle(aParentRTStyle);
    }
}
