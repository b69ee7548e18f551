/*
 * Holds the state of one peer in a call: its remote video proxy renderer, signaling parameters,
 * signaling client, ICE connection flag and remote-render flag. Instances come only from the
 * Builder, because the constructor is private, and record their creation time at build(). Natural
 * ordering is by that time, so sorting puts the oldest connection first. Whether video is shown is
 * kept as the visibility of the renderer's target view rather than in a field.
 */
package co.galtefen.alsma.webrtc.connection;

import android.view.View;

import java.util.Collections;
import java.util.List;

import org.bradarex.apprtc.AppRTCClient;
import org.bradarex.apprtc.util.MirrorSurfaceViewRenderer;
import org.bradarex.apprtc.util.ProxyRenderer;
import org.webrtc.VideoSink;

public class CallSingleConnection implements Comparable<CallSingleConnection> {
    private final ProxyRenderer<MirrorSurfaceViewRenderer> remoteProxyRenderer;
    private final org.bradarex.apprtc.AppRTCClient.SignalingParameters signalingParameters;
    private final AppRTCClient appRTCClient;
    private boolean isIceConnected;
    private boolean isRemoteRender;
    /**
     * Set from the wall clock in the constructor; it is the only key compareTo uses.
     */
    private long creationTime;

    private CallSingleConnection(Builder builder) {
        // The Builder holds a raw ProxyRenderer, which is assigned to the typed field without any
        // check of its target type.
        remoteProxyRenderer = builder.remoteProxyRenderer;
        signalingParameters = builder.signalingParameters;
        appRTCClient = builder.appRTCClient;
        isRemoteRender = builder.isRemoteRender;
        this.creationTime = System.currentTimeMillis();
    }

    public List<VideoSink> getRemoteRenderers() {
        // One-element list wrapping the proxy, in the List<VideoSink> form that sink consumers
        // take.
        return Collections.singletonList(remoteProxyRenderer);
    }

    public boolean isIceConnected() {
        return isIceConnected;
    }

    public void setIceConnected(boolean iceConnected) {
        isIceConnected = iceConnected;
    }

    public static CallSingleConnection.Builder newBuilder() {
        return new CallSingleConnection.Builder();
    }

    public ProxyRenderer<MirrorSurfaceViewRenderer> getRemoteProxyRenderer() {
        return remoteProxyRenderer;
    }

    public org.bradarex.apprtc.AppRTCClient.SignalingParameters getSignalingParameters() {
        return signalingParameters;
    }

    public AppRTCClient getAppRTCClient() {
        return appRTCClient;
    }

    public void setVideoEnable(boolean val) {
        // GONE hides the view without reserving layout space; isVideoEnabled reads this visibility
        // back, so the two stay in step.
        remoteProxyRenderer.getTarget().setVisibility(val ? View.VISIBLE : View.GONE);
    }

    public boolean isVideoEnabled() {
        return remoteProxyRenderer.getTarget().getVisibility() == View.VISIBLE;
    }

    public boolean isRemoteRender() {
        return isRemoteRender;
    }

    public void setRemoteRender(boolean isRemoteRender) {
        this.isRemoteRender = isRemoteRender;
    }

    @Override
    public int compareTo(CallSingleConnection callSingleConnection) {
        // Two connections built within the same millisecond compare as equal.
        return Long.compare(this.creationTime, callSingleConnection.creationTime);
    }

    public static final class Builder {
        private ProxyRenderer remoteProxyRenderer;
        private AppRTCClient.SignalingParameters signalingParameters;
        private AppRTCClient appRTCClient;
        private boolean isRemoteRender;

        private Builder() {
        }

        public Builder remoteProxyRenderer(ProxyRenderer val) {
            remoteProxyRenderer = val;
            return this;
        }

        public Builder signalingParameters(AppRTCClient.SignalingParameters val) {
            signalingParameters = val;
            return this;
        }

        public Builder appRTCClient(AppRTCClient val) {
            appRTCClient = val;
            return this;
        }

        public Builder isRemoteRender(boolean isRemoteRender) {
            this.isRemoteRender = isRemoteRender;
            return this;
        }

        /**
         * build() checks nothing; any field not set stays null or false.
         */
        public CallSingleConnection build() {
            return new CallSingleConnection(this);
        }
    }
}
