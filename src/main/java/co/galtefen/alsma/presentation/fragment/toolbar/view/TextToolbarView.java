/*
 * A toolbar item that shows either plain text with an optional start or end icon, or an action
 * button built from ActionButtonStyle entries. Every setter stores its value in a field and pushes
 * it to the binding only if the layout is already inflated. getView inflates once and then replays
 * all stored fields onto the new binding, so setters may be called before or after inflation. The
 * static drawable helpers tint icons from a CR kept in the TextView's tag, which setDrawableTint
 * writes.
 */
package co.galtefen.alsma.presentation.fragment.toolbar.view;

import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import co.galtefen.R;
import co.galtefen.alsma.core.App;
import co.galtefen.alsma.data.model.form.style.IStyle;
import co.galtefen.alsma.data.model.form.style.action.button.ActionButtonStyle;
import co.galtefen.alsma.data.resources.IColorResources;
import co.galtefen.alsma.presentation.fragment.universal.form.ActionButtonCreator;
import co.galtefen.alsma.presentation.other.BindingAdapters;
import co.galtefen.alsma.presentation.resources.CR;
import co.galtefen.alsma.presentation.resources.SR;
import co.galtefen.alsma.utils.DeviceUtils;
import co.galtefen.databinding.LayoutTextToolbarViewBinding;

import com.annimon.stream.Stream;

import java.util.List;

public class TextToolbarView extends ToolbarView {

    private View.OnClickListener mOnClickListener;
    private String text;
    private SR textId;
    /**
     * One drawable id serves both sides; isStartDrawable records which side it was last set for,
     * so getView restores it on that side.
     */
    private int drawable;
    private boolean isStartDrawable = true;
    private boolean enabled = true;
    private int gravity = Gravity.START;
    private int mVisibility = View.VISIBLE;

    //styles
    private CR mTextColor = null;
    private CR mTextContainerColor = null;
    private int mTextContainerRadius;
    private int mTextContainerWidth;

    private Rect mPaddingRect = new Rect(0, 0, 0, 0);
    /**
     * Null means text mode; a non-empty list means the action-button container is used instead of
     * the text.
     */
    private List<IStyle> mActionButtonStyles = null;
    private CR mTint;

    private LayoutTextToolbarViewBinding mBinding;

    public TextToolbarView() {
    }

    /**
     * mBinding is still null here, so these setters only store the values for getView.
     */
    TextToolbarView(Builder builder) {
        setOnClickListener(builder.mOnClickListener);
        setDrawable(builder.drawable);
        setText(builder.text);
        setEnabled(builder.enabled);
        setVisibility(builder.mVisibility);
    }

    /**
     * Keeps only ActionButtonStyle instances; an empty result is turned into null so the null
     * check alone selects the mode. For example, a list holding only other IStyle types yields
     * null and the plain text stays visible.
     */
    public void setStyles(List<IStyle> aStyles) {
        if (aStyles == null) {
            mActionButtonStyles = null;
            return;
        }

        mActionButtonStyles = Stream.of(aStyles)
                .filter(value -> value instanceof ActionButtonStyle)
                .toList();

        if (mActionButtonStyles.isEmpty()) {
            mActionButtonStyles = null;
        }
    }

    public void setGravity(int aGravity) {
        this.gravity = aGravity;
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
        if (mBinding != null) {
            mBinding.setClickListener(onClickListener);
        }
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        if (mBinding != null) {
            mBinding.setEnabled(enabled);
        }
    }

    /**
     * Exactly one of the text and the button container receives the requested visibility and the
     * other is GONE. The choice depends on whether mActionButtonStyles is null when this runs.
     */
    public void setVisibility(int aVisibility) {
        mVisibility = aVisibility;
        if (mBinding == null) {
            return;
        }

        mBinding.setVisibility(aVisibility);

        if (mActionButtonStyles == null) {
            mBinding.setTextVisibility(aVisibility);
            mBinding.setContainerVisibility(View.GONE);
        } else {
            mBinding.setTextVisibility(View.GONE);
            mBinding.setContainerVisibility(aVisibility);
        }
    }

