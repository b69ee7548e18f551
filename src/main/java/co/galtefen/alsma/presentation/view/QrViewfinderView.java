/*
 * Extends the ZXing embedded viewfinder with its own drawing of the mask, result bitmap and
 * candidate points. The sizes are refreshed at each draw, and nothing is drawn until both framing
 * rects exist. Candidate points arrive in camera preview coordinates and are scaled into the
 * view's framing rect. Each draw shows the latest batch at full size and the previous batch
 * smaller and fainter. While scanning, each draw schedules another one.
 */
package co.galtefen.alsma.presentation.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;

import com.google.zxing.ResultPoint;
import com.journeyapps.barcodescanner.ViewfinderView;

import java.util.ArrayList;
import java.util.List;

public class QrViewfinderView extends ViewfinderView {
	public QrViewfinderView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * The framing rect in camera preview coordinates, refreshed with the other sizes.
	 */
	private Rect previewFramingRect;

	@Override
	protected void refreshSizes() {
		super.refreshSizes();
		// Null when no camera preview is attached; onDraw then draws nothing.
		previewFramingRect = cameraPreview != null ? cameraPreview.getPreviewFramingRect() : null;
	}

	@Override
	public void onDraw(Canvas canvas) {
		// Refreshing on every draw keeps both rects in step with preview size changes.
		refreshSizes();
		if (framingRect == null || previewFramingRect == null) {
			return;
		}

		Rect frame = framingRect;
		Rect previewFrame = previewFramingRect;

		int width = canvas.getWidth();
		int height = canvas.getHeight();

		paint.setColor(resultBitmap != null ? resultColor : maskColor);
		// The four strips leave the frame uncovered from its left and top up to right + 1 and
		// bottom + 1.
		canvas.drawRect(0, 0, width, frame.top, paint);
		canvas.drawRect(0, frame.top, frame.left, frame.bottom + 1, paint);
		canvas.drawRect(frame.right + 1, frame.top, width, frame.bottom + 1, paint);
		canvas.drawRect(0, frame.bottom + 1, width, height, paint);

		if (resultBitmap != null) {
			// Draw the result bitmap over the scanning rectangle
			paint.setAlpha(160);
			canvas.drawBitmap(resultBitmap, null, frame, paint);
		} else {

			// Maps preview coordinates to view coordinates, for example a 600 px frame over a 300
			// px preview frame gives a scale of 2, so a point at x 100 is drawn at frameLeft +
			// 200.
			float scaleX = frame.width() / (float) previewFrame.width();
			float scaleY = frame.height() / (float) previewFrame.height();

			List<ResultPoint> currentPossible = possibleResultPoints;
			List<ResultPoint> currentLast = lastPossibleResultPoints;
			int frameLeft = frame.left;
			int frameTop = frame.top;
			// The current batch becomes the last batch and a new list starts the next one; an
			// empty batch clears the last one, so the faded points disappear on the following
			// draw.
			if (currentPossible.isEmpty()) {
				lastPossibleResultPoints = null;
			} else {
				possibleResultPoints = new ArrayList<>(5);
				lastPossibleResultPoints = currentPossible;
				paint.setAlpha(160);
				paint.setColor(resultPointColor);
				for (ResultPoint point : currentPossible) {
					canvas.drawCircle(frameLeft + (int) (point.getX() * scaleX),
							frameTop + (int) (point.getY() * scaleY),
							6.0f, paint);
				}
			}
			// The previous batch is drawn at half the alpha and half the radius of the current
			// one.
			if (currentLast != null) {
				paint.setAlpha(80);
				paint.setColor(resultPointColor);
				for (ResultPoint point : currentLast) {
					canvas.drawCircle(frameLeft + (int) (point.getX() * scaleX),
							frameTop + (int) (point.getY() * scaleY),
							3.0f, paint);
				}
			}

			// Request another update at the animation interval, repainting only the area around the frame.
			postInvalidateDelayed(80L, frame.left - 6, frame.top - 6, frame.right + 6, frame.bottom + 6);
		}
	}
}
