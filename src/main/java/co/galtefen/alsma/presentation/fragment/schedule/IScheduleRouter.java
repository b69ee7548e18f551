/*
 * Declares the calls a schedule fragment makes on its host for shared calendar data, the explore
 * response type, loaded items, list caching and parent info.
 */
package co.galtefen.alsma.presentation.fragment.schedule;

import co.galtefen.alsma.data.model.schedule.IScheduleItem;
import co.galtefen.alsma.presentation.model.CalendarHolder;

import java.util.List;

public interface IScheduleRouter {

    CalendarHolder getCalendarHolder();

    Class getExploreResponseClass();

    void onData(List<IScheduleItem> structuredItems, boolean isFirstLoad);

    boolean needCacheScheduleListView();

    ParentInfo getParentInfo();
}
