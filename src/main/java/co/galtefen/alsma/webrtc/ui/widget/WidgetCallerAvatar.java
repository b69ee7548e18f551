/*
 * Shows a caller's circular avatar over a stack of pulsing ripple circles that are sized relative
 * to their holder and driven by a RippleAnimationsHandler. The constructors fix two reference
 * sizes in pixels before init inflates the layout and builds the default two ripples. Ripple views
 * are created in a posted runnable after layout, so their size can follow the holder's measured
 * width. startAnimation and stopAnimation switch both the holder's visibility and the handler, and
 * setData loads the user's picture with Glide, showing an initials drawable until it arrives.
 */
package co.galtefen.alsma.webrtc.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import co.galtefen.R;
import co.galtefen.alsma.data.models.User;
import co.galtefen.alsma.presentation.media.ImageData;
import co.galtefen.alsma.presentation.view.drawable.InitialsDrawable;
import co.galtefen.alsma.utils.DeviceUtils;
import co.galtefen.alsma.utils.RippleAnimationsHandler;
import co.galtefen.alsma.utils.glide.CircleStrokeTransformation;

import com.bumptech.glide.Glide;

public class WidgetCallerAvatar extends RelativeLayout {

    private final static int DEFAULT_RIPPLE_COUNT = 2;

    /**
     * Reference pair in pixels, a 100dp ripple for a 180dp holder; setRippleCount keeps this ratio
     * when the holder's real width differs.
     */
    private final int mBaseAnimationSize;
    private final int mBaseHolderSize;

    private ImageView mAvatar;
    private FrameLayout mAnimationsHolder;
    private RippleAnimationsHandler mAnimationsHandler;

    /**
     * Stores the last requested count; the ripple views are rebuilt from the method argument, not
     * from this field.
     */
    private int mRippleCount = 0;

    /**
     * Set by startAnimation and cleared by stopAnimation.
     */
    private boolean isPlaying = false;

    public WidgetCallerAvatar(final Context aContext) {
        super(aContext);
        mBaseAnimationSize = DeviceUtils.convertDpToPixel(100, getContext());
        mBaseHolderSize = DeviceUtils.convertDpToPixel(180, getContext());
        init();
    }

    public WidgetCallerAvatar(final Context aContext, final AttributeSet aAttrs) {
        super(aContext, aAttrs);
        mBaseAnimationSize = DeviceUtils.convertDpToPixel(100, getContext());
        mBaseHolderSize = DeviceUtils.convertDpToPixel(180, getContext());
        init();
    }

    public WidgetCallerAvatar(final Context aContext, final AttributeSet aAttrs, final int aDefStyleAttr) {
        super(aContext, aAttrs, aDefStyleAttr);
        mBaseAnimationSize = DeviceUtils.convertDpToPixel(100, getContext());
        mBaseHolderSize = DeviceUtils.convertDpToPixel(180, getContext());
        init();
    }

    public WidgetCallerAvatar(final Context aContext, final AttributeSet aAttrs, final int aDefStyleAttr, final int aDefStyleRes) {
        super(aContext, aAttrs, aDefStyleAttr, aDefStyleRes);
        mBaseAnimationSize = DeviceUtils.convertDpToPixel(100, getContext());
        mBaseHolderSize = DeviceUtils.convertDpToPixel(180, getContext());
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.widget_caller_avatar, this);

        mAvatar = findViewById(R.id.caller_avatar_image_view);
        mAnimationsHolder = findViewById(R.id.animations_holder);

        // Must exist before setRippleCount runs, because its posted runnable registers each new
        // circle with the handler.
        mAnimationsHandler = new RippleAnimationsHandler();

        setRippleCount(DEFAULT_RIPPLE_COUNT);
    }

    public void setRippleCount(final int aCount) {
        mRippleCount = aCount;
        // Old circles are removed at once, but new ones are added only when the posted runnable
        // runs, so the holder is briefly empty.
        mAnimationsHolder.removeAllViews();

        // Posted so the holder has been measured; if its measured width is still 0, every circle
        // gets size 0.
        post(() -> {
            final int holderSize = mAnimationsHolder.getMeasuredWidth();
            // Scales the ripple to the holder: at density 2 the bases are 200 and 360 px, so a 540
            // px holder gives 200 * 540 / 360 = 300 px circles.
            int animationSize = (int)((float)(mBaseAnimationSize * holderSize) / mBaseHolderSize);

            for(int i = 0; i < aCount; ++i) {
                final ImageView animatedCircle = new ImageView(getContext());

                animatedCircle.setImageResource(R.drawable.call_ripple_circle);
                // Each circle is handed to the handler with its index, so the handler can set up
                // each ripple by its position.
                mAnimationsHandler.initRipples(i, animatedCircle);

                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(animationSize, animationSize);
                params.gravity = Gravity.CENTER;

                mAnimationsHolder.addView(animatedCircle, params);

                // Both branches start the animation, after every added circle, so rebuilding the
                // ripples leaves them playing and the holder visible.
                if(isPlaying) startAnimation();
                else startAnimation();
            }
        });
    }

    public void startAnimation() {
        if(mAnimationsHolder != null) mAnimationsHolder.setVisibility(VISIBLE);

        mAnimationsHandler.playAnimation();
        isPlaying = true;
    }

    public void stopAnimation() {
        // INVISIBLE rather than GONE keeps the holder's space, so the avatar layout does not shift
        // when the ripples stop.
        if(mAnimationsHolder != null) mAnimationsHolder.setVisibility(INVISIBLE);

        mAnimationsHandler.stopAnimations();
        isPlaying = false;
    }

    public void setData(final User aUser) {
        // One 2dp width drives both the placeholder's stroke and the circular crop's stroke, so
        // the border looks the same before and after the image loads.
        final int strokeWidth = DeviceUtils.convertDpToPixel(2, getContext());
        Glide.with(getContext())
                .load(ImageData.ofRelativeUrl(aUser.getImgFileUrl()))
                .placeholder(new InitialsDrawable(getContext(), aUser.getAvaLine(), Color.WHITE, strokeWidth))
                .bitmapTransform(new CircleStrokeTransformation(getContext(), Color.WHITE, strokeWidth))
                .into(mAvatar);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }
}
