/*
 * Binds a StructuredListItem into a data-bound list row: the main image with a placeholder and
 * optional transformation, a strip of gallery thumbnails, up to two sublines, a brief, one action
 * control and a background. bind picks one action mode per item: an unblock icon, an overflow
 * button, a switch-account button, a calendar status button, or the item's first usable activity.
 * Action clicks from the layout go to this holder's onActionClick, which opens a menu for the
 * overflow button and forwards every other action to the listener from setActivityClickListener.
 * Holder-level settings such as the selector name, unread color and nested flag persist across
 * binds, while several per-item view states are reset on each bind because rows are recycled.
 */
package co.galtefen.alsma.presentation.adapter.holder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.ColorInt;
import androidx.core.content.ContextCompat;

import co.galtefen.R;
import co.galtefen.alsma.data.InstanceManager;
import co.galtefen.alsma.data.SynergySDK;
import co.galtefen.alsma.data.model.GalleryItem;
import co.galtefen.alsma.data.model.StructuredListItem;
import co.galtefen.alsma.data.model.SublineItem;
import co.galtefen.alsma.data.model.form.style.general.GrayedStyle;
import co.galtefen.alsma.data.models.view.AlsmaActivity;
import co.galtefen.alsma.data.models.view.AlsmaActivityParams;
import co.galtefen.alsma.data.utils.DateTimeUtils;
import co.galtefen.alsma.presentation.adapter.base2.adapter.delete.IDeleteViewClickListener;
import co.galtefen.alsma.presentation.adapter.base2.adapter.delete.IDeleteViewHolder;
import co.galtefen.alsma.presentation.adapter.base2.adapter.pick.BasePickableViewHolder;
import co.galtefen.alsma.presentation.adapter.listener.IActivityClickListener;
import co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener;
import co.galtefen.alsma.presentation.adapter.listener.IClickableLongClickListener;
import co.galtefen.alsma.presentation.adapter.listener.IPickableClickListener;
import co.galtefen.alsma.presentation.dialog.MenuOverflowPopup;
import co.galtefen.alsma.presentation.fragment.list.adapter.universal.AdapterDataItem;
import co.galtefen.alsma.presentation.fragment.universal.form.CalendarActivityButtonView;
import co.galtefen.alsma.presentation.media.ImageData;
import co.galtefen.alsma.presentation.media.TransformationsFactory;
import co.galtefen.alsma.presentation.view.drawable.InitialsDrawable;
import co.galtefen.alsma.utils.DeviceUtils;
import co.galtefen.alsma.utils.LocaleUtils;
import co.galtefen.alsma.utils.StateListDrawableUtils;
import co.galtefen.databinding.ItemStructuredListBinding;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;
import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class StructuredListViewHolder extends BasePickableViewHolder<StructuredListItem> implements IDeleteViewHolder,
        IActivityClickListener {

    /**
     * Icon for the overflow button shown when an item has more than one activity.
     */
    public static final String MORE_ICON = "ic_overflow_menu";
    /**
     * Icon given to the unblock action that replaces the item's own activities in the
     * blocked-contacts list.
     */
    public static final String BLOCK_ICON_SN_HARDCODE = "activity_icon_lock";
    /**
     * Parent selector name that switches every row to the unblock action.
     */
    public static final String LOCK_SELECTOR_NAME = "chat_contacts_blocked";
    /**
     * Symbolic name of the calendar status shown when none of the statuses is active.
     */
    static final String GOING = "participation_status_going";

    /**
     * Passed to the binding in the constructor and to formatInTimeZone in bind, so rating dates
     * and other subline dates use the same flags.
     */
    private static final int SUBLINE_DATE_FLAGS = 65557;

    private final ItemStructuredListBinding mBinding;
    /**
     * Background for unread rows; while empty, an unread row's background is not changed at all.
     */
    private Optional<Integer> mUnreadColor = Optional.empty();
    /**
     * Receives forwarded action clicks; it stays null until setActivityClickListener is called,
     * and onActionClick uses it for both kinds of action.
     */
    private IActivityClickListener mActivityClickListener;
    private String mStructuredListSelectorName;
    /**
     * When true and dark mode is off, read rows get a transparent background instead of the fixed
     * light one.
     */
    private Boolean mIsPartOfNestedFragment = false;

    public static StructuredListViewHolder newInstance(ViewGroup parent, ScreenCommunication screenCommunication, Boolean isPartOfNestedFragment) {
        // Inflated without attaching to the parent, because RecyclerView attaches holder views
        // itself.
        ItemStructuredListBinding binding = ItemStructuredListBinding
                .inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new StructuredListViewHolder(binding, screenCommunication, isPartOfNestedFragment);
    }

    /**
     * The value is read on each bind, so it must be set before bind to affect the action, and it
     * stays in effect for every later bind.
     */
    public void setParentSelectorName(String aStructuredListSelectorName){
        mStructuredListSelectorName = aStructuredListSelectorName;
    }

    private StructuredListViewHolder(ItemStructuredListBinding binding, ScreenCommunication screenCommunication, Boolean isPartOfNestedFragment) {
        super(binding.getRoot(), screenCommunication);
        mBinding = binding;
        mBinding.setSublineDateFlags(SUBLINE_DATE_FLAGS);
        mIsPartOfNestedFragment = isPartOfNestedFragment;
    }

    @Override
    public void setClickListener(IClickableClickListener clickListener) {
        mBinding.setItemClickListener(clickListener);
    }

    public void setUnreadColor(@ColorInt Integer color) {
        // A null color clears the unread background, which leaves unread rows with whatever
        // background they already had.
        mUnreadColor = Optional.ofNullable(color);
    }

    @Override
    public void setOnLongClickListener(final IClickableLongClickListener longClickListener) {
        // The item is read from the binding at click time, so a recycled row reports its current
        // item; returning true consumes the long press.
        mBinding.rootLayout.setOnLongClickListener(view -> {
            longClickListener.onItemLongClick(mBinding.getItem());
            return true;
        });
    }

    @Override
    public void setActivityClickListener(IActivityClickListener activityClickListener) {
        this.mActivityClickListener = activityClickListener;
        // The binding sends action clicks to this holder rather than to the listener, so
        // onActionClick can intercept the overflow button.
        mBinding.setActionClickListener(this);
    }

    @Override
    public void setPickableViewClickListener(IPickableClickListener pickableViewClickListener) {
        mBinding.setPickClickListener(pickableViewClickListener);
    }

    @Override
    public void setIsPickMode(boolean isPickMode) {
        mBinding.setPickMode(isPickMode);
    }

    @Override
    public void setDeleteMode(boolean deleteMode) {
        mBinding.setDeleteMode(deleteMode);
    }

    @Override
    public void setDeleteListener(IDeleteViewClickListener listener) {
        mBinding.setDelClickListener(listener);
    }

    @Override
    public void bind(StructuredListItem item) {
        mBinding.setItem(item);

        // When pickability is null, the pick mode and pick listener from a previous bind are left
        // as they were.
        if (item.isPickable() != null) {
            setIsPickMode(item.isPickable());
            setPickableViewClickListener(item.getPickListener());
        }

        // Items without an image URL are dropped first, so they neither get a view nor use up a
        // slot under the width limit.
        handleGalleryItems(Stream.of(item.getGalleryItems())
                .filterNot(e -> TextUtils.isEmpty(e.getImageUrl()))
                .collect(ArrayList::new, ArrayList::add));


        Context context = mBinding.getRoot().getContext();
        DrawableRequestBuilder builder = Glide.with(context).load(ImageData.ofImaginable(item));
        // Without placeholder letters, the brand placeholder is used with animation turned off;
        // otherwise the letters are drawn as an initials drawable.
        if (TextUtils.isEmpty(item.getPlaceholderLetters())) {
            builder.placeholder(R.drawable.ic_brand_placeholder).dontAnimate();
        } else {
            builder.placeholder(new InitialsDrawable(context, item.getPlaceholderLetters()));
        }

        Transformation<Bitmap> transformations =
                TransformationsFactory.getTransformations(item.getImageType(), context);
        // A null result means this image type gets no bitmap transformation.
        if (transformations != null) {
            builder.bitmapTransform(transformations);
        }

        builder.into(mBinding.image);

        // These three resets undo changes a previous bind may have made: the overflow icon's scale
        // type, the visible switch button and the calendar model.
        mBinding.actionView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        mBinding.switchAccountBtn.setVisibility(View.GONE);
        mBinding.setCalendarViewModel(null);

        // The selector check comes first, so in the blocked-contacts list a row shows the unblock
        // action even when it has activities of its own; for example, an item with three
        // activities still gets unblock, not the overflow button.
        if (mStructuredListSelectorName != null && mStructuredListSelectorName.equals(LOCK_SELECTOR_NAME)){
            final AlsmaActivityParams params = new AlsmaActivityParams();
            params.setIconSn(BLOCK_ICON_SN_HARDCODE);
            mBinding.setAction(new AlsmaActivity("activity_unblock", params));
        } else if (item.hasActivity() && item.getActivities().size() > 1) {
            final AlsmaActivityParams params = new AlsmaActivityParams();
            params.setIconSn(MORE_ICON);
            mBinding.setAction(new AlsmaActivity("more_button", params));
            mBinding.actionView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        } else if (item.getActivities() != null && !item.getActivities().isEmpty() && item.getActivities().get(0).getTypeName().equals("network_switch")) {
            setButtonBackground();

            boolean disabledStyle =
                    Stream.of(item.getStyles()).filter(e -> e instanceof GrayedStyle).findFirst().isPresent();

            mBinding.switchAccountBtn.setEnabled(!disabledStyle);
            mBinding.switchAccountBtn.setVisibility(View.VISIBLE);
            mBinding.setAction(item.getActivities().get(0));
        } else if (item.hasActivity() && item.getActivities().get(0).getTypeName().equals("calendar")) {
            mBinding.setAction(null);
            AlsmaActivity activity = item.getActivities().get(0);
            activity.getParams()
                    .getStatuses()
                    .ifPresentOrElse(
                            statuses -> Stream.of(statuses)
                                    .filter(AlsmaActivityParams.ParamStatus::isActive)
                                    .findFirst()
                                    .ifPresentOrElse(this::setStatus,
                                            () -> Stream.of(statuses)
                                                    .filter(e -> e.getSymbolicName().equals(GOING))
                                                    .findFirst()
                                                    .ifPresent(this::setStatus)),
                            () -> mBinding.setCalendarViewModel(null));

            // The listener is set again on every calendar bind, so it always holds this bind's
            // activity.
            this.mBinding.statusIcon.clickableArea.setOnClickListener(view -> {
                //shouldn't happen, but just in case
                if (!activity.getTypeName().equals("calendar")) {
                    return;
                }

                // When the current status is active, a popup offers every status; otherwise a
                // single tap sends the status that is shown.
                if (this.mBinding.getCalendarViewModel().getStatus().isActive()) {
                    MenuOverflowPopup.show(view, activity.getParams().getStatuses().get(), status -> {
                        this.mBinding.getActionClickListener().onActionClick(status, activity);

                        // The status shown changes locally only when the activity needs auth and
                        // the user is logged in; otherwise the click is only forwarded.
                        if (activity.getParams().isNeedAuth() &&
                            SynergySDK.getInstance().isLoggedIn()) {
                            //Only one status can be active at a time
                            Stream.of(activity.getParams().getStatuses().get()).forEach(s -> s.setActive(false));

                            status.setActive(true);
                            setStatus(status);
                        }
                    });
                } else {
                    CalendarActivityButtonView.CalendarActivityButtonViewModel calendarViewModel = this.mBinding.getCalendarViewModel();
                    this.mBinding.getActionClickListener().onActionClick(calendarViewModel.getStatus(), activity);

                    if (activity.getParams().isNeedAuth() &&
                        SynergySDK.getInstance().isLoggedIn()) {
                        calendarViewModel.getStatus().setActive(true);
                        setStatus(calendarViewModel.getStatus());
                    }
                }
            });
        } else {
            // Fallback: the first activity is shown unless its type is one that isIgnored lists,
            // in which case no action is shown.
            AlsmaActivity activity =
                    item.hasActivity() && !isIgnored(item.getActivities().get(0))
                    ? item.getActivities().get(0)
                    : null;

            mBinding.setAction(activity);
        }

        List<SublineItem> sublines = item.getSublines();

        // The first and second sublines come from fixed positions; each is null when the list is
        // null or too short.
        SublineItem firstSubline =
                sublines != null && !sublines.isEmpty()
                ? sublines.get(0)
                : null;

        SublineItem secondSubline =
                sublines != null && sublines.size() > 1
                ? sublines.get(1)
                : null;

        // The rating date is formatted in the calendar's own time zone, not the device's, and
        // stored on the subline for the layout to display; this step is skipped when there is no
        // date.
        if (firstSubline != null && firstSubline.isRatingBar()) {
            final Calendar dateCalendar = firstSubline.getRatingDate();
            if (dateCalendar != null) {
                final String date = DateTimeUtils.formatInTimeZone(mBinding.getRoot().getContext(),
                        dateCalendar.getTimeInMillis(),
                        dateCalendar.getTimeZone(),
                        SUBLINE_DATE_FLAGS);
                firstSubline.setRatingDateString(date);
            }
        }

        mBinding.textSubline2.setVisibility(View.VISIBLE);
        mBinding.setSubline1(firstSubline);
        mBinding.setSubline2(secondSubline);

        // An empty second subline is replaced by the third one if that one has text. Otherwise the
        // line is hidden. The visibility is reset above on every bind.
        if (secondSubline != null && !secondSubline.hasAnyDataToText()) {
            // For example, sublines [A, empty B, C with text] show C on line two, while [A, empty
            // B] hide line two.
            SublineItem thirdSubline = sublines.size() > 2 ? sublines.get(2) : null;

            if (thirdSubline != null && thirdSubline.hasAnyDataToText())
                mBinding.setSubline2(thirdSubline);
            else
                mBinding.textSubline2.setVisibility(View.GONE);
        }

        mBinding.setBrief(item.getBrief());

        // The flag is only ever set to true here, never back to false.
        if (InstanceManager.isDarkModeEnable()) {
            mBinding.setDarkModeEnable(true);
        }

        // Unread rows use the unread color if one is set; read rows use the dark-mode color, then
        // a transparent background for nested fragments (alpha 0), then a fixed light color.
        if (item.isUnread()) {
            mUnreadColor.executeIfPresent(mBinding.rootLayout::setBackgroundColor);
        } else {
                if (InstanceManager.isDarkModeEnable()) {
                    mBinding.rootLayout.setBackgroundColor(InstanceManager.Companion.getListItemBGColorDark());
                } else if (mIsPartOfNestedFragment) {
                    mBinding.rootLayout.setBackgroundColor(0x00FFFFFF);
                } else {
                    mBinding.rootLayout.setBackgroundColor(Color.parseColor("#f7f7f7"));
                }
        }

        // The ad background replaces the one set above; density times 2 turns 2dp into pixels, and
        // the cast truncates, so density 1.5 gives a 3px stroke.
        if (item.getParentAdapterDataItemType() == AdapterDataItem.Type.SERP_TOP_AD ||
            item.getParentAdapterDataItemType() == AdapterDataItem.Type.SERP_INLINE_AD) {
            final int strokeWidth = (int) (context.getResources().getDisplayMetrics().density * 2);
            final GradientDrawable gd = new GradientDrawable();
            gd.setColor(Color.WHITE);
            gd.setStroke(strokeWidth, 0xFFDEDEDE);
            mBinding.rootLayout.setBackground(gd);
            mBinding.verticalLine.setVisibility(View.VISIBLE);
        } else{
            mBinding.verticalLine.setVisibility(View.GONE);
        }

        // Applies the binding changes now instead of on the next frame, so the row is measured
        // with the new item's data.
        mBinding.executePendingBindings();
    }

    private void handleGalleryItems(List<GalleryItem> galleryItems) {
        Context context = mBinding.getRoot().getContext();
        int galleryItemSize = context.getResources().getDimensionPixelSize(R.dimen.structured_list_gallery_item_size);
        int galleryItemMargin = context.getResources().getDimensionPixelSize(R.dimen.structured_list_gallery_item_margin);
        // Old thumbnails are removed on every bind, so a recycled row does not keep adding to
        // them.
        mBinding.galleryItemsContainer.removeAllViews();

        if (galleryItems.size() == 0) {
            return;
        }

        // Only as many thumbnails as fit the measured width are added: a 300px container with 80px
        // items and 8px margins gives 300 / 96, floored to 3. A width of 0 means the view has not
        // been measured yet, so every item is added.
        int containerWidth = mBinding.galleryItemsContainer.getMeasuredWidth();

        int limit;
        if (containerWidth > 0) {
            int itemFullWidth = galleryItemSize + galleryItemMargin * 2;
            limit = (int) Math.floor(containerWidth / (float) itemFullWidth);
        } else {
            limit = -1;
        }

        Stream.of(galleryItems).limit(limit == -1 ? galleryItems.size() : limit).forEach(galleryItem -> {
            ImageView imageView = new ImageView(context);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(galleryItemSize, galleryItemSize);
            // The first item has no margin on its leading edge (left in LTR, right in RTL), so it
            // lines up with the container start; the check compares references.
            if (galleryItems.get(0) == galleryItem) {
                if (LocaleUtils.isRtl()) {
                    params.setMargins(galleryItemMargin, galleryItemMargin, 0, galleryItemMargin);
                } else {
                    params.setMargins(0, galleryItemMargin, galleryItemMargin, galleryItemMargin);
                }
            } else {
                params.setMargins(galleryItemMargin, galleryItemMargin, galleryItemMargin, galleryItemMargin);
            }
            mBinding.galleryItemsContainer.addView(imageView, params);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

            Glide.with(context).load(ImageData.ofImaginable(galleryItem)).into(imageView);
        });
    }

    /**
     * Wrapping the status in a new model and setting it on the binding refreshes the calendar
     * button.
     */
    private void setStatus(AlsmaActivityParams.ParamStatus status) {
        CalendarActivityButtonView.CalendarActivityButtonViewModel model = new CalendarActivityButtonView.CalendarActivityButtonViewModel(status);
        mBinding.setCalendarViewModel(model);
    }


    private void setButtonBackground() {
        Context context = mBinding.getRoot().getContext();
        // Pressed, normal and disabled colors go into one state list, so the button disabled for
        // GrayedStyle uses the disabled color; the last argument is 4dp converted to pixels.
        StateListDrawable stateListDrawable = StateListDrawableUtils.generateButtonBackground(0, 0,
                ContextCompat.getColor(context, R.color.color_button_main_bg_pressed),
                ContextCompat.getColor(context, R.color.color_button_main_bg),
                ContextCompat.getColor(context, R.color.color_button_bg_disabled),
                DeviceUtils.convertDpToPixel(4, mBinding.getRoot().getContext()));

        mBinding.switchAccountBtn.setBackground(stateListDrawable);
    }

    /**
     * These types never get an action in the fallback branch; calendar items with activities are
     * handled by the earlier branch.
     */
    private boolean isIgnored(AlsmaActivity activity) {
        boolean typeIsIgnored = "schedulable".equals(activity.getTypeName()) || "details".equals(activity.getTypeName()) || "calendar".equals(activity.getTypeName());
        return typeIsIgnored;
    }

    @Override
    public void onActionClick(Object item, AlsmaActivity action) {
        // For the overflow button, the popup is anchored to the action view and lists the item's
        // activities; this assumes the binding passes the StructuredListItem as item. Each choice
        // goes to mActivityClickListener.
        if (action != null && action.getTypeName().equals("more_button")) {
            StructuredListItem structuredItem = (StructuredListItem) item;
            MenuOverflowPopup.show(mBinding.actionView, structuredItem.getActivities(), item, mActivityClickListener);
        } else {
            mActivityClickListener.onActionClick(item, action);
        }
    }

    public void setIsGalleryInSubline(boolean isEnabled) {
        mBinding.setIsGalleryToSublineEnabled(isEnabled);
    }

    /**
     * The layout resource id doubles as the adapter view type, which keeps it unique per layout.
     */
    public static int getViewType() {
        return R.layout.item_structured_list;
    }
}
