/*
 * Implements the item binding around a bit set of dirty flags. Each setter stores its value, sets
 * its bit under a lock, notifies observers and requests a rebind. executeBindings later takes and
 * clears the bits and updates only the views whose inputs changed. Two click callbacks are built
 * once and dispatch by source id; they read the listeners and the item at click time, so swapping
 * a listener needs no rebind. The item and the calendar view model are also observed, so their own
 * whole-object change notifications set the same bits as their setters. Invalidation, pending
 * checks, lifecycle owner and execution are all forwarded to the included status icon binding.
 */
package co.galtefen.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import co.galtefen.R;
import co.galtefen.alsma.data.model.StructuredListItem;
import co.galtefen.alsma.data.model.SublineItem;
import co.galtefen.alsma.data.models.view.AlsmaActivity;
import co.galtefen.alsma.presentation.adapter.listener.IActivityClickListener;
import co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener;
import co.galtefen.alsma.presentation.fragment.universal.form.CalendarActivityButtonView;
import co.galtefen.alsma.presentation.other.BindingAdapters;
import co.galtefen.alsma.presentation.view.containers.card.StyleableCardView;
import co.galtefen.alsma.presentation.view.text.AbsTextView;
import co.galtefen.alsma.utils.binding.ConstraintLayoutBindingAdapter;
import co.galtefen.generated.callback.OnClickListener;

