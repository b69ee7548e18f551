/*
 * Binds one agenda item into a data-bound row. When the item's first activity has type "calendar",
 * the row also shows a status icon. bind clears the status state, lets updateViewModel pick a
 * status from the activity's statuses, and passes the resulting view model to the binding. Tapping
 * the icon either opens a menu of every status or activates the shown one. activateActivity marks
 * the chosen status active, refreshes the view model and reports the choice to the action listener
 * stored through setActivityClickListener.
 */
package co.galtefen.alsma.presentation.adapter.holder.agenda;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.galtefen.R;
import co.galtefen.alsma.data.SynergySDK;
import co.galtefen.alsma.data.model.agenda.IItemAgendaItem;
import co.galtefen.alsma.data.models.view.AlsmaActivity;
import co.galtefen.alsma.data.models.view.AlsmaActivityParams;
import co.galtefen.alsma.presentation.adapter.holder.base.BaseViewHolder;
import co.galtefen.alsma.presentation.adapter.listener.IActivityClickListener;
import co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener;
import co.galtefen.alsma.presentation.dialog.MenuOverflowPopup;
import co.galtefen.alsma.presentation.fragment.universal.form.CalendarActivityButtonView;
import co.galtefen.databinding.ItemAgendaThreadDescriptionBinding;

import com.annimon.stream.Stream;

public class AgendaThreadDescriptionViewHolder extends BaseViewHolder<IItemAgendaItem> {
    private final ItemAgendaThreadDescriptionBinding mBinding;
    /**
     * The calendar status view model shared by bind, the icon click handler, activateActivity and
     * updateViewModel; it stays null unless a status was matched.
     */
    private CalendarActivityButtonView.CalendarActivityButtonViewModel mViewModel;

    public AgendaThreadDescriptionViewHolder(ItemAgendaThreadDescriptionBinding binding) {
        super(binding.getRoot(), null);
        mBinding = binding;
    }

    @Override
    public void bind(IItemAgendaItem item) {
        mBinding.setItem(item);
        AlsmaActivity activity = null;
        // The status icon and view model are reset on every bind and only set again when a
        // calendar status matches.
        mViewModel = null;
        mBinding.statusIcon.getRoot().setVisibility(View.GONE);

        if (item.getActivities() != null && !item.getActivities().isEmpty()) {
            // Only the first activity of the item is considered; any further activities are
            // ignored.
            activity = item.getActivities().get(0);
        }

        if (activity != null && activity.getTypeName().equals("calendar")) {
            // Calendar activities are shown through the status icon and calendar view model, so
            // the generic activity binding is cleared for them.
            mBinding.setActivity(null);

            // Prefer the status already marked active; if none is, fall back to
            // "participation_status_going". When neither matches, the icon stays hidden and no
            // view model is set.
            activity.getParams().getStatuses().ifPresentOrElse(paramStatuses -> {
                Stream.of(paramStatuses)
                        .filter(AlsmaActivityParams.ParamStatus::isActive)
                        .findFirst()
                        .ifPresentOrElse(this::updateViewModel,
                                () -> Stream.of(paramStatuses)
                                        .filter(status -> status.getSymbolicName().equals("participation_status_going"))
                                        .findFirst()
                                        .ifPresent(this::updateViewModel));
            }, () -> mBinding.statusIcon.getRoot().setVisibility(View.GONE));

            // Lambdas need an effectively final local, and activity was reassigned above.
            AlsmaActivity finalActivity = activity;
            mBinding.statusIcon.clickableArea.setOnClickListener(view -> {
                if (!finalActivity.getTypeName().equals("calendar")) {
                    return;
                }

                // mViewModel is only set by updateViewModel, so without a matched status the
                // click does nothing.
                if (mViewModel == null) {
                    return;
                }
                // An active status opens a menu so the user can switch to another status. An
                // inactive one can only be the "participation_status_going" fallback, which a tap
                // activates directly.
                if (mViewModel.getStatus().isActive()) {
                    // get() is reached only when mViewModel is set, and mViewModel is only set
                    // from the present statuses list.
                    MenuOverflowPopup.show(view, finalActivity.getParams().getStatuses().get(), status -> activateActivity(status, finalActivity));
                } else {
                    mViewModel.getStatus().setActive(true);
                    activateActivity(mViewModel.getStatus(), finalActivity);
                }
            });
        } else {
            mBinding.setActivity(activity);
        }

        // mViewModel is reset on every bind, so an item without a matching status receives no
        // view model.
        mBinding.setCalendarViewModel(mViewModel);
        mBinding.executePendingBindings();
    }

    private void activateActivity(AlsmaActivityParams.ParamStatus status, AlsmaActivity activity) {
        // Local statuses change only when the activity needs no auth or the user is logged in; the
        // listener below is notified either way.
        if (!activity.needAuth() || SynergySDK.getInstance().isLoggedIn()) {
            Stream.of(activity.getParams().getStatuses().get())
                    .forEach(paramStatus -> {
                        // Statuses are matched by symbolic name, not identity. With statuses
                        // "going", "maybe" and "not going", choosing "maybe" sets it true and the
                        // other two false.
                        if (paramStatus.getSymbolicName().equals(status.getSymbolicName())) {
                            paramStatus.setActive(true);
                        } else {
                            paramStatus.setActive(false);
                        }
                    });

            updateViewModel(status);
        }

        // The listener comes from setActivityClickListener through the binding.
        mBinding.getActionClickListener().onActionClick(status, activity);
    }

    private void updateViewModel(AlsmaActivityParams.ParamStatus status) {
        // The view model is created once per bind and then reused by swapping its status.
        if (mViewModel == null) {
            mViewModel = new CalendarActivityButtonView.CalendarActivityButtonViewModel(status);
        }

        mViewModel.setStatus(status);
        // Any matched status makes the icon visible; bind hides it again on the next bind.
        mBinding.statusIcon.getRoot().setVisibility(View.VISIBLE);
    }

    @Override
    public void setClickListener(IClickableClickListener clickListener) {
        mBinding.setClickListener(clickListener);
    }

    @Override
    public void setActivityClickListener(IActivityClickListener activityClickListener) {
        mBinding.setActionClickListener(activityClickListener);
    }

    public static AgendaThreadDescriptionViewHolder newInstance(ViewGroup parent) {
        // The view is inflated without attaching it, because the RecyclerView adds it to the
        // parent itself.
        return new AgendaThreadDescriptionViewHolder(ItemAgendaThreadDescriptionBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false));
    }

    public static int getViewType() {
        // The layout resource id doubles as the adapter view type for this holder.
        return R.layout.item_agenda_thread_description;
    }
}
