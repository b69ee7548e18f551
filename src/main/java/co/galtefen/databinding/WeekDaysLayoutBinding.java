/*
 * Gives typed access to the week_days_layout views: seven AbsTextView fields, one per weekday, and
 * the LinearLayout that holds them. No bindable variables are declared, so the binding carries no
 * state beyond these final references. Static inflate overloads create the layout through
 * ViewDataBinding.inflateInternal, attached to a parent or detached. The bind overloads wrap a
 * view that is already inflated. Forms without a component pass DataBindingUtil's default one.
 */
package co.galtefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.galtefen.R;
import co.galtefen.alsma.presentation.view.text.AbsTextView;

public abstract class WeekDaysLayoutBinding extends ViewDataBinding {
    @NonNull
    public final AbsTextView fri;
    @NonNull
    public final AbsTextView mon;
    @NonNull
    public final AbsTextView sat;
    @NonNull
    public final AbsTextView sun;
    @NonNull
    public final AbsTextView thu;
    @NonNull
    public final AbsTextView tue;
    @NonNull
    public final AbsTextView wed;
    @NonNull
    public final LinearLayout weekDaysContainer;

    /**
     * Parameters run in alphabetical order of field names (fri, mon, sat, sun, thu, tue, wed, then
     * the container), not weekday order, so the subclass must pass each day's view into the
     * matching position.
     */
    protected WeekDaysLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AbsTextView fri, AbsTextView mon, AbsTextView sat, AbsTextView sun, AbsTextView thu
        , AbsTextView tue, AbsTextView wed, LinearLayout weekDaysContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fri = fri;
        this.mon = mon;
        this.sat = sat;
        this.sun = sun;
        this.thu = thu;
        this.tue = tue;
        this.wed = wed;
        this.weekDaysContainer = weekDaysContainer;
    }

    @NonNull
    public static WeekDaysLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static WeekDaysLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot decides whether the inflated view is added to root.
        return ViewDataBinding.<WeekDaysLayoutBinding>inflateInternal(inflater, R.layout.week_days_layout, root, attachToRoot, component);
    }
    @NonNull
    public static WeekDaysLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static WeekDaysLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent and false give a detached view.
        return ViewDataBinding.<WeekDaysLayoutBinding>inflateInternal(inflater, R.layout.week_days_layout, null, false, component);
    }
    public static WeekDaysLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static WeekDaysLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts the base result to this type.
        return (WeekDaysLayoutBinding)bind(component, view, R.layout.week_days_layout);
    }
}
