/*
 * Abstract binding for the speaker row. It exposes the speaker's ImageView and name text view as
 * final public fields and declares no bindable variables, so callers fill these views directly.
 * The inflate overloads go through inflateInternal with the item_speaker layout, and bind wraps a
 * view already inflated from it; the overloads without a component use DataBindingUtil's default
 * component.
 */
package co.galtefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.galtefen.R;
import co.galtefen.alsma.presentation.view.text.AbsTextView;

public abstract class ItemSpeakerBinding extends ViewDataBinding {
  @NonNull
  public final ImageView itemSpeakerImage;

  @NonNull
  public final AbsTextView itemSpeakerName;

  /**
   * The subclass passes both views from its bindings array, and they are stored once as non-null
   * final fields.
   */
  protected ItemSpeakerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView itemSpeakerImage, AbsTextView itemSpeakerName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemSpeakerImage = itemSpeakerImage;
    this.itemSpeakerName = itemSpeakerName;
  }

  @NonNull
  public static ItemSpeakerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSpeakerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed, so only the parent, the attach flag and the component vary between
    // calls.
    return ViewDataBinding.<ItemSpeakerBinding>inflateInternal(inflater, R.layout.item_speaker, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSpeakerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSpeakerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching, so the caller adds the returned root view
    // itself.
    return ViewDataBinding.<ItemSpeakerBinding>inflateInternal(inflater, R.layout.item_speaker, null, false, component);
  }

  public static ItemSpeakerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSpeakerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from item_speaker.
    return (ItemSpeakerBinding)bind(component, view, R.layout.item_speaker);
  }
}
