/*
 * Declares the binding for a country selection row, exposing final fields for the country name,
 * the flag image and the phone code views. The layout declares no bindable variables, so these
 * three view fields are all this binding exposes. The static inflate and bind overloads resolve to
 * R.layout.item_select_country and use DataBindingUtil's default component when none is given.
 */
package co.galtefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.galtefen.R;
import co.galtefen.alsma.presentation.view.text.AbsTextView;

public abstract class ItemSelectCountryBinding extends ViewDataBinding {
  protected ItemSelectCountryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AbsTextView countryName, ImageView flagImageView, AbsTextView phoneCode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.countryName = countryName;
    this.flagImageView = flagImageView;
    // These fields are assigned once here and are final, so each keeps pointing at the same view
    // inside the bound layout.
    this.phoneCode = phoneCode;
  }

  public final AbsTextView countryName;

  public final ImageView flagImageView;

  public final AbsTextView phoneCode;

  public static ItemSelectCountryBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSelectCountryBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // The layout id fixes which layout is inflated. root and attachToRoot control where it is
    // attached.
    return ViewDataBinding.<ItemSelectCountryBinding>inflateInternal(inflater, R.layout.item_select_country, root, attachToRoot, component);
  }

  public static ItemSelectCountryBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSelectCountryBinding inflate(LayoutInflater inflater, Object component) {
    // Inflated with no parent, the row stays detached until the caller adds getRoot() to a
    // container.
    return ViewDataBinding.<ItemSelectCountryBinding>inflateInternal(inflater, R.layout.item_select_country, null, false, component);
  }

  public static ItemSelectCountryBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSelectCountryBinding bind(View view, Object component) {
    // view must be the root of an item_select_country layout for the cast to this type to hold.
    return (ItemSelectCountryBinding)bind(component, view, R.layout.item_select_country);
  }
}