    @Override
    public void copyParameters(ToolbarView aSourceParent) {
        if (!(aSourceParent instanceof TextToolbarView)) {
            return;
        }

        TextToolbarView textToolbarView = (TextToolbarView) aSourceParent;
        setText(textToolbarView.text);
        setDrawable(textToolbarView.drawable);
    }

    public void setText(String aText) {
        this.text = aText;
        if (mBinding != null) {
            mBinding.setText(aText);
        }
    }

    /**
     * The CR is also stored as the view's tag, which setDrawableColorTint reads when a drawable is
     * later applied to that view.
     */
    public void setDrawableTint(CR aTint) {
        mTint = aTint;
        if (mBinding == null) {
            return;
        }

        mBinding.toolbarRightEdit.setTag(mTint);
        BindingAdapters.setTint(mBinding.toolbarRightEdit, mTint);
    }

    public void setTextColor(CR aColor) {
        mTextColor = aColor;
        if (mBinding == null) {
            return;
        }

        // The stored color is passed to the binding and applied here.
        mBinding.setTextColorCR(aColor);
    }

    /**
     * Radius and a positive width are converted from dp to pixels. A width of zero or below is
     * passed to the layout params unchanged, so 0 stays 0 and the ViewGroup.LayoutParams constants
     * keep their meaning. The same color is used for fill and border with a stroke of 1.0F.
     */
    public void setTextContainerParams(CR aCRColor, int aRadiusCorner, int aWidth) {
        mTextContainerColor = aCRColor;
        mTextContainerRadius = aRadiusCorner;
        mTextContainerWidth = aWidth;

        if (mBinding == null) {
            return;
        }

        int radius = DeviceUtils.convertDpToPixel(aRadiusCorner, mBinding.textContainer.getContext());
        int width = aWidth > 0 ? DeviceUtils.convertDpToPixel(aWidth, mBinding.textContainer.getContext()) : aWidth;
        int color = App.getApplication(mBinding.textContainer.getContext()).getColorResources().getColorInt(aCRColor);

        ViewGroup.LayoutParams params = mBinding.textContainer.getLayoutParams();
        params.width = width;
        mBinding.textContainer.setLayoutParams(params);
        BindingAdapters.setColoredBorderBackground(mBinding.textContainer, color, color, 1.0F, radius);
    }

    /**
     * textId is never cleared by setText(String), so in getView a stored SR wins over any plain
     * text.
     */
    public void setText(SR aTextId) {
        this.textId = aTextId;
        if (mBinding != null) {
            mBinding.setText(App.getApplication(mBinding.getRoot().getContext()).getStringResources().getString(aTextId));
        }
    }

    public void setDrawable(int aDrawable) {
        this.drawable = aDrawable;
        this.isStartDrawable = true;

        if (mBinding != null) {
            mBinding.setDrawableStart(aDrawable);
        }
    }

    public void setDrawableEnd(int aDrawable) {
        this.drawable = aDrawable;
        this.isStartDrawable = false;

        if (mBinding != null) {
            mBinding.setDrawableEnd(aDrawable);
        }
    }

    /**
     * The padding is kept as a Rect so getView can reapply it after inflation.
     */
    public void setPadding(int aLeft, int aTop, int aRight, int aBottom) {
        mPaddingRect = new Rect(aLeft, aTop, aRight, aBottom);

        if (mBinding != null) {
            mBinding.getRoot().setPadding(aLeft, aTop, aRight, aBottom);
        }
    }

    @Override
    public int getViewTypeId() {
        return R.layout.layout_text_toolbar_view;
    }

