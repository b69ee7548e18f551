/*
 * A dialog fragment that shows the schedule's colours in a four-column grid and returns a result
 * through onData. On a pick it passes back the updated schedule; on cancel it passes null. inject
 * must run before create, because create attaches the adapter that inject builds from mSchedule.
 * create, setStrings and setupAnalytics need the bound views and the dialog, so they run after the
 * view is created.
 */
package co.galtefen.alsma.presentation.dialog;

import android.view.Window;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import co.galtefen.R;
import co.galtefen.alsma.core.App;
import co.galtefen.alsma.core.analytics.IAnalyticsManager;
import co.galtefen.alsma.data.models.schedule.AlsmSchedule;
import co.galtefen.alsma.data.models.ui_texts.MsiColorEntity;
import co.galtefen.alsma.presentation.AnalyticsScreenNameResolver;
import co.galtefen.alsma.presentation.adapter.SelectEventColorAdapter;
import co.galtefen.alsma.presentation.dialog.base.AbsDialog;
import co.galtefen.alsma.presentation.resources.SR;
import co.galtefen.alsma.presentation.view.text.AbsTextView;

// Arguments and views are injected by the generated SelectScheduleColorDialog_.
public class SelectScheduleColorDialog  extends AbsDialog {

    AlsmSchedule mSchedule;

    RecyclerView mRecyclerView;

    AbsTextView mCancelLabel;

    AbsTextView mSelectColorLabel;

    SelectEventColorAdapter mAdapter;

    void inject() {
        // After a pick, the adapter's items replace the schedule's colours, and the selected
        // entry's colour is stored without '#'. If several are selected, the last one wins; if
        // none is, the earlier colour stays.
        mAdapter = new SelectEventColorAdapter<>(getContext(), mSchedule.getColors(), o -> {
            mSchedule.setColors(mAdapter.getItems());
            for (MsiColorEntity item :
                    mSchedule.getColors()) {
                if(item.isSelected()){
                    mSchedule.setColor(item.getColor().replace("#", ""));
                }
            }
            onData(mSchedule);
        });
    }


    /**
     * null tells the receiver of onData that nothing was chosen.
     */
    void cancel(){
        onData(null);
    }


    void create() {
        Window dialogWindow = getDialog().getWindow();

        dialogWindow.setBackgroundDrawableResource(R.drawable.dialog_background);


        ((GridLayoutManager)mRecyclerView.getLayoutManager()).setSpanCount(4);
        // The cast above requires the layout to declare a GridLayoutManager. The adapter is
        // attached only after its span count is set to 4.
        mRecyclerView.setAdapter(mAdapter);
    }


    void setStrings(){
        mCancelLabel.setTextCompat(SR.cancel_text);
        mSelectColorLabel.setTextCompat(SR.select_event_color);

    }

    void setupAnalytics(){
        IAnalyticsManager manager = App.getApplication(getContext()).getAppComponent().getGoogleServicesAnalytics();
        String screenName = AnalyticsScreenNameResolver.getInstance().resolve(getClass());
        // The screen is reported only for classes the resolver maps to a name.
        if (screenName != null) {
            manager.setCurrentScreenName(getActivity(), screenName, getClass().getSimpleName());
        }
    }
}
