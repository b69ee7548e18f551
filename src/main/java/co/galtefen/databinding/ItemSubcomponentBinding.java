/*
 * Declares the typed view references for the item_subcomponent layout and the static factories
 * that inflate or bind it. A subclass fills the final fields through the constructor, where the
 * payment-scheme section arrives as its own nested binding rather than a View. The overloads
 * without a component argument pass DataBindingUtil's default component, and those that take one
 * delegate to the framework's inflateInternal or bind with this layout's id.
 */
package co.galtefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.galtefen.R;
import co.galtefen.alsma.presentation.view.text.DefaultFontTextView;

public abstract class ItemSubcomponentBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView more;

  @NonNull
  public final ItemComponentPaymentSchemeBinding paymentScheme;

  @NonNull
  public final DefaultFontTextView qtyTitle;

  @NonNull
  public final DefaultFontTextView quantitySelector;

  @NonNull
  public final View separatorHor;

  @NonNull
  public final ImageView subcomponentImage;

  @NonNull
  public final DefaultFontTextView subcomponentName;

  protected ItemSubcomponentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView more, ItemComponentPaymentSchemeBinding paymentScheme,
      DefaultFontTextView qtyTitle, DefaultFontTextView quantitySelector, View separatorHor,
      ImageView subcomponentImage, DefaultFontTextView subcomponentName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.more = more;
    this.paymentScheme = paymentScheme;
    this.qtyTitle = qtyTitle;
    this.quantitySelector = quantitySelector;
    this.separatorHor = separatorHor;
    this.subcomponentImage = subcomponentImage;
    this.subcomponentName = subcomponentName;
  }

  @NonNull
  public static ItemSubcomponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false the parent only supplies layout parameters, and the caller adds the
    // view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSubcomponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemSubcomponentBinding>inflateInternal(inflater, R.layout.item_subcomponent, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSubcomponentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSubcomponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the new view gets no layout parameters from a
    // container.
    return ViewDataBinding.<ItemSubcomponentBinding>inflateInternal(inflater, R.layout.item_subcomponent, null, false, component);
  }

  public static ItemSubcomponentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSubcomponentBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that is already inflated; the cast expects that view to come from
    // item_subcomponent.
    return (ItemSubcomponentBinding)bind(component, view, R.layout.item_subcomponent);
  }
}
