/*
 * Binds an agenda group row. The row shows an optional date header, a time range, an icon and a
 * swipeable pager of the group's child items. Under the pager sit dot indicators and a position
 * label. The factory builds the scrolling container into the row's RelativeLayout and anchors the
 * timeline lines to it. bind fills the adapter, recreates the indicators, then calls
 * invalidateSelection and showCurrentAction. A page-change listener keeps the indicators in step
 * and hides the current item's calendar action while the pager moves, restoring it once idle. The
 * show flags take effect only through the four-argument bind; the one-argument bind reuses the
 * last stored values.
 */
package co.galtefen.alsma.presentation.adapter.holder.agenda;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Checkable;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.transition.TransitionManager;
import androidx.viewpager.widget.ViewPager;

import co.galtefen.R;
import co.galtefen.alsma.core.App;
import co.galtefen.alsma.data.SynergySDK;
import co.galtefen.alsma.data.model.agenda.AgendaGroupItem;
import co.galtefen.alsma.data.model.agenda.IItemAgendaItem;
import co.galtefen.alsma.data.models.view.AlsmaActivity;
import co.galtefen.alsma.data.models.view.AlsmaActivityParams;
import co.galtefen.alsma.data.utils.DateTimeUtils;
import co.galtefen.alsma.presentation.adapter.listener.IActivityClickListener;
import co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener;
import co.galtefen.alsma.presentation.dialog.MenuOverflowPopup;
import co.galtefen.alsma.presentation.fragment.universal.form.CalendarActivityButtonView;
import co.galtefen.alsma.presentation.resources.SR;
import co.galtefen.alsma.presentation.view.drawable.ClockDrawable;
import co.galtefen.alsma.utils.AndroidVersionHelper;
import co.galtefen.alsma.utils.ResourcesUtils;
import co.galtefen.alsma.utils.Utils;
import co.galtefen.alsma.utils.pager.RecyclingPagerAdapter;
import co.galtefen.databinding.ItemAgendaScrollingContainerBinding;
import co.galtefen.databinding.ItemTwoLevelsAgendaChildBinding;

import com.annimon.stream.Stream;

import java.util.Calendar;
import java.util.List;

public class GroupAgendaViewHolder extends AgendaChildViewHolder {

    /**
     * Flags are OR-combined for DateUtils: weekday, date and year, with month and weekday
     * abbreviated.
     */
    private static final int GROUP_HEADER_FORMAT_FLAGS =
            DateUtils.FORMAT_SHOW_WEEKDAY | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR
                    | DateUtils.FORMAT_ABBREV_MONTH | DateUtils.FORMAT_ABBREV_WEEKDAY;

    private ItemTwoLevelsAgendaChildBinding mContainerBinding;
    private Drawable mCalendarDrawable;
    private ClockDrawable mClockDrawable;
    private ItemsAdapter mItemsAdapter;
    private ItemAgendaScrollingContainerBinding mScrollingContainerBinding;
    /**
     * Display flags handed to every page's holder through ItemsAdapter.setItems.
     */
    private boolean mIsShowBrief;
    private boolean mIsShowSpeakers;
    private boolean mIsShowRating;

    public static GroupAgendaViewHolder newInstance(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        ItemTwoLevelsAgendaChildBinding binding = ItemTwoLevelsAgendaChildBinding.inflate(inflater, parent, false);
        // Inflating against the root, without attaching, gives RelativeLayout.LayoutParams, which
        // the cast below relies on.
        ItemAgendaScrollingContainerBinding scrollingContainerBinding = ItemAgendaScrollingContainerBinding.inflate(inflater, (ViewGroup) binding.getRoot(), false);

        View view = scrollingContainerBinding.getRoot();
        // The rules at ALIGN_BOTTOM below refer to this view by id, so it needs one even when the
        // layout gives none.
        if (view.getId() == View.NO_ID) {
            view.setId(Utils.generateViewId());
        }
        RelativeLayout.LayoutParams ip = (RelativeLayout.LayoutParams) view.getLayoutParams();
        ip.addRule(RelativeLayout.BELOW, R.id.horizontal_line);
        // API 17 and up use start/end-relative rules; older versions fall back to right/left.
        ip.addRule(AndroidVersionHelper.hasJellyBeanMr1() ? RelativeLayout.ALIGN_PARENT_END : RelativeLayout.ALIGN_PARENT_RIGHT);
        ip.addRule(AndroidVersionHelper.hasJellyBeanMr1() ? RelativeLayout.END_OF : RelativeLayout.RIGHT_OF, R.id.time_line_image_clock);

        RelativeLayout.LayoutParams vp = (RelativeLayout.LayoutParams) binding.bottomTimelineLeft.getLayoutParams();
        // The left timeline line and the connection line are stretched to the bottom of the
        // scrolling container.
        vp.addRule(RelativeLayout.ALIGN_BOTTOM, view.getId());

        vp = (RelativeLayout.LayoutParams) binding.agendaSecondLevelConnection.getLayoutParams();
        vp.addRule(RelativeLayout.ALIGN_BOTTOM, view.getId());

        ((ViewGroup) binding.getRoot()).addView(scrollingContainerBinding.getRoot());

        return new GroupAgendaViewHolder(binding, scrollingContainerBinding);
    }

