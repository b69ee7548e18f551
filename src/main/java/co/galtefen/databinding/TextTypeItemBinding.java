/*
 * Declares the view references and bindable state for a text list item, a styled card containing a
 * label, along with static factories that inflate that layout or bind an existing view of it.
 * Subclasses implement the three setters, and the getters return the fields those setters write.
 * Each factory without a component argument passes the default binding component to its
 * counterpart, which calls the library's inflateInternal or bind with the text item layout id.
 */
package co.galtefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.galtefen.R;
import co.galtefen.alsma.data.model.IClickable;
import co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener;
import co.galtefen.alsma.presentation.view.containers.card.StyleableCardView;
import co.galtefen.alsma.presentation.view.text.LabelTextView;

public abstract class TextTypeItemBinding extends ViewDataBinding {
    public final StyleableCardView card;
    public final LabelTextView itemText;
    /**
     * This model is handed to the click listener when the card or label is tapped, and it may be
     * null.
     */
    @Bindable
    protected IClickable mClickable;
    @Bindable
    protected String mItemText;
    /**
     * Receives item clicks. If it is null, the implementation's click callback ignores the tap.
     */
    @Bindable
    protected IClickableClickListener mClickListener;

    protected TextTypeItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      StyleableCardView card, LabelTextView itemText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.card = card;
        this.itemText = itemText;
    }
    public abstract void setClickable(IClickable clickable);
    public IClickable getClickable() {
        return mClickable;
    }
    public abstract void setItemText(String itemText);
    public String getItemText() {
        return mItemText;
    }
    public abstract void setClickListener(IClickableClickListener clickListener);
    public IClickableClickListener getClickListener() {
        return mClickListener;
    }
    /**
     * The caller controls the parent: root supplies the container, and attachToRoot decides
     * whether the inflated view is added to it.
     */
    public static TextTypeItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static TextTypeItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.<TextTypeItemBinding>inflateInternal(inflater, R.layout.text_type_item, root, attachToRoot, component);
    }
    public static TextTypeItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static TextTypeItemBinding inflate(LayoutInflater inflater, Object component) {
        // There is no parent and no attaching here, so the caller must place the returned root
        // view itself.
        return ViewDataBinding.<TextTypeItemBinding>inflateInternal(inflater, R.layout.text_type_item, null, false, component);
    }
    public static TextTypeItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static TextTypeItemBinding bind(View view, Object component) {
        // The cast holds only when view is the root of the text item layout, because bind resolves
        // the binding type from that layout id.
        return (TextTypeItemBinding)bind(component, view, R.layout.text_type_item);
    }
}
