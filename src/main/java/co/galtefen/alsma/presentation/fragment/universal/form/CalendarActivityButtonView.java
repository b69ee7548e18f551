/*
 * Renders a form field as a participation button for an activity that reaches it through the form
 * entity's data listener. When an activity arrives, the listener picks its active status, or the
 * "going" status when none is active, and creates or updates the nested observable view model.
 * That model supplies icon, background, label and dropdown flag to the binding. getView inflates
 * the binding once and attaches the model if it already exists, and updateViewModel attaches it if
 * the binding came first, so data and view may arrive in either order. Clicks either activate the
 * shown status or open a popup to switch between statuses. Visibility needs both an activity and a
 * model that supports the current state.
 */
package co.galtefen.alsma.presentation.fragment.universal.form;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import co.galtefen.R;
import co.galtefen.alsma.core.AbsContext;
import co.galtefen.alsma.data.SynergySDK;
import co.galtefen.alsma.data.model.ViewState;
import co.galtefen.alsma.data.models.view.AlsmaActivity;
import co.galtefen.alsma.data.models.view.AlsmaActivityParams;
import co.galtefen.alsma.presentation.dialog.MenuOverflowPopup;
import co.galtefen.alsma.presentation.fragment.form.IFormEventsHandler;
import co.galtefen.alsma.presentation.fragment.universal.form.model.FormEntity;
import co.galtefen.alsma.utils.DeviceUtils;
import co.galtefen.databinding.FormViewCalendarActivityButtonBinding;

import com.annimon.stream.Stream;

public class CalendarActivityButtonView extends FormView implements FormView.SingleView {

    private AlsmaActivity mActivity;
    private CalendarActivityButtonViewModel mViewModel;
    private IFormEventsHandler mFormEventsHandler;

    private FormViewCalendarActivityButtonBinding mBinding;

    public CalendarActivityButtonView(FormEntity model,
                                      ViewState state,
                                      IFormEventsHandler formEventsHandler) {
        super(model, state);
        mFormEventsHandler = formEventsHandler;

        // Data of any other type is ignored, leaving the previous activity and model in place.
        model.setOnDataSetListener(data -> {
            if(data instanceof AlsmaActivity) {
                mActivity = (AlsmaActivity) data;

                // Show the active status, or fall back to "going" when none is active
                mActivity.getParams().getStatuses().executeIfPresent(statuses ->
                        Stream.of(statuses)
                        .filter(AlsmaActivityParams.ParamStatus::isActive)
                        .findFirst()
                        .ifPresentOrElse(this::updateViewModel,
                                () ->
                                        Stream.of(statuses)
                                                .filter(status -> status.getSymbolicName().equals(CalendarActivityButtonViewModel.GOING))
                                                .findFirst()
                                                .ifPresent(this::updateViewModel))
                );
                // Re-run now because mActivity has just become non-null, which is one of the two
                // visibility conditions.
                innerCheckVisibility();
            }
        });
    }

    /**
     * Reuses an existing model instead of replacing it, so the binding keeps observing the same
     * object and setStatus's notifyChange refreshes it.
     */
    private void updateViewModel(AlsmaActivityParams.ParamStatus paramStatus) {
        if(mViewModel != null) {
            mViewModel.setStatus(paramStatus);
        } else {
            mViewModel = new CalendarActivityButtonViewModel(paramStatus);
            // If the binding is not inflated yet, getView attaches the model when it inflates it.
            if(mBinding != null) mBinding.setViewModel(mViewModel);
        }
    }

