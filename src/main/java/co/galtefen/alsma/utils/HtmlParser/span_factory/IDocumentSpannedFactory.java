/*
 * Document-to-Spanned factory contract that also accepts a parent RichTextStyle to shape the spans
 * it builds.
 */
package co.galtefen.alsma.utils.HtmlParser.span_factory;

import co.galtefen.alsma.data.model.form.style.text.RichTextStyle;

import org.jsoup.nodes.Document;

public interface IDocumentSpannedFactory extends ISpannedFactory<Document> {
    void setRichTextStyle(RichTextStyle aParentRTStyle);
}
