/*
 * Generic one-method callback that carries a typed result back to its owner.
 */
package co.galtefen.alsma.presentation.router;

/**
 * Callback through which a screen part (adapter, dialog, receiver) hands its result to the screen
 * that owns it.
 */
public interface IRouter<T> {
    void onData(T data);
}
