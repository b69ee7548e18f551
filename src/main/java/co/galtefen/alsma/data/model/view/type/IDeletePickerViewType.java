/*
 * Builds the fragment for picking items to delete; the chosen items come back through the passed
 * SingleSubscriber as one list rather than item by item.
 */
package co.galtefen.alsma.data.model.view.type;

import androidx.fragment.app.Fragment;

import co.galtefen.alsma.data.model.IItemIdentificable;

import java.util.List;

import rx.SingleSubscriber;

/**
 * A view type whose screen lets the user pick the items to delete from a list.
 */
public interface IDeletePickerViewType {

    Fragment provideDeletePickerViewType(Parameters parameters, SingleSubscriber<List<IItemIdentificable>> subscriber);
}