    public GroupAgendaViewHolder(ItemTwoLevelsAgendaChildBinding binding,
                                 ItemAgendaScrollingContainerBinding scrollingBinding) {
        super(binding.getRoot());
        mContainerBinding = binding;
        mScrollingContainerBinding = scrollingBinding;

        mItemsAdapter = new ItemsAdapter();
        mScrollingContainerBinding.setAdapter(mItemsAdapter);
        mScrollingContainerBinding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // isActive tells whether the current item's action is shown. It flips once per drag,
            // so repeated dragging and settling states start only one transition.
            boolean isActive = true;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

            @Override
            public void onPageSelected(int position) {
                // Each page change moves the checked indicator and updates the position label and
                // arrows.
                invalidateSelection();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Hide the current item's action while swiping and show it again once the pager settles
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    if (!isActive) {
                        showCurrentAction();
                        isActive = true;
                    }
                } else {
                    if (isActive) {
                        // The delayed transition animates the action disappearing when both values
                        // are cleared.
                        TransitionManager.beginDelayedTransition((ViewGroup) mScrollingContainerBinding.schedulabeImage.getRoot());

                        mScrollingContainerBinding.setActivity(null);
                        mScrollingContainerBinding.setCurrentItem(null);

                        isActive = false;
                    }
                }
            }
        });
    }

    private void showCurrentAction() {
        TransitionManager.beginDelayedTransition((ViewGroup) mScrollingContainerBinding.schedulabeImage.getRoot());

        int position = mScrollingContainerBinding.viewPager.getCurrentItem();
        // Called only when the adapter has items, so position indexes into a non-empty list.
        IItemAgendaItem item = mItemsAdapter.getItems().get(position);
        // The status icon and view model are reset for each shown page and only set again when a
        // calendar status matches.
        mScrollingContainerBinding.setCalendarViewModel(null);
        // Each shown page starts with no status, which keeps a previous page's status from
        // remaining visible.
        mScrollingContainerBinding.statusIcon.getRoot().setVisibility(View.GONE);

        AlsmaActivity activity = null;
        if (item.getActivities() != null && !item.getActivities().isEmpty()) {
            activity = item.getActivities().get(0);
        }

        if (activity != null && activity.getTypeName().equals("calendar")) {
            mScrollingContainerBinding.setActivity(null);

            AlsmaActivity finalActivity = activity;
            // Same choice as elsewhere: an active status first, otherwise the
            // "participation_status_going" status, otherwise the icon stays hidden.
            activity.getParams().getStatuses().ifPresentOrElse(paramStatuses -> {
                Stream.of(paramStatuses)
                        .filter(AlsmaActivityParams.ParamStatus::isActive)
                        .findFirst()
                        .ifPresentOrElse(this::updateViewModel,
                                () -> Stream.of(paramStatuses)
                                        .filter(status -> status.getSymbolicName().equals("participation_status_going"))
                                        .findFirst()
                                        .ifPresent(this::updateViewModel));
            }, () -> mScrollingContainerBinding.statusIcon.getRoot().setVisibility(View.GONE));

            mScrollingContainerBinding.statusIcon.clickableArea.setOnClickListener(view -> {
                if (!finalActivity.getTypeName().equals("calendar")) {
                    return;
                }

                // The view model read here is the one updateViewModel last stored in the binding.
                if (mScrollingContainerBinding.getCalendarViewModel().getStatus().isActive()) {
                    MenuOverflowPopup.show(view, finalActivity.getParams().getStatuses().get(), status -> {
                        // The listener is notified before the local statuses change, and the
                        // change itself happens only without auth or when logged in.
                        mScrollingContainerBinding.getActionClickListener().onActionClick(status, finalActivity);
                        if (!finalActivity.needAuth() || SynergySDK.getInstance().isLoggedIn()) {
                            // Every status is cleared, then the chosen instance is set, so exactly
                            // one object ends up active.
                            Stream.of(finalActivity.getParams().getStatuses().get())
                                    .forEach(paramStatus -> paramStatus.setActive(false));
                            status.setActive(true);
                            updateViewModel(status);
                        }
                    });
                } else {
                    // A direct tap reports the shown status and then marks it active.
                    mScrollingContainerBinding.getActionClickListener().onActionClick(mScrollingContainerBinding.getCalendarViewModel().getStatus(), finalActivity);
                    if (!finalActivity.needAuth() || SynergySDK.getInstance().isLoggedIn()) {
                        mScrollingContainerBinding.getCalendarViewModel().getStatus().setActive(true);
                        updateViewModel(mScrollingContainerBinding.getCalendarViewModel().getStatus());
                    }
                }
            });
        } else {
            mScrollingContainerBinding.setActivity(activity);
        }

        mScrollingContainerBinding.setCurrentItem(item);
    }

    private void updateViewModel(AlsmaActivityParams.ParamStatus status) {
        // A new view model is created on each call, so the binding always receives a different
        // object and rebinds the icon.
        CalendarActivityButtonView.CalendarActivityButtonViewModel viewModel = new CalendarActivityButtonView.CalendarActivityButtonViewModel(status);

        mScrollingContainerBinding.setCalendarViewModel(viewModel);
        mScrollingContainerBinding.statusIcon.getRoot().setVisibility(View.VISIBLE);
    }

    @Override
    public void bind(IItemAgendaItem item) {
        if (!(item instanceof AgendaGroupItem)) {
            // Only group items carry child items for the pager; any other type is rejected.
            throw new IllegalArgumentException("GroupAgendaViewHolder expect AgendaGroupItem but receive " + item.getClass().getName());
        }
        Context context = mContainerBinding.getRoot().getContext();
        mContainerBinding.setItem(item);

        String header = null;
        // A date header appears only on the first item of a section; other rows get null.
        if (item.isFirstInSection()) {
            Calendar calendar = item.getFromDt();
            if (calendar != null) {
                // The date is formatted in the item's own time zone, not the device zone.
                header = DateTimeUtils.formatInTimeZone(context, calendar.getTimeInMillis(), calendar.getTimeZone(), GROUP_HEADER_FORMAT_FLAGS);
            }
        }
        mContainerBinding.setGroupHeader(header);
        mContainerBinding.setEventTimeRange(getDateTimeRange(context, item));

        if (item.isFirstInRoot()) {
            if (mCalendarDrawable == null) {
                // Both icons are created lazily once per holder and reused across binds.
                mCalendarDrawable = ResourcesUtils.getDrawableCompat(context, R.drawable.ic_event_day);
            }
            mContainerBinding.setIconImage(mCalendarDrawable);
        } else {
            if (mClockDrawable == null) {
                mClockDrawable = new ClockDrawable(context);
            }

            Calendar calendar = item.getFromDt();
            // The clock face shows the item's start time, for example 14:30 gives setTime(14, 30).
            mClockDrawable.setTime(calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE));
            mContainerBinding.setIconImage(mClockDrawable);
        }

        List<IItemAgendaItem> children = ((AgendaGroupItem) item).getItems();
        mItemsAdapter.setItems(children, mIsShowBrief, mIsShowSpeakers, mIsShowRating);

        if (children.size() > 0) {
            // A reused holder would otherwise keep the page index from its previous group.
            mScrollingContainerBinding.viewPager.setCurrentItem(0);
        }

        mScrollingContainerBinding.indicatorContainer.removeAllViews();
        int margin = context.getResources().getDimensionPixelSize(R.dimen.item_two_levels_agenda_slider_indicator_margin);
        int size = context.getResources().getDimensionPixelSize(R.dimen.item_two_levels_agenda_slider_indicator_size);

        CheckBox checkBox;
        // One CheckBox per child serves as a dot; invalidateSelection sets their checked state.
        for (int i = 0; i < children.size(); i++) {
            checkBox = new CheckBox(context);
            ResourcesUtils.setBackgroundCompat(checkBox, R.drawable.agenda_slider_indicator_bg);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.rightMargin = margin;
            params.leftMargin = margin;
            mScrollingContainerBinding.indicatorContainer.addView(checkBox, params);
        }

        mScrollingContainerBinding.setAdapter(mItemsAdapter);
        // Runs after the indicators exist, so the checked dot matches the current page.
        invalidateSelection();

        // Calls get(position) on the children, so an empty group only clears the action.
        if (children.isEmpty()) {
            mScrollingContainerBinding.setActivity(null);
            mScrollingContainerBinding.setCurrentItem(null);
        } else {
            // The action shown is that of page 0, selected above.
            showCurrentAction();
        }

        mScrollingContainerBinding.executePendingBindings();
        mContainerBinding.executePendingBindings();
    }

    public void bind(IItemAgendaItem item, boolean isShowBrief, boolean isShowSpeakers, boolean isShowRating) {
        mIsShowBrief = isShowBrief;
        mIsShowSpeakers = isShowSpeakers;
        mIsShowRating = isShowRating;

        bind(item);
    }

    /**
     * Syncs the indicators, label and arrow flags with the pager. With 3 pages at position 2, the
     * third dot is checked and the label gets 3 and 3. hasLeft is true, and hasRight is false
     * because 3 - 2 = 1 is not greater than 1.
     */
    void invalidateSelection() {
        int position = mScrollingContainerBinding.viewPager.getCurrentItem();

        View childAt;
        Checkable indicator;
        int childCount = mScrollingContainerBinding.indicatorContainer.getChildCount();
        for (int i = 0; i < childCount; i++) {
            childAt = mScrollingContainerBinding.indicatorContainer.getChildAt(i);
            // Only Checkable children are updated; others in the container are skipped.
            if (childAt instanceof Checkable) {
                indicator = (Checkable) childAt;
                indicator.setChecked(i == position);
            }
        }

        mScrollingContainerBinding.setSliderSelectorText(App.getString(mContainerBinding.getRoot().getContext(),
                SR.item_agenda_group_position, position + 1, mItemsAdapter.getCount()));
        mScrollingContainerBinding.setHasLeft(position > 0);
        mScrollingContainerBinding.setHasRight(mItemsAdapter.getCount() - position > 1);
    }

    @Override
    public void setClickListener(IClickableClickListener clickListener) {
        mItemsAdapter.setClickListener(clickListener);
    }

    @Override
    public void setActivityClickListener(IActivityClickListener activityClickListener) {
        mItemsAdapter.setActivityClickListener(activityClickListener);
        // The scrolling container also needs the listener, because its status icon reports
        // calendar choices directly.
        mScrollingContainerBinding.setActionClickListener(activityClickListener);
    }

    public static int getViewType() {
        // The layout resource id serves as this holder's adapter view type.
        return R.layout.item_agenda_scrolling_container;
    }

    /**
     * Pager adapter that shows each child item through an AgendaDetailsViewHolder and recycles
     * page views.
     */
    private static class ItemsAdapter extends RecyclingPagerAdapter {

        private IClickableClickListener mClickListener;
        private IActivityClickListener mActivityClickListener;
        private List<IItemAgendaItem> mItems;
        private boolean mIsShowBrief;
        private boolean mIsShowSpeakers;
        private boolean mIsShowRating;

        public void setItems(List<IItemAgendaItem> items, boolean isShowBrief, boolean isShowSpeakers, boolean isShowRating) {
            mItems = items;
            mIsShowBrief = isShowBrief;
            mIsShowSpeakers = isShowSpeakers;
            mIsShowRating = isShowRating;
            // Asks the pager to refresh its pages for the new list.
            notifyDataSetChanged();
        }

        public List<IItemAgendaItem> getItems() {
            return mItems;
        }

        public void setClickListener(IClickableClickListener clickListener) {
            mClickListener = clickListener;
        }

        public void setActivityClickListener(IActivityClickListener activityClickListener) {
            mActivityClickListener = activityClickListener;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup container) {
            AgendaDetailsViewHolder viewHolder;

            if (convertView == null) {
                // Listeners are attached only when a holder is created, so recycled pages keep the
                // listeners they were created with.
                viewHolder = AgendaDetailsViewHolder.newInstance(container, false);
                viewHolder.setClickListener(mClickListener);
                viewHolder.setActivityClickListener(mActivityClickListener);
                // The holder is stored in the view's tag so a recycled convertView can find it
                // again.
                viewHolder.getRoot().setTag(viewHolder);
            } else {
                viewHolder = (AgendaDetailsViewHolder) convertView.getTag();
            }

            viewHolder.bind(mItems.get(position), mIsShowBrief, mIsShowSpeakers, mIsShowRating);

            return viewHolder.getRoot();
        }

        @Override
        public int getCount() {
            // Before the first setItems there are no items, so the pager shows zero pages.
            return mItems == null ? 0 : mItems.size();
        }
    }
}
