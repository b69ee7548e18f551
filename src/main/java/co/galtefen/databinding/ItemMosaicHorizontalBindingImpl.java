/*
 * Binds one horizontal mosaic card. It shows the item's title and brief, places a vertical
 * guideline, and renders two subline texts, a menu button, an action text and an included calendar
 * status button. Each setter stores its value, sets one bit in mDirtyFlags and requests a rebind.
 * executeBindings later takes those bits and updates only the view groups whose inputs changed.
 * Bit 0x400 is a full refresh and is part of every mask, so invalidateAll recomputes everything.
 * Clicks on the inner layout and on the action text return through _internalCallbackOnClick, which
 * reads the current item and listeners at click time.
 */
package co.galtefen.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import co.galtefen.R;
import co.galtefen.alsma.presentation.other.BindingAdapters;
import co.galtefen.alsma.utils.binding.ConstraintLayoutBindingAdapter;
import co.galtefen.generated.callback.OnClickListener;

public class ItemMosaicHorizontalBindingImpl extends ItemMosaicHorizontalBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        // Declares the single included layout: its binding fills slot 10 of the 12-slot bindings
        // array and is inflated from form_view_calendar_activity_button inside the view at index
        // 1.
        sIncludes.setIncludes(1, 
            new String[] {"form_view_calendar_activity_button"},
            new int[] {10},
            new int[] {co.galtefen.R.layout.form_view_calendar_activity_button});
        sViewsWithIds = new SparseIntArray();
        // Views that have an id but no binding expression; the image view lands in slot 11 so the
        // constructor can pass it to the base class.
        sViewsWithIds.put(co.galtefen.R.id.image, 11);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    @NonNull
    private final co.galtefen.alsma.presentation.view.text.AbsTextView mboundView9;
    /**
     * Click callback for the action text, created with source id 2; mCallback14 below is the inner
     * layout with source id 1.
     */
    private final android.view.View.OnClickListener mCallback15;
    private final android.view.View.OnClickListener mCallback14;

    public ItemMosaicHorizontalBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and fills a 12-entry array by slot index using
        // both static tables; the private constructor then casts each entry to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ItemMosaicHorizontalBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of local observable fields: item at 0, the included statusIcon at 1
        // and calendarViewModel at 2, matching the cases in onFieldChange.
        super(bindingComponent, root, 3
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[7]
            , (android.view.View) bindings[8]
            , (androidx.constraintlayout.widget.Guideline) bindings[2]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[3]
            , (co.galtefen.alsma.presentation.view.containers.card.StyleableCardView) bindings[0]
            , (co.galtefen.databinding.FormViewCalendarActivityButtonBinding) bindings[10]
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[5]
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[6]
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[4]
            );
        // Clearing the tags removes the layout tags that were used to locate these views.
        this.brief.setTag(null);
        this.divider.setTag(null);
        this.guideline.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView9 = (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[9];
        this.mboundView9.setTag(null);
        this.menu.setTag(null);
        this.root.setTag(null);
        // The included binding is registered as a contained binding rather than a plain view, so
        // its whole-object changes reach onFieldChange under local id 1.
        setContainedBinding(this.statusIcon);
        this.subline1View.setTag(null);
        this.subline2View.setTag(null);
        this.title.setTag(null);
        // Records this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // listeners
        mCallback15 = new OnClickListener(this, 2);
        // The numbers given here are the source ids that _internalCallbackOnClick switches on.
        mCallback14 = new OnClickListener(this, 1);
        // Must come last: it replaces the all-ones start value of mDirtyFlags with the
        // full-refresh bit, so the first executeBindings fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR: other pending bits are dropped because 0x400
                // alone already makes every block in executeBindings run.
                mDirtyFlags = 0x400L;
        }
        // The included binding keeps its own dirty state, so it must be invalidated separately.
        statusIcon.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending work in either this binding or the included one counts; an idle parent with
            // a dirty child still reports true.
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
        // Dispatches by variable id to the typed setter; each id matches the one that setter
        // passes to notifyPropertyChanged. An unknown id returns false and changes nothing, while
        // a value of the wrong type for a known id throws ClassCastException.
        boolean variableSet = true;
        if (190 == variableId) {
            setItem((co.galtefen.alsma.data.model.StructuredListItem) variable);
        }
        else if (221 == variableId) {
            setMenuClickListener((android.view.View.OnClickListener) variable);
        }
        else if (3 == variableId) {
            setActionClickListener((co.galtefen.alsma.presentation.adapter.listener.IActivityClickListener) variable);
        }
        else if (335 == variableId) {
            setSubline2((co.galtefen.alsma.data.model.SublineItem) variable);
        }
        else if (35 == variableId) {
            setCalendarViewModel((co.galtefen.alsma.presentation.fragment.universal.form.CalendarActivityButtonView.CalendarActivityButtonViewModel) variable);
        }
        else if (39 == variableId) {
            setChatActivity((co.galtefen.alsma.data.models.view.AlsmaActivity) variable);
        }
        else if (334 == variableId) {
            setSubline1((co.galtefen.alsma.data.model.SublineItem) variable);
        }
        else if (336 == variableId) {
            setSublineDateFlags((java.lang.Integer) variable);
        }
        else if (191 == variableId) {
            setItemClickListener((co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable co.galtefen.alsma.data.model.StructuredListItem Item) {
        // Registers the item as observed field 0 before storing it, so a later whole-object change
        // inside the item marks bit 0x1 again through onChangeItem.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(190);
        // This only schedules work; the views change later, when executeBindings runs with the
        // accumulated bits.
        super.requestRebind();
    }
    @Override
    public void setMenuClickListener(@Nullable android.view.View.OnClickListener MenuClickListener) {
        this.mMenuClickListener = MenuClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(221);
        super.requestRebind();
    }
    @Override
    public void setActionClickListener(@Nullable co.galtefen.alsma.presentation.adapter.listener.IActivityClickListener ActionClickListener) {
        // No view depends on this value; the action click callback reads the field when the click
        // happens, so a new listener takes effect without any view update.
        this.mActionClickListener = ActionClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setSubline2(@Nullable co.galtefen.alsma.data.model.SublineItem Subline2) {
        this.mSubline2 = Subline2;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(335);
        super.requestRebind();
    }
    @Override
    public void setCalendarViewModel(@Nullable co.galtefen.alsma.presentation.fragment.universal.form.CalendarActivityButtonView.CalendarActivityButtonViewModel CalendarViewModel) {
        // Observed as field 2; both this setter and onChangeCalendarViewModel set bit 0x4, which
        // makes executeBindings hand the model to statusIcon.
        updateRegistration(2, CalendarViewModel);
        this.mCalendarViewModel = CalendarViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }
    @Override
    public void setChatActivity(@Nullable co.galtefen.alsma.data.models.view.AlsmaActivity ChatActivity) {
        this.mChatActivity = ChatActivity;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }
    @Override
    public void setSubline1(@Nullable co.galtefen.alsma.data.model.SublineItem Subline1) {
        this.mSubline1 = Subline1;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(334);
        super.requestRebind();
    }
    @Override
    public void setSublineDateFlags(@Nullable java.lang.Integer SublineDateFlags) {
        // The date flags feed both subline adapters, so bit 0x100 is part of masks 0x520 and 0x580
        // and one change re-renders both sublines.
        this.mSublineDateFlags = SublineDateFlags;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(336);
        super.requestRebind();
    }
    @Override
    public void setItemClickListener(@Nullable co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener ItemClickListener) {
        // Like the action listener, this is read only at click time, by the callback with source
        // id 1.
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
        // Forwarded so the included binding observes with the same lifecycle as this one.
        statusIcon.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration or setContainedBinding; returning
        // true tells the base class a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeItem((co.galtefen.alsma.data.model.StructuredListItem) object, fieldId);
            case 1 :
                return onChangeStatusIcon((co.galtefen.databinding.FormViewCalendarActivityButtonBinding) object, fieldId);
            case 2 :
                return onChangeCalendarViewModel((co.galtefen.alsma.presentation.fragment.universal.form.CalendarActivityButtonView.CalendarActivityButtonViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItem(co.galtefen.alsma.data.model.StructuredListItem Item, int fieldId) {
        // Only field id 0 marks the item dirty; any other property change on the item returns
        // false, so title, brief and proportion are reread only on that notification.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
            return true;
        }
        return false;
    }
    private boolean onChangeStatusIcon(co.galtefen.databinding.FormViewCalendarActivityButtonBinding StatusIcon, int fieldId) {
        // Returning true for a whole-object change in the included binding schedules a rebind
        // here, and executeBindingsOn at the end of executeBindings then refreshes it.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
            return true;
        }
        return false;
    }
    private boolean onChangeCalendarViewModel(co.galtefen.alsma.presentation.fragment.universal.form.CalendarActivityButtonView.CalendarActivityButtonViewModel CalendarViewModel, int fieldId) {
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
        // Copying and clearing the bits under the lock means a setter that runs during this pass
        // sets fresh bits for the next pass instead of losing them.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each field is read once into a local so every block in this pass works from the same
        // values.
        co.galtefen.alsma.data.model.StructuredListItem item = mItem;
        android.view.View.OnClickListener menuClickListener = mMenuClickListener;
        co.galtefen.alsma.data.model.SublineItem subline2 = mSubline2;
        co.galtefen.alsma.presentation.fragment.universal.form.CalendarActivityButtonView.CalendarActivityButtonViewModel calendarViewModel = mCalendarViewModel;
        co.galtefen.alsma.data.models.view.AlsmaActivity chatActivity = mChatActivity;
        co.galtefen.alsma.data.model.SublineItem subline1 = mSubline1;
        java.lang.Integer sublineDateFlags = mSublineDateFlags;
        java.lang.String itemBrief = null;
        java.lang.String itemTitle = null;
        int itemHorizontalProportion = 0;
        boolean itemHorizontalProportionNotNegative = false;
        float itemHorizontalProportionFloat100 = 0.0f;
        float guidelinePercentage = 0.0f;
        int menuVisibility = 0;
        int subline2Visibility = 0;
        int subline1MaxLines = 0;
        int subline1Visibility = 0;
        java.lang.String chatActivitySymbolicName = null;
        java.lang.String chatActivityIconSn = null;
        boolean chatActivityNotNull = false;
        int dividerVisibility = 0;
        boolean chatActivityIsCalendar = false;
        boolean chatActivityNotCalendar = false;
        int actionVisibility = 0;
        int statusIconVisibility = 0;

        // Runs for an item change or a full refresh. A null item leaves title and brief null and
        // the proportion at 0, which still counts as non-negative.
        if ((dirtyFlags & 0x401L) != 0) {
                    if (item != null) {
                        // read item.brief
                        itemBrief = item.getBrief();
                        // read item.horizontalProportion
                        itemHorizontalProportion = item.getHorizontalProportion();
                        // read item.title
                        itemTitle = item.getTitle();
                    }

                    // read item.horizontalProportion >= 0
                    itemHorizontalProportionNotNegative = itemHorizontalProportion >= 0;
            // Bits above 0x400 live only in this local copy; they record which branch was taken so
            // later blocks can test it, for example 0x4000 meaning the proportion is usable.
            if((dirtyFlags & 0x401L) != 0) {
                if(itemHorizontalProportionNotNegative) {
                    dirtyFlags |= 0x4000L;
                }
                else {
                    dirtyFlags |= 0x2000L;
                }
            }
        }
        // The menu is VISIBLE only while a click listener is set; clearing the listener hides it
        // with GONE.
        if ((dirtyFlags & 0x408L) != 0) {

                    // read (menuClickListener) != (null)
                    boolean menuClickListenerNotNull = (menuClickListener) != (null);
            if((dirtyFlags & 0x408L) != 0) {
                if(menuClickListenerNotNull) {
                    dirtyFlags |= 0x400000L;
                }
                else {
                    dirtyFlags |= 0x200000L;
                }
            }

                    // read menuClickListenerNotNull ? View.VISIBLE : View.GONE
                    menuVisibility = ((menuClickListenerNotNull) ? (View.VISIBLE) : (View.GONE));
        }
        // Since 0x420 is contained in 0x520, the block runs exactly when subline2 changed or a
        // full refresh is pending; a date-flag change alone skips it.
        if (((dirtyFlags & 0x520L) != 0) && ((dirtyFlags & 0x420L) != 0)) {

                    // read subline2 != null
                    boolean subline2NotNull = (subline2) != (null);
            // Example: with subline2 present, subline1 is limited to 1 line and subline2 is shown;
            // with subline2 null, subline1 gets 2 lines and subline2 is GONE.
            if((dirtyFlags & 0x420L) != 0) {
                if(subline2NotNull) {
                    dirtyFlags |= 0x1000L;
                    dirtyFlags |= 0x10000L;
                }
                else {
                    dirtyFlags |= 0x800L;
                    dirtyFlags |= 0x8000L;
                }
            }

                    // read (subline2 != null) ? View.VISIBLE : View.GONE
                    subline2Visibility = ((subline2NotNull) ? (View.VISIBLE) : (View.GONE));
                    // read (subline2 != null) ? 1 : 2
                    subline1MaxLines = ((subline2NotNull) ? (1) : (2));
        }
        // Runs when chatActivity changes or on a full refresh; a null activity leaves the symbolic
        // name and icon null and hides the divider.
        if ((dirtyFlags & 0x440L) != 0) {

                    if(chatActivity != null) {
                        // read chatActivity.symbolicName
                        chatActivitySymbolicName = chatActivity.getSymbolicName();
                        // read chatActivity.iconSn
                        chatActivityIconSn = chatActivity.getIconSn();
                    }

                    // read chatActivity != null
                    chatActivityNotNull = (chatActivity) != (null);
            if((dirtyFlags & 0x440L) != 0) {
                if(chatActivityNotNull) {
                    // Setting 0x100000 and 0x1000000 for a non-null activity is what lets the
                    // calendar test further down run; the null branch sets neither.
                    dirtyFlags |= 0x100000L;
                    dirtyFlags |= 0x1000000L;
                    dirtyFlags |= 0x10000000L;
                }
                else {
                    dirtyFlags |= 0x80000L;
                    dirtyFlags |= 0x800000L;
                    dirtyFlags |= 0x8000000L;
                }
            }

                    // read chatActivityNotNull ? View.VISIBLE : View.GONE
                    dividerVisibility = ((chatActivityNotNull) ? (View.VISIBLE) : (View.GONE));
        }
        // subline1 visibility follows subline1 alone; the combined test reduces to a subline1
        // change or a full refresh.
        if (((dirtyFlags & 0x580L) != 0) && ((dirtyFlags & 0x480L) != 0)) {

                    // read subline1 != null
                    boolean subline1NotNull = (subline1) != (null);
            if((dirtyFlags & 0x480L) != 0) {
                if(subline1NotNull) {
                    dirtyFlags |= 0x40000000L;
                }
                else {
                    dirtyFlags |= 0x20000000L;
                }
            }

                    // read (subline1 != null) ? View.VISIBLE : View.GONE
                    subline1Visibility = ((subline1NotNull) ? (View.VISIBLE) : (View.GONE));
        }
        // Set only by the non-negative branch above, so the division runs only for usable
        // proportions: 35 gives 0.35f, 100 gives 1.0f.
        if ((dirtyFlags & 0x4000L) != 0) {

                    // read item.horizontalProportion / 100.0f
                    itemHorizontalProportionFloat100 = itemHorizontalProportion / 100.0f;
        }
        // Entered only when the activity is non-null in this pass. The type name is compared with
        // equals, so the match is case-sensitive and "Calendar" counts as not calendar.
        if ((dirtyFlags & 0x1100000L) != 0) {

                    // read "calendar".equals(chatActivity.typeName)
                    chatActivityIsCalendar = ("calendar").equals(((chatActivity) != (null)) ? (chatActivity.getTypeName()) : (null));
            if ((dirtyFlags & 0x100000L) != 0) {
                    chatActivityNotCalendar = !chatActivityIsCalendar;
            }
        }
        // Example: a proportion of -5 takes the else branch and puts the guideline at 0.0f, and a
        // null item (proportion 0) also ends at 0.0f.
        if ((dirtyFlags & 0x401L) != 0) {

                    // negative proportions fall back to 0.0f
                    guidelinePercentage = ((itemHorizontalProportionNotNegative) ? (itemHorizontalProportionFloat100) : (0.0f));
        }
        if ((dirtyFlags & 0x440L) != 0) {

                    // For a null activity both flags are forced false, so the action text and the
                    // status button are both GONE; for a non-null one exactly one of them is
                    // VISIBLE.
                    if(!chatActivityNotNull) {
                        chatActivityNotCalendar = false;
                        chatActivityIsCalendar = false;
                    }
            if((dirtyFlags & 0x440L) != 0) {
                if(chatActivityNotCalendar) {
                    dirtyFlags |= 0x4000000L;
                }
                else {
                    dirtyFlags |= 0x2000000L;
                }
            }
            if((dirtyFlags & 0x440L) != 0) {
                if(chatActivityIsCalendar) {
                    dirtyFlags |= 0x40000L;
                }
                else {
                    dirtyFlags |= 0x20000L;
                }
            }

                    // read chatActivityNotCalendar ? View.VISIBLE : View.GONE
                    actionVisibility = ((chatActivityNotCalendar) ? (View.VISIBLE) : (View.GONE));
                    // read chatActivityIsCalendar ? View.VISIBLE : View.GONE
                    statusIconVisibility = ((chatActivityIsCalendar) ? (View.VISIBLE) : (View.GONE));
        }
        // batch finished
        if ((dirtyFlags & 0x401L) != 0) {

            // Only these three views depend on the item, and the text adapters may receive null
            // strings.
            TextViewBindingAdapter.setText(this.brief, itemBrief);
            ConstraintLayoutBindingAdapter.setGuidelineVerticalPercentage(this.guideline, guidelinePercentage);
            TextViewBindingAdapter.setText(this.title, itemTitle);
        }
        if ((dirtyFlags & 0x440L) != 0) {

            // The action text gets its symbolic text and an icon sized by
            // item_structured_action_icon_size in the colorSynergy color, and is shown only for
            // non-calendar activities.
            this.divider.setVisibility(dividerVisibility);
            this.mboundView9.setVisibility(actionVisibility);
            BindingAdapters.setTextSymbolic(this.mboundView9, chatActivitySymbolicName);
            BindingAdapters.setSublineIcon(this.mboundView9, chatActivityIconSn,
                    java.lang.Float.valueOf(this.mboundView9.getResources().getDimension(R.dimen.item_structured_action_icon_size)),
                    getColorFromResource(this.mboundView9, R.color.colorSynergy));
            // Visibility is applied to the included layout's root view, not to a view owned by
            // this binding.
            this.statusIcon.getRoot().setVisibility(statusIconVisibility);
        }
        if ((dirtyFlags & 0x400L) != 0) {

            // Click callbacks are attached only on a full refresh; they remain correct afterwards
            // because they look up the listeners when clicked.
            this.mboundView1.setOnClickListener(mCallback14);
            this.mboundView9.setOnClickListener(mCallback15);
        }
        if ((dirtyFlags & 0x408L) != 0) {

            // A null listener clears the click handler, and the visibility computed earlier hides
            // the menu.
            this.menu.setOnClickListener(menuClickListener);
            this.menu.setVisibility(menuVisibility);
        }
        if ((dirtyFlags & 0x404L) != 0) {

            // Hands the model to the included binding, which binds its own views when
            // executeBindingsOn runs at the end.
            this.statusIcon.setViewModel(calendarViewModel);
        }
        if ((dirtyFlags & 0x420L) != 0) {

            // Max lines and subline2 visibility both depend only on subline2, so they share the
            // 0x420 block.
            this.subline1View.setMaxLines(subline1MaxLines);
            this.subline2View.setVisibility(subline2Visibility);
        }
        if ((dirtyFlags & 0x480L) != 0) {

            this.subline1View.setVisibility(subline1Visibility);
        }
        if ((dirtyFlags & 0x580L) != 0) {

            // Each subline is re-rendered when its own item, the shared date flags or a full
            // refresh changes; a null subline is still passed to the adapter.
            BindingAdapters.setSubline(this.subline1View, subline1, sublineDateFlags,
                    this.subline1View.getResources().getDimension(R.dimen.item_structured_subline_icon_size),
                    getColorFromResource(this.subline1View, R.color.item_subline_icon_color));
        }
        if ((dirtyFlags & 0x520L) != 0) {

            BindingAdapters.setSubline(this.subline2View, subline2, sublineDateFlags,
                    this.subline2View.getResources().getDimension(R.dimen.item_structured_subline_icon_size),
                    getColorFromResource(this.subline2View, R.color.item_subline_icon_color));
        }
        // Runs the included binding's pending work now, after its view model was set above, so
        // both layouts update in the same pass.
        executeBindingsOn(statusIcon);
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Source 2 is the action text and source 1 the inner layout, matching the ids given when
        // the callbacks were created.
        switch(sourceId) {
            case 2: {
                // localize variables for thread safety
                // chatActivity
                co.galtefen.alsma.data.models.view.AlsmaActivity chatActivity = mChatActivity;
                // item
                co.galtefen.alsma.data.model.StructuredListItem item = mItem;
                // actionClickListener
                co.galtefen.alsma.presentation.adapter.listener.IActivityClickListener actionClickListener = mActionClickListener;
                // actionClickListener != null
                boolean actionClickListenerAndroidViewViewNull6 = false;

                actionClickListenerAndroidViewViewNull6 = (actionClickListener) != (null);
                if (actionClickListenerAndroidViewViewNull6) {




                    // The activity passed may be null; the listener receives whatever values were
                    // last set, even if no rebind has run since.
                    actionClickListener.onActionClick(item, chatActivity);
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // itemClickListener != null
                boolean itemClickListenerAndroidViewViewNull0 = false;
                // item
                co.galtefen.alsma.data.model.StructuredListItem item = mItem;
                // itemClickListener
                co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener itemClickListener = mItemClickListener;


                itemClickListenerAndroidViewViewNull0 = (itemClickListener) != (null);
                if (itemClickListenerAndroidViewViewNull0) {




                    // Nothing happens while no item listener is set; the item passed may be null.
                    itemClickListener.onItemClick(item);
                }
                break;
            }
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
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
