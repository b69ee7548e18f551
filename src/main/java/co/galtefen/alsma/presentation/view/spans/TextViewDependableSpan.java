/*
 * Contract for spans that must be handed the TextView showing them, through updateTextView.
 */
package co.galtefen.alsma.presentation.view.spans;

import android.widget.TextView;

public interface TextViewDependableSpan {
    void updateTextView(TextView textView);
}
