/*
 * A single callback that hands over the chosen FilterParameter object itself.
 */
package co.galtefen.alsma.presentation.adapter.listener;

import co.galtefen.alsma.data.model.filter.FilterParameter;

/**
 * Pick of a filter parameter (e.g. a time scale of a diagram).
 */
public interface FilterParameterClickListener {
    void onFilterParameterSelected(FilterParameter filterParameter);
}
