/*
 * Generic over the model type, with one method that takes the replacement.
 */
package co.galtefen.alsma.webrtc.ui.call_fragments;

/**
 * A call fragment that takes a newer model.
 */
public interface IUpdateable<T> {
    void update(T model);
}
