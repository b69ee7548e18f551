package co.galtefen.alsma.presentation.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Frame layout whose content can be zoomed with a pinch (from 1x to {@link #MAX_ZOOM}) and, once
 * zoomed, moved with one finger within its bounds.
 */
public class ZoomLayout extends FrameLayout implements ScaleGestureDetector.OnScaleGestureListener {

    private static final float MIN_ZOOM = 1.0f;
    private static final float MAX_ZOOM = 4.0f;

    private final ScaleGestureDetector mScaleDetector;
    private float mScale = MIN_ZOOM;
    private float mDx = 0f;
    private float mDy = 0f;
    private float mLastX;
    private float mLastY;
    private boolean mDragging = false;

    public ZoomLayout(Context context) {
        this(context, null);
    }

    public ZoomLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZoomLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mScaleDetector = new ScaleGestureDetector(context, this);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // A second finger starts a zoom; its POINTER_DOWN is taken here and never reaches
        // onTouchEvent, so the drag ends here. While zoomed, a move is taken to pan the content.
        if (ev.getPointerCount() > 1) {
            mDragging = false;
            return true;
        }
        if (mScale > MIN_ZOOM && ev.getActionMasked() == MotionEvent.ACTION_MOVE) return true;
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mLastX = ev.getX();
            mLastY = ev.getY();
            mDragging = true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        mScaleDetector.onTouchEvent(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastX = ev.getX();
                mLastY = ev.getY();
                mDragging = true;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mDragging && ev.getPointerCount() == 1 && mScale > MIN_ZOOM) {
                    mDx += ev.getX() - mLastX;
                    mDy += ev.getY() - mLastY;
                    applyTransform();
                }
                mLastX = ev.getX();
                mLastY = ev.getY();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                mDragging = false;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                break;
        }
        return true;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        return true;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        mScale = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, mScale * detector.getScaleFactor()));
        applyTransform();
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
    }

    /**
     * Scales every child about its centre and keeps the offset within the room the zoom gives, so
     * no empty space shows at the edges.
     */
    private void applyTransform() {
        float maxDx = (getWidth() * (mScale - 1f)) / 2f;
        float maxDy = (getHeight() * (mScale - 1f)) / 2f;
        mDx = Math.max(-maxDx, Math.min(maxDx, mDx));
        mDy = Math.max(-maxDy, Math.min(maxDy, mDy));
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setScaleX(mScale);
            child.setScaleY(mScale);
            child.setTranslationX(mDx);
            child.setTranslationY(mDy);
        }
    }
}
