/*
 * Binds one agenda description row: a click on the root layout passes the current item to the
 * click listener, and the info text shows the item's slogan or, when that is empty, its brief. Two
 * included layouts, schedulabeImage and statusIcon, receive the item, activity, action listener
 * and calendar view model. Each setter stores its value, sets one dirty bit under the object lock,
 * notifies the property and asks for a rebind. executeBindings later takes and clears the bits,
 * updates only the views whose inputs changed, then runs the child bindings.
 */
package co.galtefen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemAgendaThreadDescriptionBindingImpl extends ItemAgendaThreadDescriptionBinding implements co.galtefen.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are six binding slots. The two listed layouts are included inside the view at slot
        // 1, and their bindings land in slots 4 and 5, which the constructor casts to the child
        // binding types.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(1, 
            new String[] {"item_agenda_going_action", "form_view_calendar_activity_button"},
            new int[] {4, 5},
            new int[] {co.galtefen.R.layout.item_agenda_going_action,
                co.galtefen.R.layout.form_view_calendar_activity_button});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback0;

    public ItemAgendaThreadDescriptionBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and fills a six-entry array: slot 0 is the root
        // layout, slots 1 to 3 the container and two text views, and slots 4 and 5 the included
        // bindings.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemAgendaThreadDescriptionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the count of observed local fields, matching the slots 0 to 3 that
        // onFieldChange handles.
        super(bindingComponent, root, 4
            , (android.widget.FrameLayout) bindings[1]
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[2]
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[3]
            , (co.galtefen.databinding.ItemAgendaGoingActionBinding) bindings[4]
            , (co.galtefen.databinding.FormViewCalendarActivityButtonBinding) bindings[5]
            );
        this.activityContainer.setTag(null);
        this.info.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.moreInfo.setTag(null);
        // Registering the included bindings ties them to this one, which then drives their
        // invalidation, pending checks, lifecycle owner and execution below.
        setContainedBinding(this.schedulabeImage);
        setContainedBinding(this.statusIcon);
        setRootTag(root);
        // listeners
        mCallback0 = new co.galtefen.generated.callback.OnClickListener(this, 1);
        // Starts with a full invalidation so the first pass sets the fixed values as well as the
        // data-driven ones.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites instead of ORing because 0x80 alone is enough: every block in
                // executeBindings tests a mask that includes it.
                mDirtyFlags = 0x80L;
        }
        schedulabeImage.invalidateAll();
        statusIcon.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Counts as pending if this binding or either included binding has changes not yet
            // applied.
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
        // Routes a binding variable id to its typed setter. An unknown id changes nothing and
        // returns false, and a value of the wrong type fails with a ClassCastException at the
        // cast.
        boolean variableSet = true;
        if (190 == variableId) {
            setItem((co.galtefen.alsma.data.model.agenda.IItemAgendaItem) variable);
        }
        else if (46 == variableId) {
            setClickListener((co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener) variable);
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

    public void setItem(@Nullable co.galtefen.alsma.data.model.agenda.IItemAgendaItem Item) {
        // Observing the item in slot 1 sends its later change notifications to onFieldChange case
        // 1, which marks it dirty again.
        updateRegistration(1, Item);
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(190);
        super.requestRebind();
    }
    public void setClickListener(@Nullable co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener ClickListener) {
        // The listener is read only when a click arrives, so its bit 0x10 gates no view update in
        // executeBindings.
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(46);
        super.requestRebind();
    }
    public void setActivity(@Nullable co.galtefen.alsma.data.models.view.AlsmaActivity Activity) {
        // Bit 0x20 feeds the 0xa0 block, which hands the activity to schedulabeImage.
        this.mActivity = Activity;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    public void setCalendarViewModel(@Nullable co.galtefen.alsma.presentation.fragment.universal.form.CalendarActivityButtonView.CalendarActivityButtonViewModel CalendarViewModel) {
        // The view model is observed in slot 3, so changes inside it set bit 0x8 again and push it
        // to statusIcon through the 0x88 block.
        updateRegistration(3, CalendarViewModel);
        this.mCalendarViewModel = CalendarViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }
    public void setActionClickListener(@Nullable co.galtefen.alsma.presentation.adapter.listener.IActivityClickListener ActionClickListener) {
        // Bit 0x40 feeds the 0xc0 block, which passes this listener on to schedulabeImage.
        this.mActionClickListener = ActionClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        schedulabeImage.setLifecycleOwner(lifecycleOwner);
        statusIcon.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Maps the observed slot that changed to its handler; any other slot returns false and
        // requests no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeSchedulabeImage((co.galtefen.databinding.ItemAgendaGoingActionBinding) object, fieldId);
            case 1 :
                return onChangeItem((co.galtefen.alsma.data.model.agenda.IItemAgendaItem) object, fieldId);
            case 2 :
                return onChangeStatusIcon((co.galtefen.databinding.FormViewCalendarActivityButtonBinding) object, fieldId);
            case 3 :
                return onChangeCalendarViewModel((co.galtefen.alsma.presentation.fragment.universal.form.CalendarActivityButtonView.CalendarActivityButtonViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSchedulabeImage(co.galtefen.databinding.ItemAgendaGoingActionBinding SchedulabeImage, int fieldId) {
        // Only a notification carrying BR._all sets the bit and returns true; any other field id
        // is ignored.
        if (fieldId == co.galtefen.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItem(co.galtefen.alsma.data.model.agenda.IItemAgendaItem Item, int fieldId) {
        if (fieldId == co.galtefen.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStatusIcon(co.galtefen.databinding.FormViewCalendarActivityButtonBinding StatusIcon, int fieldId) {
        if (fieldId == co.galtefen.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCalendarViewModel(co.galtefen.alsma.presentation.fragment.universal.form.CalendarActivityButtonView.CalendarActivityButtonViewModel CalendarViewModel, int fieldId) {
        if (fieldId == co.galtefen.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags under the lock means a setter that runs during this pass
        // sets fresh bits and gets its own later rebind, so its change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        co.galtefen.alsma.data.model.agenda.IItemAgendaItem item = mItem;
        co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener clickListener = mClickListener;
        co.galtefen.alsma.data.models.view.AlsmaActivity activity = mActivity;
        co.galtefen.alsma.presentation.fragment.universal.form.CalendarActivityButtonView.CalendarActivityButtonViewModel calendarViewModel = mCalendarViewModel;
        co.galtefen.alsma.presentation.adapter.listener.IActivityClickListener actionClickListener = mActionClickListener;
        boolean sloganEmpty = false;
        java.lang.String slogan = null;
        java.lang.String brief = null;

        // Mask 0x82 means item or all changed. A null item yields a null slogan, which
        // TextUtils.isEmpty treats as empty, the same as "".
        if ((dirtyFlags & 0x82L) != 0) {


                // read item != null ? item.getSlogan() : null
                slogan = (item != null) ? item.getSlogan() : null;
                // read TextUtils.isEmpty(item != null ? item.getSlogan() : null)
                sloganEmpty = android.text.TextUtils.isEmpty(slogan);
            // Marks the local flags with 0x200 for an empty slogan or 0x100 otherwise; only 0x200
            // leads to reading the brief.
            if((dirtyFlags & 0x82L) != 0) {
                if(sloganEmpty) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
        }

        // The brief is fetched only when it will be shown. A null item leaves it null, so the info
        // text becomes null.
        if ((dirtyFlags & 0x200L) != 0) {

                if (item != null) {
                        // read item.getBrief()
                        brief = item.getBrief();
                }
        }

        // Example: slogan "Sale" puts "Sale" in info, while slogan "" with brief "Details" puts
        // "Details" there. The item also goes to schedulabeImage in this step.
        if ((dirtyFlags & 0x82L) != 0) {

            // the brief is shown when there is no slogan
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.info, (sloganEmpty) ? brief : slogan);
            this.schedulabeImage.setItem(item);
        }
        // These fixed values depend on no variable, so they are applied only on a full
        // invalidation, such as the one the constructor triggers.
        if ((dirtyFlags & 0x80L) != 0) {

            this.rootLayout.setOnClickListener(mCallback0);
            co.galtefen.alsma.presentation.other.BindingAdapters.setText(this.moreInfo, co.galtefen.alsma.presentation.resources.SR.more_info_text);
            this.statusIcon.setTextSize(12.0f);
            this.statusIcon.setHeight(21);
        }
        if ((dirtyFlags & 0xa0L) != 0) {

            this.schedulabeImage.setAction(activity);
        }
        if ((dirtyFlags & 0xc0L) != 0) {

            this.schedulabeImage.setActionClickListener(actionClickListener);
        }
        if ((dirtyFlags & 0x88L) != 0) {

            this.statusIcon.setViewModel(calendarViewModel);
        }
        // The children run after receiving their new inputs above, so their views update in this
        // same pass.
        executeBindingsOn(schedulabeImage);
        executeBindingsOn(statusIcon);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // clickListener != null
        boolean clickListenerJavaLangObjectNull = false;
        // clickListener
        co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener clickListener = mClickListener;
        // item
        co.galtefen.alsma.data.model.agenda.IItemAgendaItem item = mItem;



        // With no click listener set, the click is dropped. Otherwise the listener gets the item
        // held at click time, which may be null.
        clickListenerJavaLangObjectNull = (clickListener) != (null);
        if (clickListenerJavaLangObjectNull) {


            clickListener.onItemClick(item);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    /* flag mapping
        flag 0 (0x1L): schedulabeImage
        flag 1 (0x2L): item
        flag 2 (0x4L): statusIcon
        flag 3 (0x8L): calendarViewModel
        flag 4 (0x10L): clickListener
        flag 5 (0x20L): activity
        flag 6 (0x40L): actionClickListener
        flag 7 (0x80L): all
        flag 8 (0x100L): slogan is not empty
        flag 9 (0x200L): slogan is empty, item.getBrief() is read
    flag mapping end*/
}
