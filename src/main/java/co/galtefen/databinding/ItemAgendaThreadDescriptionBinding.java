/*
 * Declares the binding for the agenda thread description layout: final fields for its views and
 * its two included layouts, and bindable variables that a subclass sets through the abstract
 * setters. Each getter returns the stored field as is. The static inflate and bind methods create
 * or attach a binding for R.layout.item_agenda_thread_description, and the overloads without a
 * component argument pass DataBindingUtil's default component.
 */
package co.galtefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import co.galtefen.R;
import co.galtefen.alsma.data.model.agenda.IItemAgendaItem;
import co.galtefen.alsma.data.models.view.AlsmaActivity;
import co.galtefen.alsma.presentation.adapter.listener.IActivityClickListener;
import co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener;
import co.galtefen.alsma.presentation.fragment.universal.form.CalendarActivityButtonView;

/**
 * Instances come from inflateInternal or bind below. Callers set variables through the abstract
 * setters, and the getters return whatever was last stored.
 */
public abstract class ItemAgendaThreadDescriptionBinding extends ViewDataBinding {
    @NonNull
    public final co.galtefen.alsma.presentation.view.text.AbsTextView info;
    @NonNull
    public final co.galtefen.alsma.presentation.view.text.AbsTextView moreInfo;
    @Bindable
    protected IItemAgendaItem mItem;
    @Bindable
    protected IClickableClickListener mClickListener;
    @Bindable
    protected AlsmaActivity mActivity;
    @Bindable
    protected IActivityClickListener mActionClickListener;
    @Bindable
    protected CalendarActivityButtonView.CalendarActivityButtonViewModel mCalendarViewModel;
    /**
     * View fields are final and assigned once in the constructor, so they stay fixed for the
     * binding's lifetime.
     */
    @NonNull
    public final android.widget.FrameLayout activityContainer;
    @NonNull
    public final co.galtefen.databinding.ItemAgendaGoingActionBinding schedulabeImage;
    @NonNull
    public final co.galtefen.databinding.FormViewCalendarActivityButtonBinding statusIcon;

    /**
     * The constructor only stores references; _localFieldCount tells the base class how many
     * observable slots to allocate.
     */
    protected ItemAgendaThreadDescriptionBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.FrameLayout activityContainer
        , co.galtefen.alsma.presentation.view.text.AbsTextView info
        , co.galtefen.alsma.presentation.view.text.AbsTextView moreInfo
        , co.galtefen.databinding.ItemAgendaGoingActionBinding schedulabeImage
        , co.galtefen.databinding.FormViewCalendarActivityButtonBinding statusIcon
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.activityContainer = activityContainer;
        this.info = info;
        this.moreInfo = moreInfo;
        this.schedulabeImage = schedulabeImage;
        this.statusIcon = statusIcon;
    }
    /**
     * The setter is abstract. getItem returns whatever an implementation stored in mItem, and null
     * before any set.
     */
    public abstract void setItem(@Nullable IItemAgendaItem Item);
    @Nullable
    public IItemAgendaItem getItem() {
        return mItem;
    }
    public abstract void setClickListener(@Nullable IClickableClickListener ClickListener);
    @Nullable
    public IClickableClickListener getClickListener() {
        return mClickListener;
    }
    public abstract void setActivity(@Nullable AlsmaActivity Activity);
    @Nullable
    public AlsmaActivity getActivity() {
        return mActivity;
    }
    public abstract void setActionClickListener(@Nullable IActivityClickListener ActionClickListener);
    @Nullable
    public IActivityClickListener getActionClickListener() {
        return mActionClickListener;
    }
    public abstract void setCalendarViewModel(@Nullable CalendarActivityButtonView.CalendarActivityButtonViewModel CalendarViewModel);
    @Nullable
    public CalendarActivityButtonView.CalendarActivityButtonViewModel getCalendarViewModel() {
        return mCalendarViewModel;
    }
    @NonNull
    public static ItemAgendaThreadDescriptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the inflated view is added to root; with false, root only
        // supplies layout parameters.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @Deprecated
    public static ItemAgendaThreadDescriptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout and returns the binding associated with it.
        return androidx.databinding.ViewDataBinding.<ItemAgendaThreadDescriptionBinding>inflateInternal(inflater, R.layout.item_agenda_thread_description, root, attachToRoot, component);
    }
    @NonNull
    public static ItemAgendaThreadDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the caller must add getRoot() to a
        // view tree.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @Deprecated
    public static ItemAgendaThreadDescriptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent means the root's XML layout parameters are not resolved against any
        // parent.
        return androidx.databinding.ViewDataBinding.<ItemAgendaThreadDescriptionBinding>inflateInternal(inflater, R.layout.item_agenda_thread_description, null, false, component);
    }
    @NonNull
    public static ItemAgendaThreadDescriptionBinding bind(@NonNull View view) {
        // Wraps a view that was already inflated from this layout.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @Deprecated
    public static ItemAgendaThreadDescriptionBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view was inflated from item_agenda_thread_description, the layout
        // id passed to the base bind.
        return (ItemAgendaThreadDescriptionBinding)bind(component, view, R.layout.item_agenda_thread_description);
    }
}
