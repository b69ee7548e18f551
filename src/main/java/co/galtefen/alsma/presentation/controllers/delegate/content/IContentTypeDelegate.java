/*
 * Contract for choosing what a presenter shows: narrowing the content types with a predicate,
 * switching or reading the current type, listing all types, rebuilding their configurations and
 * opening the picker from a clicked anchor view.
 */
package co.galtefen.alsma.presentation.controllers.delegate.content;

import android.view.View;

import co.galtefen.alsma.presentation.controllers.delegate.IDelegate;

import com.annimon.stream.function.Predicate;

import java.util.List;

public interface IContentTypeDelegate extends IDelegate {
    void setContentTypePredicate(Predicate<ContentTypeDelegate.ContentType> aPredicate, Boolean aForceUpdate);
    void setCurrentContentType(ContentTypeDelegate.ContentType aContentType, Boolean aForceUpdate);
    List<ContentTypeDelegate.ContentType> getContentTypes();
    ContentTypeDelegate.ContentType getCurrentContentType();
    void updateLayoutManagers();
    void onContentTypeClick(View aClickedAnchor);
}
