/*
 * Declares the views and bindable variables of the editable list-item layout
 * form_view_list_item_editable: two EditText fields and a removal ImageView, plus an item, a
 * dark-mode flag and a remove listener. The setters are abstract so that a concrete binding can
 * record what changed and schedule a rebind, while the getters just return the stored fields. The
 * static inflate and bind factories resolve the layout resource and fall back to DataBindingUtil's
 * default component when none is given.
 */
package co.galtefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.galtefen.R;
import co.galtefen.alsma.data.model.form.data.model.multilangual.ILocaleLabeledFormDataItem;
import co.galtefen.alsma.presentation.fragment.universal.form.ListFormView;

public abstract class FormViewListItemEditableBinding extends ViewDataBinding {
    @NonNull
    public final EditText label;
    @NonNull
    public final ImageView minus;
    @NonNull
    public final EditText text1;
    @Bindable
    protected ILocaleLabeledFormDataItem mItem;
    @Bindable
    protected boolean mDarkModeEnable;
    @Bindable
    protected ListFormView.EditableListItemViewHolder.RemoveClickListener mRemoveListener;
    /**
     * The view references arrive already located in the inflated hierarchy; _localFieldCount tells
     * the base class how many observable objects it may register for change callbacks.
     */
    protected FormViewListItemEditableBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText label, ImageView minus, EditText text1) {
        super(_bindingComponent, _root, _localFieldCount);
        this.label = label;
        this.minus = minus;
        this.text1 = text1;
    }

    /**
     * Implementations must also store the value in mItem, because getItem reads that field
     * directly.
     */
    public abstract void setItem(@Nullable ILocaleLabeledFormDataItem item);

    @Nullable
    public ILocaleLabeledFormDataItem getItem() {
        return mItem;
    }

    public abstract void setDarkModeEnable(boolean darkModeEnable);

    public boolean getDarkModeEnable() {
        return mDarkModeEnable;
    }

    public abstract void setRemoveListener(@Nullable ListFormView.EditableListItemViewHolder.RemoveClickListener removeListener);

    @Nullable
    public ListFormView.EditableListItemViewHolder.RemoveClickListener getRemoveListener() {
        return mRemoveListener;
    }

    @NonNull
    public static FormViewListItemEditableBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument overload with the app-wide default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FormViewListItemEditableBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FormViewListItemEditableBinding>inflateInternal(inflater, R.layout.form_view_list_item_editable, root, attachToRoot, component);
    }

    @NonNull
    public static FormViewListItemEditableBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FormViewListItemEditableBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent and attachToRoot false, the layout is inflated standalone, so the
        // caller must add the returned root view to a parent.
        return ViewDataBinding.<FormViewListItemEditableBinding>inflateInternal(inflater, R.layout.form_view_list_item_editable, null, false, component);
    }

    public static FormViewListItemEditableBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FormViewListItemEditableBinding bind(@NonNull View view, @Nullable Object component) {
        // Looks up or creates the binding for a view already inflated from this layout, and casts
        // the result to this type.
        return (FormViewListItemEditableBinding)bind(component, view, R.layout.form_view_list_item_editable);
    }
}
