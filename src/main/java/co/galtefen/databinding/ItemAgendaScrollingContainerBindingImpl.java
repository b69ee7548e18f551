/*
 * Binds an agenda row to a set of variables: a ViewPager, a right arrow, an image shown by
 * hasLeft, an indicator text, and two included layouts inside a button container. Each setter
 * stores its value, sets one bit in mDirtyFlags and asks for a rebind. executeBindings later reads
 * and clears those bits under a lock, pushes only the changed values into the views, then runs the
 * included bindings. Four observable slots (the two included bindings, the current item and the
 * calendar view model) turn change notifications into the same dirty bits through onFieldChange.
 * Flag 0x400 means a full refresh and is part of every view's mask.
 */
package co.galtefen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import co.galtefen.R;

 /**
  * Holds the two views that have no public field in the base class, plus the dirty-flag word that
  * links the setters to executeBindings.
  */
 public class ItemAgendaScrollingContainerBindingImpl extends ItemAgendaScrollingContainerBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are nine binding slots in all: 0 to 5 are views cast in the constructor, 6 and 7
        // are included layouts, and 8 comes from an id lookup.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(9);
        // The view in slot 2 (the FrameLayout passed as buttonContainer) hosts both includes, and
        // their bindings land in slots 6 and 7 in the order of the names and layout ids given
        // here, so the three arrays must stay aligned.
        sIncludes.setIncludes(2, 
            new String[]{"item_agenda_going_action", "form_view_calendar_activity_button"},
            new int[]{6, 7},
            new int[]{R.layout.item_agenda_going_action, R.layout.form_view_calendar_activity_button});
        sViewsWithIds = new android.util.SparseIntArray();
        // indicator_container is found by id and put in slot 8, which the constructor passes as
        // the LinearLayout.
        sViewsWithIds.put(R.id.indicator_container, 8);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * This is the slot 5 image. executeBindings makes it VISIBLE when hasLeft is true and
     * INVISIBLE otherwise, so it keeps its space in its parent.
     */
    @NonNull
    private final android.widget.ImageView mboundView5;

    public ItemAgendaScrollingContainerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view and fills an array of 9 entries using sIncludes and
        // sViewsWithIds; the private constructor then casts each entry by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ItemAgendaScrollingContainerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of observable slots handled in onFieldChange: 0 schedulabeImage, 1
        // currentItem, 2 statusIcon, 3 calendarViewModel. Each cast must match the view type at
        // its slot index, or a ClassCastException is thrown.
        super(bindingComponent, root, 4
            , (android.widget.ImageView) bindings[3]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[8]
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[4]
            , (co.galtefen.databinding.ItemAgendaGoingActionBinding) bindings[6]
            , (co.galtefen.databinding.FormViewCalendarActivityButtonBinding) bindings[7]
            , (androidx.viewpager.widget.ViewPager) bindings[1]
            );
        // Once each view is held in a field, the tags used to find it during mapping are cleared.
        this.arrowRight.setTag(null);
        this.buttonContainer.setTag(null);
        this.indicatorText.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView5 = (android.widget.ImageView) bindings[5];
        this.mboundView5.setTag(null);
        // Marks each included binding as contained by this one, so its updates run from this
        // binding's executeBindings through executeBindingsOn.
        setContainedBinding(this.schedulabeImage);
        setContainedBinding(this.statusIcon);
        this.viewPager.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Replaces the all-ones initial flag value with 0x400, so the first executeBindings writes
        // every view once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment, not OR: any pending single bits are dropped, because 0x400 alone is
                // in every mask in executeBindings and already forces each update.
                mDirtyFlags = 0x400L;
        }
        // Included bindings keep their own dirty flags, separate from this word, so they must be
        // invalidated too.
        schedulabeImage.invalidateAll();
        statusIcon.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true if this binding or either included binding still has work. Its own flags
        // are read under the same lock the setters use.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (schedulabeImage.hasPendingBindings()) {
            return true;
        }
        if (statusIcon.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Dispatches a numeric variable id to its typed setter. An unknown id returns false and
        // changes nothing, while a value of the wrong type throws ClassCastException from the
        // cast.
        boolean variableSet = true;
        if (315 == variableId) {
            setSliderSelectorText((java.lang.CharSequence) variable);
        }
        else if (119 == variableId) {
            // setHasLeft takes a primitive, so a null value here throws NullPointerException on
            // unboxing; the same holds for setHasRight.
            setHasLeft((java.lang.Boolean) variable);
        }
        else if (126 == variableId) {
            setHasRight((java.lang.Boolean) variable);
        }
        else if (60 == variableId) {
            setCurrentItem((co.galtefen.alsma.data.model.agenda.IItemAgendaItem) variable);
        }
        else if (6 == variableId) {
            setAdapter((androidx.viewpager.widget.PagerAdapter) variable);
        }
        else if (5 == variableId) {
            setActivity((co.galtefen.alsma.data.models.view.AlsmaActivity) variable);
        }
        else if (35 == variableId) {
            setCalendarViewModel((co.galtefen.alsma.presentation.fragment.universal.form.CalendarActivityButtonView.CalendarActivityButtonViewModel) variable);
        }
        else if (3 == variableId) {
            setActionClickListener((co.galtefen.alsma.presentation.adapter.listener.IActivityClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Every setter follows one order: store the field, set its bit under the lock, notify
     * listeners with its variable id, then request a rebind. The views themselves change only
     * later, in executeBindings.
     */
    public void setSliderSelectorText(@Nullable java.lang.CharSequence SliderSelectorText) {
        this.mSliderSelectorText = SliderSelectorText;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(315);
        super.requestRebind();
    }
    /**
     * Bit 0x20 falls only inside mask 0x420, so a change here touches only the slot 5 image.
     */
    public void setHasLeft(boolean HasLeft) {
        this.mHasLeft = HasLeft;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(119);
        super.requestRebind();
    }
    /**
     * Bit 0x40 reaches only arrowRight, through mask 0x440.
     */
    public void setHasRight(boolean HasRight) {
        this.mHasRight = HasRight;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(126);
        super.requestRebind();
    }
    public void setCurrentItem(@Nullable co.galtefen.alsma.data.model.agenda.IItemAgendaItem CurrentItem) {
        // updateRegistration runs first, so slot 1 stops observing the previous item and starts
        // observing this one. Later changes inside the item arrive through onChangeCurrentItem and
        // set the same 0x2 bit.
        updateRegistration(1, CurrentItem);
        this.mCurrentItem = CurrentItem;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(60);
        super.requestRebind();
    }
    public void setAdapter(@Nullable androidx.viewpager.widget.PagerAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            // Example: after setAdapter(a) only 0x80 is set. executeBindings finds 0x80 & 0x480
            // non-zero while every other mask gives zero, so only viewPager.setAdapter runs.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    public void setActivity(@Nullable co.galtefen.alsma.data.models.view.AlsmaActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    public void setCalendarViewModel(@Nullable co.galtefen.alsma.presentation.fragment.universal.form.CalendarActivityButtonView.CalendarActivityButtonViewModel CalendarViewModel) {
        // Slot 3 observes the view model, as slot 1 does for the item. Both paths set bit 0x8,
        // which leads to statusIcon.setViewModel.
        updateRegistration(3, CalendarViewModel);
        this.mCalendarViewModel = CalendarViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }
    public void setActionClickListener(@Nullable co.galtefen.alsma.presentation.adapter.listener.IActivityClickListener ActionClickListener) {
        this.mActionClickListener = ActionClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passes the owner down so the included bindings observe the same lifecycle as this one.
        super.setLifecycleOwner(lifecycleOwner);
        schedulabeImage.setLifecycleOwner(lifecycleOwner);
        statusIcon.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the observable slot index. Ids outside 0 to 3 are ignored and return
        // false.
        switch (localFieldId) {
            case 0 :
                return onChangeSchedulabeImage((co.galtefen.databinding.ItemAgendaGoingActionBinding) object, fieldId);
            case 1 :
                return onChangeCurrentItem((co.galtefen.alsma.data.model.agenda.IItemAgendaItem) object, fieldId);
            case 2 :
                return onChangeStatusIcon((co.galtefen.databinding.FormViewCalendarActivityButtonBinding) object, fieldId);
            case 3 :
                return onChangeCalendarViewModel((co.galtefen.alsma.presentation.fragment.universal.form.CalendarActivityButtonView.CalendarActivityButtonViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSchedulabeImage(co.galtefen.databinding.ItemAgendaGoingActionBinding SchedulabeImage, int fieldId) {
        // Only a change reported with field id 0 sets the bit and returns true; any other field id
        // is ignored. The three methods below follow the same rule.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCurrentItem(co.galtefen.alsma.data.model.agenda.IItemAgendaItem CurrentItem, int fieldId) {
        // 0x2 is also the bit setCurrentItem sets, so an observed change to the item re-runs
        // schedulabeImage.setItem.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStatusIcon(co.galtefen.databinding.FormViewCalendarActivityButtonBinding StatusIcon, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCalendarViewModel(co.galtefen.alsma.presentation.fragment.universal.form.CalendarActivityButtonView.CalendarActivityButtonViewModel CalendarViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags under the lock. A setter that runs during this pass then
        // sets fresh bits and gets its own later pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each field is read once into a local, so the views below all get one consistent snapshot
        // even if a setter runs meanwhile.
        java.lang.CharSequence sliderSelectorText = mSliderSelectorText;
        boolean hasLeft = mHasLeft;
        boolean hasRight = mHasRight;
        co.galtefen.alsma.data.model.agenda.IItemAgendaItem currentItem = mCurrentItem;
        androidx.viewpager.widget.PagerAdapter adapter = mAdapter;
        co.galtefen.alsma.data.models.view.AlsmaActivity activity = mActivity;
        co.galtefen.alsma.presentation.fragment.universal.form.CalendarActivityButtonView.CalendarActivityButtonViewModel calendarViewModel = mCalendarViewModel;
        co.galtefen.alsma.presentation.adapter.listener.IActivityClickListener actionClickListener = mActionClickListener;

        int hasLeftViewVISIBLEViewINVISIBLE = 0;
        int hasRightViewVISIBLEViewINVISIBLE = 0;

        // Visibility is computed only when hasLeft's bit or the full-refresh bit is set. Otherwise
        // the local stays 0, and it is not used, because the same mask guards its use below.
        if ((dirtyFlags & 0x420L) != 0) {
            if((dirtyFlags & 0x420L) != 0) {
                if(hasLeft) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }
                hasLeftViewVISIBLEViewINVISIBLE = hasLeft ? android.view.View.VISIBLE : android.view.View.INVISIBLE;
        }
        if ((dirtyFlags & 0x440L) != 0) {
            if((dirtyFlags & 0x440L) != 0) {
                if(hasRight) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
                hasRightViewVISIBLEViewINVISIBLE = hasRight ? android.view.View.VISIBLE : android.view.View.INVISIBLE;
        }
        // Example: setHasRight(false) sets 0x40. 0x40 & 0x440 is non-zero, so the local becomes
        // INVISIBLE and arrowRight is hidden, while the hasLeft block is skipped because 0x40 &
        // 0x420 is zero.
        if ((dirtyFlags & 0x440L) != 0) {

            this.arrowRight.setVisibility(hasRightViewVISIBLEViewINVISIBLE);
        }
        if ((dirtyFlags & 0x410L) != 0) {

            // Goes through the binding adapter rather than calling setText directly, which leaves
            // the view alone when the text is unchanged.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.indicatorText, sliderSelectorText);
        }
        if ((dirtyFlags & 0x420L) != 0) {

            this.mboundView5.setVisibility(hasLeftViewVISIBLEViewINVISIBLE);
        }
        if ((dirtyFlags & 0x500L) != 0) {

            // Masks 0x500, 0x600 and 0x402 tie activity, actionClickListener and currentItem to
            // schedulabeImage.
            this.schedulabeImage.setAction(activity);
        }
        if ((dirtyFlags & 0x600L) != 0) {

            this.schedulabeImage.setActionClickListener(actionClickListener);
        }
        if ((dirtyFlags & 0x402L) != 0) {

            this.schedulabeImage.setItem(currentItem);
        }
        if ((dirtyFlags & 0x408L) != 0) {

            this.statusIcon.setViewModel(calendarViewModel);
        }
        if ((dirtyFlags & 0x400L) != 0) {

            // The height is a constant, so it is pushed only on a full refresh via 0x400.
            this.statusIcon.setHeight(21);
        }
        if ((dirtyFlags & 0x480L) != 0) {

            this.viewPager.setAdapter(adapter);
        }
        // Included bindings run last, so they work with the values handed to them above in this
        // same pass.
        executeBindingsOn(schedulabeImage);
        executeBindingsOn(statusIcon);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): schedulabeImage
        flag 1 (0x2L): currentItem
        flag 2 (0x4L): statusIcon
        flag 3 (0x8L): calendarViewModel
        flag 4 (0x10L): sliderSelectorText
        flag 5 (0x20L): hasLeft
        flag 6 (0x40L): hasRight
        flag 7 (0x80L): adapter
        flag 8 (0x100L): activity
        flag 9 (0x200L): actionClickListener
        flag 10 (0x400L): null
        flag 11 (0x800L): hasRight ? VISIBLE : INVISIBLE
        flag 12 (0x1000L): hasRight ? VISIBLE : INVISIBLE
        flag 13 (0x2000L): hasLeft ? VISIBLE : INVISIBLE
        flag 14 (0x4000L): hasLeft ? VISIBLE : INVISIBLE
    flag mapping end*/
}
