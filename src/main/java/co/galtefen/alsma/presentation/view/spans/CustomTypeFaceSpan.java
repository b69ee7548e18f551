/*
 * Applies one typeface to the text it covers, setting it on the paint both for measuring and for
 * drawing so widths and rendering agree.
 */
package co.galtefen.alsma.presentation.view.spans;

import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

public class CustomTypeFaceSpan extends MetricAffectingSpan {

    private final Typeface mTypeFace;

    public CustomTypeFaceSpan(Typeface typeFace) {
        mTypeFace = typeFace;
    }

    @Override
    public void updateMeasureState(TextPaint p) {
        p.setTypeface(mTypeFace);
    }

    @Override
    public void updateDrawState(TextPaint tp) {
        tp.setTypeface(mTypeFace);
    }
}
