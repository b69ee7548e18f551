/*
 * One call per action, answered by a Single that emits a single Boolean.
 */
package co.galtefen.alsma.presentation.provider;

import co.galtefen.alsma.data.model.IAction;

import rx.Single;

/**
 * Sends an item's action (activity) to the server; emits true once it is accepted.
 */
public interface ISubmitActionDataProvider {
    Single<Boolean> submitAction(IAction action);
}