    @Override
    public View getView(ViewGroup parent) {
        // Inflation and listener setup happen only on the first call; later calls return the same
        // root.
        if(mBinding == null) {
            mBinding = FormViewCalendarActivityButtonBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            mBinding.setTextSize(14);
            if(mViewModel != null) mBinding.setViewModel(mViewModel);
            // Sizes are given in dp and converted to pixels for the device's density, so the
            // button is 35dp tall with 32dp side and 16dp vertical padding.
            final int paddingHor = DeviceUtils.convertDpToPixel(32, parent.getContext());
            final int paddingVert = DeviceUtils.convertDpToPixel(16, parent.getContext());
            final int btnHeight = DeviceUtils.convertDpToPixel(35, parent.getContext());
            mBinding.clickableArea.getLayoutParams().height = btnHeight;
            mBinding.getRoot().requestLayout();
            mBinding.rootLayout.setPaddingRelative(paddingHor, paddingVert, paddingHor, paddingVert);
            mBinding.clickableArea.setOnClickListener(view -> {
                // Clicks are ignored until a status has been found, since no model exists before
                // then.
                if(mViewModel == null) return;
                // The handler is told about the status first; the local active flag is then set
                // only if the activity needs no auth or the user is logged in, so otherwise the
                // button stays in its inactive look.
                if(!mViewModel.getStatus().isActive()) {
                    mFormEventsHandler.handleActivity(mViewModel.getStatus(), mActivity);
                    AlsmaActivityParams.ParamStatus status = mViewModel.getStatus();
                    if(!mActivity.needAuth() || SynergySDK.getInstance().isLoggedIn()) {
                        status.setActive(true);
                        mViewModel.setStatus(status);
                    }
                } else {
                    // Picking the status already shown does nothing; otherwise the old one is
                    // deactivated and the new one activated before the model and then the handler
                    // are updated.
                    MenuOverflowPopup.show(mBinding.clickableArea, mActivity.getParams().getStatuses().get(), selectedStatus -> {
                        if(!selectedStatus.getSymbolicName().equals(mViewModel.getStatus().getSymbolicName())) {
                            mViewModel.getStatus().setActive(false);
                            selectedStatus.setActive(true);
                            mViewModel.setStatus(selectedStatus);
                            mFormEventsHandler.handleActivity(selectedStatus, mActivity);
                        }
                    });
                }
            });
        }

        return mBinding.getRoot();
    }

    @Override
    protected void showTitleOnly() {
        if(mBinding != null) {
            mBinding.getRoot().setVisibility(View.GONE);
        }
    }

    @Override
    protected void checkVisibility() {
        super.checkVisibility();
        innerCheckVisibility();
    }

    /**
     * Toggles rootLayout rather than the root that showTitleOnly hides, and does nothing before
     * inflation.
     */
    private void innerCheckVisibility() {
        boolean vis = mActivity != null && doesModelSupportCurrentState();
        if(mBinding != null) mBinding.rootLayout.setVisibility(vis ? View.VISIBLE : View.GONE);
    }

    /**
     * Bindable getters only return fields that updateDrawables computes, and notifyChange
     * refreshes every bound property at once.
     */
    public static class CalendarActivityButtonViewModel extends BaseObservable {

        /**
         * Matched against ParamStatus.getSymbolicName() both here and when picking the default
         * status.
         */
        public final static String GOING = "participation_status_going";
        public final static String NOT_GOING = "participation_status_dontgo";
        public final static String MAYBE = "participation_status_maybe";

        private Drawable mIcon;
        private Drawable mBackground;
        private String mText;
        private AlsmaActivityParams.ParamStatus mStatus;

        private boolean isBorderless;
        private boolean isDropDown;


        public CalendarActivityButtonViewModel(AlsmaActivityParams.ParamStatus initialStatus) {
            mStatus = initialStatus;
            mText = initialStatus.getName();

            updateDrawables();
        }

        /**
         * An inactive status gets the default icon and grayed background. An active one gets the
         * normal background and a per-status icon, and an active status whose symbolic name
         * matches none of the three keeps whatever icon was set before. Borderless mode sets the
         * background to null in both cases, and isDropDown simply follows the active flag.
         */
        private void updateDrawables() {
            Context context = AbsContext.getInstance().getContext();
            isDropDown = mStatus.isActive();
            if(!mStatus.isActive()) {
                mIcon = context.getDrawable(R.drawable.ic_going_default);
                mBackground = isBorderless ? null : context.getDrawable(R.drawable.bg_calendar_action_grayed);
            } else {
                mBackground = isBorderless ? null : context.getDrawable(R.drawable.bg_calendar_action);
                if(mStatus.getSymbolicName().equals(NOT_GOING)) {
                    mIcon = context.getDrawable(R.drawable.participation_status_dontgo);
                } else if(mStatus.getSymbolicName().equals(GOING)) {
                    mIcon = context.getDrawable(R.drawable.participation_status_going);
                } else if(mStatus.getSymbolicName().equals(MAYBE)) {
                    mIcon = context.getDrawable(R.drawable.participation_status_maybe);
                }
            }
        }

        public void setStatus(AlsmaActivityParams.ParamStatus status) {
            mStatus = status;
            mText = status.getName();
            updateDrawables();
            notifyChange();
        }

        /**
         * Recomputes drawables because the background depends on this flag.
         */
        public void setBorderless(boolean isBorderless) {
            this.isBorderless = isBorderless;
            updateDrawables();
            notifyChange();
        }

        public AlsmaActivityParams.ParamStatus getStatus() {
            return mStatus;
        }

        @Bindable
        public Drawable getIcon() {
            return mIcon;
        }

        @Bindable
        public String getNameText() {
            return mText;
        }

        @Bindable
        public Drawable getBackground() {
            return mBackground;
        }

        @Bindable
        public boolean isDropDown() {
            return isDropDown;
        }
    }
}