    @Override
    public View getView(ViewGroup aParent) {
        // The binding is created only once, and later calls return the same root whatever the
        // parent. The action button is added to buttonContainer only at this point, so styles set
        // after inflation do not rebuild it.
        if (mBinding == null) {
            LayoutInflater inflater = LayoutInflater.from(aParent.getContext());
            mBinding = LayoutTextToolbarViewBinding.inflate(inflater, aParent, false);

            CharSequence buttonText;
            if (textId != null) {
                buttonText = App.getApplication(mBinding.getRoot().getContext()).getStringResources().getString(textId);
            } else {
                // Null text is shown as an empty string.
                buttonText = text != null ? text : "";
            }

            if (mActionButtonStyles != null) {
                ViewDataBinding viewDataBinding = new ActionButtonCreator().createActionButton(inflater, mBinding.buttonContainer, mBinding.buttonContainer, buttonText, mActionButtonStyles, true, false);
                mBinding.buttonContainer.addView(viewDataBinding.getRoot());
            }

            mBinding.setText(buttonText);
            mBinding.setEnabled(enabled);
            if (isStartDrawable) {
                mBinding.setDrawableStart(drawable);
            } else {
                mBinding.setDrawableEnd(drawable);
            }
            mBinding.setClickListener(mOnClickListener);
            // Called through the setter so the text-or-container choice from setStyles is applied.
            setVisibility(mVisibility);
            mBinding.setGravity(gravity);

            // These go through the public setters, which now see a non-null mBinding and apply the
            // values to the views.
            if (mTextColor != null) {
                setTextColor(mTextColor);
            }

            if (mTint != null) {
                setDrawableTint(mTint);
            }

            if (mTextContainerColor != null) {
                setTextContainerParams(mTextContainerColor, mTextContainerRadius, mTextContainerWidth);
            }

            // Padding is set last so it overrides any padding the other steps may have set on the
            // root.
            mBinding.getRoot().setPadding(mPaddingRect.left, mPaddingRect.top, mPaddingRect.right, mPaddingRect.bottom);
        }
        return mBinding.getRoot();
    }

    /**
     * A resource id of 0 clears the start drawable. Only the listed arrow icon is auto-mirrored,
     * so it flips in right-to-left layouts.
     */
    public static void setDrawableStart(TextView textView, int drawableResId) {
        Drawable drawable = null;
        if (drawableResId != 0) {
            drawable = AppCompatResources.getDrawable(textView.getContext(), drawableResId);
            if (drawableResId == R.drawable.ic_arrow_back_20_0) {
                drawable.setAutoMirrored(true);
            }
            setDrawableColorTint(textView, drawable);
        }
        TextViewBindingAdapter.setDrawableStart(textView, drawable);
    }

    public static void setDrawableEnd(TextView textView, int drawableResId) {
        Drawable drawable = null;
        if (drawableResId != 0) {
            drawable = AppCompatResources.getDrawable(textView.getContext(), drawableResId);
            setDrawableColorTint(textView, drawable);
        }
        TextViewBindingAdapter.setDrawableEnd(textView, drawable);
    }

    /**
     * A CR tag on the TextView takes precedence, otherwise toolbar_content_color is used. SRC_ATOP
     * recolors the drawable's opaque pixels while keeping its shape.
     */
    private static void setDrawableColorTint(TextView textView, Drawable drawable) {
        IColorResources colorResources = App.getApplication(textView.getContext()).getColorResources();
        Integer defaultColor = colorResources.getColorInt(CR.toolbar_content_color);
        Integer color = textView.getTag() != null && (textView.getTag() instanceof CR) ? colorResources.getColorInt((CR) textView.getTag()) : defaultColor;
        drawable.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
    }

    /**
     * Fields left unset stay at the Java defaults: enabled is false and mVisibility is 0, which
     * equals View.VISIBLE.
     */
    public static final class Builder {
        View.OnClickListener mOnClickListener;
        int drawable;
        String text;
        boolean enabled;
        int mVisibility;

        public Builder() {
        }

        public Builder mOnClickListener(View.OnClickListener val) {
            mOnClickListener = val;
            return this;
        }

        public Builder drawable(int val) {
            drawable = val;
            return this;
        }

        public Builder text(String val) {
            text = val;
            return this;
        }

        public Builder enabled(boolean val) {
            enabled = val;
            return this;
        }

        public Builder mVisibility(int aVisibility) {
            mVisibility = aVisibility;
            return this;
        }

        public TextToolbarView build() {
            return new TextToolbarView(this);
        }
    }
}
