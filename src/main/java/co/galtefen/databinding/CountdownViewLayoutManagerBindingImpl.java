/*
 * Binds a CountDownViewConfiguration to a countdown layout. The layout has a root LinearLayout
 * tinted with the toolbar style's background color, a slogan/title text, a timer text, and
 * number/label pairs for days, hours, minutes and seconds. Each observed change sets one bit in
 * mDirtyFlags and requestRebind schedules executeBindings. executeBindings then reads only the
 * model properties whose bits are set and pushes them to the matching views. Two objects are
 * observed: slot 1 is the view model and slot 0 is its current toolbar style, which is
 * re-registered on every pass that reads it. All access to mDirtyFlags is synchronized on this, so
 * bits set by listener callbacks are not lost while a pass takes its snapshot.
 */
package co.galtefen.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import co.galtefen.R;
import co.galtefen.alsma.presentation.fragment.content.layout.ToolbarLayoutManager;
import co.galtefen.alsma.presentation.fragment.list.CountDownViewConfiguration;
import co.galtefen.alsma.presentation.other.BindingAdapters;
import co.galtefen.alsma.presentation.resources.SR;
import co.galtefen.alsma.presentation.view.text.AbsTextView;

public class CountdownViewLayoutManagerBindingImpl extends CountdownViewLayoutManagerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // These views carry no bound value and are looked up by id into fixed slots 12–18 of the
        // bindings array; slots 0–11 hold the views that do receive values.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.days_group, 12);
        sViewsWithIds.put(R.id.view, 13);
        sViewsWithIds.put(R.id.hours_group, 14);
        sViewsWithIds.put(R.id.view1, 15);
        sViewsWithIds.put(R.id.minutes_group, 16);
        sViewsWithIds.put(R.id.view2, 17);
        sViewsWithIds.put(R.id.seconds_group, 18);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView2;

    /**
     * One bit per thing to refresh: 0x1 toolbar style, 0x2 the whole view model, 0x4 through
     * 0x1000 single model properties (see onChangeViewModel), and 0x2000 a full rebind. The field
     * starts with every bit set, and the constructor's invalidateAll then narrows it to 0x2000.
     */
    private long mDirtyFlags = -1L;

    public CountdownViewLayoutManagerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 is the slot count, indices 0 through 18, which matches the highest slot in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private CountdownViewLayoutManagerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 2 reserves observer slot 0 for the toolbar style and slot 1 for
        // the view model, the two cases onFieldChange switches on; each cast must agree with the
        // slot its view was mapped to.
        super(bindingComponent, root, 2
            , (AbsTextView) bindings[3]
            , (FrameLayout) bindings[12]
            , (AbsTextView) bindings[5]
            , (AbsTextView) bindings[4]
            , (FrameLayout) bindings[14]
            , (AbsTextView) bindings[7]
            , (AbsTextView) bindings[6]
            , (FrameLayout) bindings[16]
            , (AbsTextView) bindings[9]
            , (AbsTextView) bindings[8]
            , (FrameLayout) bindings[18]
            , (AbsTextView) bindings[11]
            , (AbsTextView) bindings[10]
            , (AbsTextView) bindings[1]
            , (View) bindings[13]
            , (View) bindings[15]
            , (View) bindings[17]
            );
        this.countdownText.setTag(null);
        this.daysLabel.setTag(null);
        this.daysNumber.setTag(null);
        this.hoursLabel.setTag(null);
        this.hoursNumber.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.minutesLabel.setTag(null);
        this.minutesNumber.setTag(null);
        this.secondsLabel.setTag(null);
        this.secondsNumber.setTag(null);
        this.sloganText.setTag(null);
        setRootTag(root);
        // Schedules a first full pass, so the fixed labels and default values are written even
        // before any view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2000 appears in every mask tested in executeBindings, so a full invalidation
            // re-reads every property and rewrites every view. That includes the unit labels,
            // which only this bit triggers.
            mDirtyFlags = 0x2000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending work, including the state right after construction.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 379 is the only variable id this binding accepts; any other id returns false and changes
        // nothing.
        if (379 == variableId) {
            setViewModel((CountDownViewConfiguration) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable CountDownViewConfiguration ViewModel) {
        // Moves the slot-1 listener from the previous model to the new one, then sets 0x2 so that
        // every model-dependent block in executeBindings runs. notifyPropertyChanged(379) tells
        // observers of this binding that its view model changed.
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(379);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 is the toolbar style and 1 is
        // the view model. Returning true reports that a rebind is needed; an unknown slot returns
        // false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelToolbarStyle((ToolbarLayoutManager.ToolbarStyle) object, fieldId);
            case 1 :
                return onChangeViewModel((CountDownViewConfiguration) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelToolbarStyle(ToolbarLayoutManager.ToolbarStyle ViewModelToolbarStyle, int fieldId) {
        // Only field id 0 from the style marks bit 0x1; any other id returns false and triggers no
        // rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(CountDownViewConfiguration ViewModel, int fieldId) {
        // Field id 0 marks the whole model dirty (0x2), and each other known id marks one bit that
        // a single mask in executeBindings tests. For example, id 227 sets 0x800: only the 0x2802
        // block matches, so the pass calls getMinutes and updates minutesNumber alone. Id 361
        // shares bit 0x1 with the toolbar style, so it causes toolbarStyle to be re-read. Unknown
        // ids return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 55) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 361) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 316) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 354) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 353) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 355) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 347) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 346) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 67) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 141) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == 227) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == 295) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed in one synchronized block, so a change that arrives
        // during this pass sets fresh bits for the next pass instead of being wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // With a null view model every local keeps its default: null texts, colors of 0, and false
        // flags that become View.GONE, with Gravity.CENTER for the slogan.
        CountDownViewConfiguration viewModel = mViewModel;
        String viewModelTimerText = null;
        int viewModelTimerVisibility = 0;
        String viewModelMinutes = null;
        int viewModelTitleVisibility = 0;
        String viewModelTitleText = null;
        String viewModelSeconds = null;
        int viewModelSloganOnlyViewGravityAndroidGravityCenterInt17ViewGravityAndroidGravityStartViewGravityAndroidGravityCenterInt17 = 0;
        ToolbarLayoutManager.ToolbarStyle viewModelToolbarStyle = null;
        int viewModelTitleTextColor = 0;
        int viewModelToolbarStyleBackgroundColor = 0;
        String viewModelHours = null;
        int viewModelCountdownVisibility = 0;
        boolean viewModelSloganOnly = false;
        String viewModelDays = null;
        boolean viewModelTimer = false;
        boolean viewModelCountdown = false;
        boolean viewModelTitle = false;

        // 0x3fff covers bits 0x1 through 0x2000, so every model read is skipped when none of them
        // is dirty.
        if ((dirtyFlags & 0x3fffL) != 0) {


            // sloganOnly picks the slogan gravity, Gravity.START when true and Gravity.CENTER when
            // false. It is read on bit 0x8 (field id 316), on a model swap or on a full rebind.
            if ((dirtyFlags & 0x200aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.sloganOnly
                        viewModelSloganOnly = viewModel.isSloganOnly();
                    }
                if((dirtyFlags & 0x200aL) != 0) {
                    if(viewModelSloganOnly) {
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                    }
                }


                    // read viewModel.sloganOnly ? Gravity.START : Gravity.CENTER
                    viewModelSloganOnlyViewGravityAndroidGravityCenterInt17ViewGravityAndroidGravityStartViewGravityAndroidGravityCenterInt17 = ((viewModelSloganOnly) ? (android.view.Gravity.START) : (android.view.Gravity.CENTER));
            }
            // Runs on a style change or model field 361 (both bit 0x1), on a model swap or on a
            // full rebind. Re-registering slot 0 moves the listener to whatever style object the
            // model now returns, and a null style yields background color 0.
            if ((dirtyFlags & 0x2003L) != 0) {

                    // read viewModel != null ? viewModel.toolbarStyle : null
                    viewModelToolbarStyle = ((viewModel != null) ? (viewModel.getToolbarStyle()) : (null));
                    updateRegistration(0, viewModelToolbarStyle);


                    // read viewModel.toolbarStyle != null ? viewModel.toolbarStyle.getBackgroundColor() : 0
                    viewModelToolbarStyleBackgroundColor = ((viewModelToolbarStyle != null) ? (viewModelToolbarStyle.getBackgroundColor()) : (0));
            }
            if ((dirtyFlags & 0x2102L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.timerText
                        viewModelTimerText = viewModel.getTimerText();
                    }
            }
            if ((dirtyFlags & 0x2802L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.minutes
                        viewModelMinutes = viewModel.getMinutes();
                    }
            }
            // Each visible flag maps true to View.VISIBLE and false to View.GONE: titleVisible
            // controls sloganText, timerVisible controls mboundView2, and countdownVisible
            // controls the root mboundView0.
            if ((dirtyFlags & 0x2042L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.titleVisible
                        viewModelTitle = viewModel.isTitleVisible();
                    }
                if((dirtyFlags & 0x2042L) != 0) {
                    if(viewModelTitle) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }


                    // read viewModel.titleVisible ? View.VISIBLE : View.GONE
                    viewModelTitleVisibility = ((viewModelTitle) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0x2022L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.titleText
                        viewModelTitleText = viewModel.getTitleText();
                    }
            }
            if ((dirtyFlags & 0x3002L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.seconds
                        viewModelSeconds = viewModel.getSeconds();
                    }
            }
            if ((dirtyFlags & 0x2082L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.timerVisible
                        viewModelTimer = viewModel.isTimerVisible();
                    }
                if((dirtyFlags & 0x2082L) != 0) {
                    if(viewModelTimer) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }


                    // read viewModel.timerVisible ? View.VISIBLE : View.GONE
                    viewModelTimerVisibility = ((viewModelTimer) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0x2402L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.hours
                        viewModelHours = viewModel.getHours();
                    }
            }
            // countdownVisible is read on bit 0x4, which field id 55 sets, and it shows or hides
            // the entire root layout.
            if ((dirtyFlags & 0x2006L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.countdownVisible
                        viewModelCountdown = viewModel.isCountdownVisible();
                    }
                if((dirtyFlags & 0x2006L) != 0) {
                    if(viewModelCountdown) {
                            dirtyFlags |= 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x100000L;
                    }
                }


                    // read viewModel.countdownVisible ? View.VISIBLE : View.GONE
                    viewModelCountdownVisibility = ((viewModelCountdown) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0x2202L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.days
                        viewModelDays = viewModel.getDays();
                    }
            }
            // titleTextColor stays 0 when there is no model and is later applied through
            // BindingAdapters.setTextColor.
            if ((dirtyFlags & 0x2012L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.titleTextColor
                        viewModelTitleTextColor = viewModel.getTitleTextColor();
                    }
            }
        }

        // Each view write tests the same mask as the read that produced its value, so a view
        // changes only when its own source bit, 0x2 or 0x2000 is set.
        if ((dirtyFlags & 0x2102L) != 0) {

                TextViewBindingAdapter.setText(this.countdownText, viewModelTimerText);
        }
        // The four unit labels come from fixed SR strings and depend on no model property, so only
        // a full rebind (0x2000) writes them.
        if ((dirtyFlags & 0x2000L) != 0) {

                BindingAdapters.setText(this.daysLabel, SR.days_text);
                BindingAdapters.setText(this.hoursLabel, SR.hours_text);
                BindingAdapters.setText(this.minutesLabel, SR.minutes_text);
                BindingAdapters.setText(this.secondsLabel, SR.seconds_text);
        }
        if ((dirtyFlags & 0x2202L) != 0) {

                TextViewBindingAdapter.setText(this.daysNumber, viewModelDays);
        }
        if ((dirtyFlags & 0x2402L) != 0) {

                TextViewBindingAdapter.setText(this.hoursNumber, viewModelHours);
        }
        if ((dirtyFlags & 0x2006L) != 0) {

                this.mboundView0.setVisibility(viewModelCountdownVisibility);
        }
        if ((dirtyFlags & 0x2003L) != 0) {

                // The root layout is tinted with the toolbar style's background color; 0 is passed
                // when the model or its style is null.
                BindingAdapters.setTintBg(this.mboundView0, viewModelToolbarStyleBackgroundColor);
        }
        if ((dirtyFlags & 0x2082L) != 0) {

                this.mboundView2.setVisibility(viewModelTimerVisibility);
        }
        if ((dirtyFlags & 0x2802L) != 0) {

                TextViewBindingAdapter.setText(this.minutesNumber, viewModelMinutes);
        }
        if ((dirtyFlags & 0x3002L) != 0) {

                TextViewBindingAdapter.setText(this.secondsNumber, viewModelSeconds);
        }
        if ((dirtyFlags & 0x200aL) != 0) {

                // sloganText receives four separate updates (gravity, color, text and visibility),
                // each guarded by its own bit, so a change to one property does not rewrite the
                // others.
                this.sloganText.setGravity(viewModelSloganOnlyViewGravityAndroidGravityCenterInt17ViewGravityAndroidGravityStartViewGravityAndroidGravityCenterInt17);
        }
        if ((dirtyFlags & 0x2012L) != 0) {

                BindingAdapters.setTextColor(this.sloganText, viewModelTitleTextColor);
        }
        if ((dirtyFlags & 0x2022L) != 0) {

                TextViewBindingAdapter.setText(this.sloganText, viewModelTitleText);
        }
        if ((dirtyFlags & 0x2042L) != 0) {

                this.sloganText.setVisibility(viewModelTitleVisibility);
        }
    }
}
