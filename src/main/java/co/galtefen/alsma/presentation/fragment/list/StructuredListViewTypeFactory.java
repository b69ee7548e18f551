/*
 * Exposes one static helper that builds a single-pick list fragment by handing a ready item list,
 * parameters and a subscriber to StructuredListViewType.
 */
package co.galtefen.alsma.presentation.fragment.list;

import androidx.fragment.app.Fragment;

import co.galtefen.alsma.data.model.IExploreListModel;
import co.galtefen.alsma.data.model.IItemIdentificable;
import co.galtefen.alsma.data.model.view.type.Parameters;
import co.galtefen.alsma.presentation.model.view.type.StructuredListViewType;

import java.util.List;

import rx.SingleSubscriber;

public class StructuredListViewTypeFactory {


    /**
     * Puts the parameters before the list for provideOfflineSinglePick and passes null as its
     * third argument; T only constrains the list's element type.
     */
    public static <T extends List<? extends IExploreListModel>> Fragment createSinglePickStructuredList(T aItemList, Parameters aParameters, SingleSubscriber<IItemIdentificable> aItemIdentifiable) {
        return new StructuredListViewType().provideOfflineSinglePick(aParameters, aItemList, null, aItemIdentifiable);
    }
}
