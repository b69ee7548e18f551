/*
 * The footer holder switches between two states. Its nested listener carries the retry tap back to
 * whatever drives the next-page load.
 */
package co.galtefen.alsma.presentation.fragment.list.adapter.endless;

/**
 * The footer row of an endless list: it shows the progress of the next page's load, or its error.
 */
public interface IMoreViewHolder {

    void showProgress();

    void showError();

    /**
     * Told when the user taps retry on the error row.
     */
    interface IMoreViewHolderEventListener {
        void onTryAgainClick();
    }
}
