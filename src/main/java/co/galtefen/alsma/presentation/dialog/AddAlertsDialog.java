/*
 * Dialog that lets the user add alerts to the schedule passed in as a fragment argument. At
 * injection, create lists the schedule's alerts that are not yet selected, skipping one fixed id,
 * and wraps them in an adapter. Once the views exist, fill attaches the adapter and caps the list
 * height. Done copies every entry now selected onto the schedule with setAlert and returns that
 * same schedule through onData; cancel returns null.
 */
package co.galtefen.alsma.presentation.dialog;

import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import co.galtefen.R;
import co.galtefen.alsma.data.models.schedule.AlsmSchedule;
import co.galtefen.alsma.data.models.ui_texts.MsiAlertTypeEntity;
import co.galtefen.alsma.presentation.adapter.AddAlertsAdapter;
import co.galtefen.alsma.presentation.dialog.base.AbsDialog;
import co.galtefen.alsma.presentation.resources.SR;
import co.galtefen.alsma.presentation.view.text.AbsTextView;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

@EFragment (R.layout.add_alert_dialog_layout)
public class AddAlertsDialog extends AbsDialog
{
    // Has to be set before create runs, because create reads its alerts directly.
    @FragmentArg  AlsmSchedule mSchedule;
    @ViewById(android.R.id.list) RecyclerView mRecyclerView;
    @ViewById(R.id.done) AbsTextView mDoneLabel;
    @ViewById(R.id.cancel) AbsTextView mCancelLabel;
    @ViewById(R.id.addNotificationLabel) AbsTextView mAddNotificationLabel;

    AddAlertsAdapter<MsiAlertTypeEntity, ?> mAdapter;

    @AfterInject void create()
    {
        List<MsiAlertTypeEntity> list = new ArrayList<>();
        for(MsiAlertTypeEntity entity : mSchedule.getAlerts())
        {
            // Alerts already on the schedule are left out, so the list only offers new ones.
            if (entity.isSelected()) continue;
            // An entry whose id string equals this fixed value is never offered.
            if (TextUtils.equals(entity.getIdString(), "2882303761857618726")) continue;
            list.add(entity);
        }

        // The item callback is empty; done later reads each entity's own isSelected flag instead.
        mAdapter = new AddAlertsAdapter<>(getContext(), list, item -> {

        });
    }

    @AfterViews void setStrings()
    {
        mDoneLabel.setTextCompat(SR.done_text);
        mCancelLabel.setTextCompat(SR.cancel_text);
        mAddNotificationLabel.setTextCompat(SR.add_notification_text);
    }

    @AfterViews void fill()
    {
        mRecyclerView.setAdapter(mAdapter);
        // With more than five rows the list is capped at five and a half rows. For example, a base
        // of 48 px gives 48 * 5 + 24 = 264 px, so part of the sixth row stays visible.
        if (mAdapter.getItemCount() > 5)
        {
            int base = getResources().getDimensionPixelSize(R.dimen.size_default);
            mRecyclerView.getLayoutParams().height = base * 5 + base / 2;
        }
    }

    @Click(R.id.cancel) void cancel()
    {
        // A null result tells the onData receiver that the dialog was cancelled.
        onData(null);
    }

    @Click(R.id.done) void done()
    {
        // Only entries selected in this dialog are written back. The same schedule object is then
        // delivered.
        for(MsiAlertTypeEntity entity : mAdapter.getItems())
            if (entity.isSelected()) mSchedule.setAlert(entity);

        onData(mSchedule);
    }
}
