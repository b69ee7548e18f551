/*
 * Shows up to four overlapping circular participant avatars with a white ring, followed by a
 * translucent count badge when there are more. setParticipants rebuilds all children. Each avatar
 * is wrapped in a FrameLayout so that setShadows can slip a shadow view beneath the image; because
 * setParticipants removes every child, setShadows has effect only when called afterwards. The
 * avatar and ring sizes are static and are recomputed from dp by every constructor.
 */
package co.galtefen.alsma.presentation.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import co.galtefen.R;
import co.galtefen.alsma.data.models.User;
import co.galtefen.alsma.presentation.media.ImageData;
import co.galtefen.alsma.presentation.view.drawable.InitialsDrawable;
import co.galtefen.alsma.utils.DeviceUtils;
import co.galtefen.alsma.utils.glide.CircleStrokeTransformation;

import com.annimon.stream.IntPair;
import com.annimon.stream.Stream;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import java.util.List;

public class ParticipantsWidget extends LinearLayout {

    /**
     * Static and shared by all instances; each constructor overwrites it with the same 40 dp
     * converted for its own context.
     */
    private static int sSize;

    private static int sRingSize;


    public ParticipantsWidget(Context context) {
        super(context);
        sSize = DeviceUtils.convertDpToPixel(40, context);
        sRingSize = DeviceUtils.convertDpToPixel(2, context);
    }

    public ParticipantsWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        sSize = DeviceUtils.convertDpToPixel(40, context);
        sRingSize = DeviceUtils.convertDpToPixel(2, context);
    }

    public ParticipantsWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        sSize = DeviceUtils.convertDpToPixel(40, context);
        sRingSize = DeviceUtils.convertDpToPixel(2, context);
    }

    public ParticipantsWidget(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        sSize = DeviceUtils.convertDpToPixel(40, context);
        sRingSize = DeviceUtils.convertDpToPixel(2, context);
    }

    public void setShadows(boolean containImage) {
        int offset = DeviceUtils.convertDpToPixel(1.2f, getContext());
        // Each call adds another shadow to every avatar frame, since earlier shadows are not
        // removed.
        Stream.range(0, getChildCount())
                .map(this::getChildAt)
                .forEach(view -> {
                    // Only avatar frames get a shadow, and only when containImage is true; the
                    // overflow badge is a plain ImageView and is skipped.
                    if (view instanceof FrameLayout && containImage) {
                        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(sSize, sSize);
                        params.topMargin = offset;
                        View shadow = new View(getContext());
                        // Inserted at index 0 so it is drawn beneath the avatar, shifted down by
                        // the 1.2 dp top margin.
                        shadow.setBackgroundResource(R.drawable.bg_circle_shadow);
                        ((FrameLayout) view).addView(shadow, 0, params);
                    }
                });
    }

    public void setParticipants(List<User> participants) {
        removeAllViews();

        // The index from indexed() lets generateAvatarView leave the first avatar without overlap.
        Stream.of(participants)
                .limit(4)
                .indexed()
                .forEach(pair -> generateAvatarView(pair));

        // Example: 7 participants give a badge reading 3.
        if (participants.size() > 4) {
            int color = Color.parseColor("#55000000");
            // The overflow label shows the number of participants not displayed, on a translucent
            // dark circle.
            InitialsDrawable drawable = new InitialsDrawable(getContext(), String.valueOf(participants.size() - 4), Color.WHITE, sRingSize, color);
            ImageView imageView = new ImageView(getContext());
            LayoutParams params = new LayoutParams(sSize, sSize);
            // A negative start margin of the full avatar size places the badge exactly over the
            // fourth avatar.
            params.setMarginStart(-sSize);
            addView(imageView, params);
            imageView.setImageDrawable(drawable);
        }
    }

    private void generateAvatarView(IntPair<User> pair) {
        FrameLayout layout = new FrameLayout(getContext());
        ImageView imageView = new ImageView(getContext());
        layout.addView(imageView, new FrameLayout.LayoutParams(sSize, sSize));
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Every avatar after the first overlaps the previous one by three quarters, so with a 40
        // dp size each avatar starts 10 dp after the one before it.
        if (pair.getFirst() != 0) {
            params.setMarginStart(-(int)(sSize * 0.75f));
        }
        addView(layout, params);
        // Center-crops the image, then cuts it to a circle with a white ring of sRingSize, showing
        // initials until it loads.
        Glide.with(imageView.getContext())
                .load(ImageData.ofRelativeUrl(pair.getSecond().getImgFileUrl()))
                .placeholder(new InitialsDrawable(getContext(), pair.getSecond().getAvaLine(), Color.WHITE, sRingSize))
                .transform(new BitmapTransformation[]{
                        new CenterCrop(getContext()),
                        new CircleStrokeTransformation(getContext(), Color.WHITE, sRingSize)})
                .into(imageView);
    }
}
