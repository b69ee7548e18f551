/*
 * Declares the view handles and two bindable boolean flags for the picker_form_view_text layout,
 * leaving the flag setters abstract so a subclass decides how a change reaches the views. The
 * static inflate and bind overloads without a component argument fetch DataBindingUtil's default
 * component and pass it to the deprecated overloads. Those call ViewDataBinding with the layout id
 * and cast the result to this type. The getters read the protected fields that the subclass
 * setters write.
 */
package co.galtefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import co.galtefen.R;
import co.galtefen.alsma.presentation.view.AbsImageView;
import co.galtefen.alsma.presentation.view.containers.StyleableLinearLayout;
import co.galtefen.alsma.presentation.view.containers.StyleableRelativeLayout;
import co.galtefen.alsma.presentation.view.text.ContentTextView;
import co.galtefen.alsma.presentation.view.text.LabelTextView;

public abstract class PickerFormViewTextBinding extends ViewDataBinding {
  public final View bottomSeparator;

  public final AbsImageView image;

  public final ImageView imageRemove;

  /**
   * Held as a ViewStubProxy rather than a plain view, because the stubbed content only exists
   * after the stub inflates, and until then there is no inner binding to reach.
   */
  public final ViewStubProxy leftLabelStub;

  public final TextView mandatory;

  public final StyleableRelativeLayout rootLayout;

  public final ContentTextView text;

  public final LabelTextView title;

  public final RelativeLayout titleLayout;

  public final View topSeparator;

  public final StyleableLinearLayout underTitleLayout;

  @Bindable
  protected boolean mDarkModeEnable;

  @Bindable
  protected boolean mIsNotAtView;

  /**
   * Only stores the supplied views; _localFieldCount is forwarded unchanged to ViewDataBinding.
   */
  protected PickerFormViewTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View bottomSeparator, AbsImageView image, ImageView imageRemove, ViewStubProxy leftLabelStub,
      TextView mandatory, StyleableRelativeLayout rootLayout, ContentTextView text,
      LabelTextView title, RelativeLayout titleLayout, View topSeparator,
      StyleableLinearLayout underTitleLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomSeparator = bottomSeparator;
    this.image = image;
    this.imageRemove = imageRemove;
    this.leftLabelStub = leftLabelStub;
    this.mandatory = mandatory;
    this.rootLayout = rootLayout;
    this.text = text;
    this.title = title;
    this.titleLayout = titleLayout;
    this.topSeparator = topSeparator;
    this.underTitleLayout = underTitleLayout;
  }

  public abstract void setDarkModeEnable(boolean darkModeEnable);

  public boolean getDarkModeEnable() {
    return mDarkModeEnable;
  }

  public abstract void setIsNotAtView(boolean isNotAtView);

  public boolean getIsNotAtView() {
    return mIsNotAtView;
  }

  public static PickerFormViewTextBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PickerFormViewTextBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // The cast holds only if the layout resolves to this binding class; root and attachToRoot
    // behave as in LayoutInflater.inflate.
    return (PickerFormViewTextBinding)ViewDataBinding.inflateInternal(inflater, R.layout.picker_form_view_text, root, attachToRoot, component);
  }

  public static PickerFormViewTextBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PickerFormViewTextBinding inflate(LayoutInflater inflater,
      Object component) {
    // Passes a null parent and false, so the returned root view is not attached to any container.
    return (PickerFormViewTextBinding)ViewDataBinding.inflateInternal(inflater, R.layout.picker_form_view_text, null, false, component);
  }

  public static PickerFormViewTextBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PickerFormViewTextBinding bind(View view, Object component) {
    // Binds an already inflated view instead of inflating a new one, again keyed by the layout id.
    return (PickerFormViewTextBinding)bind(component, view, R.layout.picker_form_view_text);
  }
}
