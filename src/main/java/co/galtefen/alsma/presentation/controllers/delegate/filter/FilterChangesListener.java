/*
 * Two separate signals for the same FilterItem: its values changed, or the parameters chosen for
 * it changed, passed as a list of any IFilterParameter subtype.
 */
package co.galtefen.alsma.presentation.controllers.delegate.filter;

import java.util.List;

import co.galtefen.alsma.data.model.filter.FilterItem;
import co.galtefen.alsma.data.model.filter.IFilterParameter;

/**
 * Listener to notify when a filter's values or chosen parameters change. Both callbacks do nothing
 * unless overridden.
 */
public interface FilterChangesListener {
    default void onFilterValuesChanged(FilterItem filterItem) {
    }

    default void onFilterParametersChanged(FilterItem filterItem, List<? extends IFilterParameter> filterParameters) {
    }
}
