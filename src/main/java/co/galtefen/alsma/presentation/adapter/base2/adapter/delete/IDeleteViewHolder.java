/*
 * Lets an adapter turn a row's delete control on or off and attach the listener that is told of
 * taps on it.
 */
package co.galtefen.alsma.presentation.adapter.base2.adapter.delete;

/**
 * View holder that can show a delete control and report its clicks.
 */
public interface IDeleteViewHolder {
    /**
     * Shows (true) or hides the delete control.
     */
    void setDeleteMode(boolean deleteMode);

    void setDeleteListener(IDeleteViewClickListener listener);
}
