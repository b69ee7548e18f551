/*
 * Binds one bottom-menu entry: a root RelativeLayout that takes clicks, a selection marker view, a
 * checkable text label and a notification badge, all driven by seven variables. Each setter stores
 * its value, sets one bit in mDirtyFlags under the object lock and asks for a rebind.
 * executeBindings later takes and clears those bits and refreshes only the views whose bit masks
 * match. The menu configuration is also registered as an observable in slot 0, so its own change
 * events set the same bit through onFieldChange. Clicks on the root go through one callback object
 * into _internalCallbackOnClick, which looks up the configuration's click listener at click time.
 */
package co.galtefen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemBottomMenuBindingImpl extends ItemBottomMenuBinding implements co.galtefen.generated.callback.OnClickListener.Listener {

    /**
     * With no include table and no id map, no view in this layout is looked up by resource id or
     * comes from an included layout.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Marker view that is visible only while the entry is selected; its background tint follows
     * selectedColor.
     */
    @NonNull
    private final android.view.View mboundView1;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback24;

    /**
     * mapBindings walks root and fills a four-slot array; slot 0 is the root layout and slot 1 the
     * marker view, and slots 2 and 3 go to the base-class views.
     */
    public ItemBottomMenuBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemBottomMenuBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable slots; only menuConfiguration uses one, slot 0.
        super(bindingComponent, root, 1
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[3]
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[2]
            );
        // Tags are cleared on every mapped view once it has been found.
        this.chatMessagesIndicator.setTag(null);
        this.itemView.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.view.View) bindings[1];
        this.mboundView1.setTag(null);
        // Ties the root view to this binding so the binding can later be found from that view.
        setRootTag(root);
        // listeners
        mCallback24 = new co.galtefen.generated.callback.OnClickListener(this, 1);
        // Leaves only the invalidate-all bit set, so the first executeBindings writes every view
        // and attaches the click listener.
        invalidateAll();
    }

    /**
     * Replaces pending bits instead of merging them; 0x80 alone matches every mask in
     * executeBindings, so any earlier bits would be redundant.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    /**
     * True while any dirty bit is still waiting for executeBindings; it is read under the same
     * lock the setters use.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Dispatches a generic variable id to the matching typed setter and returns false for ids this
     * layout does not declare. Every cast throws ClassCastException on a wrong type, and the int
     * and boolean setters unbox, so null for notification count, selected color or selected throws
     * NullPointerException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (190 == variableId) {
            setItem((co.galtefen.alsma.data.model.MenuItem) variable);
        }
        else if (302 == variableId) {
            setSelectedTypeFace((android.graphics.Typeface) variable);
        }
        else if (241 == variableId) {
            setNotificationCount((java.lang.Integer) variable);
        }
        else if (72 == variableId) {
            setDefaultTypeFace((android.graphics.Typeface) variable);
        }
        else if (298 == variableId) {
            setSelectedColor((java.lang.Integer) variable);
        }
        else if (297 == variableId) {
            setSelected((java.lang.Boolean) variable);
        }
        else if (222 == variableId) {
            setMenuConfiguration((co.galtefen.alsma.presentation.fragment.content.layout.BottomMenuLayoutManager.BottomMenuConfiguration) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * All setters follow one pattern: store the field, OR in their own bit under the lock, notify
     * observers with the variable's id, then request a rebind. Calls made before the rebind runs
     * accumulate. For example, setItem then setSelected leave 0x42, which refreshes the label
     * text, checked state, marker visibility and typeface but not the badge or tint.
     */
    @Override
    public void setItem(@Nullable co.galtefen.alsma.data.model.MenuItem Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(190);
        super.requestRebind();
    }
    @Override
    public void setSelectedTypeFace(@Nullable android.graphics.Typeface SelectedTypeFace) {
        this.mSelectedTypeFace = SelectedTypeFace;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(302);
        super.requestRebind();
    }
    @Override
    public void setNotificationCount(int NotificationCount) {
        this.mNotificationCount = NotificationCount;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(241);
        super.requestRebind();
    }
    @Override
    public void setDefaultTypeFace(@Nullable android.graphics.Typeface DefaultTypeFace) {
        this.mDefaultTypeFace = DefaultTypeFace;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }
    @Override
    public void setSelectedColor(int SelectedColor) {
        this.mSelectedColor = SelectedColor;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(298);
        super.requestRebind();
    }
    @Override
    public void setSelected(boolean Selected) {
        this.mSelected = Selected;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(297);
        super.requestRebind();
    }
    /**
     * updateRegistration swaps the observed object in slot 0, so later property changes of the new
     * configuration reach onFieldChange. Bit 0x1 matches no mask in executeBindings; the
     * configuration matters only when a click reads it.
     */
    @Override
    public void setMenuConfiguration(@Nullable co.galtefen.alsma.presentation.fragment.content.layout.BottomMenuLayoutManager.BottomMenuConfiguration MenuConfiguration) {
        updateRegistration(0, MenuConfiguration);
        this.mMenuConfiguration = MenuConfiguration;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(222);
        super.requestRebind();
    }

    /**
     * Only slot 0 is registered, so any other slot id yields false and causes no rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeMenuConfiguration((co.galtefen.alsma.presentation.fragment.content.layout.BottomMenuLayoutManager.BottomMenuConfiguration) object, fieldId);
        }
        return false;
    }
    /**
     * Only a change event with field id 0 marks the configuration dirty; events for specific
     * properties return false.
     */
    private boolean onChangeMenuConfiguration(co.galtefen.alsma.presentation.fragment.content.layout.BottomMenuLayoutManager.BottomMenuConfiguration MenuConfiguration, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Copies and zeroes the dirty bits inside the lock, so a setter running during binding sets
     * bits for the next pass instead of having them wiped. Each variable is then read once into a
     * local, and each view update below runs only when its mask overlaps the copied bits.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // item
        co.galtefen.alsma.data.model.MenuItem item = mItem;
        // selectedTypeFace
        android.graphics.Typeface selectedTypeFace = mSelectedTypeFace;
        // notificationCount
        int notificationCount = mNotificationCount;
        // defaultTypeFace
        android.graphics.Typeface defaultTypeFace = mDefaultTypeFace;
        // selectedColor
        int selectedColor = mSelectedColor;
        // selected
        boolean selected = mSelected;
        // menuConfiguration
        co.galtefen.alsma.presentation.fragment.content.layout.BottomMenuLayoutManager.BottomMenuConfiguration menuConfiguration = mMenuConfiguration;
        // item.name
        java.lang.String itemName = null;
        // String.valueOf(notificationCount)
        java.lang.String notificationCountString = null;
        // (notificationCount == 0) ? View.GONE : View.VISIBLE
        int chatMessagesIndicatorVisibility = 0;
        // selected ? View.VISIBLE : View.GONE
        int mboundView1Visibility = 0;
        // selected ? selectedTypeFace : defaultTypeFace
        android.graphics.Typeface itemViewTypeface = null;

        // Mask 0x82 is item or invalidate-all; a null item gives null label text.
        if ((dirtyFlags & 0x82L) != 0) {

                // read item.name
                itemName = ((item) != null) ? item.getName() : null;
        }
        // Mask 0x88 is notification count or invalidate-all. A count of 0 hides the badge, and any
        // other value, negatives included, shows it with the number as text; for example, 5 gives
        // "5" and VISIBLE.
        if ((dirtyFlags & 0x88L) != 0) {

                boolean notificationCountZero = notificationCount == 0;
                // read String.valueOf(notificationCount)
                notificationCountString = java.lang.String.valueOf(notificationCount);

                dirtyFlags |= notificationCountZero ? 0x800L : 0x400L;

                // read (notificationCount == 0) ? View.GONE : View.VISIBLE
                chatMessagesIndicatorVisibility = notificationCountZero ? android.view.View.GONE : android.view.View.VISIBLE;
        }
        // Mask 0xd4 covers selected, both typefaces and invalidate-all, because the chosen
        // typeface depends on all three. The marker visibility only needs recomputing under 0xc0,
        // which is selected or invalidate-all.
        if ((dirtyFlags & 0xd4L) != 0) {
                if ((dirtyFlags & 0xc0L) != 0) {
                        dirtyFlags |= selected ? 0x200L : 0x100L;
                }
                dirtyFlags |= selected ? 0x2000L : 0x1000L;
                if ((dirtyFlags & 0xc0L) != 0) {
                        // read selected ? View.VISIBLE : View.GONE
                        mboundView1Visibility = ((selected) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }

                // read selected ? selectedTypeFace : defaultTypeFace
                itemViewTypeface = ((selected) ? (selectedTypeFace) : (defaultTypeFace));
        }
        if ((dirtyFlags & 0x88L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.chatMessagesIndicator, notificationCountString);
            this.chatMessagesIndicator.setVisibility(chatMessagesIndicatorVisibility);
        }
        if ((dirtyFlags & 0x82L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemView, itemName);
        }
        if ((dirtyFlags & 0xc0L) != 0) {

            // The checked state and marker visibility both follow selected, so a selected entry is
            // checked and shows its marker.
            this.itemView.setChecked(selected);
            this.mboundView1.setVisibility(mboundView1Visibility);
        }
        // The listener object never changes, so it is attached only on full invalidation.
        if ((dirtyFlags & 0x80L) != 0) {

            this.mboundView0.setOnClickListener(mCallback24);
        }
        if ((dirtyFlags & 0xd4L) != 0) {

            co.galtefen.alsma.presentation.other.BindingAdapters.setFont(this.itemView, itemViewTypeface);
        }
        if ((dirtyFlags & 0xa0L) != 0) {

            // The tint is applied whether or not the entry is selected; only the marker's
            // visibility depends on selected.
            co.galtefen.alsma.presentation.other.BindingAdapters.setTintBg(this.mboundView1, selectedColor);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // item
        co.galtefen.alsma.data.model.MenuItem item = mItem;
        // menuConfiguration
        co.galtefen.alsma.presentation.fragment.content.layout.BottomMenuLayoutManager.BottomMenuConfiguration menuConfiguration = mMenuConfiguration;
        // menuConfiguration != null
        boolean menuConfigurationJavaLangOb = false;

        // The configuration and its listener are read at click time, so swapping either takes
        // effect without a rebind. If either is null the click does nothing, and the item passed
        // on may be null.
        menuConfigurationJavaLangOb = (menuConfiguration) != (null);
        if (menuConfigurationJavaLangOb) {

                // read menuConfiguration.MenuItemClickListener
                co.galtefen.alsma.presentation.controllers.IMenuItemClickListener menuConfigurationMenuItemCli = menuConfiguration.getMenuItemClickListener();
            if ((menuConfigurationMenuItemCli) != (null)) {

                menuConfigurationMenuItemCli.onMenuItemClick(item);
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): menuConfiguration
        flag 1 (0x2L): item
        flag 2 (0x4L): selectedTypeFace
        flag 3 (0x8L): notificationCount
        flag 4 (0x10L): defaultTypeFace
        flag 5 (0x20L): selectedColor
        flag 6 (0x40L): selected
        flag 7 (0x80L): invalidate all
        flag 8 (0x100L): selected ? View.VISIBLE : View.GONE
        flag 9 (0x200L): selected ? View.VISIBLE : View.GONE
        flag 10 (0x400L): notificationCount == 0
        flag 11 (0x800L): notificationCount == 0
        flag 12 (0x1000L): selected ? selectedTypeFace : defaultTypeFace
        flag 13 (0x2000L): selected ? selectedTypeFace : defaultTypeFace
    flag mapping end*/
}
