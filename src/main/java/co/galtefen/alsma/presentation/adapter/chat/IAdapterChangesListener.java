package co.galtefen.alsma.presentation.adapter.chat;

/**
 * Observer of the changes of a discussion board adapter's data, handed to the adapter.
 */
public interface IAdapterChangesListener {
}
