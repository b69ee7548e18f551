/*
 * Holds the three views of the text toolbar layout, two styleable containers and toolbarRightEdit,
 * together with ten bindable inputs. The inputs are text, start and end drawables, a click
 * listener, gravity, an enabled flag, three visibility ints and a CR colour value. A concrete
 * subclass implements every setter, and each getter returns its protected field as stored.
 * Instances come from inflate, which builds layout_text_toolbar_view, or from bind on an existing
 * tree.
 */
package co.galtefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.galtefen.R;
import co.galtefen.alsma.presentation.resources.CR;
import co.galtefen.alsma.presentation.view.containers.StyleableLinearLayout;
import co.galtefen.alsma.presentation.view.text.AbsTextView;

public abstract class LayoutTextToolbarViewBinding extends ViewDataBinding {
  @NonNull
  public final StyleableLinearLayout buttonContainer;

  @NonNull
  public final StyleableLinearLayout textContainer;

  @NonNull
  public final AbsTextView toolbarRightEdit;

  /**
   * The type is CharSequence rather than String, so styled text can be stored as given; it is null
   * until set.
   */
  @Bindable
  protected CharSequence mText;

  /**
   * The drawable ints start at 0, Java's default, until their setters run.
   */
  @Bindable
  protected int mDrawableEnd;

  @Bindable
  protected int mDrawableStart;

  /**
   * This is null until a subclass stores a listener, so readers of getClickListener must allow
   * null.
   */
  @Bindable
  protected View.OnClickListener mClickListener;

  @Bindable
  protected int mGravity;

  /**
   * This starts false, so getEnabled reports false until a value is stored.
   */
  @Bindable
  protected boolean mEnabled;

  /**
   * The three visibility ints are separate fields starting at 0, so each can hold a different
   * value.
   */
  @Bindable
  protected int mVisibility;

  @Bindable
  protected int mTextVisibility;

  @Bindable
  protected int mContainerVisibility;

  /**
   * This is nullable and starts as null, like the other object-typed inputs.
   */
  @Bindable
  protected CR mTextColorCR;

  /**
   * Only the three views are passed in; every bindable input starts at its Java default.
   */
  protected LayoutTextToolbarViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, StyleableLinearLayout buttonContainer,
      StyleableLinearLayout textContainer, AbsTextView toolbarRightEdit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonContainer = buttonContainer;
    this.textContainer = textContainer;
    this.toolbarRightEdit = toolbarRightEdit;
  }

  /**
   * Each abstract setter here has a getter that returns its protected field with no conversion.
   */
  public abstract void setText(@Nullable CharSequence text);

  @Nullable
  public CharSequence getText() {
    return mText;
  }

  public abstract void setDrawableEnd(int drawableEnd);

  public int getDrawableEnd() {
    return mDrawableEnd;
  }

  public abstract void setDrawableStart(int drawableStart);

  public int getDrawableStart() {
    return mDrawableStart;
  }

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    return mClickListener;
  }

  public abstract void setGravity(int gravity);

  public int getGravity() {
    return mGravity;
  }

  public abstract void setEnabled(boolean enabled);

  public boolean getEnabled() {
    return mEnabled;
  }

  public abstract void setVisibility(int visibility);

  public int getVisibility() {
    return mVisibility;
  }

  public abstract void setTextVisibility(int textVisibility);

  public int getTextVisibility() {
    return mTextVisibility;
  }

  public abstract void setContainerVisibility(int containerVisibility);

  public int getContainerVisibility() {
    return mContainerVisibility;
  }

  public abstract void setTextColorCR(@Nullable CR textColorCR);

  @Nullable
  public CR getTextColorCR() {
    return mTextColorCR;
  }

  @NonNull
  public static LayoutTextToolbarViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutTextToolbarViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The inflated toolbar is added to root only when root is non-null and attachToRoot is true.
    return ViewDataBinding.<LayoutTextToolbarViewBinding>inflateInternal(inflater, R.layout.layout_text_toolbar_view, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutTextToolbarViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutTextToolbarViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the toolbar view comes back detached.
    return ViewDataBinding.<LayoutTextToolbarViewBinding>inflateInternal(inflater, R.layout.layout_text_toolbar_view, null, false, component);
  }

  public static LayoutTextToolbarViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutTextToolbarViewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Narrows the ViewDataBinding found for the layout_text_toolbar_view id to this class.
    return (LayoutTextToolbarViewBinding)bind(component, view, R.layout.layout_text_toolbar_view);
  }
}
