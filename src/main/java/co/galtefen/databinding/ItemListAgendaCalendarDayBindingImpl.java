/*
 * Fills a day cell of the agenda calendar: a LinearLayout root with two AbsTextViews. One text
 * view shows a weekday name looked up in the weekdays array, and the other shows the day of the
 * month from the item's _fromDay calendar. Setters record a dirty bit and request a rebind;
 * executeBindings snapshots and clears the bits, derives the texts and background, then writes
 * only the views whose inputs changed. The checked flag picks a drawable background for the root
 * and is mirrored onto both text views.
 */
package co.galtefen.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ItemListAgendaCalendarDayBindingImpl extends ItemListAgendaCalendarDayBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Bit 0x1 marks item, 0x2 weekdays, 0x4 checked and 0x8 a full rebind; every bit is set until
     * the constructor's invalidateAll runs.
     */
    private long mDirtyFlags = -1L;

    public ItemListAgendaCalendarDayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: index 0 is the LinearLayout root, and 1 and 2 are the text views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemListAgendaCalendarDayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[1]
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.text1.setTag(null);
        this.text2.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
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
        boolean variableSet = true;
        // item
        if (190 == variableId) {
            setItem((co.galtefen.alsma.data.model.agenda.AgendaFilterParameter) variable);
        }
        // weekdays
        else if (383 == variableId) {
            setWeekdays((String[]) variable);
        }
        // checked
        else if (40 == variableId) {
            setChecked((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable co.galtefen.alsma.data.model.agenda.AgendaFilterParameter Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(190);
        super.requestRebind();
    }
    @Override
    public void setWeekdays(@Nullable String[] Weekdays) {
        this.mWeekdays = Weekdays;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(383);
        super.requestRebind();
    }
    @Override
    public void setChecked(boolean Checked) {
        this.mChecked = Checked;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Doing the read and the clear under one lock means a setter running during this pass
            // sets a new bit and schedules another pass instead of being lost.
            mDirtyFlags = 0;
        }
        co.galtefen.alsma.data.model.agenda.AgendaFilterParameter item = mItem;
        java.lang.String[] weekdays = mWeekdays;
        boolean checked = mChecked;
        java.lang.String stringValueOfItemFromDay0 = null;
        java.lang.String weekdaysWeekdaysInt0 = null;
        android.graphics.drawable.Drawable viewCheckedCalendarBgMboundView0AndroidDrawableItemListAgendaCalendarBg = null;
        java.util.Calendar itemFromDay = null;
        int weekdaysInt0 = 0;

        // Mask 0xc is checked or full rebind; when unchecked the drawable stays null, so the
        // background is cleared.
        if ((dirtyFlags & 0xcL) != 0) {
            if((dirtyFlags & 0xcL) != 0) {
                if(checked) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
                if (checked) {
                    viewCheckedCalendarBgMboundView0AndroidDrawableItemListAgendaCalendarBg = androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView0.getContext(), co.galtefen.R.drawable.item_list_agenda_calendar_bg);
                }
        }

        // Mask 0xb is item, weekdays or full rebind, because the weekday text depends on both
        // while the day number depends only on the item.
        if ((dirtyFlags & 0xbL) != 0) {
                if (item != null) {
                        itemFromDay = item._fromDay;
                }

                if ((dirtyFlags & 0x9L) != 0) {
                    // With no item or no _fromDay the day text becomes "0"; for the 14th it
                    // becomes "14".
                    stringValueOfItemFromDay0 = java.lang.String.valueOf(itemFromDay != null ? itemFromDay.get(java.util.Calendar.DAY_OF_MONTH) : 0);
                }

                if (itemFromDay != null) {
                    // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so a Monday reads
                    // weekdays[2]; with no calendar the index stays 0.
                    weekdaysInt0 = itemFromDay.get(java.util.Calendar.DAY_OF_WEEK);
                }

                if (weekdays != null) {
                        // out-of-range index yields null
                        weekdaysWeekdaysInt0 = getFromArray(weekdays, weekdaysInt0);
                }
        }
        if ((dirtyFlags & 0xcL) != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView0, viewCheckedCalendarBgMboundView0AndroidDrawableItemListAgendaCalendarBg);
            this.text1.setChecked(checked);
            this.text2.setChecked(checked);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            // text1 is rewritten when only weekdays change, but text2 is not. After setWeekdays
            // alone the flags are 0x2, which matches 0xb and misses 0x9.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.text1, weekdaysWeekdaysInt0);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.text2, stringValueOfItemFromDay0);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is bound, so field changes are never handled here.
        return false;
    }
}
