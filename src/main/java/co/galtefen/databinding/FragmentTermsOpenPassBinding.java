/*
 * Holds the seven views of the fragment_terms_open_pass layout: two buttons, a checkbox, its
 * label, a code input with its label, and a title. All seven are final, non-null fields that the
 * subclass supplies once through the constructor. The inflate and bind overloads select the layout
 * by id, and the overloads without a component use DataBindingUtil.getDefaultComponent(). Bindings
 * and styling live in FragmentTermsOpenPassBindingImpl.
 */
package co.galtefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.galtefen.R;
import co.galtefen.alsma.presentation.view.text.AbsEditText;
import co.galtefen.alsma.presentation.view.text.AbsTextView;

public abstract class FragmentTermsOpenPassBinding extends ViewDataBinding {
  @NonNull
  public final AbsTextView agreeBtn;

  @NonNull
  public final AbsTextView agreeLabel;

  /**
   * Located through an id map rather than a binding tag, because the subclass applies no binding
   * to it.
   */
  @NonNull
  public final CheckBox agreeSwitch;

  @NonNull
  public final AbsTextView cancelBtn;

  @NonNull
  public final AbsEditText codeEdit;

  @NonNull
  public final AbsTextView codeLabel;

  @NonNull
  public final AbsTextView title;

  /**
   * The parameter order here fixes the order of the casts in the subclass's super call, so adding
   * or reordering a view means changing both places.
   */
  protected FragmentTermsOpenPassBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AbsTextView agreeBtn, AbsTextView agreeLabel, CheckBox agreeSwitch,
      AbsTextView cancelBtn, AbsEditText codeEdit, AbsTextView codeLabel, AbsTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.agreeBtn = agreeBtn;
    this.agreeLabel = agreeLabel;
    this.agreeSwitch = agreeSwitch;
    this.cancelBtn = cancelBtn;
    this.codeEdit = codeEdit;
    this.codeLabel = codeLabel;
    this.title = title;
  }

  @NonNull
  public static FragmentTermsOpenPassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTermsOpenPassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated root to the given parent, and false only uses the parent
    // for the root's layout parameters.
    return inflateInternal(inflater, R.layout.fragment_terms_open_pass, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTermsOpenPassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTermsOpenPassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return inflateInternal(inflater, R.layout.fragment_terms_open_pass, null, false, component);
  }

  public static FragmentTermsOpenPassBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTermsOpenPassBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentTermsOpenPassBinding)bind(component, view, R.layout.fragment_terms_open_pass);
  }
}
