/*
 * Turns a paged stream of agenda items into RecyclerView rows, using one of two layouts chosen
 * when the first page arrives. When that page holds thread roots under the root item, the rows are
 * a root header, a tab strip, the selected tab's description and that tab's children; otherwise
 * the items form one flat list. Each addItems call appends to the accumulated list, and
 * installItems then rebuilds the tabs, per-tab child lists, same-time groups and per-item display
 * flags from scratch. getDataItemViewType and getItem share one position arithmetic over the
 * optional fixed rows, and getLoadedAmount must count exactly those same rows.
 */
package co.galtefen.alsma.presentation.adapter.holder.agenda.MultiLevel;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import co.galtefen.alsma.data.model.IIdentifiable;
import co.galtefen.alsma.data.model.agenda.AgendaGroupItem;
import co.galtefen.alsma.data.model.agenda.AgendaTabItem;
import co.galtefen.alsma.data.model.agenda.IItemAgendaItem;
import co.galtefen.alsma.data.utils.DateTimeUtils;
import co.galtefen.alsma.presentation.adapter.base3.ListEndlessAdapter;
import co.galtefen.alsma.presentation.adapter.holder.agenda.AgendaRootViewHolder;
import co.galtefen.alsma.presentation.adapter.holder.agenda.AgendaThreadDescriptionViewHolder;
import co.galtefen.alsma.presentation.adapter.holder.agenda.AgendaThreadsTabsViewHolder;
import co.galtefen.alsma.presentation.adapter.holder.agenda.GroupAgendaViewHolder;
import co.galtefen.alsma.presentation.adapter.holder.agenda.TwoLevelsChildViewHolder;
import co.galtefen.alsma.presentation.adapter.holder.base.BaseViewHolder;
import co.galtefen.alsma.presentation.adapter.holder.base.IBindableHolder;
import co.galtefen.alsma.utils.Comparators;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import rx.functions.Action1;

/**
 * Also receives clicks from the tab strip holder it creates, and those clicks swap the visible
 * child list.
 */
public class MultiLevelAgendaAdapter extends ListEndlessAdapter implements AgendaThreadsTabsViewHolder.ItemClickListener {
    /**
     * Rows shown after the fixed rows in thread mode, or the whole display list in flat mode. In
     * thread mode it is the same list object that mChildItems holds for the selected tab, so it is
     * null when that tab has no children.
     */
    private List<IItemAgendaItem> mCurrentItems;
    /**
     * Every item received so far across all pages, in arrival order. It is null until the first
     * page and again after clear, which is how addItems recognises a first page.
     */
    private List<IItemAgendaItem> mItems;

    /**
     * Last parentless item found by the scan in installItems; flat mode clears it again.
     */
    private IItemAgendaItem mHeaderItem;
    /**
     * Single row model whose tab list is refilled on every rebuild; the row is shown only while
     * that list is non-empty.
     */
    private AgendaTabItem mTabsItem = new AgendaTabItem();
    private IItemAgendaItem mCurrentTabItem;

    /**
     * Set by the first page after construction or clear, then kept for later pages.
     */
    private boolean mModeThreads = false;
    /**
     * Children of each tab, keyed by the tab item itself, so lookups depend on the item type's
     * equals and hashCode.
     */
    private HashMap<IItemAgendaItem, List<IItemAgendaItem>> mChildItems = new HashMap<>();

    private final String mParentId;
    /**
     * Optional hook, run once on each newly created holder.
     */
    private final Action1<RecyclerView.ViewHolder> mViewHolderInitializer;

    private boolean mIsShowBrief;
    private boolean mIsShowSpeakers;
    private boolean mIsShowRating;

    /**
     * The three show flags are passed unchanged into the holders' bind calls.
     */
    public MultiLevelAgendaAdapter(String parentId, ListEndlessCallback callback, Action1<RecyclerView.ViewHolder> viewHolderInitializer, boolean showSpeakers, boolean showBrief, boolean isShowRate) {
        super(callback);
        mParentId = parentId;
        mViewHolderInitializer = viewHolderInitializer;
        mIsShowBrief = showBrief;
        mIsShowSpeakers = showSpeakers;
        mIsShowRating = isShowRate;
    }

