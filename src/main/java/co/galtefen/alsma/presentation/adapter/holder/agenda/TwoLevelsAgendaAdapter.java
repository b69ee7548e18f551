/*
 * Loads agenda items page by page and binds each one to the view holder type chosen for it,
 * passing on three display flags fixed at construction. After each page arrives, onData walks the
 * whole accumulated list and writes layout markers onto every item that has a parent: first in
 * section, first in level, last in level and first in root. The view holders later read these
 * markers to draw headers and timeline connectors. Items without a parent are skipped, so their
 * neighbours are compared directly with each other.
 */
package co.galtefen.alsma.presentation.adapter.holder.agenda;

import android.view.ViewGroup;

import co.galtefen.alsma.data.model.agenda.IItemAgendaItem;
import co.galtefen.alsma.data.response.base.IExploreResponse;
import co.galtefen.alsma.data.utils.DateTimeUtils;
import co.galtefen.alsma.presentation.adapter.base2.adapter.endless.BaseEndlessAdapter;
import co.galtefen.alsma.presentation.adapter.holder.base.BaseViewHolder;
import co.galtefen.alsma.presentation.adapter.listener.IActivityClickListener;

import java.util.Calendar;

public class TwoLevelsAgendaAdapter extends BaseEndlessAdapter<IItemAgendaItem, BaseViewHolder<IItemAgendaItem>> {
    /**
     * Passed as both arguments to the endless base constructor.
     */
    private final static int PAGE_LIMIT = 10;

    private boolean mIsShowSpeakers;
    private boolean mIsShowBrief;
    private boolean mIsShowRating;

    public TwoLevelsAgendaAdapter(boolean isShowSpeakers, boolean isShowBrief, boolean isShowRate) {
        super(PAGE_LIMIT, PAGE_LIMIT);
        mIsShowBrief = isShowBrief;
        mIsShowRating = isShowRate;
        mIsShowSpeakers = isShowSpeakers;
    }

    @Override
    public BaseViewHolder<IItemAgendaItem> onCreateDataViewHolder(ViewGroup parent, int viewType) {
        // The base class creates the holder; the events listener must implement
        // IActivityClickListener, or the cast throws ClassCastException.
        BaseViewHolder<IItemAgendaItem> holder = super.onCreateDataViewHolder(parent, viewType);
        holder.setActivityClickListener((IActivityClickListener) getEventsListener());
        return holder;
    }

    @Override
    public void onBindDataViewHolder(BaseViewHolder<IItemAgendaItem> holder, int position) {
        // Each known holder type gets the item together with the adapter's flags, and root holders
        // get a fixed false as their fourth argument.
        if (holder instanceof TwoLevelsChildViewHolder) {
            ((TwoLevelsChildViewHolder) holder).bind(getDataItem(position), mIsShowBrief, mIsShowSpeakers, mIsShowRating);
        } else if (holder instanceof GroupAgendaViewHolder) {
            ((GroupAgendaViewHolder) holder).bind(getDataItem(position), mIsShowBrief, mIsShowSpeakers, mIsShowRating);
        } else if (holder instanceof AgendaRootViewHolder) {
            ((AgendaRootViewHolder) holder).bind(getDataItem(position), mIsShowBrief, mIsShowSpeakers, false, mIsShowRating);
        } else {
            // Any other holder type is bound with the item alone, so the flags do not reach it.
            holder.bind(getDataItem(position));
        }
    }

    @Override
    protected void onData(IExploreResponse<? extends IItemAgendaItem> data, int page) {
        // The base class merges the page first, so the loop below re-marks the whole list, not
        // just the new page.
        super.onData(data, page);
        // Holds the previous item that has a parent, so each item is compared with its nearest
        // parented predecessor.
        IItemAgendaItem last = null;
        for (IItemAgendaItem item : getItems().getItems()) {
            if (item.hasParent()) {
                boolean isFirstSectionItem = false;
                boolean isFirstLevelItem = false;
                if (last == null) {
                    isFirstLevelItem = true;
                    isFirstSectionItem = true;
                } else {
                    Calendar lastDate = last.getFromDt();
                    Calendar currentDate = item.getFromDt();
                    // A new section starts unless the previous item has a date and the current one
                    // has none or falls on the same day. For example, a Monday 09:00 item followed
                    // by a Monday 14:00 item gives false.
                    isFirstSectionItem = !(lastDate != null && (currentDate == null || DateTimeUtils.isSameDate(lastDate, currentDate)));
                }
                item.setFirstInSection(isFirstSectionItem);
                item.setFirstInLevel(isFirstLevelItem);
                item.setFirstInSection(isFirstSectionItem);
                if (last != null) {
                    // Each item's level-end and root-start markers depend on its successor. For
                    // levels 1 then 2, the level-1 item gets lastInLevel false and firstInRoot
                    // true.
                    last.setLastInLevel(item.getLevel() < last.getLevel());
                    last.setFirstInRoot(item.getLevel() > last.getLevel());
                }
                last = item;
            }
        }
        // The final parented item has no successor, so it is closed as last in its level.
        if (last != null) {
            last.setLastInLevel(true);
        }
    }
}
