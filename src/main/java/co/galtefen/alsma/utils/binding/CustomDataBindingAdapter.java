/*
 * Static data-binding adapters for views. The two loadable-drawable adapters load an ImageData
 * through Glide into a TextView compound drawable at a square size. They keep the pending Glide
 * target in a view tag so that the next bind can clear the earlier request. The remaining adapters
 * set padding (fixed, or as a percentage of the view's width), tint compound drawables, apply a
 * font looked up by name, set layout gravity, replace the start drawable from a resource, and
 * color-filter an ImageView.
 */
package co.galtefen.alsma.utils.binding;

import static android.os.Build.VERSION_CODES.JELLY_BEAN;

import android.annotation.TargetApi;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.BindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import co.galtefen.R;
import co.galtefen.alsma.presentation.media.ImageData;
import co.galtefen.alsma.presentation.view.drawable.DrawablePlaceholder;
import co.galtefen.alsma.presentation.view.text.FontsHelper;
import co.galtefen.alsma.utils.AndroidVersionHelper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;

public class CustomDataBindingAdapter {

    @BindingAdapter(value = {"drawableImageSrc", "drawableLeftSize", "leftPlaceholder"}, requireAll = false)
    public static void loadableDrawableStart(final TextView textView,
            final ImageData url,
            final float size,
            final Drawable placeholder) {
        //clear previous load
        Target target = (Target) textView.getTag(R.id.loadable_left);
        // Clearing the stored target stops an earlier request from delivering its image into this
        // view after a rebind.
        if (target != null) {
            Glide.clear(target);
        }

        // With no image, the placeholder is bounded to size×size and shown at once; execution
        // still continues to the Glide request below.
        if (url == null) {
            if (placeholder != null) {
                placeholder.setBounds(0, 0, (int) size, (int) size);
            }
            TextViewBindingAdapter.setDrawableLeft(textView, placeholder);
        }
        // The target asks Glide for a size×size image; the float size is truncated, so 24.7
        // becomes 24.
        target = new SimpleTarget<GlideDrawable>((int) size, (int) size) {
            @Override
            public void onLoadStarted(Drawable r) {
                // A null start drawable from Glide is skipped, so whatever drawable is already set
                // stays in place.
                if (r != null) {
                    r.setBounds(0, 0, (int) size, (int) size);
                    TextViewBindingAdapter.setDrawableLeft(textView, r);
                }
            }

            @Override
            public void onResourceReady(GlideDrawable resource,
                    GlideAnimation<? super GlideDrawable> glideAnimation) {
                // The loaded image goes into the start slot, wrapped in a DrawablePlaceholder
                // built with size×size, while placeholders above use the left slot.
                TextViewBindingAdapter.setDrawableStart(textView, new DrawablePlaceholder((int) size, (int) size, resource));

            }

            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                super.onLoadFailed(e, errorDrawable);
                // On failure the start drawable is removed rather than left showing the
                // placeholder.
                TextViewBindingAdapter.setDrawableStart(textView, null);

            }
        };

