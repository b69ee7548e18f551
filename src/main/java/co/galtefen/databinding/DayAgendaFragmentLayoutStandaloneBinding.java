/*
 * Typed view holder for the standalone day agenda screen. It holds a top toolbar frame with back,
 * agenda and add-event buttons, title and today texts, a content frame, and the binding of an
 * included status bar layout. Two bindable values, toolbarBg and darkModeEnable, are kept in
 * protected fields: subclasses implement their setters and the getters simply return them. The
 * inflate and bind methods all target R.layout.day_agenda_fragment_layout_standalone, and the
 * shorter forms supply DataBindingUtil.getDefaultComponent().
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

import co.galtefen.R;
import co.galtefen.alsma.presentation.view.text.AbsTextView;

public abstract class DayAgendaFragmentLayoutStandaloneBinding extends ViewDataBinding {
  @NonNull
  public final ImageView addEvent;

  @NonNull
  public final ImageView agendaBtn;

  @NonNull
  public final ImageView backArrow;

  @NonNull
  public final FrameLayout content;

  /**
   * This is the binding of an included layout rather than a single view, so the status bar's own
   * views are reached through this object.
   */
  @NonNull
  public final LayoutStatusBarBinding statusBar;

  @NonNull
  public final AbsTextView title;

  @NonNull
  public final AbsTextView todayText;

  @NonNull
  public final FrameLayout top;

  /**
   * Toolbar background value, which stays 0 until a subclass setter stores one.
   */
  @Bindable
  protected int mToolbarBg;

  /**
   * Stays false until a subclass setter stores a value.
   */
  @Bindable
  protected boolean mDarkModeEnable;

  protected DayAgendaFragmentLayoutStandaloneBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView addEvent, ImageView agendaBtn, ImageView backArrow,
      FrameLayout content, LayoutStatusBarBinding statusBar, AbsTextView title,
      AbsTextView todayText, FrameLayout top) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addEvent = addEvent;
    this.agendaBtn = agendaBtn;
    this.backArrow = backArrow;
    this.content = content;
    this.statusBar = statusBar;
    this.title = title;
    this.todayText = todayText;
    this.top = top;
  }

  public abstract void setToolbarBg(int toolbarBg);

  public int getToolbarBg() {
    return mToolbarBg;
  }

  public abstract void setDarkModeEnable(boolean darkModeEnable);

  public boolean getDarkModeEnable() {
    return mDarkModeEnable;
  }

  @NonNull
  public static DayAgendaFragmentLayoutStandaloneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout parameters and, when attachToRoot is true, becomes the parent of the
    // inflated view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DayAgendaFragmentLayoutStandaloneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (DayAgendaFragmentLayoutStandaloneBinding)ViewDataBinding.inflateInternal(inflater, R.layout.day_agenda_fragment_layout_standalone, root, attachToRoot, component);
  }

  @NonNull
  public static DayAgendaFragmentLayoutStandaloneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DayAgendaFragmentLayoutStandaloneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller adds the returned root itself.
    return (DayAgendaFragmentLayoutStandaloneBinding)ViewDataBinding.inflateInternal(inflater, R.layout.day_agenda_fragment_layout_standalone, null, false, component);
  }

  public static DayAgendaFragmentLayoutStandaloneBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DayAgendaFragmentLayoutStandaloneBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes view is the root of this layout.
    return (DayAgendaFragmentLayoutStandaloneBinding)bind(component, view, R.layout.day_agenda_fragment_layout_standalone);
  }
}
