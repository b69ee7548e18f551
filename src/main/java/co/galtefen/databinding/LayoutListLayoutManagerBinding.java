/*
 * Declares the typed binding for R.layout.layout_list_layout_manager. It stores three bindable
 * inputs, a ListConfiguration, a RecyclerView adapter and a boolean for QR visibility, through
 * abstract setters that a subclass implements. It exposes six children: a bottom FrameLayout, an
 * ImageView named fab, a RecyclerViewBubbleIndicator, a plain View, a PageSupportingRecyclerView
 * and the nested LayoutStatusBarBinding of an included layout. Callers get an instance either by
 * inflating the layout through the static inflate overloads or by wrapping an existing root with
 * bind.
 */
package co.galtefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import co.galtefen.R;
import co.galtefen.alsma.presentation.fragment.list.ListConfiguration;
import co.galtefen.alsma.presentation.view.circle_indicator.RecyclerViewBubbleIndicator;
import co.galtefen.alsma.presentation.view.paged_recycler_view.PageSupportingRecyclerView;

public abstract class LayoutListLayoutManagerBinding extends ViewDataBinding {

    @Bindable
    protected ListConfiguration mListConfiguration;
    @Bindable
    protected RecyclerView.Adapter mListAdapter;
    /**
     * This is a primitive boolean, so it reads false until setIsQrVisible is called.
     */
    @Bindable
    protected boolean mIsQrVisible;

    protected LayoutListLayoutManagerBinding(Object  _bindingComponent, View _root, int _localFieldCount
        , FrameLayout bottomSpaceHolder, ImageView fab, RecyclerViewBubbleIndicator indicators
        , View indicatorsTopShift, PageSupportingRecyclerView list, LayoutStatusBarBinding statusBar) {
        // All six references are assigned once here and are final, so they stay tied to the views
        // found when the binding was created.
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomSpaceHolder = bottomSpaceHolder;
        this.fab = fab;
        this.indicators = indicators;
        this.indicatorsTopShift = indicatorsTopShift;
        this.list = list;
        this.statusBar = statusBar;
    }
    public abstract void setListConfiguration(@Nullable ListConfiguration ListConfiguration);
    public abstract void setListAdapter(@Nullable RecyclerView.Adapter ListAdapter);
    public abstract void setIsQrVisible(boolean IsQrVisible);
    public ListConfiguration getListConfiguration() {
        return mListConfiguration;
    }
    public RecyclerView.Adapter getListAdapter() {
        return mListAdapter;
    }
    public boolean getIsQrVisible() {
        return mIsQrVisible;
    }
    @NonNull
    public final FrameLayout bottomSpaceHolder;
    @NonNull
    public final ImageView fab;
    @NonNull
    public final RecyclerViewBubbleIndicator indicators;
    @NonNull
    public final View indicatorsTopShift;
    @NonNull
    public final PageSupportingRecyclerView list;
    /**
     * statusBar is a binding object, not a view; the included layout's own views are reached
     * through it.
     */
    @NonNull
    public final LayoutStatusBarBinding statusBar;
    @NonNull
    public static LayoutListLayoutManagerBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutListLayoutManagerBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<LayoutListLayoutManagerBinding>inflateInternal(inflater, R.layout.layout_list_layout_manager, root, attachToRoot, component);
    }
    @NonNull
    public static LayoutListLayoutManagerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutListLayoutManagerBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Null root and attachToRoot false: the caller must add the result to a parent.
        return ViewDataBinding.<LayoutListLayoutManagerBinding>inflateInternal(inflater, R.layout.layout_list_layout_manager, null, false, component);
    }
    public static LayoutListLayoutManagerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LayoutListLayoutManagerBinding bind(@NonNull View view,
        @Nullable Object component) {
        // view must be the root of layout_list_layout_manager, or the cast fails.
        return (LayoutListLayoutManagerBinding)bind(component, view, R.layout.layout_list_layout_manager);
    }
}