        // The target is stored before the request starts so that a bind arriving mid-load can find
        // and clear it.
        textView.setTag(R.id.loadable_left, target);
        Glide.with(textView.getContext())
                .load(url)
                .dontAnimate()
                .placeholder(placeholder)
                .into(target);

    }

    @BindingAdapter(value = {"drawableImageTopSrc", "drawableTopSize", "topPlaceholder"}, requireAll = false)
    public static void loadableDrawableTop(final TextView textView,
            final ImageData icon,
            final float size,
            final Drawable placeholder) {
        //clear previous load
        Target target = (Target) textView.getTag(R.id.loadable_left);
        if (target != null) {
            Glide.clear(target);
        }

        if (icon == null) {
            if (placeholder != null) {
                placeholder.setBounds(0, 0, (int) size, (int) size);
            }

            TextViewBindingAdapter.setDrawableTop(textView, placeholder);

        }

        // Same flow as the start variant, but everything lands in the top slot; no failure
        // override is given, so the superclass handles errors.
        target = new SimpleTarget<GlideDrawable>((int) size, (int) size) {
            @Override
            public void onLoadStarted(Drawable r) {
                if (r != null) {
                    r.setBounds(0, 0, (int) size, (int) size);
                    TextViewBindingAdapter.setDrawableTop(textView, r);
                }

            }

            @Override
            public void onResourceReady(GlideDrawable resource,
                    GlideAnimation<? super GlideDrawable> glideAnimation) {
                TextViewBindingAdapter.setDrawableTop(textView,
                        new DrawablePlaceholder((int) size, (int) size, resource));

            }
        };

        textView.setTag(R.id.loadable_left, target);
        Glide.with(textView.getContext())
                .load(icon)
                .dontAnimate()
                .placeholder(placeholder)
                .into(target);
    }

    @TargetApi(JELLY_BEAN)
    @BindingAdapter("paddingStart")
    public static void setPadding(View v, Rect r) {
        // A null Rect resets all four paddings to zero; otherwise each side is taken from the
        // matching Rect field.
        v.setPadding(r == null ? 0 : r.left,
                r == null ? 0 : r.top,
                r == null ? 0 : r.right,
                r == null ? 0 : r.bottom);
    }

    @TargetApi(JELLY_BEAN)
    @BindingAdapter("percentPadding")
    public static void setPercentPadding(View v, Rect r) {
        if (r != null) {
            // Padding is computed on every layout change, so it only takes effect after the next
            // layout; each call registers one more listener.
            v.addOnLayoutChangeListener((v1, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
                // All four sides are a percentage of the view's own width, with integer
                // truncation: width 333 and r.left 5 give 333*5/100 = 16 px.
                int parentWidth = right - left;
                v.setPadding(r.left * parentWidth / 100,
                        r.top * parentWidth / 100,
                        r.right * parentWidth / 100,
                        r.bottom * parentWidth / 100);
            });
        }
    }

    @BindingAdapter({"drawableTint"})
    public static void setDrawableTint(TextView view, int color) {
        Drawable[] drawables = view.getCompoundDrawables();
        for (Drawable drawable : drawables) {
            if (drawable != null) {
                // mutate() gives this view its own drawable state, so the color filter does not
                // spread to other views sharing the same drawable resource.
                drawable.mutate();
                // SRC_ATOP paints the color over the drawable's visible pixels and keeps its
                // transparency.
                drawable.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
            }
        }
        // On API 17 and above, the relative start/end drawables are filtered as well.
        if (AndroidVersionHelper.hasJellyBeanMr1()) {
            Drawable[] relativeDrawables = view.getCompoundDrawablesRelative();
            for (Drawable drawable : relativeDrawables) {
                if (drawable != null) {
                    drawable.mutate();
                    drawable.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
                }
            }
        }
    }

    @BindingAdapter({"fontFamily"})
    public static void setFont(TextView textView, String fontName) {
        Typeface typeface = FontsHelper.getTypeFace(textView.getContext(), fontName);
        // An unknown font name gives a null typeface, which leaves the current typeface untouched.
        if (typeface != null) {
            textView.setTypeface(typeface);
        }

    }

    @BindingAdapter({"android:layout_gravity"})
    public static void setLayoutGravity(View view, int gravity) {
        ViewGroup.LayoutParams params = view.getLayoutParams();

        // Only FrameLayout and LinearLayout params have a gravity field; views in any other parent
        // are left unchanged.
        if (params instanceof FrameLayout.LayoutParams) {
            ((FrameLayout.LayoutParams) params).gravity = gravity;
            view.requestLayout();
        } else if (params instanceof LinearLayout.LayoutParams) {
            ((LinearLayout.LayoutParams) params).gravity = gravity;
            view.requestLayout();
        }

    }

    @BindingAdapter(value = {"drawableStartResource", "drawableSize"}, requireAll = false)
    public static void setDrawableStart(TextView view, int resource, Float size) {
        // A resource id of 0 means no drawable, which clears the start slot.
        Drawable drawable = resource == 0 ? null : AppCompatResources.getDrawable(view.getContext(), resource);
        if (size != null && drawable != null) {
            drawable = new DrawablePlaceholder(size.intValue(), size.intValue(), drawable);
        }
        Drawable[] drawables;
        // On API 17 and above, the relative array is used, so index 0 is the start slot and the
        // remaining three existing drawables are carried over unchanged.
        if (AndroidVersionHelper.hasJellyBeanMr1()) {
            drawables = view.getCompoundDrawablesRelative();
        } else {
            drawables = view.getCompoundDrawables();
        }
        if (AndroidVersionHelper.hasJellyBeanMr1()) {
            view.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, drawables[1], drawables[2], drawables[3]);
        } else {
            view.setCompoundDrawablesWithIntrinsicBounds(drawable, drawables[1], drawables[2], drawables[3]);
        }
    }

    @BindingAdapter("customColorFilter")
    public static void setImageViewColorFilter(ImageView imageView, int color) {
        // ImageView.setColorFilter(int) tints using SRC_ATOP.
        imageView.setColorFilter(color);
    }
}
