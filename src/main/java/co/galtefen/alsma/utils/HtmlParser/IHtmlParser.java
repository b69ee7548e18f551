/*
 * A two-way contract: parse turns an HTML string into styled text, and toHtml writes styled text
 * back out as HTML.
 */
package co.galtefen.alsma.utils.HtmlParser;

import android.text.Spanned;

/**
 * Converts the HTML of rich texts (chat messages, form texts) to styled text and back.
 */
public interface IHtmlParser {

    Spanned parse(String aHtml);

    String toHtml(Spanned aSpanned);
}
