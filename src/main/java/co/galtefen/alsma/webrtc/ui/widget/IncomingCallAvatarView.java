/*
 * Displays the incoming-call card: the caller's name, a round avatar, a status label and a row of
 * ripple circles behind the avatar that the RippleAnimationsHandler animates. init inflates the
 * layout, creates the handler, sets the incoming-call label and builds two ripples. setRippleCount
 * can rebuild the ripples with a different count, and startAnimation plays them. setData fills in
 * the name and, for a default private group, loads the other participant's picture with Glide.
 * updateCallLabelText replaces the status label with any text, for example a call duration.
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
import android.widget.TextView;

import co.galtefen.R;
import co.galtefen.alsma.data.models.User;
import co.galtefen.alsma.data.models.chat.ChatStream;
import co.galtefen.alsma.presentation.media.ImageData;
import co.galtefen.alsma.presentation.resources.SR;
import co.galtefen.alsma.presentation.view.drawable.InitialsDrawable;
import co.galtefen.alsma.presentation.view.text.AbsTextView;
import co.galtefen.alsma.utils.DeviceUtils;
import co.galtefen.alsma.utils.RippleAnimationsHandler;
import co.galtefen.alsma.utils.glide.CircleStrokeTransformation;

import com.bumptech.glide.Glide;

import rx.Observable;
import rx.Subscription;

import timber.log.Timber;

public class IncomingCallAvatarView extends RelativeLayout {

    /**
     * The number of ripples built by init unless setRippleCount is called again.
     */
    private static final int DEFAULT_RIPPLE_COUNT = 2;

    private ImageView mAvatar;
    private TextView mName;
    private AbsTextView mLabel;

    private FrameLayout mAnimationsHolder;

    private RippleAnimationsHandler mAnimationsHandler;

    private int mRippleCount = 0;

    public IncomingCallAvatarView(Context context) {
        super(context);
        init();
    }

    public IncomingCallAvatarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public IncomingCallAvatarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public IncomingCallAvatarView(Context context, AttributeSet attrs, int defStyleAttr,
            int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.widget_incomming_call, this);

        mAvatar = findViewById(R.id.caller_avatar);
        mName = findViewById(R.id.caller_name);
        mLabel = findViewById(R.id.call_label);
        mAnimationsHolder = findViewById(R.id.animations_holder);

        mAnimationsHandler = new RippleAnimationsHandler();

        mLabel.setTextCompat(SR.rtc_calstatus_incomcall);

        setRippleCount(DEFAULT_RIPPLE_COUNT);
    }

    /**
     * Old circles are removed first, so repeated calls do not stack up. For example, aCount 3
     * gives three centered 120 dp circles registered with the handler under indices 0, 1 and 2;
     * zero or a negative count leaves the holder empty.
     */
    public void setRippleCount(int aCount) {
        mRippleCount = aCount;

        mAnimationsHolder.removeAllViews();

        int size = DeviceUtils.convertDpToPixel(120, getContext());

        for (int i = 0; i < aCount; ++i) {
            ImageView circle = new ImageView(getContext());
            circle.setImageResource(R.drawable.call_ripple_circle);

            mAnimationsHandler.initRipples(i, circle);

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(size, size);
            params.gravity = Gravity.CENTER;

            mAnimationsHolder.addView(circle, params);
        }
    }

    /**
     * Observable.just emits once, synchronously, when subscribed, so playAnimation runs on the
     * calling thread before this returns; an exception it throws is passed to the error handler
     * and logged.
     */
    public Subscription startAnimation() {
        return Observable.just(true)
                .subscribe(next -> mAnimationsHandler.playAnimation(),
                        throwable -> Timber.e(throwable, "Error in playing animations"));
    }

    public void setData(ChatStream aGroup) {
        mName.setText(aGroup.getGroupName());

        // Only a default private group loads a picture; other groups keep whatever image the
        // avatar view already shows.
        if (aGroup.isDefaultPrivateGroup()) {
            // The same 2 dp white stroke is used for the initials placeholder and the circular
            // crop, so the border looks the same before and after the picture loads.
            int strokeWidth = DeviceUtils.convertDpToPixel(2, getContext());

            User user = aGroup.getParticipantsWithOutMe().get(0);
            Glide.with(getContext())
                    .load(ImageData.ofRelativeUrl(user.getImgFileUrl()))
                    .placeholder(new InitialsDrawable(getContext(), user.getAvaLine(), Color.WHITE, strokeWidth))
                    .bitmapTransform(new CircleStrokeTransformation(getContext(), Color.WHITE, strokeWidth))
                    .into(mAvatar);
        }
    }

    /**
     * Overwrites the incoming-call label set in init with the given text as it is.
     */
    public void updateCallLabelText(String aDuration) {
        mLabel.setText(aDuration);
    }
}
