/*
 * Builds and fills the rows of a month agenda list. Holder finds the header, event, time, divider,
 * text and separator views once and sends a tap anywhere on the row to the adapter's click
 * listener. StructuredListItemHolder adds a status icon and a row of participation buttons. Its
 * bind looks at the item's first activity and either shows the icon of the status already chosen
 * or shows buttons for the open choices. Tapping a button marks that status as the active one,
 * when the activity needs no login or the user is logged in, and then reports the choice and the
 * row position to the adapter.
 */
package co.galtefen.alsma.presentation.adapter.month_agenda;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import co.galtefen.R;
import co.galtefen.alsma.data.SynergySDK;
import co.galtefen.alsma.data.model.schedule.IScheduleItem;
import co.galtefen.alsma.data.models.view.AlsmaActivity;
import co.galtefen.alsma.data.models.view.AlsmaActivityParams;
import co.galtefen.alsma.presentation.view.text.AbsTextView;
import co.galtefen.alsma.utils.DeviceUtils;
import co.galtefen.alsma.utils.ResourcesUtils;

import com.annimon.stream.Stream;

import java.util.List;

/**
 * Adds nothing to RecyclerView.ViewHolder; it gives the adapter one bound type that covers both
 * holder kinds below.
 */
public class MonthAdapterHolder extends RecyclerView.ViewHolder {

    public MonthAdapterHolder(View itemView) {
        super(itemView);
    }

    public static class Holder extends MonthAdapterHolder {

        /**
         * Only setDarkModeTheme sets this, and nothing here sets it back to false. provideView
         * reads it when it styles new action buttons.
         */
        boolean mDarkMode = false;
        AbsTextView mHeaderTextView;
        RelativeLayout mEventContainerLayout;
        TextView mStartTimeTextView;
        TextView mEndTimeTextView;
        View mDividerView;
        AbsTextView mTextTextView;
        View mBottomSeparator;

        /**
         * The same listener is set on the whole row, so a tap on any row goes to the adapter's
         * shared handler.
         */
        Holder(View itemView, View.OnClickListener cl) {
            super(itemView);
            mHeaderTextView = itemView.findViewById(R.id.header);
            mEventContainerLayout = itemView.findViewById(R.id.eventContainer);
            mStartTimeTextView = itemView.findViewById(R.id.startTime);
            mEndTimeTextView = itemView.findViewById(R.id.endTime);
            mDividerView = itemView.findViewById(R.id.divider);
            mTextTextView = itemView.findViewById(R.id.text);
            mBottomSeparator = itemView.findViewById(R.id.bottom_separator);
            itemView.setOnClickListener(cl);
        }

        /**
         * Colours are set to fixed dark values. No method here restores light colours, so a
         * recycled holder keeps the dark look once this has run.
         */
        void setDarkModeTheme() {
            mStartTimeTextView.setTextColor(ResourcesUtils.getColorCompat(itemView.getContext(), R.color.text_gray2_dark));
            mTextTextView.setTextColor(ResourcesUtils.getColorCompat(itemView.getContext(), R.color.label_dark_mode_color));
            mHeaderTextView.setTextColor(itemView.getContext().getResources().getColorStateList(R.color.event_date_text_selector_dark));
            mHeaderTextView.setBackgroundResource(R.drawable.bottom_divider_dark_item_background_dark);
            mDarkMode = true;
        }
    }

    public static class StructuredListItemHolder extends Holder {

        /**
         * These names are matched against getSymbolicName() both to pick which buttons to show and
         * to pick the icon.
         */
        private static final String GOING = "participation_status_going";
        private static final String MAYBE = "participation_status_maybe";
        private static final String NOT_GOING = "participation_status_dontgo";
        /**
         * The adapter that owns this holder. The click handler checks it for null before use.
         */
        private final IStatusSubmitListenerAdapter mListener;

        private final ImageView mStatusIconView;
        /**
         * The adapter-side callback also gets the row position, so the adapter can redraw the row
         * before it passes the choice on.
         */
        interface IStatusSubmitListenerAdapter {
            void onSubmitActivityClick(AlsmaActivity aActivity, AlsmaActivityParams.ParamStatus aStatus, IScheduleItem aItem, int position);
        }
        /**
         * The outward callback has no position. The adapter calls it after it has refreshed the
         * row.
         */
        public interface IStatusSubmitListener {
            void onSubmitActivityClick(AlsmaActivity aActivity, AlsmaActivityParams.ParamStatus aStatus, IScheduleItem aItem);
        }


        private final LinearLayout mActionsContainer;
        /**
         * Set on every bind. The click lambdas read this field when the tap happens, so a recycled
         * holder always acts on its current activity.
         */
        private AlsmaActivity mActivity;
        private IScheduleItem mItem;

        public StructuredListItemHolder(View itemView, View.OnClickListener cl, IStatusSubmitListenerAdapter listener) {
            super(itemView, cl);
            mListener = listener;
            mActionsContainer = itemView.findViewById(R.id.action_container);
            mStatusIconView = itemView.findViewById(R.id.status_icon);
        }

        /**
         * handleActions runs before mItem is set, but the buttons read mItem only when tapped, so
         * they still see this item.
         */
        void bind(IScheduleItem aItem) {
            handleActions(aItem);
            mItem = aItem;
        }

