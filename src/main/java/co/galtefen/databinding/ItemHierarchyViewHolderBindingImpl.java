/*
 * Concrete binding for the hierarchy row. It keeps one dirty bit per bindable value; setters and
 * observed tree-item changes set those bits and request a rebind, and executeBindings then applies
 * only the view updates those bits affect. Dark mode picks the label color and checkbox drawable,
 * and selection mode shows or hides the checkbox and feeds the typeface. The tree item supplies
 * the icon, name and checked state, and the explore button is shown only when an explore listener
 * exists and TreeViewHolder.hasActionView agrees. Four click callbacks, one per view, route clicks
 * through _internalCallbackOnClick to whichever listener is current at click time.
 */
package co.galtefen.databinding;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import co.galtefen.R;
import co.galtefen.alsma.data.model.TreeItem;
import co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener;
import co.galtefen.alsma.presentation.adapter.listener.IPickableClickListener;
import co.galtefen.alsma.presentation.adapter.tree.IExploreMoreClickListener;
import co.galtefen.alsma.presentation.adapter.tree.TreeViewHolder;
import co.galtefen.alsma.presentation.other.BindingAdapters;
import co.galtefen.generated.callback.OnClickListener;

public class ItemHierarchyViewHolderBindingImpl extends ItemHierarchyViewHolderBinding implements OnClickListener.Listener {

    /**
     * With no included layouts and no id-only views, mapBindings locates all five views through
     * their binding tags.
     */
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Root row container. It is private because the base class exposes only button1, checkbox and
     * icon, and it receives the item-click callback.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Name label; its text, color and typeface are all set in executeBindings.
     */
    @NonNull
    private final co.galtefen.alsma.presentation.view.text.AbsTextView mboundView4;
    // listeners
    private final android.view.View.OnClickListener mCallback43;
    /**
     * The callbacks are created once in the constructor and attached only on a full rebind. Each
     * carries a source id that selects a case in _internalCallbackOnClick: 40 is id 1 on the root,
     * 41 is id 2 on the checkbox, 42 is id 3 on the icon, and 43 is id 4 on button1.
     */
    private final android.view.View.OnClickListener mCallback42;
    private final android.view.View.OnClickListener mCallback40;
    private final android.view.View.OnClickListener mCallback41;
    /**
     * Bit set of values needing a rebind: 0x1 tree item, 0x2 dark mode, 0x4 explore listener, 0x8
     * pick listener, 0x10 holder, 0x20 selection mode, 0x40 toggle listener, 0x80 item listener,
     * 0x100 the tree item's picked property, 0x200 everything. It starts at -1 (all bits set), and
     * every read and write happens under synchronized(this).
     */
    private long mDirtyFlags = -1L;

    public ItemHierarchyViewHolderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The layout has five tagged views, so mapBindings returns a five-slot array, indexed as
        // the private constructor expects.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ItemHierarchyViewHolderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields; only the tree item, at slot 0, is observed.
        // Array slots map 3 to button1, 1 to checkbox and 2 to icon.
        super(bindingComponent, root, 1
                , (android.widget.ImageView) bindings[3]
                , (co.galtefen.alsma.presentation.view.CheckableImageView) bindings[1]
                , (android.widget.ImageView) bindings[2]
        );
        // Clears the tags that mapBindings used to find the views; setRootTag then links the root
        // view back to this binding.
        this.button1.setTag(null);
        this.checkbox.setTag(null);
        this.icon.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // listeners
        mCallback43 = new OnClickListener(this, 4);
        mCallback42 = new OnClickListener(this, 3);
        mCallback40 = new OnClickListener(this, 1);
        mCallback41 = new OnClickListener(this, 2);
        // Marks everything dirty, so the first executeBindings (scheduled by requestRebind) fills
        // every view and attaches the four callbacks created just above.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The single bit 0x200 is enough because every block in executeBindings tests a mask
            // containing 0x200. The one exception is the hasActionView block, which is reached
            // through the 0x800 bit that the explore-listener block sets.
            mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero bit counts as pending, including the 0x100 picked bit set by
            // onFieldChange.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Dispatches by numeric variable id to the typed setter; an unknown id leaves all state
        // untouched and returns false. A value of the wrong type throws ClassCastException, and
        // for the two boolean ids a null value throws NullPointerException on unboxing.
        boolean variableSet = true;
        if (64 == variableId) {
            setDarkModeEnable((boolean) variable);
        }
        else if (90 == variableId) {
            setExploreListener((co.galtefen.alsma.presentation.adapter.tree.IExploreMoreClickListener) variable);
        }
        else if (270 == variableId) {
            setPickClickListener((co.galtefen.alsma.presentation.adapter.listener.IPickableClickListener) variable);
        }
        else if (140 == variableId) {
            setHolder((co.galtefen.alsma.presentation.adapter.tree.TreeViewHolder) variable);
        }
        else if (303 == variableId) {
            setSelectionMode((boolean) variable);
        }
        else if (356 == variableId) {
            setToggleListener((co.galtefen.alsma.presentation.adapter.tree.TreeViewHolder.ToggleCollapseClickListener) variable);
        }
        else if (191 == variableId) {
            setItemClickListener((co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener) variable);
        }
        else if (366 == variableId) {
            setTreeItem((co.galtefen.alsma.data.model.TreeItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDarkModeEnable(boolean DarkModeEnable) {
        // Every setter follows one pattern: store the field, OR the variable's bit under the lock,
        // notify observers with the variable's id, then schedule a rebind. Repeated calls before
        // the rebind just OR the same bit again, and only the last value is applied.
        this.mDarkModeEnable = DarkModeEnable;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(64);
        super.requestRebind();
    }

    @Override
    public void setExploreListener(@Nullable co.galtefen.alsma.presentation.adapter.tree.IExploreMoreClickListener ExploreListener) {
        this.mExploreListener = ExploreListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(90);
        super.requestRebind();
    }

    @Override
    public void setPickClickListener(@Nullable co.galtefen.alsma.presentation.adapter.listener.IPickableClickListener PickClickListener) {
        this.mPickClickListener = PickClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(270);
        super.requestRebind();
    }

    @Override
    public void setHolder(@Nullable co.galtefen.alsma.presentation.adapter.tree.TreeViewHolder Holder) {
        this.mHolder = Holder;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(140);
        super.requestRebind();
    }

    @Override
    public void setSelectionMode(boolean SelectionMode) {
        this.mSelectionMode = SelectionMode;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(303);
        super.requestRebind();
    }

    @Override
    public void setToggleListener(@Nullable co.galtefen.alsma.presentation.adapter.tree.TreeViewHolder.ToggleCollapseClickListener ToggleListener) {
        this.mToggleListener = ToggleListener;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(356);
        super.requestRebind();
    }

    @Override
    public void setItemClickListener(@Nullable co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener ItemClickListener) {
        this.mItemClickListener = ItemClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(191);
        super.requestRebind();
    }

    @Override
    public void setTreeItem(@Nullable co.galtefen.alsma.data.model.TreeItem TreeItem) {
        // updateRegistration moves the slot-0 observer from the previous tree item to the new one,
        // or drops it on null. Later property changes on this item then arrive in onFieldChange.
        updateRegistration(0, TreeItem);
        this.mTreeItem = TreeItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(366);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is registered, so any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeTreeItem((co.galtefen.alsma.data.model.TreeItem) object, fieldId);
        }
        return false;
    }
    /**
     * Turns a change notification from the tree item into dirty bits. Returning true tells
     * ViewDataBinding to schedule a rebind; an unrecognised fieldId returns false and is ignored.
     */
    private boolean onChangeTreeItem(co.galtefen.alsma.data.model.TreeItem TreeItem, int fieldId) {
        // 0: whole object changed, 272: picked property changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 272) {
            // A picked-only change sets 0x100, which matches only the masks 0x321 and 0x301. The
            // rebind therefore re-reads isPicked and updates the checkbox without touching the
            // icon, name or typeface.
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears the flags under the lock. A setter that runs during this pass sets
        // fresh bits that cause another rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are copied to locals so that one pass works from a single consistent set of
        // values.
        boolean darkModeEnable = mDarkModeEnable;
        IExploreMoreClickListener exploreListener = mExploreListener;
        IPickableClickListener pickClickListener = mPickClickListener;
        TreeViewHolder holder = mHolder;
        boolean selectionMode = mSelectionMode;
        TreeViewHolder.ToggleCollapseClickListener toggleListener = mToggleListener;
        IClickableClickListener itemClickListener = mItemClickListener;
        TreeItem treeItem = mTreeItem;
        int mboundView4DarkModeEnableColor = 0;
        Drawable checkboxDarkModeEnableDrawable = null;
        boolean exploreListenerNotNull = false;
        int selectionModeViewVISIBLEViewGONE = 0;
        boolean treeItemPicked = false;
        Typeface provideTypefaceTreeItemSelectionMode = null;
        String treeItemName = null;
        boolean hasActionView = false;
        int button1Visibility = 0;

        // Runs on a dark-mode change or a full rebind. For example, darkModeEnable false yields
        // label_light_mode_color and list_item_pick_selector; true yields the dark color and
        // list_item_pick_selector_dark.
        if ((dirtyFlags & 0x202L) != 0) {
            if(darkModeEnable) {
                    dirtyFlags |= 0x8000L;
                    dirtyFlags |= 0x20000L;
            }
            else {
                    dirtyFlags |= 0x4000L;
                    dirtyFlags |= 0x10000L;
            }

            // read darkModeEnable ? @color/label_dark_mode_color : @color/label_light_mode_color
            mboundView4DarkModeEnableColor = getColorFromResource(mboundView4, darkModeEnable ? R.color.label_dark_mode_color : R.color.label_light_mode_color);
            // read darkModeEnable ? @drawable/list_item_pick_selector_dark : @drawable/list_item_pick_selector
            checkboxDarkModeEnableDrawable = (darkModeEnable) ?
                    AppCompatResources.getDrawable(checkbox.getContext(), R.drawable.list_item_pick_selector_dark) :
                    AppCompatResources.getDrawable(checkbox.getContext(), R.drawable.list_item_pick_selector);
        }
        // Mask 0x225 is 0x200 | 0x20 | 0x4 | 0x1, which covers every input to button1's
        // visibility. The 0x800 bit set here when a listener exists is the only way the
        // hasActionView block below runs.
        if ((dirtyFlags & 0x225L) != 0) {

                // read exploreListener != null
                exploreListenerNotNull = (exploreListener) != (null);
            if((dirtyFlags & 0x225L) != 0) {
                if(exploreListenerNotNull) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
        }
        // Mask 0x221 also admits tree-item changes, but checkbox visibility is recomputed only
        // under 0x220. For example, selectionMode false gives View.GONE, which removes the
        // checkbox from the layout rather than just hiding it.
        if ((dirtyFlags & 0x221L) != 0) {
            if((dirtyFlags & 0x220L) != 0) {
                if(selectionMode) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
            if((dirtyFlags & 0x220L) != 0) {

                    // read selectionMode ? View.VISIBLE : View.GONE
                    selectionModeViewVISIBLEViewGONE = selectionMode ? (View.VISIBLE) : (View.GONE);
            }
        }
        // Tree-item reads: picked under 0x301, typeface under 0x221, name under 0x201. A null tree
        // item leaves picked false and the name null, and provideTypeface still receives the null
        // item. For example, setSelectionMode alone sets 0x20, so only the typeface is re-read
        // here.
        if ((dirtyFlags & 0x321L) != 0) {

            if ((dirtyFlags & 0x301L) != 0) {
                if (treeItem != null) {
                    // read treeItem.picked
                    treeItemPicked = treeItem.isPicked();
                }
            }
            if ((dirtyFlags & 0x221L) != 0) {

                    // read TreeViewHolder.provideTypeface(context, treeItem, selectionMode)
                    provideTypefaceTreeItemSelectionMode = TreeViewHolder.provideTypeface(getRoot().getContext(), treeItem, selectionMode);
            }
            if ((dirtyFlags & 0x201L) != 0) {
                if (treeItem != null) {
                    // read treeItem.getName()
                    treeItemName = treeItem.getName();
                }
            }
        }
        // Reached only when an explore listener is present in this pass, so hasActionView is not
        // called when the button would stay hidden anyway; otherwise hasActionView stays false.
        if ((dirtyFlags & 0x800L) != 0) {
            if((dirtyFlags & 0x220L) != 0) {
                if(selectionMode) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }

                // read TreeViewHolder.hasActionView(treeItem, selectionMode)
                hasActionView = TreeViewHolder.hasActionView(treeItem, selectionMode);
        }
        // For example, a non-null listener with hasActionView true gives View.VISIBLE, while a
        // null listener gives View.GONE whatever the item is.
        if ((dirtyFlags & 0x225L) != 0) {

                // read (exploreListener != null) ? (TreeViewHolder.hasActionView(treeItem, selectionMode)) : (false)
                boolean button1Shown = exploreListenerNotNull ? hasActionView : false;
            if((dirtyFlags & 0x225L) != 0) {
                if(button1Shown) {
                        dirtyFlags |= 0x80000L;
                }
                else {
                        dirtyFlags |= 0x40000L;
                }
            }

                button1Visibility = button1Shown ? (View.VISIBLE) : (View.GONE);
        }
        // batch finished
        if ((dirtyFlags & 0x200L) != 0) {
            // api target 1

                this.button1.setOnClickListener(mCallback43);
                // All four click listeners are attached only on a full rebind. They are fixed
                // objects that read the current listener fields when clicked, so swapping a
                // listener later needs no reattachment.
                this.checkbox.setOnClickListener(mCallback41);
                this.icon.setOnClickListener(mCallback42);
                this.mboundView0.setOnClickListener(mCallback40);
        }
        if ((dirtyFlags & 0x225L) != 0) {
            // api target 1

                this.button1.setVisibility(button1Visibility);
        }
        // The checkbox drawable and label color change together, since both depend only on dark
        // mode.
        if ((dirtyFlags & 0x202L) != 0) {
            // api target 1

                ImageViewBindingAdapter.setImageDrawable(this.checkbox, checkboxDarkModeEnableDrawable);
                BindingAdapters.setTextColor(this.mboundView4, mboundView4DarkModeEnableColor);
        }
        if ((dirtyFlags & 0x220L) != 0) {
            // api target 1

                this.checkbox.setVisibility(selectionModeViewVISIBLEViewGONE);
        }
        // Re-applied both when the tree item is replaced and when only its picked property
        // changes.
        if ((dirtyFlags & 0x301L) != 0) {
            // api target 1

                this.checkbox.setChecked(treeItemPicked);
        }
        // The icon (via TreeViewHolder.provideItemImageResource) and the label text follow only
        // replacement of the tree item, not changes to the picked property.
        if ((dirtyFlags & 0x201L) != 0) {
            // api target 1

                TreeViewHolder.provideItemImageResource(this.icon, treeItem);
                TextViewBindingAdapter.setText(this.mboundView4, treeItemName);
        }
        // The typeface is refreshed when either the tree item or selection mode changes, since
        // provideTypeface takes both.
        if ((dirtyFlags & 0x221L) != 0) {
            // api target 1

                this.mboundView4.setTypeface(provideTypefaceTreeItemSelectionMode);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Each case reads its listener, and the item or holder, at click time, so a listener set
        // after binding is used without a rebind. A null listener makes the click do nothing.
        switch(sourceId) {
            // Source id 4 is button1: explore-more for the current tree item, which may be null.
            case 4: {
                // localize variables for thread safety
                // treeItem
                co.galtefen.alsma.data.model.TreeItem treeItem = mTreeItem;
                // exploreListener
                co.galtefen.alsma.presentation.adapter.tree.IExploreMoreClickListener exploreListener = mExploreListener;
                // exploreListener != null
                boolean exploreListenerNotNull = false;



                exploreListenerNotNull = (exploreListener) != (null);
                if (exploreListenerNotNull) {
                    // listener callback
                    exploreListener.exploreMoreClick(treeItem);
                }
                break;
            }
            // Source id 3 is the icon: toggles collapse, passing the holder rather than the tree
            // item.
            case 3: {
                // localize variables for thread safety
                // holder
                co.galtefen.alsma.presentation.adapter.tree.TreeViewHolder holder = mHolder;
                // toggleListener
                co.galtefen.alsma.presentation.adapter.tree.TreeViewHolder.ToggleCollapseClickListener toggleListener = mToggleListener;
                // toggleListener != null
                boolean toggleListenerNotNull = false;



                toggleListenerNotNull = (toggleListener) != (null);
                if (toggleListenerNotNull) {
                    // listener callback
                    toggleListener.onToggleCollapseClick(holder);
                }
                break;
            }
            // Source id 1 is the root row: plain item click with the current tree item.
            case 1: {
                // localize variables for thread safety
                // itemClickListener
                co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener itemClickListener = mItemClickListener;
                // treeItem
                co.galtefen.alsma.data.model.TreeItem treeItem = mTreeItem;
                // itemClickListener != null
                boolean itemClickListenerNotNull = false;



                itemClickListenerNotNull = (itemClickListener) != (null);
                if (itemClickListenerNotNull) {
                    // listener callback
                    itemClickListener.onItemClick(treeItem);
                }
                break;
            }
            // Source id 2 is the checkbox: pick click. The visible checked state changes only on a
            // later rebind, once the item reports a picked change.
            case 2: {
                // localize variables for thread safety
                // treeItem
                co.galtefen.alsma.data.model.TreeItem treeItem = mTreeItem;
                // pickClickListener
                co.galtefen.alsma.presentation.adapter.listener.IPickableClickListener pickClickListener = mPickClickListener;
                // pickClickListener != null
                boolean pickClickListenerNotNull = false;



                pickClickListenerNotNull = (pickClickListener) != (null);
                if (pickClickListenerNotNull) {
                    // listener callback
                    pickClickListener.onPickableViewClick(treeItem);
                }
                break;
            }
        }
    }
}
