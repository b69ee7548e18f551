/*
 * Draws a selection marker: a circle in the app's primary colour that fits the bounds, with a
 * checkbox drawable on top. The colour and the checkbox are looked up once, in the constructor.
 * setAlpha fades both layers together, and at alpha 0 draw paints nothing.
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
import co.galtefen.alsma.core.App;
import co.galtefen.alsma.presentation.resources.CR;
import co.galtefen.alsma.utils.ResourcesUtils;

public class SelectDrawable extends Drawable {

    private int mBackgroundColor;
    private Drawable mSelectionForeground;
    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The range is 0 to 255. At 255 the circle is fully opaque, and at 0 drawing is skipped.
     */
    private int mAlpha = 255;

    public SelectDrawable(Context context) {
        mBackgroundColor = App.getApplication(context).getColorResources().getColorInt(CR.colorPrimary);
        mSelectionForeground = ResourcesUtils.getDrawableCompat(context, R.drawable.checkbox_on_scaled);
    }

    @Override
    public void draw(Canvas canvas) {
        if (mAlpha > 0) {
            Rect bounds = getBounds();
            // The circle is centred at the bounds centre.
            float radius = Math.min(bounds.width(), bounds.height()) / 2f;
            // keep the RGB of the background color, replace its alpha
            mPaint.setColor((mBackgroundColor & 0x00FFFFFF) | (mAlpha << 24));
            canvas.drawCircle(bounds.exactCenterX(), bounds.exactCenterY(), radius, mPaint);

            // The checkbox is drawn at its intrinsic size from the canvas origin. It is not placed
            // at the circle's centre or at the bounds origin.
            mSelectionForeground.setBounds(0, 0, mSelectionForeground.getIntrinsicWidth(), mSelectionForeground.getIntrinsicHeight());
            mSelectionForeground.draw(canvas);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        mAlpha = alpha;
        // Passing the alpha on makes the checkbox fade together with the circle.
        mSelectionForeground.setAlpha(alpha);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.OPAQUE;
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {

    }
}
