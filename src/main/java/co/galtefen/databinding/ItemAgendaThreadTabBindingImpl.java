/*
 * Binds one thread tab: a single text view shows the item's name, and a click hands the current
 * item to the tab click listener. When checked, the view takes the checked background and the bold
 * font name; otherwise it gets no background and the medium font name. Setters store a value, set
 * a dirty bit under the lock, notify and request a rebind, and executeBindings takes and clears
 * the bits and updates only the properties whose inputs changed. The item is the only observed
 * object, so a change inside it updates the name again.
 */
package co.galtefen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import co.galtefen.R;

public class ItemAgendaThreadTabBindingImpl extends ItemAgendaThreadTabBinding implements co.galtefen.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts and no separately identified views; the root text view is
        // the only bound view.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final co.galtefen.alsma.presentation.view.text.AbsTextView tabText;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback0;

    public ItemAgendaThreadTabBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // With one slot, mapBindings returns just the root, which becomes tabText.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ItemAgendaThreadTabBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            );
        this.tabText = (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[0];
        this.tabText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback0 = new co.galtefen.generated.callback.OnClickListener(this, 1);
        // A full invalidation makes the first pass apply the click listener and text colours along
        // with the data-driven values.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the all bit. Every mask tested in executeBindings (0x11, 0x16, 0x10,
                // 0x14) contains it, so this alone redraws everything.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Unknown ids return false and change nothing. For id 40 the value is cast to Boolean and
        // unboxed into setChecked, so a null value throws a NullPointerException.
        boolean variableSet = true;
        if (41 == variableId) {
            setCheckedBg((android.graphics.drawable.Drawable) variable);
        }
        else if (190 == variableId) {
            setItem((co.galtefen.alsma.data.model.agenda.IItemAgendaItem) variable);
        }
        else if (40 == variableId) {
            setChecked((java.lang.Boolean) variable);
        }
        else if (46 == variableId) {
            setClickListener((co.galtefen.alsma.presentation.adapter.holder.agenda.AgendaThreadsTabsViewHolder.ItemClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCheckedBg(@Nullable android.graphics.drawable.Drawable CheckedBg) {
        // The drawable matters only while the tab is checked; bit 0x2 is in the 0x16 mask that
        // reapplies the background.
        this.mCheckedBg = CheckedBg;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }
    public void setItem(@Nullable co.galtefen.alsma.data.model.agenda.IItemAgendaItem Item) {
        // Observing the item in slot 0 routes its later change notifications to onChangeItem.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(190);
        super.requestRebind();
    }
    public void setChecked(boolean Checked) {
        // Bit 0x4 is in both 0x16 (background) and 0x14 (checked state and font), so one toggle
        // updates all three.
        this.mChecked = Checked;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }
    public void setClickListener(@Nullable co.galtefen.alsma.presentation.adapter.holder.agenda.AgendaThreadsTabsViewHolder.ItemClickListener ClickListener) {
        // The listener is read only when a click arrives, so bit 0x8 drives no view update.
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(46);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is observed; any other slot returns false and requests no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeItem((co.galtefen.alsma.data.model.agenda.IItemAgendaItem) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItem(co.galtefen.alsma.data.model.agenda.IItemAgendaItem Item, int fieldId) {
        if (fieldId == co.galtefen.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are taken and cleared under the lock, so a setter that runs during this pass
        // schedules a later one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.graphics.drawable.Drawable checkedBg = mCheckedBg;
        co.galtefen.alsma.data.model.agenda.IItemAgendaItem item = mItem;
        boolean checked = mChecked;
        co.galtefen.alsma.presentation.adapter.holder.agenda.AgendaThreadsTabsViewHolder.ItemClickListener clickListener = mClickListener;
        java.lang.String itemName = null;
        boolean checkedValue = false;
        java.lang.String fontName = null;
        android.graphics.drawable.Drawable background = null;
        boolean checkedValue1 = false;

        // Mask 0x11 means item or all changed. A null item leaves the name null, which clears the
        // text.
        if ((dirtyFlags & 0x11L) != 0) {

                if (item != null) {
                        // read item.getName()
                        itemName = item.getName();
                }
        }
        // Mask 0x16 covers the background's inputs: checkedBg, checked or all.
        if ((dirtyFlags & 0x16L) != 0) {
                // read checked ? true : false
                checkedValue = ((checked) ? (true) : (false));
            if((dirtyFlags & 0x14L) != 0) {
                if(checkedValue) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            if((dirtyFlags & 0x16L) != 0) {
                if(checkedValue) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }

                // read checked ? true : false
                checkedValue1 = ((checked) ? (true) : (false));
            // Both strings are read from tabText's resources, and only when checked or all
            // changed. For example, checked true yields the bold string and false the medium one.
            if ((dirtyFlags & 0x14L) != 0) {
                // read checked ? R.string.bold : R.string.medium
                fontName = ((checked) ? (tabText.getResources().getString(R.string.bold)) : (tabText.getResources().getString(R.string.medium)));
            }
        }
        // read checked ? checkedBg : null
        background = ((checkedValue1)) ? (checkedBg) : (null);
        // Example: checked true with drawable D sets D as the background; checked false sets null,
        // whatever checkedBg holds.
        if ((dirtyFlags & 0x16L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.tabText, background);
        }
        // The click listener and text colour pair depend on no variable, so they are set once per
        // full invalidation.
        if ((dirtyFlags & 0x10L) != 0) {

            this.tabText.setOnClickListener(mCallback0);
            co.galtefen.alsma.presentation.other.BindingAdapters.setTextColor(this.tabText, co.galtefen.alsma.presentation.resources.CR.item_dropdown_text_color, co.galtefen.alsma.presentation.resources.CR.colorPrimary);
        }
        if ((dirtyFlags & 0x11L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tabText, itemName);
        }
        if ((dirtyFlags & 0x14L) != 0) {

            this.tabText.setChecked(checked);
            co.galtefen.alsma.presentation.other.BindingAdapters.setFont(this.tabText, fontName);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // clickListener
        co.galtefen.alsma.presentation.adapter.holder.agenda.AgendaThreadsTabsViewHolder.ItemClickListener clickListener = mClickListener;
        // clickListener != null
        boolean clickListenerJavaLangObjectNull = false;
        // item
        co.galtefen.alsma.data.model.agenda.IItemAgendaItem item = mItem;



        // A missing listener drops the click. Otherwise the listener receives the item held at
        // click time, which may be null.
        clickListenerJavaLangObjectNull = (clickListener) != (null);
        if (clickListenerJavaLangObjectNull) {


            clickListener.onThreadTabItemClick(item);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): checkedBg
        flag 2 (0x4L): checked
        flag 3 (0x8L): clickListener
        flag 4 (0x10L): all
        flag 5 (0x20L): not checked (background)
        flag 6 (0x40L): checked (background)
        flag 7 (0x80L): not checked (font)
        flag 8 (0x100L): checked (font)
    flag mapping end*/
}
