/*
 * Declares the typed binding for the month_fragment_layout: add and agenda buttons, back controls,
 * today label, seven short weekday labels in a container, a toolbar, an agenda frame and the
 * included status bar's own binding. Its one bindable value is the dark mode flag, whose setter is
 * left to the generated subclass while the getter returns the stored field. The static inflate and
 * bind factories route through ViewDataBinding with R.layout.month_fragment_layout, using the
 * default binding component when none is given.
 */
package co.galtefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.galtefen.R;
import co.galtefen.alsma.presentation.view.AbsToolbar;
import co.galtefen.alsma.presentation.view.text.AbsTextView;

public abstract class MonthFragmentLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton add;

  @NonNull
  public final ImageButton agenda;

  @NonNull
  public final AbsTextView back;

  @NonNull
  public final ImageView backArrow;

  @NonNull
  public final View barBottomBorder;

  @NonNull
  public final AbsTextView fridayShortLabel;

  /**
   * Typed as plain View, so callers need a cast to use any subclass features.
   */
  @NonNull
  public final View list;

  @NonNull
  public final AbsTextView mondayShortLabel;

  @NonNull
  public final FrameLayout monthAgenda;

  @NonNull
  public final AbsTextView saturdayShortLabel;

  /**
   * A nested binding for the included status bar layout rather than a view; its own views are
   * reached through it.
   */
  @NonNull
  public final LayoutStatusBarBinding statusBar;

  @NonNull
  public final AbsTextView sundayShortLabel;

  @NonNull
  public final AbsTextView thursdayShortLabel;

  @NonNull
  public final AbsTextView today;

  @NonNull
  public final AbsToolbar toolbar;

  @NonNull
  public final AbsTextView tuesdayShortLabel;

  @NonNull
  public final AbsTextView wednesdayShortLabel;

  @NonNull
  public final LinearLayout weekDaysContainer;

  /**
   * Primitive, so it can never hold null; the subclass setter stores into it.
   */
  @Bindable
  protected boolean mDarkModeEnable;

  protected MonthFragmentLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton add, ImageButton agenda, AbsTextView back, ImageView backArrow,
      View barBottomBorder, AbsTextView fridayShortLabel, View list, AbsTextView mondayShortLabel,
      FrameLayout monthAgenda, AbsTextView saturdayShortLabel, LayoutStatusBarBinding statusBar,
      AbsTextView sundayShortLabel, AbsTextView thursdayShortLabel, AbsTextView today,
      AbsToolbar toolbar, AbsTextView tuesdayShortLabel, AbsTextView wednesdayShortLabel,
      LinearLayout weekDaysContainer) {
    // _localFieldCount is the number of observable fields the subclass tracks, passed through to
    // ViewDataBinding.
    super(_bindingComponent, _root, _localFieldCount);
    this.add = add;
    this.agenda = agenda;
    this.back = back;
    this.backArrow = backArrow;
    this.barBottomBorder = barBottomBorder;
    this.fridayShortLabel = fridayShortLabel;
    this.list = list;
    this.mondayShortLabel = mondayShortLabel;
    this.monthAgenda = monthAgenda;
    this.saturdayShortLabel = saturdayShortLabel;
    this.statusBar = statusBar;
    this.sundayShortLabel = sundayShortLabel;
    this.thursdayShortLabel = thursdayShortLabel;
    this.today = today;
    this.toolbar = toolbar;
    this.tuesdayShortLabel = tuesdayShortLabel;
    this.wednesdayShortLabel = wednesdayShortLabel;
    this.weekDaysContainer = weekDaysContainer;
  }

  public abstract void setDarkModeEnable(boolean darkModeEnable);

  public boolean getDarkModeEnable() {
    return mDarkModeEnable;
  }

  @NonNull
  public static MonthFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default binding component; attachToRoot behaves as in LayoutInflater.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MonthFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding created for it, typed to this
    // class.
    return ViewDataBinding.<MonthFragmentLayoutBinding>inflateInternal(inflater, R.layout.month_fragment_layout, root, attachToRoot, component);
  }

  @NonNull
  public static MonthFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MonthFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller must add the returned root view
    // itself.
    return ViewDataBinding.<MonthFragmentLayoutBinding>inflateInternal(inflater, R.layout.month_fragment_layout, null, false, component);
  }

  public static MonthFragmentLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MonthFragmentLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view, which must be the root of a month_fragment_layout for the
    // cast to hold.
    return (MonthFragmentLayoutBinding)bind(component, view, R.layout.month_fragment_layout);
  }
}
