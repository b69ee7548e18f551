/*
 * Binds a chat-filter list row that stands for the "all networks" choice to its single text view,
 * `text1`. Each setter stores a value and sets its own bit in `mDirtyFlags`, then asks for a
 * rebind. `executeBindings` later takes and clears those bits and updates only the view attributes
 * whose variables changed. The shown text is always the fixed `all_streams` resource. The item
 * itself only decides whether the text is all caps.
 */
package co.galtefen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import co.galtefen.R;

public class ItemChatFilterNetworkAllBindingImpl extends ItemChatFilterNetworkAllBinding {

    /**
     * Both tables are null because this layout has no included layouts and no views reached only
     * by id, so the one tagged view is all `mapBindings` has to find.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ItemChatFilterNetworkAllBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // `mapBindings` is asked for a 1-slot array, and slot 0 becomes `text1`.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ItemChatFilterNetworkAllBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0, which matches `onFieldChange` never reporting a change.
        super(bindingComponent, root, 0
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[0]
            );
        // Clears the view's tag once it has been placed in the bindings array.
        this.text1.setTag(null);
        setRootTag(root);
        // Called after `setRootTag`, so that the first pass writes every attribute.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs. Flag 3 (0x8) appears in every mask that
                // `executeBindings` tests (0x9, 0xc, 0x8, 0xa), so this one bit makes the next
                // pass run every block.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports true while any variable or full-refresh bit is still waiting.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // These ids are the same ones the setters pass to `notifyPropertyChanged`. Any other id
        // leaves state untouched and returns false. A null for id 40 or 64 is unboxed and throws
        // `NullPointerException`.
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
            // Bits are ORed under the lock, so several setters called before the rebind add up and
            // are all handled in one pass.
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
        // No observable fields are registered, so there is never a field change to act on.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock. A setter that runs while the rest of this
        // method executes sets a fresh bit and triggers another pass, so its change is not
        // dropped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        co.galtefen.alsma.data.model.filter.ChatNetworkFilterParameter item = mItem;
        boolean checked = mChecked;
        boolean darkModeEnable = mDarkModeEnable;
        int itemTextViewColorRes = 0;
        boolean itemIsNotNull = false;
        int colorFromResource = 0;
        android.graphics.drawable.Drawable itemListAgendaCalendarVi = null;
        co.galtefen.alsma.presentation.resources.SR allStreams = null;

        // For example, after only `setItem`, `dirtyFlags` is 0x1. The 0x9 test passes, while the
        // 0xc and 0xa tests fail, so only `setAllCaps` is run.
        if ((dirtyFlags & 0x9L) != 0) {

                    // read item != null
                    itemIsNotNull = (item) != (null);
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
                // `darkModeEnable` chooses between the dark and light selector resources, for both
                // the text color and the background.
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
        // No variable feeds this text, so it is set only when flag 3 is set, that is, after
        // `invalidateAll`.
        if ((dirtyFlags & 0x8L) != 0) {

            allStreams = co.galtefen.alsma.presentation.resources.SR.all_streams;
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // Background and text color share mask 0xc and are therefore refreshed together
            // whenever the dark-mode flag changes.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.text1, itemListAgendaCalendarVi);
            co.galtefen.alsma.presentation.other.BindingAdapters.setTextColor(this.text1, colorFromResource);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            co.galtefen.alsma.presentation.other.BindingAdapters.setText(this.text1, allStreams);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            // `setAllCaps` exists on `TextView` from API level 14 on, so below that level the step
            // is skipped. A null item gives false.
            if(getBuildSdkInt() >= 14) {
                this.text1.setAllCaps(itemIsNotNull);
            }
        }
        if ((dirtyFlags & 0xaL) != 0) {

            // Runs when flag 1 (`checked`) or flag 3 (full refresh) is set.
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