        /**
         * Both views are hidden first because the holder is recycled and may still show the state
         * of an earlier item.
         */
        private void handleActions(IScheduleItem aItem) {
            mStatusIconView.setVisibility(View.GONE);
            mActionsContainer.setVisibility(View.GONE);
            if(!aItem.hasActivity()) {
                mActivity = null;
                mActionsContainer.setVisibility(View.GONE);
                mStatusIconView.setVisibility(View.GONE);
                return;
            }
            // Only the first activity is used, and it is cast to AlsmaActivity.
            mActivity = (AlsmaActivity) aItem.getActivities().get(0);
            // For other activity types nothing below runs, so the action container stays hidden.
            if (mActivity.getTypeName().equals("calendar")) {
                // Three outcomes. If a status is already active, its icon is shown and the buttons
                // stay hidden. If statuses exist but none is active, the invited icon and the
                // buttons are shown. If there are no statuses, both views are hidden.
                mActivity.getParams().getStatuses().ifPresentOrElse(
                        aParamStatuses -> {
                            Stream.of(aParamStatuses)
                                    .filter(AlsmaActivityParams.ParamStatus::isActive)
                                    .findFirst()
                                    .ifPresentOrElse(paramStatus -> {
                                        mActionsContainer.setVisibility(View.GONE);
                                        mStatusIconView.setVisibility(View.VISIBLE);
                                        mStatusIconView.setImageResource(provideImageResource(paramStatus));
                                    }, () -> {
                                        mStatusIconView.setVisibility(View.VISIBLE);
                                        mStatusIconView.setImageResource(R.drawable.base_calendar_invited);
                                        showActionsSelector(aParamStatuses);
                                    });
                        },
                        () -> {
                            mActionsContainer.setVisibility(View.GONE);
                            mStatusIconView.setVisibility(View.GONE);
                        }
                );
            }
        }

        /**
         * Each button is 100dp wide with an 8dp end margin, converted to pixels for the current
         * device.
         */
        private void showActionsSelector(List<AlsmaActivityParams.ParamStatus> aParamStatuses) {
            int margin = DeviceUtils.convertDpToPixel(8, itemView.getContext());
            int width = DeviceUtils.convertDpToPixel(100, itemView.getContext());
            mActionsContainer.setVisibility(View.VISIBLE);
            // The container is emptied so that binding again does not stack a new set of buttons
            // on top of the old one.
            mActionsContainer.removeAllViews();
            // Only the three known statuses become buttons; any other symbolic name is dropped.
            Stream.of(aParamStatuses)
                    .filter(paramStatus -> paramStatus.getSymbolicName().equals(StructuredListItemHolder.GOING)
                            || paramStatus.getSymbolicName().equals(StructuredListItemHolder.NOT_GOING)
                            || paramStatus.getSymbolicName().equals(StructuredListItemHolder.MAYBE))
                    .forEach(paramStatus -> {
                        // The container is cleared before the buttons are built, and at most three
                        // buttons are added, each with the listener built for its own status.
                        if (mActionsContainer.getChildCount() != 3) {
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT);
                            params.setMarginEnd(margin);
                            mActionsContainer.addView(provideView(paramStatus), params);
                        } else {
                            mActionsContainer.setVisibility(View.VISIBLE);
                        }
                    });
        }

        private View provideView(AlsmaActivityParams.ParamStatus aParamStatus) {
            // Inflated with the container as parent so that layout params resolve, but not
            // attached; addView adds it below with its own params.
            View view = LayoutInflater.from(itemView.getContext()).inflate(R.layout.item_calendar_action, mActionsContainer, false);
            ImageView iconView = view.findViewById(R.id.action_icon);
            AbsTextView nameView = view.findViewById(R.id.action_name_text);
            if (mDarkMode) {
                view.setBackgroundResource(R.drawable.bg_calendar_action_dark);
                nameView.setTextColor(ResourcesUtils.getColorCompat(nameView.getContext(), R.color.label_dark_mode_color));
            }
            // The statuses are updated only when no login is needed or the user is logged in. The
            // listener is called in both cases.
            view.setOnClickListener(v -> {
                if (mListener != null && mActivity != null) {
                    if (!mActivity.needAuth() || SynergySDK.getInstance().isLoggedIn()) {
                        // Sets active to true on the status whose symbolic name matches the tapped
                        // one and to false on every other. With unique names, exactly one status
                        // ends up active.
                        Stream.of(mActivity.getParams().getStatuses().get())
                                .forEach(paramStatus -> {
                                    if (paramStatus.getSymbolicName().equals(aParamStatus.getSymbolicName()))
                                        paramStatus.setActive(true);
                                    else paramStatus.setActive(false);
                                });
                    }


                    // The position is read at tap time, so it matches where the row sits in the
                    // list at that moment.
                    mListener.onSubmitActivityClick(mActivity, aParamStatus, mItem, getAdapterPosition());
                }
            });
            nameView.setText(aParamStatus.getName());
            iconView.setImageResource(provideImageResource(aParamStatus));
            return view;
        }

        /**
         * Maps a status to its icon. For example, "participation_status_maybe" gives the maybe
         * drawable, and any unknown name falls back to the invited icon.
         */
        private int provideImageResource(AlsmaActivityParams.ParamStatus aParamStatus) {
            switch (aParamStatus.getSymbolicName()) {
                case GOING:
                    return R.drawable.participation_status_going;
                case NOT_GOING:
                    return R.drawable.participation_status_dontgo;
                case MAYBE:
                    return R.drawable.participation_status_maybe;
                default:
                    return R.drawable.base_calendar_invited;
            }
        }
    }
}
