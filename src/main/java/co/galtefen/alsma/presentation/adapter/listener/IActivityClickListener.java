package co.galtefen.alsma.presentation.adapter.listener;

import co.galtefen.alsma.data.models.view.AlsmaActivity;

/**
 * Click on one of the activities (actions) shown on a list item.
 *
 * @see ICalendarActivityStatusClickListener
 */
public interface IActivityClickListener {
    /**
     * @param item     the item (or the calendar status) the activity was picked for
     * @param activity the activity picked
     */
    void onActionClick(Object item, AlsmaActivity activity);
}
