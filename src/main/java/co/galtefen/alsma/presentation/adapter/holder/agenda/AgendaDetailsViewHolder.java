/*
 * Binds an agenda item into the expanded details row: image, optional brief, rating and speakers,
 * plus either a generic action or, for a calendar activity, a single status button. Display
 * options arrive through the four-argument bind, which stores them before running bind(item). For
 * calendar activities, updateViewModel wraps the chosen status in a button view model and shows
 * the button. The button's click listener reads mActivity and mViewModel when clicked and reports
 * choices through the binding's action listener. It changes local state only when no login is
 * needed or the user is logged in.
 */
package co.galtefen.alsma.presentation.adapter.holder.agenda;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.galtefen.R;
import co.galtefen.alsma.data.SynergySDK;
import co.galtefen.alsma.data.model.StructuredListItem;
import co.galtefen.alsma.data.model.agenda.IItemAgendaItem;
import co.galtefen.alsma.data.models.view.AlsmaActivity;
import co.galtefen.alsma.data.models.view.AlsmaActivityParams;
import co.galtefen.alsma.presentation.adapter.listener.IActivityClickListener;
import co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener;
import co.galtefen.alsma.presentation.dialog.MenuOverflowPopup;
import co.galtefen.alsma.presentation.fragment.universal.form.CalendarActivityButtonView;
import co.galtefen.alsma.presentation.media.ImageData;
import co.galtefen.alsma.utils.Clearable;
import co.galtefen.alsma.utils.glide.CircleStrokeTransformation;
import co.galtefen.databinding.ItemAgendaEventDetailsBinding;
import co.galtefen.databinding.ItemSpeakerBinding;

import com.annimon.stream.Stream;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.FitCenter;

import java.util.List;

public class AgendaDetailsViewHolder extends AgendaChildViewHolder implements Clearable {

    /**
     * Defaults to showing the agenda action.
     */
    public static AgendaDetailsViewHolder newInstance(ViewGroup parent){
        return newInstance(parent, true);
    }

