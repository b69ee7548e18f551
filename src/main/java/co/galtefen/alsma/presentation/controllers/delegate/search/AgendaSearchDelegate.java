/*
 * Adds agenda filter choices to a search screen. On the first page load it reads the filter list
 * and current filter from the response's agenda calendar data. With more than one filter it shows
 * them in a SearchViewLayoutManager and applies the current one; otherwise it hides them. Choosing
 * a different filter records it, writes it into the AgendaFilter held by the filter delegate, and
 * forces a search reload.
 */
package co.galtefen.alsma.presentation.controllers.delegate.search;

import co.galtefen.alsma.data.model.agenda.AgendaFilter;
import co.galtefen.alsma.data.model.agenda.AgendaFilterParameter;
import co.galtefen.alsma.data.response.base.BaseListExploreResponse;
import co.galtefen.alsma.data.response.base.IExploreResponse;
import co.galtefen.alsma.data.response.extra.AgendaCalendarData;
import co.galtefen.alsma.presentation.controllers.delegate.BaseDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.IListDataDependableDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.filter.IFilterDelegate;
import co.galtefen.alsma.presentation.fragment.content.layout.LayoutManager;
import co.galtefen.alsma.presentation.fragment.content.layout.SearchViewLayoutManager;

import java.util.List;

public class AgendaSearchDelegate extends BaseDelegate implements IListDataDependableDelegate, IPredefinedSearchFilterClickDelegate
{
    /**
     * Null until agenda data with more than one filter arrives; a null value also lets a later
     * first-page load read the filters again.
     */
    private List<AgendaFilterParameter> filters;
    private AgendaFilterParameter currentFilter;

    public AgendaSearchDelegate()
    {
    }

    @Override
    public void onItemClick(int index)
    {
        // The index must fall within the shown filter list; filters are compared by reference, so
        // clicking the current one does nothing.
        AgendaFilterParameter clickAgendaFilterParameter = filters.get(index);
        if (currentFilter != clickAgendaFilterParameter)
        {
            currentFilter = clickAgendaFilterParameter;
            installCurrentFilter();
            getPresenter().forceReloadDataForSearch();
        }
    }

    //********************************************************************************************/
    // IListDataDependableDelegate
    //********************************************************************************************/


    @Override
    public void onSuccessDataLoad(IExploreResponse aResponse, int aLoadType)
    {
        // Only load type 0 is considered, and only while filters is null, so the filters are set
        // up once and later pages or reloads leave them alone.
        if (aLoadType == 0 && filters == null && aResponse instanceof BaseListExploreResponse)
        {
            BaseListExploreResponse response = (BaseListExploreResponse) aResponse;
            if (response.getFields() != null)
            {
                AgendaCalendarData agendaCalendarData = response.getFields().getAgendaCalendar();
                if (agendaCalendarData != null) // XXX: if no init data but Filters widget exist?
                {
                    filters = agendaCalendarData.getFilters();
                    currentFilter = agendaCalendarData.getCurrentFilter();


                    LayoutManager layoutManager = getPresenter().getLayoutManager();
                    if (filters.size() > 1) // XXX: not sure how it should work - width another combinations of filters
                    {
                        if (layoutManager instanceof SearchViewLayoutManager)
                        {
                            ((SearchViewLayoutManager) layoutManager).setAgendaFilterItems(filters);
                            installCurrentFilter();
                        }
                    }
                    else
                    {
                        // With one filter or none there is nothing to choose, so the state is
                        // reset and the layout is told to show no filter items.
                        filters = null;
                        currentFilter = null;
                        if (layoutManager instanceof SearchViewLayoutManager)
                        {
                            ((SearchViewLayoutManager) layoutManager).setAgendaFilterItems(null);
                        }
                    }
                }
            }
        }
    }


    /**
     * Expects the layout manager to be a SearchViewLayoutManager, as it is cast without a check.
     */
    private void installCurrentFilter()
    {
        ((SearchViewLayoutManager) getPresenter().getLayoutManager()).setCurrentAgendaFilter(currentFilter);
        getSingleDelegate(IFilterDelegate.class).ifPresent(delegate -> {
            // Reuses an AgendaFilter already held by the filter delegate, creating and adding one
            // only when none is found; without a filter delegate nothing is stored.
            AgendaFilter calendarFilter = (AgendaFilter) delegate.getFilter(filter -> filter instanceof AgendaFilter).orElse(null);
            if (calendarFilter == null)
            {
                calendarFilter = new AgendaFilter();
                calendarFilter.setParameter(currentFilter);
                delegate.addFilter(calendarFilter);
            }
            else
            {
                calendarFilter.setParameter(currentFilter);
            }
        });
    }

    @Override
    public void onErrorDataLoad(Throwable aE, int aAction)
    {

    }
}
