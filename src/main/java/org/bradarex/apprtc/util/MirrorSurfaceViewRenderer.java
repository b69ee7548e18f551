/*
 * Extends the WebRTC SurfaceViewRenderer to remember whether init has run since the last release
 * and the last mirror setting. Both init overloads set the flag after the base call returns, and
 * release clears it after the base release, so the flag follows the view's lifecycle.
 */
package org.bradarex.apprtc.util;

import android.content.Context;
import android.util.AttributeSet;

import org.webrtc.EglBase;
import org.webrtc.RendererCommon;
import org.webrtc.SurfaceViewRenderer;

public class MirrorSurfaceViewRenderer extends SurfaceViewRenderer {

    public MirrorSurfaceViewRenderer(Context context) {
        super(context);
    }

    public MirrorSurfaceViewRenderer(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public void init(EglBase.Context sharedContext, RendererCommon.RendererEvents rendererEvents) {
        super.init(sharedContext, rendererEvents);
        // Set only after super.init returns, so an init that throws leaves it false.
        mIsInitialized = true;
    }

    @Override
    public void init(EglBase.Context sharedContext, RendererCommon.RendererEvents rendererEvents, int[] configAttributes, RendererCommon.GlDrawer drawer) {
        super.init(sharedContext, rendererEvents, configAttributes, drawer);
        mIsInitialized = true;
    }

    public boolean isInitialized() {
        return mIsInitialized;
    }

    @Override
    public void setMirror(boolean mirror) {
        // Recorded before delegating; isMirror reports false until setMirror is first called.
        mIsMirror = mirror;
        super.setMirror(mirror);
    }

    @Override
    public void release() {
        super.release();
        // Cleared after release so a later init can set it again.
        mIsInitialized = false;
    }

    public boolean isMirror() {
        return mIsMirror;
    }

    private boolean mIsInitialized = false;
    private boolean mIsMirror;
}
