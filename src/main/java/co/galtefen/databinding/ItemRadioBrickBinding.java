/*
 * Declares the binding for a radio tile with three bindable values: the checked state, a form
 * entity and a height, plus the label view. The getters return the protected fields. The setters
 * are abstract, so the subclass can mark its dirty bits and request a rebind. The static inflate
 * and bind overloads resolve to R.layout.item_radio_brick, and the ones without a component use
 * DataBindingUtil's default component.
 */
package co.galtefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.galtefen.R;
import co.galtefen.alsma.presentation.fragment.universal.form.model.FormEntity;
import co.galtefen.alsma.presentation.view.text.LabelTextView;

public abstract class ItemRadioBrickBinding extends ViewDataBinding {
  /**
   * Only the subclass setters write these fields. The getters and executeBindings read them back.
   */
  @Bindable
  protected boolean mIsChecked;
  @Bindable
  protected FormEntity mEntity;
  @Bindable
  protected int mHeight;

  protected ItemRadioBrickBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LabelTextView label) {
    super(_bindingComponent, _root, _localFieldCount);
    this.label = label;
  }

  /**
   * Writing mIsChecked directly does not refresh the views. Only this setter, through the
   * subclass, schedules a rebind.
   */
  public abstract void setIsChecked(boolean isChecked);

  public boolean getIsChecked() {
    return mIsChecked;
  }

  public abstract void setEntity(FormEntity entity);

  public FormEntity getEntity() {
    return mEntity;
  }

  /**
   * The value is passed unchanged to BindingAdapters.setHeight on the root view.
   */
  public abstract void setHeight(int height);

  public int getHeight() {
    return mHeight;
  }

  public final LabelTextView label;

  public static ItemRadioBrickBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemRadioBrickBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // The layout id fixes which layout is inflated, and the result is cast to this type.
    return ViewDataBinding.<ItemRadioBrickBinding>inflateInternal(inflater, R.layout.item_radio_brick, root, attachToRoot, component);
  }

  public static ItemRadioBrickBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemRadioBrickBinding inflate(LayoutInflater inflater, Object component) {
    return ViewDataBinding.<ItemRadioBrickBinding>inflateInternal(inflater, R.layout.item_radio_brick, null, false, component);
  }

  public static ItemRadioBrickBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemRadioBrickBinding bind(View view, Object component) {
    // view must be the root of an item_radio_brick layout for the cast to this type to hold.
    return (ItemRadioBrickBinding)bind(component, view, R.layout.item_radio_brick);
  }
}
