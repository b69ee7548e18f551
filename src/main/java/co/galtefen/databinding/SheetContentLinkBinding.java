/*
 * Declares the view handles and bindable values for the sheet_content_link layout: a title text,
 * an image and a link-name text, plus title, link-name and dark-mode values. The protected
 * constructor stores the views once. The values change only through abstract setters, which a
 * subclass implements to flag them and request a rebind, and the getters return whatever was last
 * set. Static inflate and bind methods create or attach the binding for this layout.
 */
package co.galtefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.galtefen.R;
import co.galtefen.alsma.presentation.resources.SR;
import co.galtefen.alsma.presentation.view.text.DefaultFontTextView;

public abstract class SheetContentLinkBinding extends ViewDataBinding {
  @NonNull
  public final DefaultFontTextView contentLinkTitle;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final DefaultFontTextView linkName;

  /**
   * Holds the value handed to setTitle; its type is SR rather than String, and the implementing
   * binding passes it to BindingAdapters.setText as is.
   */
  @Bindable
  protected SR mTitle;

  @Bindable
  protected String mLinkName;

  /**
   * Stays false until set, so a rebind uses the light label color.
   */
  @Bindable
  protected boolean mDarkModeEnable;

  protected SheetContentLinkBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DefaultFontTextView contentLinkTitle, ImageView imageView2, DefaultFontTextView linkName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLinkTitle = contentLinkTitle;
    this.imageView2 = imageView2;
    this.linkName = linkName;
  }

  /**
   * The implementation stores the value, flags it dirty and requests a rebind instead of writing
   * the view at once.
   */
  public abstract void setTitle(@Nullable SR title);

  @Nullable
  public SR getTitle() {
    return mTitle;
  }

  public abstract void setLinkName(@Nullable String linkName);

  @Nullable
  public String getLinkName() {
    // Returns the stored field, which is null until setLinkName is called.
    return mLinkName;
  }

  public abstract void setDarkModeEnable(boolean darkModeEnable);

  public boolean getDarkModeEnable() {
    return mDarkModeEnable;
  }

  @NonNull
  public static SheetContentLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SheetContentLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SheetContentLinkBinding>inflateInternal(inflater, R.layout.sheet_content_link, root, attachToRoot, component);
  }

  @NonNull
  public static SheetContentLinkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SheetContentLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the returned root is detached and the caller must
    // place it in a hierarchy.
    return ViewDataBinding.<SheetContentLinkBinding>inflateInternal(inflater, R.layout.sheet_content_link, null, false, component);
  }

  public static SheetContentLinkBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SheetContentLinkBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from sheet_content_link.
    return (SheetContentLinkBinding)bind(component, view, R.layout.sheet_content_link);
  }
}
