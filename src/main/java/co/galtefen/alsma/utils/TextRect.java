/*
 * Lays out a string into lines that fit a box and draws them. prepare measures the text with the
 * paint one character at a time, breaks lines at the last space, ellipsizes the final line and
 * stores the result. getHeight and draw then read that stored list, so prepare must run first.
 * Padding shrinks the box on every side and offsets where drawing starts.
 */
package co.galtefen.alsma.utils;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.List;

public class TextRect {
    private String mText = null;
    private List<String> mTextList ;
    private Paint paint = null;
    private float padding = 0.0f;

    private Paint.FontMetricsInt mMetrics = null;

    private Rect bounds = new Rect();

    public TextRect(final Paint _paint) {
        mMetrics = _paint.getFontMetricsInt();
        paint = _paint;
        padding = 0;
    }
    public TextRect(final Paint _paint, float _padding) {
        mMetrics = _paint.getFontMetricsInt();
        paint = _paint;
        padding = _padding;
    }

    public String getText() { return mText; }

    public void prepare(final String text,final float orgMaxWidth,final float orgMaxHeight) {
        mText = text;

        int maxWidth = Math.round(orgMaxWidth - padding*2),
                maxHeight = Math.round(orgMaxHeight - padding*2);
        // Lines that fit: inner height divided by one line's height, ascent (negative) to descent.
        // Height 100, ascent -12 and descent 4 give 100 / 16 = 6 lines.
        int mStrMax =  maxHeight/(-mMetrics.ascent + mMetrics.descent);
        mTextList = new ArrayList<>();

        int mIndex = 0;
        // Target count of kept characters; one is subtracted for each break at a space, since that
        // space is dropped, so the loop can stop once the lines hold every kept character.
        int counterChar = text.length();

        for(int i = 0; i< mStrMax; i++) {
            String buf = "";
            boolean space = false;
            // Grows the line one character at a time until its measured width would exceed the
            // box.
            while( !space && mIndex < text.length()) {
                String nextBuf = buf + text.charAt(mIndex);
                paint.getTextBounds(nextBuf, 0, nextBuf.length(), bounds);
                if(bounds.width()> maxWidth) {
                    // On the last line that fits, once more than four characters are in it, the
                    // last three become an ellipsis to show the text goes on.
                    if( i == mStrMax-1 && buf.length() > 4) {
                        buf = buf.substring(0, buf.length()-3) + "...";
                    }
                    else {
                        int pos = buf.lastIndexOf(" ");
                        final boolean hasSpace = pos != -1;
                        if(hasSpace) {
                            --counterChar;
                        }
                        // No space means a single word wider than the box, so it is cut at the
                        // character that overflowed.
                        if(pos == -1 ) { pos = buf.length(); }

                        buf = buf.substring(0, pos );
                        String spaceBuf = text.substring(0, mIndex);

                        // Restarts the next line just after the last space before the overflow, so
                        // the cut-off word moves down whole.
                        if(hasSpace) { mIndex = spaceBuf.lastIndexOf(" ") + 1; }
                    }

                    space = true;
                }
                else {
                    ++mIndex;
                    buf = nextBuf;
                }
            }
            if( ! buf.equalsIgnoreCase("") ) {
                mTextList.add(buf);
            }
            // exit cycle
            int counter = Stream.of(mTextList)
                    .map(String::length)
                    .reduce(0, (total, value) -> total + value);
            // Stops once the lines hold as many characters as the text minus dropped spaces;
            // otherwise the loop runs for every line that fits.
            if(counter == counterChar) {
                break;
            }
        }
    }

    public int getHeight() {
        // Each prepared line counts ascent to descent; padding is not included.
        return (-mMetrics.ascent + mMetrics.descent )*mTextList.size();
    }

    public void draw(final Canvas canvas, final float orgX, final float orgY) {
        float x = orgX + padding,
                y = orgY + padding;
        final int max = -mMetrics.ascent,
                line = mMetrics.descent + mMetrics.leading;
        for(final String t: mTextList) {

            // Moves down to the baseline before drawing, then past descent and leading to the top
            // of the next line.
            y+= max;
            canvas.drawText(t, x, y, paint);
            y+= line;
        }
    }

}
