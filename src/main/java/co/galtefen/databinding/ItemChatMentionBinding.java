/*
 * Declares the bindable state and the factory methods for a chat mention row. The row has a public
 * `image` view and two variables: a Glide `DrawableRequestBuilder` for the picture and a `String`
 * for the text. A subclass implements the setters so that they schedule view updates. The
 * `inflate` and `bind` overloads work on `R.layout.item_chat_mention`, using `DataBindingUtil`'s
 * default component unless one is passed.
 */
package co.galtefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import co.galtefen.R;

import com.bumptech.glide.DrawableRequestBuilder;

public abstract class ItemChatMentionBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final ImageView image;
    /**
     * These are written by the subclass setters and returned unchanged by the getters. They can be
     * null.
     */
    @Bindable
    protected DrawableRequestBuilder mImageRequest;
    @Bindable
    protected String mText;

    protected ItemChatMentionBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView image) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
    }
    /**
     * Implementations must mark the binding dirty, or the image view will not load the new
     * request.
     */
    public abstract void setImageRequest(@Nullable DrawableRequestBuilder ImageRequest);
    @Nullable
    public DrawableRequestBuilder getImageRequest() {
        return mImageRequest;
    }
    public abstract void setText(@Nullable String Text);
    @Nullable
    public String getText() {
        return mText;
    }
    @NonNull
    public static ItemChatMentionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemChatMentionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<ItemChatMentionBinding>inflateInternal(inflater, R.layout.item_chat_mention, root, attachToRoot, component);
    }
    @NonNull
    public static ItemChatMentionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemChatMentionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // The root is inflated without a parent and without attaching, so the caller must add it
        // to a view hierarchy.
        return androidx.databinding.ViewDataBinding.<ItemChatMentionBinding>inflateInternal(inflater, R.layout.item_chat_mention, null, false, component);
    }
    /**
     * Attaches to a view already inflated from this layout instead of creating a new one.
     */
    public static ItemChatMentionBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemChatMentionBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemChatMentionBinding)bind(component, view, R.layout.item_chat_mention);
    }
}
