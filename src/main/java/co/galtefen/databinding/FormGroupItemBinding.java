/*
 * Provides the typed base for the form_group_item layout: a label, a subtitle, a next image, a
 * separator view and a ViewStubProxy for child content, plus three bindable values (subtitle text,
 * label text and a showTitle flag). The inflate and bind overloads without a component look up the
 * default DataBindingComponent and forward to deprecated overloads that inflate or bind
 * R.layout.form_group_item and cast the result. Views arrive through the constructor from the
 * subclass's mapping. Setters are abstract so the subclass can mark dirty bits and schedule
 * rebinding, while getters return the stored fields.
 */
package co.galtefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import co.galtefen.R;
import co.galtefen.alsma.presentation.view.text.AbsTextView;
import co.galtefen.alsma.presentation.view.text.LabelTextView;

public abstract class FormGroupItemBinding extends ViewDataBinding {
    @NonNull
    public static FormGroupItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FormGroupItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FormGroupItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FormGroupItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (FormGroupItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.form_group_item, root, attachToRoot, component);
    }
    @Deprecated
    @NonNull
    public static FormGroupItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (FormGroupItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.form_group_item, null, false, component);
    }
    @Deprecated
    @NonNull
    public static FormGroupItemBinding bind(@NonNull View view, @Nullable Object component) {
        return (FormGroupItemBinding)bind(component, view, R.layout.form_group_item);
    }

    /**
     * Wraps a ViewStub, so the child content does not exist until the stub is inflated; after
     * that, the subclass runs the child's binding inside its own pass.
     */
    @NonNull
    public final ViewStubProxy childContainer;
    @NonNull
    public final LabelTextView label;
    @NonNull
    public final ImageView next;
    @NonNull
    public final View separator;
    @NonNull
    public final AbsTextView subtitle;
    @Bindable
    protected String mSubtitleText;
    @Bindable
    protected String mLabelText;
    /**
     * A Java boolean defaults to false, so until this is set the subclass's first pass hides the
     * label, subtitle, next image and separator.
     */
    @Bindable
    protected boolean mShowTitle;

    protected FormGroupItemBinding(Object bindingComponent, View root_, int localFieldCount, ViewStubProxy childContainer, LabelTextView label, ImageView next, View separator, AbsTextView subtitle) {
        super(bindingComponent, root_, localFieldCount);
        this.childContainer = childContainer;
        this.label = label;
        this.next = next;
        this.separator = separator;
        this.subtitle = subtitle;
    }
    public abstract void setSubtitleText(@Nullable String SubtitleText);
    @Nullable
    public String getSubtitleText() {
        return mSubtitleText;
    }
    public abstract void setLabelText(@Nullable String LabelText);
    @Nullable
    public String getLabelText() {
        return mLabelText;
    }
    public abstract void setShowTitle(boolean ShowTitle);
    public boolean getShowTitle() {
        return mShowTitle;
    }
}
