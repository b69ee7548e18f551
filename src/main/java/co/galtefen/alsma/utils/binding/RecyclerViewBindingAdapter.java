/*
 * Data-binding adapters that swap RecyclerView item decorations. Each takes an old and a new
 * value: it first removes the old decorations and then adds the new ones, so rebinding does not
 * stack duplicates. One overload handles lists and the other handles a single decoration.
 */
package co.galtefen.alsma.utils.binding;

import androidx.databinding.BindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class RecyclerViewBindingAdapter {

    /**
     * Holds only static adapters and cannot be instantiated.
     */
    private RecyclerViewBindingAdapter() {
    }

    @BindingAdapter(value = {"itemDecorationsOld", "itemDecorationsNew"}, requireAll = false)
    public static void setItemDecorations(RecyclerView recyclerView,
            List<RecyclerView.ItemDecoration> oldValue,
            List<RecyclerView.ItemDecoration> newValue) {

        // A null old value, for example on the first bind, means there is nothing to remove.
        if (oldValue != null) {
            for (RecyclerView.ItemDecoration decoration : oldValue) {
                recyclerView.removeItemDecoration(decoration);
            }
        }

        if (newValue != null) {
            for (RecyclerView.ItemDecoration decoration : newValue) {
                recyclerView.addItemDecoration(decoration);
            }
        }
    }

    @BindingAdapter(value = {"itemDecorationOld", "itemDecorationNew"}, requireAll = false)
    public static void setItemDecorations(RecyclerView recyclerView,
            RecyclerView.ItemDecoration oldValue,
            RecyclerView.ItemDecoration newValue) {

        // Removal runs before adding, so passing the same decoration as both old and new leaves
        // exactly one attached.
        if (oldValue != null) {
            recyclerView.removeItemDecoration(oldValue);
        }

        if (newValue != null) {
            recyclerView.addItemDecoration(newValue);
        }
    }
}
