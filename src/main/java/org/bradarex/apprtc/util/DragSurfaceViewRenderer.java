/*
 * Subclasses MirrorSurfaceViewRenderer without adding behaviour, forwarding the plain and
 * layout-inflation constructors unchanged.
 */
package org.bradarex.apprtc.util;

import android.content.Context;
import android.util.AttributeSet;

public class DragSurfaceViewRenderer extends MirrorSurfaceViewRenderer{
    public DragSurfaceViewRenderer(Context context) {
        super(context);
    }

    public DragSurfaceViewRenderer(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
}
