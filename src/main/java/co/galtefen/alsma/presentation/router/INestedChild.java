/*
 * Defines the contract for a child component held inside an INestedParent: it exposes its form
 * field and embedded payload, reports whether it is empty or needs an update, supplies submit data
 * and save actions as RxJava Singles, and accepts a language id, messages and item id changes.
 */
package co.galtefen.alsma.presentation.router;

import co.galtefen.alsma.data.model.IItemIdentificable;
import co.galtefen.alsma.data.model.ViewState;
import co.galtefen.alsma.data.model.form.data.model.EmbeddedPayloadFormDataModel;
import co.galtefen.alsma.data.model.form.field.IFormFieldModel;
import co.galtefen.alsma.data.model.message.IMessage;
import co.galtefen.alsma.presentation.controllers.delegate.IDelegate;

import com.annimon.stream.Optional;

import java.util.List;

import rx.Single;

public interface INestedChild {
    boolean isEmpty();

    IFormFieldModel getField();

    void reloadData();

    void notifyDataSetChanged();

    EmbeddedPayloadFormDataModel getEmbeddedPayloadFormDataModel();

    boolean shouldSendValuesToMainSubmit();

    List<IItemIdentificable> getSubmitData();

    /**
     * Returns one Single per apply step rather than a combined result, so a caller gets each step
     * separately to subscribe to or combine.
     */
    List<Single<Boolean>> getApplySubmitData();

    Single<Boolean> getSaveAction();

    boolean checkIfNeedsUpdate(String key, String value);

    boolean allowSubmitForCurrentViewState(final ViewState state);

    void setLanguageId(final Long languageId);

    <T extends IDelegate> Optional<T> getDelegate(final Class<T> cls);

    void setParent(final INestedParent parent);

    boolean handleMessage(IMessage message);

    void itemIdChanged(String s);
}
