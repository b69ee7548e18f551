/*
 * Declares the views and bindable state of the layout form_view_list_type: two TextViews
 * (mandatory and mandatoryLeftLabel), an AbsTextView and a LabelTextView for the title, and a
 * RecyclerView of values. Twelve bindable fields hold dark mode, toolbar style, the title text and
 * left image with its placeholder, boolean flags for mandatory, add, title and left label, and the
 * list's adapter, item decoration and add-click listener. Every setter is abstract and left to a
 * concrete subclass. Each getter returns the protected field directly, so a subclass has to store
 * the value it receives. Instances come from the static inflate and bind factories, which resolve
 * this layout's resource id.
 */
package co.galtefen.databinding;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import co.galtefen.R;
import co.galtefen.alsma.presentation.media.ImageData;
import co.galtefen.alsma.presentation.view.text.AbsTextView;
import co.galtefen.alsma.presentation.view.text.LabelTextView;

public abstract class FormViewListTypeBinding extends ViewDataBinding {
    @NonNull
    public final TextView mandatory;
    @NonNull
    public final TextView mandatoryLeftLabel;
    @NonNull
    public final AbsTextView title;
    @NonNull
    public final LabelTextView titleView;
    @NonNull
    public final RecyclerView valuesList;
    @Bindable
    protected boolean mDarkModeEnable;
    @Bindable
    protected boolean mIsMandatory;
    @Bindable
    protected boolean mHasAdd;
    @Bindable
    protected String mTitle;
    @Bindable
    protected boolean mHasTitle;
    @Bindable
    protected boolean mHasLeftLabel;
    @Bindable
    protected ImageData mTitleLeftImage;
    @Bindable
    protected Drawable mTitleImagePlaceholder;
    @Bindable
    protected co.galtefen.alsma.presentation.fragment.content.layout.ToolbarLayoutManager.ToolbarStyle mToolbarStyle;
    /**
     * Raw Adapter type, so any adapter is accepted without view-holder type checking.
     */
    @Bindable
    protected RecyclerView.Adapter mAdapter;
    @Bindable
    protected RecyclerView.ItemDecoration mItemDecoration;
    @Bindable
    protected View.OnClickListener mAddClickListener;
    /**
     * The five views arrive already found in the inflated hierarchy, in parameter order;
     * _localFieldCount sizes the base class's table of observed objects.
     */
    protected FormViewListTypeBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView mandatory, TextView mandatoryLeftLabel, AbsTextView title, LabelTextView titleView, RecyclerView valuesList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mandatory = mandatory;
        this.mandatoryLeftLabel = mandatoryLeftLabel;
        this.title = title;
        this.titleView = titleView;
        this.valuesList = valuesList;
    }

    /**
     * Every getter below reads only its field, so it reflects the last value the subclass stored,
     * not the current state of the views.
     */
    public abstract void setDarkModeEnable(boolean darkModeEnable);

    public boolean getDarkModeEnable() {
        return mDarkModeEnable;
    }

    public abstract void setIsMandatory(boolean isMandatory);

    public boolean getIsMandatory() {
        return mIsMandatory;
    }

    public abstract void setHasAdd(boolean hasAdd);

    public boolean getHasAdd() {
        return mHasAdd;
    }

    public abstract void setTitle(@Nullable String title);

    @Nullable
    public String getTitle() {
        return mTitle;
    }

    public abstract void setHasTitle(boolean hasTitle);

    public boolean getHasTitle() {
        return mHasTitle;
    }

    public abstract void setHasLeftLabel(boolean hasLeftLabel);

    public boolean getHasLeftLabel() {
        return mHasLeftLabel;
    }

    public abstract void setTitleLeftImage(@Nullable ImageData titleLeftImage);

    @Nullable
    public ImageData getTitleLeftImage() {
        return mTitleLeftImage;
    }

    public abstract void setTitleImagePlaceholder(@Nullable Drawable titleImagePlaceholder);

    @Nullable
    public Drawable getTitleImagePlaceholder() {
        return mTitleImagePlaceholder;
    }

    public abstract void setToolbarStyle(@Nullable co.galtefen.alsma.presentation.fragment.content.layout.ToolbarLayoutManager.ToolbarStyle toolbarStyle);

    @Nullable
    public co.galtefen.alsma.presentation.fragment.content.layout.ToolbarLayoutManager.ToolbarStyle getToolbarStyle() {
        return mToolbarStyle;
    }

    public abstract void setAdapter(@Nullable RecyclerView.Adapter adapter);

    @Nullable
    public RecyclerView.Adapter getAdapter() {
        return mAdapter;
    }

    public abstract void setItemDecoration(@Nullable RecyclerView.ItemDecoration itemDecoration);

    @Nullable
    public RecyclerView.ItemDecoration getItemDecoration() {
        return mItemDecoration;
    }

    public abstract void setAddClickListener(@Nullable View.OnClickListener addClickListener);

    @Nullable
    public View.OnClickListener getAddClickListener() {
        return mAddClickListener;
    }

    @NonNull
    public static FormViewListTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FormViewListTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates form_view_list_type against root, attaching the result to it only when
        // attachToRoot is true.
        return ViewDataBinding.<FormViewListTypeBinding>inflateInternal(inflater, R.layout.form_view_list_type, root, attachToRoot, component);
    }

    @NonNull
    public static FormViewListTypeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FormViewListTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent and no attach, the caller has to place the returned root view itself.
        return ViewDataBinding.<FormViewListTypeBinding>inflateInternal(inflater, R.layout.form_view_list_type, null, false, component);
    }

    public static FormViewListTypeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FormViewListTypeBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view already inflated from this layout and casts the result to this type.
        return (FormViewListTypeBinding)bind(component, view, R.layout.form_view_list_type);
    }
}
