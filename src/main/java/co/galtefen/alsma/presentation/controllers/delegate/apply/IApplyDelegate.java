/*
 * Contract for delegates that run a screen's apply step, supply a submit Single, and report which
 * items would be submitted.
 */
package co.galtefen.alsma.presentation.controllers.delegate.apply;

import co.galtefen.alsma.data.model.IItemIdentificable;
import co.galtefen.alsma.presentation.controllers.delegate.IDelegate;

import java.util.List;

import rx.Single;

public interface IApplyDelegate extends IDelegate
{
    void onStartApply();

    Single<Boolean> getApplyAction(List<String> aDeletedItemIds);

    boolean isEmpty();

    List<IItemIdentificable> getSubmitItems();
}
