/*
 * Unlike IActivityClickListener, the callback carries only the chosen status, not the item it
 * belongs to.
 */
package co.galtefen.alsma.presentation.adapter.listener;

import co.galtefen.alsma.data.models.view.AlsmaActivityParams;

/**
 * Pick of a status from the overflow menu of a calendar activity.
 */
public interface ICalendarActivityStatusClickListener {
    void onActionClick(AlsmaActivityParams.ParamStatus status);
}
