/*
 * Declares the typed handle for the item_component layout: one final reference per bound child
 * view, with the nested payment-scheme binding among them, plus three bindable inputs. The inputs
 * are a ProductSubViewModel, a Glide DrawableRequestBuilder and a dark-mode flag. Callers get an
 * instance from the static inflate or bind factories, which resolve R.layout.item_component
 * through ViewDataBinding. They then pass data in through the abstract setters, whose
 * implementation stores each value in the protected m-fields and schedules a rebind. The getters
 * read those same fields, so they return whatever was last set, or null or false before any set.
 */
package co.galtefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.galtefen.R;
import co.galtefen.alsma.presentation.adapter.marketplace.viewModels.OrderItemViewModel;
import co.galtefen.alsma.presentation.view.ReserveTimerItemView;
import co.galtefen.alsma.presentation.view.text.AbsTextView;
import co.galtefen.alsma.presentation.view.text.DefaultFontTextView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.nex3z.flowlayout.FlowLayout;

/**
 * Views are exposed as public finals so callers can reach them directly, while all data flows
 * through the three bindable setters.
 */
public abstract class ItemComponentBinding extends ViewDataBinding {
  @NonNull
  public final FlowLayout classificationsContainer;

  @NonNull
  public final ImageView componentImage;

  @NonNull
  public final DefaultFontTextView componentName;

  @NonNull
  public final AbsTextView customizeButton;

  @NonNull
  public final AppCompatImageView more;

  /**
   * Binding of the included payment-scheme layout, not a plain view; its dark-mode input is driven
   * from this binding's own flag.
   */
  @NonNull
  public final ItemComponentPaymentSchemeBinding paymentScheme;

  @NonNull
  public final DefaultFontTextView qtyTitle;

  @NonNull
  public final DefaultFontTextView quantitySelector;

  @NonNull
  public final ReserveTimerItemView reservedTimerView;

  @NonNull
  public final AbsTextView viewSurveyButton;

  /**
   * Backing fields for the getters; the implementation's setters write them and then flag a
   * rebind, so views change only on the next binding pass.
   */
  @Bindable
  protected OrderItemViewModel.ProductSubViewModel mViewModel;

  @Bindable
  protected DrawableRequestBuilder mGlide;

  @Bindable
  protected boolean mDarkModeEnable;

  /**
   * _localFieldCount tells the base class how many observed fields to track. The view arguments
   * are stored as given and must be the views mapped from the inflated item_component tree.
   */
  protected ItemComponentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FlowLayout classificationsContainer, ImageView componentImage,
      DefaultFontTextView componentName, AbsTextView customizeButton, AppCompatImageView more,
      ItemComponentPaymentSchemeBinding paymentScheme, DefaultFontTextView qtyTitle,
      DefaultFontTextView quantitySelector, ReserveTimerItemView reservedTimerView,
      AbsTextView viewSurveyButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.classificationsContainer = classificationsContainer;
    this.componentImage = componentImage;
    this.componentName = componentName;
    this.customizeButton = customizeButton;
    this.more = more;
    this.paymentScheme = paymentScheme;
    this.qtyTitle = qtyTitle;
    this.quantitySelector = quantitySelector;
    this.reservedTimerView = reservedTimerView;
    this.viewSurveyButton = viewSurveyButton;
  }

  /**
   * Implementations store the value and schedule a rebind instead of updating views at once; null
   * is accepted.
   */
  public abstract void setViewModel(@Nullable OrderItemViewModel.ProductSubViewModel viewModel);

  @Nullable
  public OrderItemViewModel.ProductSubViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setGlide(@Nullable DrawableRequestBuilder glide);

  @Nullable
  public DrawableRequestBuilder getGlide() {
    return mGlide;
  }

  public abstract void setDarkModeEnable(boolean darkModeEnable);

  public boolean getDarkModeEnable() {
    return mDarkModeEnable;
  }

  /**
   * Uses the default binding component; the other inflate overloads funnel into the same
   * inflateInternal call.
   */
  @NonNull
  public static ItemComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Variant with an explicit binding component; attachToRoot decides whether the new row is added
   * to root.
   */
  @NonNull
  @Deprecated
  public static ItemComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemComponentBinding>inflateInternal(inflater, R.layout.item_component, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and attachToRoot false, so the row is not attached anywhere and gets
   * no layout params from a parent.
   */
  @NonNull
  public static ItemComponentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemComponentBinding>inflateInternal(inflater, R.layout.item_component, null, false, component);
  }

  /**
   * The view must be the root of an already inflated item_component layout; no new inflation
   * happens.
   */
  public static ItemComponentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast holds only if the view belongs to the item_component layout.
   */
  @Deprecated
  public static ItemComponentBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemComponentBinding)bind(component, view, R.layout.item_component);
  }
}
