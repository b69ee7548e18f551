/*
 * Wraps the streams_tab layout in a typed object that exposes its AbsTextView label and holds
 * three bindable values: a background color, a text string and an icon drawable. Each value has a
 * getter and an abstract setter, so the concrete subclass decides which views a change affects.
 * inflate creates the layout, and bind wraps an existing view. Overloads without a component use
 * DataBindingUtil's default component.
 */
package co.galtefen.databinding;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.galtefen.R;
import co.galtefen.alsma.presentation.view.text.AbsTextView;

public abstract class StreamsTabBinding extends ViewDataBinding {
  @NonNull
  public final AbsTextView tabText;

  /**
   * A primitive int, so it reads 0 until a color is set.
   */
  @Bindable
  protected int mBgColor;

  /**
   * getText returns null until a value is set.
   */
  @Bindable
  protected String mText;

  /**
   * getIcon returns null until a drawable is set.
   */
  @Bindable
  protected Drawable mIcon;

  protected StreamsTabBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AbsTextView tabText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabText = tabText;
  }

  /**
   * Abstract like the other setters, so the subclass handles dirty marking and rebinding.
   */
  public abstract void setBgColor(int bgColor);

  public int getBgColor() {
    return mBgColor;
  }

  public abstract void setText(@Nullable String text);

  @Nullable
  public String getText() {
    return mText;
  }

  public abstract void setIcon(@Nullable Drawable icon);

  @Nullable
  public Drawable getIcon() {
    return mIcon;
  }

  @NonNull
  public static StreamsTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StreamsTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters.
    return ViewDataBinding.<StreamsTabBinding>inflateInternal(inflater, R.layout.streams_tab, root, attachToRoot, component);
  }

  @NonNull
  public static StreamsTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StreamsTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Returns a binding whose root has no parent. The caller must add it to a hierarchy.
    return ViewDataBinding.<StreamsTabBinding>inflateInternal(inflater, R.layout.streams_tab, null, false, component);
  }

  public static StreamsTabBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StreamsTabBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for view under the streams_tab layout id and narrows it to this type.
    return (StreamsTabBinding)bind(component, view, R.layout.streams_tab);
  }
}
