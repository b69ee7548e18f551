// Stand-in for the Zoom Meeting SDK's ZoomSDK (us.zoom.sdk: the meeting service behind the maker's co.galtefen.zoomlib,
// which no registry serves): the SDK's entry point. It initialises with the app's key and secret and answers the
// app's ZoomInitCallbackListener, which has the members of the SDK's init listener, later on the main thread, as the
// SDK does. Its meeting service holds the meetings of this process.
package us.zoom.sdk;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import co.galtefen.alsma.zoom.ZoomInitCallbackListener;

public final class ZoomSDK {

    private static final int ZOOM_ERROR_SUCCESS = 0;
    private static final int ZOOM_ERROR_ILLEGAL_APP_KEY_OR_SECRET = 2;

    private static final ZoomSDK INSTANCE = new ZoomSDK();

    private final MeetingService mMeetingService = new MeetingService();
    private boolean mInitialized;

    public static ZoomSDK getInstance() {
        return INSTANCE;
    }

    /** An empty key or secret is refused; the result reaches the listener through the main looper. */
    public void initialize(String appKey, String appSecret, ZoomInitCallbackListener listener) {
        // Only emptiness is checked here, so any non-empty key and secret succeed, where the real
        // SDK verifies them with Zoom's service.
        int error = TextUtils.isEmpty(appKey) || TextUtils.isEmpty(appSecret) ? ZOOM_ERROR_ILLEGAL_APP_KEY_OR_SECRET : ZOOM_ERROR_SUCCESS;
        new Handler(Looper.getMainLooper()).post(() -> {
            mInitialized = error == ZOOM_ERROR_SUCCESS;
            listener.onZoomSDKInitializeResult(error, 0);
        });
    }

    public boolean isInitialized() {
        return mInitialized;
    }

    public MeetingService getMeetingService() {
        return mMeetingService;
    }
}
