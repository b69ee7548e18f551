/*
 * Defines the binding contract for the form_view_chat_activity layout. It holds four bindable
 * inputs, a text, an ImageData, a placeholder drawable and a click listener, and exposes no view
 * fields. The getters return the stored fields. The abstract setters leave it to a subclass to
 * mark and rebind the affected views. The static inflate and bind methods build or attach an
 * instance for that layout, with the short overloads passing DataBindingUtil's default component.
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
import co.galtefen.alsma.presentation.media.ImageData;

public abstract class FormViewChatActivityBinding extends ViewDataBinding {
  /**
   * CharSequence accepts styled text as well as plain strings.
   */
  @Bindable
  protected CharSequence mText;

  @Bindable
  protected ImageData mImage;

  /**
   * Drawable kept apart from mImage, so each can be bound on its own.
   */
  @Bindable
  protected Drawable mImagePlaceholder;

  @Bindable
  protected View.OnClickListener mClickListener;

  /**
   * Takes no view arguments, so this binding gives callers no direct view references.
   */
  protected FormViewChatActivityBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setText(@Nullable CharSequence text);

  @Nullable
  public CharSequence getText() {
    return mText;
  }

  public abstract void setImage(@Nullable ImageData image);

  @Nullable
  public ImageData getImage() {
    return mImage;
  }

  public abstract void setImagePlaceholder(@Nullable Drawable imagePlaceholder);

  @Nullable
  public Drawable getImagePlaceholder() {
    return mImagePlaceholder;
  }

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    return mClickListener;
  }

  @NonNull
  public static FormViewChatActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FormViewChatActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the new view is added to root.
    return ViewDataBinding.<FormViewChatActivityBinding>inflateInternal(inflater, R.layout.form_view_chat_activity, root, attachToRoot, component);
  }

  @NonNull
  public static FormViewChatActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FormViewChatActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated with no parent and left detached.
    return ViewDataBinding.<FormViewChatActivityBinding>inflateInternal(inflater, R.layout.form_view_chat_activity, null, false, component);
  }

  @NonNull
  public static FormViewChatActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FormViewChatActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from form_view_chat_activity.
    return (FormViewChatActivityBinding)bind(component, view, R.layout.form_view_chat_activity);
  }
}