public class ItemMosaicVerticalBindingImpl extends ItemMosaicVerticalBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The twelve slots match the array that mapBindings fills. Slot 1, the inner
        // ConstraintLayout, hosts the included calendar button layout, and that layout's binding
        // lands in slot 10.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(1, 
            new String[] {"form_view_calendar_activity_button"},
            new int[] {10},
            new int[] {R.layout.form_view_calendar_activity_button});
        sViewsWithIds = new SparseIntArray();
        // The image view is found by its id rather than by a binding tag. It is the only mapped
        // view whose tag the constructor leaves alone.
        sViewsWithIds.put(R.id.image, 11);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView1;
    /**
     * Slot 7 is a text view with no public field; it shows item.brief. mboundView1 above is the
     * clickable item body.
     */
    @NonNull
    private final AbsTextView mboundView7;
    /**
     * Slot 9 is the action button: a text view showing the chat activity's symbolic name and icon.
     */
    @NonNull
    private final AbsTextView mboundView9;
    // listeners
    private final View.OnClickListener mCallback25;
    /**
     * Both callbacks are final and built once in the constructor. mCallback25 carries source id 1
     * (item click) and mCallback26 carries id 2 (action click).
     */
    private final View.OnClickListener mCallback26;

    public ItemMosaicVerticalBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and fills the 12-slot array by tag and by id. The
        // private constructor then casts each slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ItemMosaicVerticalBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observed local fields: the item, the status icon binding and the
        // calendar view model. These match the three cases in onFieldChange.
        super(bindingComponent, root, 3
            , (View) bindings[8]
            , (Guideline) bindings[4]
            , (ImageView) bindings[11]
            , (ImageView) bindings[2]
            , (StyleableCardView) bindings[0]
            , (FormViewCalendarActivityButtonBinding) bindings[10]
            , (AbsTextView) bindings[5]
            , (AbsTextView) bindings[6]
            , (AbsTextView) bindings[3]
            );
        // Clearing the tags that mapBindings relied on leaves the views' tags free for normal use.
        // setRootTag then marks the root so the binding can be found from that view again.
        this.divider.setTag(null);
        this.guideline.setTag(null);
        this.mboundView1 = (ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView7 = (AbsTextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView9 = (AbsTextView) bindings[9];
        this.mboundView9.setTag(null);
        this.menu.setTag(null);
        this.root.setTag(null);
        // The included binding is registered as a child of this one instead of having a tag
        // cleared, since it is a binding rather than a view.
        setContainedBinding(this.statusIcon);
        this.subline1View.setTag(null);
        this.subline2View.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // listeners
        mCallback25 = new OnClickListener(this, 1);
        mCallback26 = new OnClickListener(this, 2);
        // Forces a full first bind: the 0x400 bit is part of every mask tested in executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x400 alone already selects every update block.
                // This also replaces the all-ones starting value of mDirtyFlags.
                mDirtyFlags = 0x400L;
        }
        // The included binding is invalidated separately, because this binding's flags do not
        // cover its views.
        statusIcon.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Bindings are pending if this binding has unflushed bits or the included status icon
            // binding still has work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (statusIcon.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Each id is the one the matching setter passes to notifyPropertyChanged, for example 190
        // for setItem. An unknown id returns false, so the caller learns the variable does not
        // belong to this layout. A value of the wrong type throws ClassCastException at the cast.
        if (190 == variableId) {
            setItem((StructuredListItem) variable);
        }
        else if (221 == variableId) {
            setMenuClickListener((View.OnClickListener) variable);
        }
        else if (3 == variableId) {
            setActionClickListener((IActivityClickListener) variable);
        }
        else if (335 == variableId) {
            setSubline2((SublineItem) variable);
        }
        else if (35 == variableId) {
            setCalendarViewModel((CalendarActivityButtonView.CalendarActivityButtonViewModel) variable);
        }
        else if (39 == variableId) {
            setChatActivity((AlsmaActivity) variable);
        }
        else if (334 == variableId) {
            setSubline1((SublineItem) variable);
        }
        else if (336 == variableId) {
            setSublineDateFlags((Integer) variable);
        }
        else if (191 == variableId) {
            setItemClickListener((IClickableClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable StructuredListItem Item) {
        // Slot 0 registration routes the item's own change notifications to onFieldChange. It is
        // redone on every call, so the observation follows whichever item was set last.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // All nine setters follow this order: store, set the bit under the lock, notify, request a
        // rebind. Bits from several setter calls accumulate until one executeBindings clears them.
        notifyPropertyChanged(190);
        super.requestRebind();
    }
    @Override
    public void setMenuClickListener(@Nullable View.OnClickListener MenuClickListener) {
        this.mMenuClickListener = MenuClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(221);
        super.requestRebind();
    }
    @Override
    public void setActionClickListener(@Nullable IActivityClickListener ActionClickListener) {
        // No block in executeBindings tests 0x10. The listener takes effect through the action
        // callback, which reads the field only when clicked.
        this.mActionClickListener = ActionClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setSubline2(@Nullable SublineItem Subline2) {
        this.mSubline2 = Subline2;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(335);
        super.requestRebind();
    }
    @Override
    public void setCalendarViewModel(@Nullable CalendarActivityButtonView.CalendarActivityButtonViewModel CalendarViewModel) {
        // Slot 2 observes the view model, so its whole-object change notifications also set 0x4
        // and pass it to the status icon again.
        updateRegistration(2, CalendarViewModel);
        this.mCalendarViewModel = CalendarViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }
    @Override
    public void setChatActivity(@Nullable AlsmaActivity ChatActivity) {
        this.mChatActivity = ChatActivity;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }
    @Override
    public void setSubline1(@Nullable SublineItem Subline1) {
        this.mSubline1 = Subline1;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(334);
        super.requestRebind();
    }
    @Override
    public void setSublineDateFlags(@Nullable Integer SublineDateFlags) {
        this.mSublineDateFlags = SublineDateFlags;
        synchronized(this) {
            // 0x100 is part of both subline masks, 0x580 and 0x520, so a new value reformats both
            // sublines.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(336);
        super.requestRebind();
    }
    @Override
    public void setItemClickListener(@Nullable IClickableClickListener ItemClickListener) {
        // No block tests 0x200. The item callback reads this field at click time.
        this.mItemClickListener = ItemClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(191);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included layout observes with the same lifecycle owner as this binding.
        statusIcon.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot numbers are those given to updateRegistration. Returning true asks for a
        // rebind; false means the change is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeItem((StructuredListItem) object, fieldId);
            case 1 :
                return onChangeStatusIcon((FormViewCalendarActivityButtonBinding) object, fieldId);
            case 2 :
                return onChangeCalendarViewModel((CalendarActivityButtonView.CalendarActivityButtonViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItem(StructuredListItem Item, int fieldId) {
        // Only a change reported with field id 0 marks the item dirty. A notification for any
        // single property returns false, and no rebind follows from it.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStatusIcon(FormViewCalendarActivityButtonBinding StatusIcon, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // No block in executeBindings tests 0x2. The status icon refreshes through
                    // executeBindingsOn at the end of each pass.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCalendarViewModel(CalendarActivityButtonView.CalendarActivityButtonViewModel CalendarViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are read and cleared under the lock. A setter that runs during binding
        // therefore sets a new bit for the next pass instead of having it wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // Each field is read once, so every block in this pass works from the same values.
        StructuredListItem item1 = mItem;
        View.OnClickListener menuClickListener1 = mMenuClickListener;
        SublineItem subline21 = mSubline2;
        CalendarActivityButtonView.CalendarActivityButtonViewModel calendarViewModel1 = mCalendarViewModel;
        AlsmaActivity chatActivity1 = mChatActivity;
        SublineItem subline11 = mSubline1;
        Integer sublineDateFlags1 = mSublineDateFlags;

        String itemBrief = null;
        String itemTitle = null;
        int integerItemProportion = 0;
        boolean integerItemProportionGreaterThanEqualZero = false;
        float guidelineVerticalPercentage = 0f;
        int viewsVisibilityMenuGoneMenuVisible = 0;
        int viewsVisibilitySubline2 = 0;
        int subline1MaxLines = 0;
        String chatActivitySymbolicName = null;
        String chatActivityIconSn = null;
        boolean chatActivityNotNull = false;
        int viewsVisibilityDivider = 0;
        int viewsVisibilitySubline1 = 0;
        boolean chatActivityIsCalendar = false;
        int viewsVisibilityActionButton = 0;
        int viewsVisibilityStatusIcon = 0;

        // 0x401 means the item changed or a full rebind was requested. With a null item, the title
        // and brief become null and the proportion stays 0, giving a guideline percentage of 0f.
        if ((dirtyFlags & 0x401L) != 0) {
                if (item1 != null) {
                    // read item.verticalProportion
                    integerItemProportion = item1.getVerticalProportion();
                    // read item.brief
                    itemBrief = item1.getBrief();
                    // read item.title
                    itemTitle = item1.getTitle();
                }

                // read item.verticalProportion >= 0
                integerItemProportionGreaterThanEqualZero = integerItemProportion >= 0;

                // read item.verticalProportion >= 0 ? (item.verticalProportion / 100f) : 0
                if (integerItemProportionGreaterThanEqualZero) {
                    // Example: a verticalProportion of 35 gives 0.35f. A negative value skips this
                    // line and leaves the 0f default.
                    guidelineVerticalPercentage = integerItemProportion / 100.0f;
                }
        }
        if ((dirtyFlags & 0x408L) != 0) {
                // read menuClickListener != null ? View.VISIBLE : View.GONE
                viewsVisibilityMenuGoneMenuVisible = (menuClickListener1 != null) ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x420L) != 0) {
                // Example: when subline2 is present, subline1 is limited to one line and subline2
                // is shown. When it is absent, subline1 may take two lines and subline2 is gone.
                boolean subline2NotNull = subline21 != null;

                // read subline2 != null ? View.VISIBLE : View.GONE
                viewsVisibilitySubline2 = subline2NotNull ? View.VISIBLE : View.GONE;
                // read subline2 != null ? 1 : 2
                subline1MaxLines = subline2NotNull ? 1 : 2;
        }
        if ((dirtyFlags & 0x440L) != 0) {
                if (chatActivity1 != null) {
                    // read chatActivity.symbolicName
                    chatActivitySymbolicName = chatActivity1.getSymbolicName();
                    // read chatActivity.iconSn
                    chatActivityIconSn = chatActivity1.getIconSn();
                }

                // read chatActivity != null
                chatActivityNotNull = chatActivity1 != null;
                // A null typeName compares false, so such an activity gets the action button
                // rather than the status icon.
                if (chatActivityNotNull) {
                    // read "calendar".equals(chatActivity.typeName)
                    chatActivityIsCalendar = "calendar".equals(chatActivity1.getTypeName());
                }

                // read chatActivity != null ? View.VISIBLE : View.GONE
                viewsVisibilityDivider = chatActivityNotNull ? View.VISIBLE : View.GONE;
                // the action button is shown for any activity except the calendar one
                viewsVisibilityActionButton = (chatActivityNotNull && !chatActivityIsCalendar) ? View.VISIBLE : View.GONE;
                // the calendar activity is shown through the status icon instead
                viewsVisibilityStatusIcon = (chatActivityNotNull && chatActivityIsCalendar) ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x480L) != 0) {
                // read subline1 != null ? View.VISIBLE : View.GONE
                viewsVisibilitySubline1 = (subline11 != null) ? View.VISIBLE : View.GONE;
        }
        // batch finished
        if ((dirtyFlags & 0x440L) != 0) {
            // Every view here depends only on chatActivity, so all of them update together under
            // the 0x440 mask.
            this.divider.setVisibility(viewsVisibilityDivider);
            this.mboundView9.setVisibility(viewsVisibilityActionButton);
            BindingAdapters.setTextSymbolic(this.mboundView9, chatActivitySymbolicName);
            // The icon size is read from a dimension resource in pixels and the tint from a color
            // resource, each time this block runs.
            BindingAdapters.setSublineIcon(this.mboundView9, chatActivityIconSn,
                    Float.valueOf(this.mboundView9.getResources().getDimension(R.dimen.item_structured_action_icon_size)),
                    getColorFromResource(this.mboundView9, R.color.colorSynergy));
            this.statusIcon.getRoot().setVisibility(viewsVisibilityStatusIcon);
        }
        if ((dirtyFlags & 0x401L) != 0) {
            ConstraintLayoutBindingAdapter.setGuidelineVerticalPercentage(this.guideline, guidelineVerticalPercentage);
            TextViewBindingAdapter.setText(this.mboundView7, itemBrief);
            TextViewBindingAdapter.setText(this.title, itemTitle);
        }
        // Clicks are attached only on a full rebind. The callbacks read their fields at click
        // time, so they never need attaching again when a listener or the item changes.
        if ((dirtyFlags & 0x400L) != 0) {
            this.mboundView1.setOnClickListener(mCallback25);
            this.mboundView9.setOnClickListener(mCallback26);
        }
        if ((dirtyFlags & 0x408L) != 0) {
            // A null listener both removes the click handler and hides the menu.
            this.menu.setOnClickListener(menuClickListener1);
            this.menu.setVisibility(viewsVisibilityMenuGoneMenuVisible);
        }
        if ((dirtyFlags & 0x404L) != 0) {
            this.statusIcon.setViewModel(calendarViewModel1);
        }
        if ((dirtyFlags & 0x420L) != 0) {
            this.subline1View.setMaxLines(subline1MaxLines);
            this.subline2View.setVisibility(viewsVisibilitySubline2);
        }
        if ((dirtyFlags & 0x480L) != 0) {
            this.subline1View.setVisibility(viewsVisibilitySubline1);
        }
        // 0x580 is subline1 (0x80), sublineDateFlags (0x100) and a full rebind (0x400), so
        // changing only the date flags reformats subline1 as well.
        if ((dirtyFlags & 0x580L) != 0) {
            BindingAdapters.setSubline(this.subline1View, subline11, sublineDateFlags1,
                    this.subline1View.getResources().getDimension(R.dimen.item_structured_subline_icon_size),
                    getColorFromResource(this.subline1View, R.color.item_subline_icon_color));
        }
        // 0x520 swaps subline1's bit for subline2's bit (0x20) and keeps the date-flags bit.
        if ((dirtyFlags & 0x520L) != 0) {
            BindingAdapters.setSubline(this.subline2View, subline21, sublineDateFlags1,
                    this.subline2View.getResources().getDimension(R.dimen.item_structured_subline_icon_size),
                    getColorFromResource(this.subline2View, R.color.item_subline_icon_color));
        }
        // Runs the included binding's pending work last, after setViewModel has given it the
        // current model in this same pass.
        executeBindingsOn(statusIcon);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // The source ids come from the two OnClickListener instances built in the constructor. Any
        // other id does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                IClickableClickListener itemClickListener = mItemClickListener;
                // item may be null and is passed on as it is. With no listener set, the click does
                // nothing.
                StructuredListItem item = mItem;

                if (itemClickListener != null) {
                    itemClickListener.onItemClick(item);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                AlsmaActivity chatActivity = mChatActivity;
                // Both the item and chatActivity are passed on without null checks, so either may
                // reach the listener as null.
                StructuredListItem item = mItem;
                IActivityClickListener actionClickListener = mActionClickListener;

                if (actionClickListener != null) {
                    actionClickListener.onActionClick(item, chatActivity);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): statusIcon
        flag 2 (0x4L): calendarViewModel
        flag 3 (0x8L): menuClickListener
        flag 4 (0x10L): actionClickListener
        flag 5 (0x20L): subline2
        flag 6 (0x40L): chatActivity
        flag 7 (0x80L): subline1
        flag 8 (0x100L): sublineDateFlags
        flag 9 (0x200L): itemClickListener
        flag 10 (0x400L): null
    flag mapping end*/
}
