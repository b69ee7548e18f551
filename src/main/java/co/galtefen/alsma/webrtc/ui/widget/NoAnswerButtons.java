/*
 * Shows the Retry and Chat buttons for a call that went unanswered, and passes clicks to one
 * optional callback. Every constructor fills the label map before calling init. init inflates the
 * layout, applies the labels and attaches click listeners that read the callback only at click
 * time.
 */
package co.galtefen.alsma.webrtc.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import co.galtefen.R;
import co.galtefen.alsma.presentation.resources.SR;
import co.galtefen.alsma.presentation.view.text.AbsTextView;

public class NoAnswerButtons extends RelativeLayout {

    /**
     * Implemented by the owner of this view, with one method for each button.
     */
    public interface NoAnswerButtonsCallback {

        void onRetryClicked();

        void onChatClicked();
    }
    private ImageButton mRetryButton;
    private ImageButton mChatButton;
    /**
     * May stay null, in which case clicks do nothing; because the click listeners read it when a
     * click happens, it can be set or replaced at any time.
     */
    private NoAnswerButtonsCallback mCallback;
    /**
     * Maps each label view id to its string resource; it is filled in the constructors before init
     * reads it.
     */
    private SparseArray<SR> textViewsIds = new SparseArray<>(4);

    public NoAnswerButtons(Context context) {
        super(context);
        textViewsIds.put(R.id.chat, SR.rtc_call_chat);
        textViewsIds.put(R.id.retry, SR.rtc_call_retry);
        init();
    }

    public NoAnswerButtons(Context context, AttributeSet attrs) {
        super(context, attrs);
        textViewsIds.put(R.id.chat, SR.rtc_call_chat);
        textViewsIds.put(R.id.retry, SR.rtc_call_retry);
        init();
    }

    public NoAnswerButtons(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        textViewsIds.put(R.id.chat, SR.rtc_call_chat);
        textViewsIds.put(R.id.retry, SR.rtc_call_retry);
        init();
    }

    public NoAnswerButtons(Context context, AttributeSet attrs, int defStyleAttr,
            int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        textViewsIds.put(R.id.chat, SR.rtc_call_chat);
        textViewsIds.put(R.id.retry, SR.rtc_call_retry);
        init();
    }

    /**
     * Replaces any earlier callback; passing null detaches it.
     */
    public void setButtonsListener(NoAnswerButtonsCallback aCallback) {
        mCallback = aCallback;
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_call_no_answer, this);

        mRetryButton = findViewById(R.id.btn_retry);
        mChatButton = findViewById(R.id.btn_chat);

        // Every id in the map must name an AbsTextView in layout_call_no_answer, because the
        // result of findViewById is used without a check.
        for (int i = 0; i < textViewsIds.size(); i++) {
            int id = textViewsIds.keyAt(i);
            AbsTextView view = findViewById(id);
            view.setTextCompat(textViewsIds.get(id));
        }

        // The null check runs at click time, so clicks made before a callback is set are ignored.
        mRetryButton.setOnClickListener(v -> {
            if (mCallback != null) {
                mCallback.onRetryClicked();
            }
        });

        mChatButton.setOnClickListener(v -> {
            if (mCallback != null) {
                mCallback.onChatClicked();
            }
        });
    }
}
