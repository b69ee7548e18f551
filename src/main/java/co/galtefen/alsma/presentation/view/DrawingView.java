/*
 * Records finger strokes twice: as a single Path drawn in onDraw, and as timed points in a list. A
 * second list holds, for each stroke, the index of its last point. A down event starts a stroke,
 * moves extend it, and up or cancel ends it and records that index. clear empties both lists and
 * the path together, which keeps the indices pointing into the points list.
 */
package co.galtefen.alsma.presentation.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A pad the user draws on with a finger. Every touch point is kept in the order drawn, and the
 * index of the last point of each stroke is kept apart, so the drawing can be sent as strokes.
 */
public class DrawingView extends View {

    /**
     * Height used when the layout leaves it to the view (wrap_content).
     */
    private static final int DEFAULT_HEIGHT_DP = 200;
    /**
     * Scaled by density in the constructor, so lines keep their physical width.
     */
    private static final float STROKE_WIDTH_DP = 2f;

    private final List<TimedPoint> mPointsHistory = new ArrayList<>();
    /**
     * Stays in step with mPointsHistory: each entry is an index into it, in ascending order.
     */
    private final List<Integer> mPointsHistoryEndBlockIndices = new ArrayList<>();
    /**
     * One path for all strokes; each ACTION_DOWN moveTo begins a new contour, so earlier strokes
     * stay drawn.
     */
    private final Path mPath = new Path();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public DrawingView(Context context) {
        this(context, null);
    }

    public DrawingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DrawingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeWidth(STROKE_WIDTH_DP * getResources().getDisplayMetrics().density);
        mPaint.setColor(Color.BLACK);
    }

    /**
     * Changes the paint used for the whole path, so strokes already drawn redraw in the new colour
     * too.
     */
    public void setPenColor(int aColor) {
        mPaint.setColor(aColor);
        invalidate();
    }

    /**
     * Removes every stroke.
     */
    public void clear() {
        mPointsHistory.clear();
        mPointsHistoryEndBlockIndices.clear();
        mPath.reset();
        invalidate();
    }

    /**
     * All points drawn so far, strokes one after another.
     */
    public List<TimedPoint> getPointsHistory() {
        // Read-only views over the live lists, so they change as the user keeps drawing.
        return Collections.unmodifiableList(mPointsHistory);
    }

    /**
     * For each stroke, the index in getPointsHistory() of its last point.
     */
    public List<Integer> getPointsHistoryEndBlockIndices() {
        return Collections.unmodifiableList(mPointsHistoryEndBlockIndices);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int defaultHeight = (int) (DEFAULT_HEIGHT_DP * getResources().getDisplayMetrics().density);
        // Width takes the spec as given. Height asks for 200dp, but resolveSize lets an exact or
        // smaller at-most spec win; e.g. at density 2, AT_MOST 150px against 400px wanted gives
        // 150.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(defaultHeight, heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled pad returns false so touches pass on, and nothing is recorded.
        if (!isEnabled()) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Stops a scrolling parent from taking over the stroke; released on up or cancel.
                getParent().requestDisallowInterceptTouchEvent(true);
                mPath.moveTo(x, y);
                addPoint(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                mPath.lineTo(x, y);
                addPoint(x, y);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mPath.lineTo(x, y);
                addPoint(x, y);
                // The up or cancel point was just added, so the last index is size minus one; e.g.
                // a stroke of down, two moves and up after 5 earlier points records index 8.
                mPointsHistoryEndBlockIndices.add(mPointsHistory.size() - 1);
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
            default:
                // Other actions, such as a second pointer, are not handled and return false
                // without a redraw.
                return false;
        }
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawPath(mPath, mPaint);
    }

    private void addPoint(float x, float y) {
        // The timestamp is the wall-clock time of handling, not the event's own time.
        mPointsHistory.add(new TimedPoint(x, y, System.currentTimeMillis()));
    }

    /**
     * One touch point with the time it was drawn.
     */
    public static class TimedPoint {
        private final float mX;
        private final float mY;
        private final long mTimestamp;

        public TimedPoint(float x, float y, long timestamp) {
            mX = x;
            mY = y;
            mTimestamp = timestamp;
        }

        public float getX() {
            return mX;
        }

        public float getY() {
            return mY;
        }

        public long getTimestamp() {
            return mTimestamp;
        }
    }
}
