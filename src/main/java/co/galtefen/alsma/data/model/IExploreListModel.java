package co.galtefen.alsma.data.model;

import co.galtefen.alsma.presentation.fragment.list.adapter.universal.AdapterDataItem;

/**
 *
 * Базовый интерфейс для экранов из которых можно перейти в детальный показ
 *
 */
public interface IExploreListModel extends IItemIdentificable, AdapterDataItem {

    /**
     * Concrete model class that callers use to tell list entries apart.
     */
    Class<? extends IExploreListModel> getType();

    @Override
    default Type getAdapterDataItemType(){
        return Type.DATA_ITEM;
    }

    /**
     * No-op by default. Implementations override it when the parent's adapter type matters.
     */
    default void setParentAdapterDataItemType(Type aType) {
    }
}
