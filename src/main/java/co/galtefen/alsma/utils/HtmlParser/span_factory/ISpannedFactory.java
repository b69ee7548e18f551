/*
 * Generic contract for turning a source value of type T into Android Spanned text.
 */
package co.galtefen.alsma.utils.HtmlParser.span_factory;

import android.text.Spanned;

public interface ISpannedFactory<T> {
    Spanned getSpannedFrom(T aNode);
}
