/*
 * Binds a chat-filter row for one specific network to its text view. The row shows the item's name
 * and takes its colors and background from the dark-mode flag. Setters record a value and a dirty
 * bit, then ask for a rebind. `executeBindings` reads and clears the bits and updates only the
 * affected attributes. Unlike the "all networks" row, the text here comes from the item and is
 * refreshed whenever the item changes.
 */
package co.galtefen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import co.galtefen.R;

public class ItemChatFilterNetworkSpecificBindingImpl extends ItemChatFilterNetworkSpecificBinding {

    /**
     * No included layouts and no id-only views, so `mapBindings` looks for the one tagged view
     * alone.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ItemChatFilterNetworkSpecificBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // A 1-slot array is requested, and slot 0 becomes `text1`.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ItemChatFilterNetworkSpecificBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[0]
            );
        // Clears the tag once `mapBindings` has used the view.
        this.text1.setTag(null);
        setRootTag(root);
        // Starts with every attribute pending, so a freshly built binding shows its initial state
        // on the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 3 is ORed into each mask tested below, so setting only 0x8 forces name,
                // caps, colors, background and checked state to be rewritten.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is waiting to be applied.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The ids match the ones notified by the setters, and an unrecognised id returns false. A
        // null `Boolean` for id 40 or 64 throws on unboxing.
        if (190 == variableId) {
            setItem((co.galtefen.alsma.data.model.filter.ChatNetworkFilterParameter) variable);
        }
        else if (40 == variableId) {
            setChecked((Boolean) variable);
        }
        else if (64 == variableId) {
            setDarkModeEnable((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable co.galtefen.alsma.data.model.filter.ChatNetworkFilterParameter Item) {
        this.mItem = Item;
        synchronized(this) {
            // Each setter ORs its own bit under the lock, so changes made before the pass are
            // combined.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(190);
        super.requestRebind();
    }
    public void setChecked(boolean Checked) {
        this.mChecked = Checked;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }
    public void setDarkModeEnable(boolean DarkModeEnable) {
        this.mDarkModeEnable = DarkModeEnable;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(64);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, since no observable fields are registered with this binding.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags under the lock means a setter running mid-pass marks a new
        // bit and schedules another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        co.galtefen.alsma.data.model.filter.ChatNetworkFilterParameter item = mItem;
        boolean checked = mChecked;
        boolean darkModeEnable = mDarkModeEnable;
        java.lang.String itemName = null;
        int itemTextViewColorRes = 0;
        boolean itemIsNotNull = false;
        int colorFromResource = 0;
        co.galtefen.alsma.data.model.filter.ChatNetworkFilterParameter tmpItem = null;
        android.graphics.drawable.Drawable itemListAgendaCalendarVi = null;

        // For example, a null item gives `itemIsNotNull` false and `itemName` null. The text is
        // then cleared and all caps is turned off.
        if ((dirtyFlags & 0x9L) != 0) {

                    // read item != null
                    itemIsNotNull = (item) != (null);
                if (itemIsNotNull) {
                        // read item
                        tmpItem = item;
                }

            // `getName` is called only on a non-null item, so a null item never throws here.
            if (tmpItem != null) {
                    // read item.getName()
                    itemName = tmpItem.getName();
            }
        }
        if ((dirtyFlags & 0xcL) != 0) {
                if((dirtyFlags & 0xcL) != 0) {
                    if(darkModeEnable) {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x40L;
                    }
                }
                // Dark mode picks the dark selector for the text color and, below, for the
                // background. Otherwise the light ones are used.
                if (darkModeEnable) {
                    itemTextViewColorRes = R.color.item_list_agenda_calendar_text_color_selector_dark;
                } else {
                    itemTextViewColorRes = R.color.item_list_agenda_calendar_text_color_selector;
                }
                colorFromResource = getColorFromResource(text1, itemTextViewColorRes);
            if (darkModeEnable) {
                itemListAgendaCalendarVi = androidx.appcompat.content.res.AppCompatResources.getDrawable(text1.getContext(), R.drawable.item_list_agenda_calendar_bg_selector_dark);
            } else {
                itemListAgendaCalendarVi = androidx.appcompat.content.res.AppCompatResources.getDrawable(text1.getContext(), R.drawable.item_list_agenda_calendar_bg_selector);
            }
        }
        // Both appearance attributes depend only on dark mode, so they share mask 0xc.
        if ((dirtyFlags & 0xcL) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.text1, itemListAgendaCalendarVi);
            co.galtefen.alsma.presentation.other.BindingAdapters.setTextColor(this.text1, colorFromResource);
        }
        // Name and caps share mask 0x9. After `setChecked` alone (0x2) neither is touched, and
        // only 0xa passes.
        if ((dirtyFlags & 0x9L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.text1, itemName);
            // `setAllCaps` is available only from API level 14, so lower levels skip it.
            if(getBuildSdkInt() >= 14) {
                this.text1.setAllCaps(itemIsNotNull);
            }
        }
        if ((dirtyFlags & 0xaL) != 0) {

            this.text1.setChecked(checked);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): checked
        flag 2 (0x4L): darkModeEnable
        flag 3 (0x8L): null
    flag mapping end*/
}