    public static AgendaDetailsViewHolder newInstance(ViewGroup parent, boolean showAgendaAction){
        return new AgendaDetailsViewHolder(ItemAgendaEventDetailsBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false), showAgendaAction);
    }

    private final int mImageSize;
    ItemAgendaEventDetailsBinding mBinding;
    /**
     * When false, bind never passes an activity to the layout and never sets up the calendar
     * status button.
     */
    private final boolean mShowAgendaAction;
    private boolean isShowBrief;
    private boolean isShowSpeakers;
    private boolean isShowRating;
    /**
     * Activity from the last bind, read by the status button's click handler.
     */
    private AlsmaActivity mActivity;
    /**
     * Wraps the status the button currently shows; set only by updateViewModel and read by the
     * click handler to choose between the popup and a direct answer.
     */
    private CalendarActivityButtonView.CalendarActivityButtonViewModel mViewModel;

    public AgendaDetailsViewHolder(ItemAgendaEventDetailsBinding binding, boolean showAgendaAction) {
        super(binding.getRoot());
        mBinding = binding;
        mShowAgendaAction = showAgendaAction;
        mImageSize = binding.getRoot().getResources()
                .getDimensionPixelSize(R.dimen.item_two_levels_agenda_child_image_size);
    }

    public View getRoot(){
        return mBinding.getRoot();
    }

    @Override
    public void setClickListener(IClickableClickListener clickListener) {
        mBinding.setItemClickListener(clickListener);
    }

    @Override
    public void setActivityClickListener(IActivityClickListener activityClickListener) {
        mBinding.setActionClickListener(activityClickListener);
    }

    @Override
    public void bind(IItemAgendaItem item) {
        mBinding.setItem(item);
        // The display flags default to false, so a holder bound only through bind(item) hides the
        // brief and ratings and never fills the speaker list.
        mBinding.setHideBrief(!isShowBrief);
        final Context context = mBinding.getRoot().getContext();

        final ImageData imageData = ImageData.ofImaginable(item);
        // Without an image source the image area is hidden and no Glide load starts.
        if (imageData == null){
            mBinding.setHasImage(false);
        } else {
            mBinding.setHasImage(true);
            Glide.with(context)
                    .load(imageData)
                    .transform(new FitCenter(context))
                    .placeholder(R.drawable.ic_brand_placeholder)
                    .dontAnimate()
                    .into(mBinding.image);
        }
        List<AlsmaActivity> activities = item.getActivities();
        // Only the first activity is used, and only when this holder was created to show agenda
        // actions.
        AlsmaActivity activity = (activities != null && !activities.isEmpty() && mShowAgendaAction ? activities.get(0) : null);
        mBinding.setActivity(activity);

        if (item.getRate() != null && isShowRating){
            mBinding.setHideRatings(false);
            mBinding.setRating(item.getRate());
        } else {
            mBinding.setHideRatings(true);
            mBinding.text.setMaxLines(2);
        }
        if (item.getSpeakers() == null || item.getSpeakers().isEmpty()){
            mBinding.setHideSpeakers(true);
        } else if (isShowSpeakers){
            mBinding.setHideSpeakers(false);
            final ViewGroup container = mBinding.itemAgendaSpeakersContainer;
            // Old speaker views are removed first because a recycled holder may still hold the
            // previous item's speakers.
            container.removeAllViews();
            for (StructuredListItem speaker: item.getSpeakers()) {
                final ImageData img = ImageData.ofImaginable(speaker);
                ItemSpeakerBinding binding = ItemSpeakerBinding.inflate(LayoutInflater.from(context), container, false);
                binding.itemSpeakerName.setText(speaker.getTitle());
                container.addView(binding.getRoot());
                Glide.with(context)
                        .load(img)
                        .transform(
                                new CenterCrop(context),
                                new CircleStrokeTransformation(context, 0, 0))
                        .into(binding.itemSpeakerImage);
            }
        }

        mActivity=activity;
        // The status button starts hidden on each bind and becomes visible only through
        // updateViewModel.
        mBinding.statusIcon.getRoot().setVisibility(View.GONE);
        if (activity != null && activity.getTypeName().equals("calendar")) {
            // Clearing the generic activity keeps the layout from drawing its own action for a
            // calendar activity, because the status button takes its place.
            mBinding.setActivity(null);
            // Shows the active status, else the GOING status as an unselected suggestion; if
            // neither exists, the button stays hidden. With no status
            // list, the button is hidden.
            activity.getParams()
                    .getStatuses().ifPresentOrElse(
                    (statuses) ->
                            Stream.of(statuses)
                                    .filter(AlsmaActivityParams.ParamStatus::isActive)
                                    .findFirst()
                                    .ifPresentOrElse((status) -> {
                                                updateViewModel(status);
                                    },() ->
                                            Stream.of(statuses)
                                                    .filter(status -> status.getSymbolicName().equals(AgendaCalendarActionsHelper.GOING))
                                                    .findFirst()
                                                    .ifPresent(status -> {
                                                                updateViewModel(status);
                                                    })
                                    ),
                    () -> mBinding.statusIcon.getRoot().setVisibility(View.GONE)
            );

            // A new listener is set on each calendar bind. It reads the fields, not the local
            // activity, so it acts on whatever the holder was last bound to.
            mBinding.statusIcon.clickableArea.setOnClickListener(v -> {
                if (mActivity != null && mActivity.getTypeName().equals("calendar")) {
                    // An answered status opens a popup of all statuses so the answer can be
                    // changed; an unanswered suggestion is accepted with one tap.
                    if (mViewModel.getStatus().isActive()) {
                        MenuOverflowPopup.show(v, mActivity.getParams().getStatuses().get(), (status) -> {
                            // The choice is reported before the login check, so the listener sees
                            // it even when local state is left unchanged.
                            mBinding.getActionClickListener().onActionClick(status, mActivity);
                            if (!mActivity.needAuth() || SynergySDK.getInstance().isLoggedIn()) {
                                // Clearing every status before activating the chosen one leaves a
                                // single active status, which the next bind finds with findFirst.
                                Stream.of(mActivity.getParams().getStatuses().get())
                                        .forEach(paramStatus -> paramStatus.setActive(false));
                                status.setActive(true);
                                updateViewModel(status);
                            }
                        });
                    } else {
                        mBinding.getActionClickListener().onActionClick(mViewModel.getStatus(), mActivity);
                        if (!mActivity.needAuth() || SynergySDK.getInstance().isLoggedIn()) {
                            // Marks the suggested status active, then builds a fresh view model so
                            // the binding picks up the changed status.
                            mViewModel.getStatus().setActive(true);
                            updateViewModel(mViewModel.getStatus());
                        }
                    }
                }
            });
        }

    }

    private void updateViewModel(AlsmaActivityParams.ParamStatus status){
        // Replaces mViewModel, so later clicks act on this status.
        mViewModel = new CalendarActivityButtonView.CalendarActivityButtonViewModel(status);
        mBinding.setCalendarViewModel(mViewModel);
        mBinding.statusIcon.getRoot().setVisibility(View.VISIBLE);
    }

    public void bind(IItemAgendaItem item, boolean showBrief, boolean showSpeakers, boolean showRating) {
        isShowBrief = showBrief;
        isShowSpeakers = showSpeakers;
        isShowRating = showRating;
        bind(item);
        // Applies pending data binding values to the views now, so the row is fully bound when
        // this call returns.
        mBinding.executePendingBindings();
    }

    @Override
    public void clear() {
        // Cancels any Glide load into the main image.
        Glide.clear(mBinding.image);
    }
}