    @Override
    public int getDataItemViewType(int position) {
        if (mModeThreads) {
            // Missing header, tabs or tab description rows shift the positions of the following rows
            int topLevelIndentation = mHeaderItem == null ? 1 : 0;
            int tabsBlockIndentation = topLevelIndentation + (mTabsItem.getTabs().isEmpty() ? 1 : 0);
            int selectedTabDescriptionIndentation = tabsBlockIndentation + (mCurrentTabItem == null ? 1 : 0);
            if (position == 0 && mHeaderItem != null) {
                return AgendaRootViewHolder.getViewType();
            }
            if (position + topLevelIndentation == 1 && mTabsItem.getTabs().size() > 0) {
                return AgendaThreadsTabsViewHolder.getViewType();
            }
            if (position + tabsBlockIndentation == 2 && mCurrentTabItem != null) {
                return AgendaThreadDescriptionViewHolder.getViewType();
            }
            // With all three fixed rows present the offset is 0, so position 3 maps to index 0.
            // With no header but with tabs and a description, the offset is 1: tabs sit at 0, the
            // description at 1, and position 2 maps to index 0.
            int itemsStartIndex = position + selectedTabDescriptionIndentation - 3;
            IItemAgendaItem item = mCurrentItems.get(itemsStartIndex);
            if (item instanceof AgendaGroupItem) {
                return GroupAgendaViewHolder.getViewType();
            }
            return TwoLevelsChildViewHolder.getViewType();
        } else {
            // In flat mode the row type comes from the item alone: groups first, then parented
            // items as children and parentless items as roots.
            IItemAgendaItem item = (IItemAgendaItem) getItem(position);
            if (item instanceof AgendaGroupItem) {
                return GroupAgendaViewHolder.getViewType();
            }
            if (item.hasParent()) {
                return TwoLevelsChildViewHolder.getViewType();
            } else {
                return AgendaRootViewHolder.getViewType();
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateDataViewHolder(ViewGroup parent, int type) {
        BaseViewHolder vh;
        if (type == AgendaRootViewHolder.getViewType())
            vh = AgendaRootViewHolder.newInstance(parent);
        else if (type == AgendaThreadDescriptionViewHolder.getViewType())
            vh = AgendaThreadDescriptionViewHolder.newInstance(parent);
        else if (type == AgendaThreadsTabsViewHolder.getViewType())
            vh = AgendaThreadsTabsViewHolder.newInstance(parent, this);
        else if (type == TwoLevelsChildViewHolder.getViewType())
            vh = TwoLevelsChildViewHolder.newInstance(parent);
        else if (type == GroupAgendaViewHolder.getViewType())
            vh = GroupAgendaViewHolder.newInstance(parent);
        else throw new IllegalArgumentException("Unknown view holder type with id " + type);

        // Runs only at creation, so rebinding a recycled holder does not repeat it.
        if (mViewHolderInitializer != null) {
            mViewHolderInitializer.call(vh);
        }

        return vh;
    }

    @Override
    public void onBindDataViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Tabs get the full tab list plus the selection. The description row has no branch of its
        // own and is bound through the generic IBindableHolder call, which receives the selected
        // tab.
        if (holder instanceof AgendaThreadsTabsViewHolder) {
            ((AgendaThreadsTabsViewHolder) holder).bind(mTabsItem.getTabs(), mCurrentTabItem);
        } else if (holder instanceof TwoLevelsChildViewHolder) {
            ((TwoLevelsChildViewHolder) holder).bind((IItemAgendaItem) getItem(position), mIsShowBrief, mIsShowSpeakers, mIsShowRating);
        } else if (holder instanceof GroupAgendaViewHolder) {
            ((GroupAgendaViewHolder) holder).bind((IItemAgendaItem) getItem(position), mIsShowBrief, mIsShowSpeakers, mIsShowRating);
        } else if (holder instanceof AgendaRootViewHolder) {
            ((AgendaRootViewHolder) holder).bind((IItemAgendaItem) getItem(position), mIsShowBrief, mIsShowSpeakers, !mModeThreads, mIsShowRating);
        } else {
            ((IBindableHolder) holder).bind(getItem(position));
        }
    }

    @Override
    public int getLoadedAmount() {
        // Counts the same optional rows that the position mapping skips. Flat mode clears the
        // header, tabs and selection, so there the count is just the flat list size.
        int count = mHeaderItem == null ? 0 : 1;
        count += mTabsItem.getTabs().size() > 0 ? 1 : 0;
        count += mCurrentTabItem == null ? 0 : 1;
        count += mCurrentItems == null ? 0 : mCurrentItems.size();
        return count;
    }

    @Override
    public IIdentifiable getItem(int position) {
        // Must mirror getDataItemViewType exactly, or a row's type and its bound item would
        // disagree.
        if (mModeThreads) {
            int topLevelIndentation = mHeaderItem == null ? 1 : 0;
            int tabsBlockIndentation = topLevelIndentation + (mTabsItem.getTabs().isEmpty() ? 1 : 0);
            int selectedTabDescriptionIndentation = tabsBlockIndentation + (mCurrentTabItem == null ? 1 : 0);
            if (position == 0 && mHeaderItem != null) {
                return mHeaderItem;
            }
            if (position + topLevelIndentation == 1 && mTabsItem.getTabs().size() > 0) {
                return mTabsItem;
            }
            if (position + tabsBlockIndentation == 2 && mCurrentTabItem != null) {
                return mCurrentTabItem;
            }
            return mCurrentItems.get(position + selectedTabDescriptionIndentation - 3);
        } else {
            return mCurrentItems.get(position);
        }
    }

    @Override
    public void addItems(List items, boolean hasNext) {
        // First page: store it and let installItems choose the layout mode.
        if (mItems == null) {
            addItemsToAllList(items);
            installItems(true);
        } else if (items.size() == 0) {
            notifyDataSetChanged();
        } else {
            getLoadedAmount();
            // Later pages are appended and the whole layout is rebuilt, keeping the mode chosen
            // earlier.
            addItemsToAllList(items);
            installItems(false);
        }
        notifyDataSetChanged();
    }

    private void addItemsToAllList(List<IItemAgendaItem> items) {
        if (mItems == null) {
            mItems = new ArrayList<>();
        }
        mItems.addAll(items);
    }

    /**
     * Rebuilds every derived structure from the full mItems list, so each call passes over all
     * pages. It writes display flags straight onto the shared item objects, overwriting values
     * from earlier runs. The init flag is true only for the first page.
     */
    private void installItems(boolean init) {
        List<IItemAgendaItem> itemsWithParent = new LinkedList<>();
        List<IItemAgendaItem> itemsDoubtThreadRoot = new ArrayList<>();
        // Tabs and child lists are cleared first because the scan below adds every tab and child
        // again.
        mTabsItem.getTabs().clear();
        mChildItems.clear();

        for (IItemAgendaItem item : mItems) {
            // Parentless items become the header; when there are several, the last one wins.
            if (!item.hasParent()) {
                mHeaderItem = item;
                continue;
            }
            // Ordinary children, and thread roots with no parent id, wait to be attached to a tab.
            if (!item.isThreadRoot() || item.getParentId() == null) {
                itemsWithParent.add(item);
                continue;
            }
            // A thread root becomes a tab when it sits directly under the header, or when it is at
            // level 2 or less and no header has been seen yet in the scan. Any other thread root
            // counts as doubtful and is later hidden together with its direct children.
            if (mHeaderItem == null && item.getLevel() <= 2 ||
                    mHeaderItem != null && item.getParentId().equals(mHeaderItem.getItemId())) {
                mTabsItem.getTabs().add(item);
                item.setFirstInRoot(true);
            } else {
                itemsDoubtThreadRoot.add(item);
            }
        }

        if (init) {
            // Thread mode needs at least one tab.
            mModeThreads = mTabsItem.getTabs().size() > 0;
        }
        if (mModeThreads) {
            for (IItemAgendaItem item : itemsWithParent) {
                // Each child goes to the tab that is its direct parent, else to the tab found by
                // walking up its ancestors, else to the first tab.
                Optional<IItemAgendaItem> topParentOptional = Stream
                        .of(mTabsItem.getTabs())
                        .filter(threadItem -> threadItem
                                .getId() != null && threadItem.getId().equals(item.getParentId()))
                        .findFirst();

                if (topParentOptional.isPresent()) {
                    addToParentItems(topParentOptional.get(), item);
                } else {
                    Optional<IItemAgendaItem> parentOfThreadRoot = findRootOfChild(item);
                    if (parentOfThreadRoot.isPresent())
                        addToParentItems(parentOfThreadRoot.get(), item);
                    else if (mTabsItem.getTabs().size() > 0) {
                        addToParentItems(mTabsItem.getTabs().get(0), item);
                    }
                }
            }

            // Every rebuild reselects the first tab, so a later page resets a tab the user had
            // picked.
            mCurrentTabItem = mTabsItem.getTabs().size() > 0 ? mTabsItem.getTabs().get(0) : null;
            mCurrentItems = mCurrentTabItem == null ? null : mChildItems.get(mCurrentTabItem);

            List<IItemAgendaItem> toAdd = new ArrayList<>();

            // Only tabs that received at least one child are keys, so tabs without children are
            // skipped here.
            for (IItemAgendaItem tab : mChildItems.keySet()) {
                List<IItemAgendaItem> tabChildren = mChildItems.get(tab);
                toAdd.clear();
                // Drops doubtful thread roots and any item whose direct parent is one; deeper
                // descendants stay.
                Stream.of(tabChildren)
                        .filter(agendaItem -> !Stream
                                .of(itemsDoubtThreadRoot)
                                .anyMatch(possibleThreadRoot -> possibleThreadRoot
                                        .getItemId().equals(agendaItem.getItemId()) ||
                                        possibleThreadRoot.getItemId().equals(agendaItem
                                                .getParentId())))
                        .forEach(toAdd::add);

                tabChildren.clear();
                // Grouping works on the filtered copy, and the tab's list is then refilled in
                // place, so mCurrentItems, which may be this same list, sees the result.
                tabChildren.addAll(tab.isGroupChildren() ? groupIfPossible(toAdd) : toAdd);
                // Orders by start time and puts items without a start last. Two such items compare
                // equal and keep their order, because Collections.sort is stable.
                Collections.sort(tabChildren, (i1, i2) -> {
                    Calendar c1 = i1.getFromDt();
                    Calendar c2 = i2.getFromDt();
                    if (c1 == null || c2 == null) {
                        return c1 == c2 ? 0 : (c1 == null ? 1 : -1);
                    }
                    return Comparators.compare(c1.getTimeInMillis(), c2.getTimeInMillis());
                });

                // Relative level is computed against the previous parented item. The first one
                // gets 1, a deeper item adds the level difference to the previous row's relative
                // level, and a shallower item drops back to 1. Absolute levels 3, 4, 5, 3 give 1,
                // 2, 3, 1.
                int prevLevel = -1;
                IItemAgendaItem prevHolder = null;
                for (IItemAgendaItem item : tabChildren) {
                    if (item.hasParent()) {
                        if (prevLevel <= 0) {
                            prevLevel = item.getLevel();
                            item.setLevelRelative(1);
                        } else {
                            if (item.getLevel() - prevLevel < 0) {
                                item.setLevelRelative(1);
                            } else {
                                item.setLevelRelative
                                        (prevHolder.getLevelRelative() + item.getLevel() - prevLevel);
                            }
                            prevLevel = item.getLevel();
                        }
                    }
                    // A row starts a new day block when it is the first row, when the previous row
                    // has no start time, or when its own start falls on another date. A row
                    // without a start never starts one after a dated row. After Monday 10:00, a
                    // Monday 14:00 row gives false and a Tuesday row gives true.
                    boolean isFirstInLevel;
                    if (prevHolder == null) {
                        isFirstInLevel = true;
                    } else {
                        Calendar prevStart = prevHolder.getFromDt();
                        Calendar other = item.getFromDt();
                        isFirstInLevel = prevStart == null ||
                                (other != null && !DateTimeUtils.isSameDate(prevStart, other));
                    }
                    boolean isFirstInSection = isFirstInLevel;
                    item.setFirstInLevel(isFirstInLevel);
                    item.setFirstInSection(isFirstInSection);
                    if (prevHolder != null) {
                        // The previous row closes its level when this row is shallower or starts a
                        // new day, and is marked first in root when this row is deeper.
                        prevHolder.setLastInLevel(item.getLevel() < prevHolder.getLevel() || isFirstInLevel);
                        prevHolder.setFirstInRoot(item.getLevel() > prevHolder.getLevel());
                    }
                    prevHolder = item;
                }
                if (prevHolder != null) {
                    prevHolder.setLastInLevel(true);
                }
            }
        } else {
            // Flat mode has no fixed rows, so the header, tabs and selection are cleared and the
            // display list is rebuilt from every item in arrival order.
            mHeaderItem = null;
            mTabsItem.getTabs().clear();
            mCurrentTabItem = null;
            if (mCurrentItems == null) {
                mCurrentItems = new ArrayList<>();
            } else {
                mCurrentItems.clear();
            }
            List<IItemAgendaItem> possibleGroup = null;
            for (int i = 0; i < mItems.size(); i++) {
                IItemAgendaItem item = mItems.get(i);
                // Doubtful thread roots and their direct children are hidden here too.
                if (Stream
                        .of(itemsDoubtThreadRoot)
                        .anyMatch(agendaItem -> agendaItem.getItemId().equals(item.getItemId())
                                || agendaItem.getItemId().equals(item.getParentId()))) {
                    continue;
                }
                // Items below level 3 are emitted as they are. Each unbroken run of deeper items
                // is collected and passed through groupIfPossible once a shallower item ends it;
                // levels 2, 3, 3, 2 form one run of the two level-3 items.
                if (item.getLevel() < 3) {
                    if (possibleGroup != null) {
                        mCurrentItems.addAll(groupIfPossible(possibleGroup));
                        possibleGroup = null;
                    }
                    mCurrentItems.add(item);
                } else {
                    if (possibleGroup == null) {
                        possibleGroup = new ArrayList<>();
                    }
                    possibleGroup.add(item);
                }
            }
            // Flushes a run that reaches the end of the list.
            if (possibleGroup != null) {
                mCurrentItems.addAll(groupIfPossible(possibleGroup));
            }

            // Same relative-level pass as in thread mode, except that parentless items are skipped
            // and never become the previous row, and a new day does not close the previous level.
            int prevLevel = -1;
            IItemAgendaItem prevHolder = null;
            for (IItemAgendaItem item : mCurrentItems) {
                boolean isFirstInSection;
                boolean isFirstInLevel;
                if (!item.hasParent()) {
                    continue;
                }
                if (prevLevel <= 0) {
                    prevLevel = item.getLevel();
                    item.setLevelRelative(1);
                } else {
                    if (item.getLevel() - prevLevel < 0) {
                        item.setLevelRelative(1);
                    } else {
                        item.setLevelRelative
                                (prevHolder.getLevelRelative() + item.getLevel() - prevLevel);
                    }
                    prevLevel = item.getLevel();
                }
                if (prevHolder == null) {
                    isFirstInLevel = true;
                    isFirstInSection = true;
                } else {
                    Calendar prevStart = prevHolder.getFromDt();
                    Calendar other = item.getFromDt();
                    isFirstInLevel = prevStart == null ||
                            (other != null && !DateTimeUtils.isSameDate(prevStart, other));
                    isFirstInSection = false;
                }
                item.setFirstInSection(isFirstInLevel);
                item.setFirstInLevel(isFirstInSection);
                item.setFirstInSection(isFirstInLevel);
                if (prevHolder != null) {
                    prevHolder.setLastInLevel(item.getLevel() < prevHolder.getLevel());
                    prevHolder.setFirstInRoot(item.getLevel() > prevHolder.getLevel());
                }
                prevHolder = item;
            }
            if (prevHolder != null) {
                prevHolder.setLastInLevel(true);
            }
        }
    }

    /**
     * Climbs the parent chain through mItems, matching each parent id against getId, until an
     * ancestor equals a tab by getId. It returns empty when a parent id is null or no loaded item
     * carries it.
     */
    private Optional<IItemAgendaItem> findRootOfChild(IItemAgendaItem item) {
        if (item.getParentId() == null) {
            return Optional.empty();
        }
        for (IItemAgendaItem possibleParent : mItems) {
            if (item.getParentId().equals(possibleParent.getId())) {
                IItemAgendaItem isParentTab = null;
                for (IItemAgendaItem parentPossibleTab : mTabsItem.getTabs()) {
                    if (possibleParent.getId().equals(parentPossibleTab.getId())) {
                        isParentTab = parentPossibleTab;
                        break;
                    }
                }
                if (isParentTab == null) {
                    return findRootOfChild(possibleParent);
                }
                return Optional.of(isParentTab);
            }
        }
        return Optional.empty();
    }

    /**
     * Creates a tab's child list on first use, so the map's keys are exactly the tabs that
     * received a child.
     */
    private void addToParentItems(IItemAgendaItem key, IItemAgendaItem item) {
        List<IItemAgendaItem> topParentChildren = mChildItems.get(key);
        if (topParentChildren == null) {
            topParentChildren = new ArrayList<>();
            mChildItems.put(key, topParentChildren);
        }
        topParentChildren.add(item);
    }

    /**
     * Merges items that share level, parent id, start and end (same date, hour and minute) into
     * AgendaGroupItem rows, removing grouped items from the list it is given. Groups come first,
     * in the order of their first member, followed by the ungrouped items in their original order.
     * For A 10:00–11:00, B 12:00–13:00 and C 10:00–11:00 under one parent, the result is a group
     * of A and C, then B.
     */
    private List<IItemAgendaItem> groupIfPossible(List<IItemAgendaItem> items) {
        List<List<IItemAgendaItem>> forGroup = null;
        int j = 0;
        while (!items.isEmpty() && j < items.size()) {
            IItemAgendaItem item = items.get(j);
            Calendar fromDt = item.getFromDt();
            Calendar toDt = item.getToDt();
            List<IItemAgendaItem> toGroupFilteredItems = null;
            // Scanning from the end lets matches be removed without shifting the indices still to
            // be visited; members after the first are collected in that backward order.
            for (int i1 = items.size() - 1; i1 > j && !items.isEmpty(); i1--) {
                IItemAgendaItem item1 = items.get(i1);
                if (item.getLevel() != item1.getLevel() || !item.getParentId().equals(item1.getParentId())) {
                    continue;
                }
                Calendar fromDt1 = item1.getFromDt();
                Calendar toDt1 = item1.getToDt();
                if (toDt1 == null || fromDt1 == null || !isSameTime(fromDt, fromDt1) || !isSameTime(toDt, toDt1)) {
                    continue;
                }
                if (toGroupFilteredItems == null) {
                    toGroupFilteredItems = new ArrayList<>();
                    toGroupFilteredItems.add(item);
                }
                toGroupFilteredItems.add(item1);
                items.remove(i1);
            }
            if (forGroup == null) {
                forGroup = new ArrayList<>();
            }
            // When item j joins a group it is removed and j stays put, because the next item has
            // moved into slot j.
            if (toGroupFilteredItems == null) {
                j++;
            } else {
                forGroup.add(toGroupFilteredItems);
                items.remove(j);
            }
        }
        // An empty input returns the same list object; any other input yields a new list.
        if (forGroup == null) {
            return items;
        }
        List<IItemAgendaItem> mapped = Stream.of(forGroup).map(AgendaGroupItem::new).collect(ArrayList::new, List::add);
        mapped.addAll(items);
        return mapped;
    }

    @Override
    public List<? extends IItemAgendaItem> getItems() {
        return mItems;
    }

    /**
     * Compares only date, hour of day and minute, so 10:00:15 and 10:00:45 on the same day match.
     */
    private boolean isSameTime(Calendar one, Calendar two) {
        if (!DateTimeUtils.isSameDate(one, two))
            return false;
        return one.get(Calendar.HOUR_OF_DAY) == two.get(Calendar.HOUR_OF_DAY) && one.get(Calendar.MINUTE) == two.get(Calendar.MINUTE);
    }

    @Override
    public void clear() {
        mItems = null;
        mCurrentItems = null;

        mHeaderItem = null;
        mCurrentTabItem = null;
        mChildItems.clear();
        mTabsItem.getTabs().clear();
        super.clear();
    }

    @Override
    public void onThreadTabItemClick(IItemAgendaItem tabItem) {
        if (tabItem != mCurrentTabItem) {
            mCurrentTabItem = tabItem;
            mCurrentItems = mChildItems.get(mCurrentTabItem);
            notifyDataSetChanged();
        }
    }

    @Override
    public void addExtraItem(int position, IIdentifiable item, boolean forceUp) {
    }

    @Override
    public void addExtraItems(int position, List items, boolean forceUp) {
    }
}
