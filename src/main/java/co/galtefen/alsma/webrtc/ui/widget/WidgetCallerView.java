/*
 * Displays one call participant: a video surface when video is shown, otherwise a placeholder with
 * the caller's name and animated avatar, plus a status text shown until the call connects.
 * setConnectedStatus hides the status and stops the avatar ripples once connected, and isConnected
 * reads that state back from the status view. Call code renders video into the surface returned by
 * getSurface.
 */
package co.galtefen.alsma.webrtc.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import co.galtefen.R;
import co.galtefen.alsma.data.models.User;

import org.bradarex.apprtc.util.MirrorSurfaceViewRenderer;

public class WidgetCallerView extends FrameLayout {

    private WidgetCallerAvatar mCallerAvatar;

    private TextView mCallerName;
    private TextView mCallStatus;
    private MirrorSurfaceViewRenderer mSurface;
    private View mContentContainer;

    /**
     * Written at once by setConnectedStatus, but the views follow only when its posted runnable
     * runs.
     */
    private boolean mIsConnected;

    public WidgetCallerView(Context context) {
        super(context);
        init();
    }

    public WidgetCallerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WidgetCallerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public WidgetCallerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.widget_caller_view, this);

        mCallerAvatar = findViewById(R.id.caller_avatar);
        mCallerName = findViewById(R.id.caller_name);

        mSurface = findViewById(R.id.surface_view);
        // Places this surface above other media surfaces in the window, so it can overlay another
        // video view.
        mSurface.setZOrderMediaOverlay(true);

        mCallStatus = findViewById(R.id.call_status);

        mContentContainer = findViewById(R.id.content_container);
    }

    public void setStatusText(final String aStatus) {
        mCallStatus.setText(aStatus);
    }

    public void setConnectedStatus(final boolean aConnected) {
        mIsConnected = aConnected;
        post(() -> {
            if(mCallStatus == null || mCallerAvatar == null) return;
            mCallStatus.setVisibility(mIsConnected ? INVISIBLE : VISIBLE);
            // A connected call stops the ripples; any other state restarts them.
            if(mIsConnected) mCallerAvatar.stopAnimation();
            else mCallerAvatar.startAnimation();
        });
    }

    public void setUserName(final String aName) {
        mCallerName.setText(aName);
    }

    public void setUserAvatar(final User aUser) {
        mCallerAvatar.setData(aUser);
    }

    public boolean isConnected() {
        // Reads the status view, not mIsConnected, so right after setConnectedStatus it still
        // reports the old state until the posted update runs.
        return mCallStatus.getVisibility() != VISIBLE;
    }

    public MirrorSurfaceViewRenderer getSurface() {
        return mSurface;
    }

    public void setSurfaceVisible(final boolean isVisible) {
        // The surface becomes GONE while the placeholder becomes only INVISIBLE, so a hidden
        // surface frees its space but a hidden placeholder keeps it.
        mSurface.setVisibility(isVisible ? VISIBLE : GONE);
        showPlaceholder(!isVisible);
    }

    public void hide() {
        setVisibility(GONE);
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    private void showPlaceholder(final boolean isShow) {
        mContentContainer.setVisibility(isShow ? VISIBLE : INVISIBLE);
    }
}
