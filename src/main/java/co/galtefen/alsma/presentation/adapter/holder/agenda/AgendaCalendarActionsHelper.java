/*
 * Builds the row of participation actions and the status icon for an agenda item whose first
 * activity has type "calendar". onBind decides what is visible, stores the bound activity in
 * mActivity and inflates one action view per status through provideView. Each action's click
 * handler reads mActivity when clicked, reports the choice to the listener and, when the activity
 * needs no login or the user is logged in, makes that status the only active one. resolveIcon maps
 * a status's symbolic name to a drawable for both the action views and the status icon.
 */
package co.galtefen.alsma.presentation.adapter.holder.agenda;

import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import co.galtefen.R;
import co.galtefen.alsma.data.SynergySDK;
import co.galtefen.alsma.data.model.agenda.IItemAgendaItem;
import co.galtefen.alsma.data.models.view.AlsmaActivity;
import co.galtefen.alsma.data.models.view.AlsmaActivityParams;
import co.galtefen.alsma.presentation.adapter.listener.IActivityClickListener;
import co.galtefen.alsma.presentation.view.text.AbsTextView;
import co.galtefen.alsma.utils.DeviceUtils;

import com.annimon.stream.Stream;

class AgendaCalendarActionsHelper {

    /**
     * Symbolic status names matched by resolveIcon; GOING is also read by AgendaDetailsViewHolder
     * to pick a suggested status.
     */
    final static String NOT_GOING = "participation_status_dontgo";
    final static String GOING = "participation_status_going";
    final static String MAYBE = "participation_status_maybe";


    /**
     * Activity from the last onBind, or null when that item had no calendar activity; the action
     * click handlers read it when clicked.
     */
    private AlsmaActivity mActivity;


    void onBind(IItemAgendaItem item,
                LinearLayout actionsContainer,
                View GoingButton,
                ImageView statusIcon,
                IActivityClickListener activityClickListener){
        // Only the first activity counts: if the first entry has another type, the whole row hides
        // even when a later entry is a calendar activity.
        boolean hasActivity = item.getActivities() != null && !item.getActivities().isEmpty()
                && item.getActivities().get(0).getTypeName().equals("calendar");

        if (hasActivity) {
            mActivity = item.getActivities().get(0);
        } else {
            mActivity = null;
            actionsContainer.setVisibility(View.GONE);
            statusIcon.setVisibility(View.GONE);
            return;
        }


        // An absent status list hides the container and leaves the icon visibility as the previous
        // bind left it.
        if (!mActivity.getParams().getStatuses().isPresent()){
            actionsContainer.setVisibility(View.GONE);
            return;
        }
        // Action views are removed and built again on every bind, so their labels, icons and click
        // handlers come from the statuses of the activity bound now.
        actionsContainer.removeAllViews();
        int margin = DeviceUtils.convertDpToPixel(8, actionsContainer.getContext());
        // A weight sum of 3 with weight 1 on each view gives each of three actions a third of the
        // width.
        actionsContainer.setWeightSum(3);
        int index = 0;

        for (
                AlsmaActivityParams.ParamStatus status : mActivity.getParams().getStatuses().get()
             ) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    0,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
            // Every action except the third gets an 8 dp end margin, so the gaps fall between
            // neighbours and none trails the last of three.
            if (index != 2) params.setMarginEnd(margin);
            params.weight = 1;
            actionsContainer.addView(provideView(status, actionsContainer, activityClickListener, statusIcon), params);
            index++;
        }
        // The icon is shown whenever a status list exists; its image and whether the actions stay
        // visible depend on whether a status is already active.
        statusIcon.setVisibility(View.VISIBLE);
        // An active status means the user has answered: its icon is shown and the actions hide.
        // With none active, including an empty list, the invited icon shows and the actions stay
        // visible. The going button is made invisible in both cases.
        Stream.of(mActivity.getParams().getStatuses().get())
                .filter(AlsmaActivityParams.ParamStatus::isActive)
                .findFirst()
                .ifPresentOrElse((status) -> {
                    statusIcon.setImageResource(resolveIcon(status));
                    actionsContainer.setVisibility(View.GONE);
                    GoingButton.setVisibility(View.INVISIBLE);
                },() -> {
                    statusIcon.setImageResource(R.drawable.base_calendar_invited);
                    actionsContainer.setVisibility(View.VISIBLE);
                    GoingButton.setVisibility(View.INVISIBLE);
                });


    }

    private View provideView(AlsmaActivityParams.ParamStatus status,
                             LinearLayout actionsContainer,
                             IActivityClickListener activityClickListener,
                             ImageView statusIcon){

        View result = LayoutInflater.from(actionsContainer.getContext())
                .inflate(R.layout.item_calendar_action, actionsContainer, false);
        ImageView icon = result.findViewById(R.id.action_icon);
        AbsTextView title = result.findViewById(R.id.action_name_text);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);

        // The click is always reported to the listener, but local state changes only when no login
        // is needed or the user is logged in; otherwise the row stays as it was.
        result.setOnClickListener(view -> {
            if (mActivity != null) {
                activityClickListener.onActionClick(status, mActivity);
                if (!mActivity.needAuth() || SynergySDK.getInstance().isLoggedIn()) {
                    // Clearing every status first keeps at most one active, which is what onBind
                    // looks for with findFirst.
                    Stream.of(mActivity.getParams().getStatuses().get())
                            .forEach(paramStatus ->
                                    paramStatus.setActive(false)
                            );
                    status.setActive(true);
                    statusIcon.setImageResource(resolveIcon(status));
                    actionsContainer.setVisibility(View.GONE);
                }
            }
        });

        title.setText(status.getName());
        icon.setImageResource(resolveIcon(status));
        return result;
    }

    private int resolveIcon(AlsmaActivityParams.ParamStatus status){
        if (status.getSymbolicName().equals(NOT_GOING)){
            return R.drawable.participation_status_dontgo;
        }
        if (status.getSymbolicName().equals(GOING)){
            return R.drawable.participation_status_going;
        }
        if (status.getSymbolicName().equals(MAYBE)){
            return R.drawable.participation_status_maybe;
        }
        // Any other symbolic name yields 0 rather than a drawable id.
        return 0;
    }
}
