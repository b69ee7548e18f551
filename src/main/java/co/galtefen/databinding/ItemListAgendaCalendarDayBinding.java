/*
 * Declares the views and bindable variables of the item_list_agenda_calendar_day layout: two
 * AbsTextViews plus checked, item and weekdays values. The setters are abstract and left to a
 * subclass that pushes values into the views, while the getters return the protected fields as
 * they stand. The static inflate and bind methods create or attach the binding through
 * ViewDataBinding and cast the result. They use the default DataBindingComponent unless one is
 * passed.
 */
package co.galtefen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import co.galtefen.alsma.data.model.agenda.AgendaFilterParameter;

/**
 * This class holds all of the variable values for the layout file `item_list_agenda_calendar_day`.
 */
public abstract class ItemListAgendaCalendarDayBinding extends androidx.databinding.ViewDataBinding {

    // views
    @NonNull
   public final co.galtefen.alsma.presentation.view.text.AbsTextView text1;
    /**
     * Both text views are handed in by the subclass constructor and stay fixed for the life of the
     * binding.
     */
    @NonNull
   public final co.galtefen.alsma.presentation.view.text.AbsTextView text2;
    // variables
    @Bindable
    protected boolean mChecked;
    @Bindable
    protected AgendaFilterParameter mItem;
    /**
     * ItemListAgendaCalendarDayBindingImpl indexes this array by Calendar.DAY_OF_WEEK, which runs
     * from 1 to 7. Slot 0 is read only when the item or its _fromDay is null.
     */
    @Bindable
    protected String[] mWeekdays;

    protected ItemListAgendaCalendarDayBinding(Object _bindingComponent, View _root, int _localFieldCount,
          co.galtefen.alsma.presentation.view.text.AbsTextView text1,
          co.galtefen.alsma.presentation.view.text.AbsTextView text2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.text1 = text1;
        this.text2 = text2;
    }
    /**
     * Setters are abstract, and writing the protected fields directly skips whatever dirty marking
     * and rebind the implementing class performs.
     */
    public abstract void setChecked(boolean Checked);
    public abstract void setItem(@Nullable AgendaFilterParameter Item);
    public abstract void setWeekdays(@Nullable String[] Weekdays);

        public boolean getChecked() {
        return mChecked;
    }
        @Nullable
        public AgendaFilterParameter getItem() {
        return mItem;
    }
        @Nullable
        public String[] getWeekdays() {
        return mWeekdays;
    }

    @NonNull
    public static ItemListAgendaCalendarDayBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
        @NonNull
    @Deprecated
    public static ItemListAgendaCalendarDayBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast holds only because this layout resource is bound to this class.
        return (ItemListAgendaCalendarDayBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, co.galtefen.R.layout.item_list_agenda_calendar_day, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemListAgendaCalendarDayBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
        @NonNull
    @Deprecated
    public static ItemListAgendaCalendarDayBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (ItemListAgendaCalendarDayBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, co.galtefen.R.layout.item_list_agenda_calendar_day, null, false, bindingComponent);
    }
    @NonNull
    public static ItemListAgendaCalendarDayBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
        @NonNull
    @Deprecated
    public static ItemListAgendaCalendarDayBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Wraps a view that is already inflated; the view must come from
        // item_list_agenda_calendar_day for the cast to succeed.
        return (ItemListAgendaCalendarDayBinding)androidx.databinding.ViewDataBinding.bind(bindingComponent, view, co.galtefen.R.layout.item_list_agenda_calendar_day);
    }
}
