/*
 * Contract for holders that bind a data item and react to their adapter position.
 */
package co.galtefen.alsma.presentation.adapter.holder.base;

public interface IBindableHolder<Data> {
    void bind(Data data);
    void handlePositionBasedActions(int position);
}
