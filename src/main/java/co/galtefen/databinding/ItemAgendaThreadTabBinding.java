package co.galtefen.databinding;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.galtefen.alsma.data.model.agenda.IItemAgendaItem;
import co.galtefen.alsma.presentation.adapter.holder.agenda.AgendaThreadsTabsViewHolder;

/**
 * Base of the thread tab binding. It holds the bindable state (item, checked flag, checked
 * background, click listener) and the static inflate and bind entry points for
 * item_agenda_thread_tab.
 */
public abstract class ItemAgendaThreadTabBinding extends ViewDataBinding {

    @Bindable
    protected Drawable mCheckedBg;
    @Bindable
    protected IItemAgendaItem mItem;
    @Bindable
    protected boolean mChecked;
    @Bindable
    protected AgendaThreadsTabsViewHolder.ItemClickListener mClickListener;

    protected ItemAgendaThreadTabBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        // The subclass passes in how many observed local fields it registers.
        super(_bindingComponent, _root, _localFieldCount);
    }

    /** Set from `setItem()` **/
    public IItemAgendaItem getItem() {
        return mItem;
    }

    /** Set from `setChecked()` **/
    public boolean getChecked() {
        return mChecked;
    }

    /** Set from `setCheckedBg()` **/
    public Drawable getCheckedBg() {
        return mCheckedBg;
    }

    /** Set from `setClickListener()` **/
    public AgendaThreadsTabsViewHolder.ItemClickListener getClickListener() {
        return mClickListener;
    }

    /**
     * Setters are implemented by the subclass. Each stores the value before scheduling a rebind,
     * so the getters return the last value set even before the view updates.
     */
    public abstract void setItem(@Nullable IItemAgendaItem Item);
    public abstract void setChecked(boolean Checked);
    public abstract void setCheckedBg(@Nullable Drawable CheckedBg);
    public abstract void setClickListener(@Nullable AgendaThreadsTabsViewHolder.ItemClickListener ClickListener);
    /**
     * Inflates the view and returns the corresponding {@link ItemAgendaThreadTabBinding} binding object.
     *
     * @param inflater The inflater used to inflate the view
     * @return the binding object
     */
    @NonNull
    public static ItemAgendaThreadTabBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates the view and returns the corresponding {@link ItemAgendaThreadTabBinding} binding object.
     *
     * @param inflater The inflater used to inflate the view
     * @param parent the parent view group
     * @param attachToParent whether or not the view should be attached to the parent
     * @return the binding object
     */
    @NonNull
    public static ItemAgendaThreadTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates the view and returns the corresponding {@link ItemAgendaThreadTabBinding} binding object.
     *
     * @param inflater The inflater used to inflate the view
     * @param bindingComponent The bindingComponent to attach to the binding object
     * @return the binding object
     */
    @Deprecated
    @NonNull
    public static ItemAgendaThreadTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // The root is not attached to any parent, so the caller must add it.
        return (ItemAgendaThreadTabBinding)ViewDataBinding.inflateInternal(inflater, co.galtefen.R.layout.item_agenda_thread_tab, null, false, bindingComponent);
    }
    /**
     * Inflates the view and returns the corresponding {@link ItemAgendaThreadTabBinding} binding object.
     *
     * @param inflater The inflater used to inflate the view
     * @param parent the parent view group
     * @param attachToParent whether or not the view should be attached to the parent
     * @param bindingComponent The bindingComponent to attach to the binding object
     * @return the binding object
     */
    @Deprecated
    @NonNull
    public static ItemAgendaThreadTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
        // When attachToParent is true, the root is added to parent. Otherwise parent is only used
        // for layout parameters.
        return (ItemAgendaThreadTabBinding)ViewDataBinding.inflateInternal(inflater, co.galtefen.R.layout.item_agenda_thread_tab, parent, attachToParent, bindingComponent);
    }
    /**
     * Binds the provided view and returns the corresponding
     * {@link ItemAgendaThreadTabBinding} binding object.
     *
     * @param view The view to bind
     * @return the binding object
     */
    @NonNull
    public static ItemAgendaThreadTabBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Binds the provided View and returns the corresponding
     * {@link ItemAgendaThreadTabBinding} binding object.
     *
     * @param view The view to bind
     * @param component The component to attach to the binding object
     * @return the binding object
     */
    @Deprecated
    @NonNull
    public static ItemAgendaThreadTabBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of item_agenda_thread_tab for the cast to hold.
        return (ItemAgendaThreadTabBinding)bind(component, view, co.galtefen.R.layout.item_agenda_thread_tab);
    }
}
