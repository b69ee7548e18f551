/*
 * A single getter that a reply implements to hand over the start view's id.
 */
package co.galtefen.alsma.data.response.base;

/**
 * A response that carries the id of the view the app starts with.
 */
public interface IInitialViewIdChangedResponse {

    String getNewViewId();
}
