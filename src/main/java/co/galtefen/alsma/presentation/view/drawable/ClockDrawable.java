/*
 * Draws a clock-face icon: a stroked circle fitted into the bounds, with hour and minute hands for
 * the stored time. setTime stores the time and invalidates the drawable. draw recomputes all
 * geometry from the bounds on each call. The intrinsic size, colour and stroke widths come from
 * resources once, in the constructor.
 */
package co.galtefen.alsma.presentation.view.drawable;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import co.galtefen.R;
import co.galtefen.alsma.utils.ResourcesUtils;

public class ClockDrawable extends Drawable {

    private static final float MINUTE_POINTER_SIZE = 0.7f;
    private static final float HOUR_POINTER_SIZE = 0.5f;

    /**
     * Until setTime is called, the clock shows 4:00.
     */
    private int mHours = 4;
    private int mMinutes = 0;
    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mInstinctSize;
    private float mArrowsWidth;
    private float mCircleWidth;

    public ClockDrawable(Context context) {
        mPaint.setColor(ResourcesUtils.getColorCompat(context, R.color.item_agenda_type_icon_tint));
        mCircleWidth = context.getResources().getDimension(R.dimen.item_agenda_type_icon_circle_width);
        mArrowsWidth = context.getResources().getDimension(R.dimen.item_agenda_type_icon_pointers_width);
        mInstinctSize = context.getResources().getDimensionPixelSize(R.dimen.item_agenda_type_icon_size);
    }

    public void setTime(int hours, int minutes) {
        // Hours over 12 are folded down, so 13 becomes 1, while 0 and 12 stay as they are. Both 0
        // and 12 point straight up. Minutes are not range-checked: 90 gives 540°, which draws the
        // same as 180°.
        this.mHours = (hours > 12) ? hours - 12 : hours;
        this.mMinutes = minutes;
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.save();

        Rect bounds = getBounds();

        float radius = 0;
        float cx = 0;
        float cy = 0;
        float halfCircleWidth = mCircleWidth / 2f;

        // The circle fits the shorter side and is centred along the longer one. The radius is cut
        // by half the stroke so the stroke stays inside the bounds. For example, with 100x60
        // bounds and a stroke of 4, the radius is 28, cy is 30 and cx is 20+28+2=50. Both centres
        // are measured from the canvas origin, not from bounds.left or bounds.top.
        if (bounds.width() > bounds.height()) {
            radius = bounds.height() / 2f - halfCircleWidth;
            cy = radius + halfCircleWidth;
            cx = (bounds.width() - bounds.height()) / 2f + radius + halfCircleWidth;
        } else {
            radius = bounds.width() / 2f - halfCircleWidth;
            cx = radius + halfCircleWidth;
            cy = (bounds.height() - bounds.width()) / 2f + radius + halfCircleWidth;
        }
        // A single Paint is shared by the circle and the hands, so its style and width are reset
        // before each part.
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(mCircleWidth);

        canvas.drawCircle(cx, cy, radius, mPaint);
        canvas.translate(cx, cy);

        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setStrokeWidth(mArrowsWidth);
        // Each hour is 30° and each minute is 6°.
        float angle = 360 / 12f;
        float hoursAngle = mHours * angle;
        angle = 360 / 60f;
        float minuteAngle = mMinutes * angle;

        // Rotating by -(360-a) is the same as rotating a degrees clockwise. At 4 o'clock, a is
        // 120, hoursAngle becomes 240, and rotate(-240) turns the hand to 120°. Hands are drawn
        // towards negative y, so 0° points to 12.
        hoursAngle = 360 - hoursAngle;
        minuteAngle = 360 - minuteAngle;
        canvas.rotate(-hoursAngle, 0, 0);
        canvas.drawLine(0, halfCircleWidth, 0, -radius * HOUR_POINTER_SIZE, mPaint);

        // Rotations add up, so this adds only the difference and leaves a net rotation equal to
        // the minute angle. At 4:30 the canvas is at -240, the extra rotation is 240-180=60, and
        // the total is -180, which points to 6.
        canvas.rotate(hoursAngle - minuteAngle, 0, 0);
        canvas.drawLine(0, halfCircleWidth, 0, -radius * MINUTE_POINTER_SIZE, mPaint);
        canvas.restore();
    }

    @Override
    public int getIntrinsicHeight() {
        return mInstinctSize;
    }

    @Override
    public int getIntrinsicWidth() {
        return mInstinctSize;
    }

    @Override
    public void setAlpha(int alpha) {
        mPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        mPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
