package co.galtefen.alsma.presentation.adapter.chat.scroll_listener;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import co.galtefen.alsma.data.models.chat.ChatMessage;
import co.galtefen.alsma.presentation.adapter.chat.DiscussionBoardAdapter;
import co.galtefen.alsma.utils.RecyclerViewUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

import timber.log.Timber;

/**
 * Waits until scrolling has been idle for two seconds, then reports visible messages that are
 * still unread.
 */
public class ReadMessagesScrollListener extends RecyclerView.OnScrollListener {

    private Subscription mSubscription;

    private final IReadMessagesScrollListenerCallback mCallback;

    public ReadMessagesScrollListener(IReadMessagesScrollListenerCallback chatDataProvider) {
        this.mCallback = chatDataProvider;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        // Each scroll event restarts the timer, so the check runs only after two seconds without
        // further scrolling.
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }

        mSubscription = Observable.timer(2, TimeUnit.SECONDS)
                .onBackpressureBuffer()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    if (recyclerView != null) {
                        checkNonReadMessages(recyclerView);
                    }
                    // Clears the handle so the next scroll does not try to cancel a finished
                    // subscription.
                    mSubscription.unsubscribe();
                    mSubscription = null;
                }, e -> {
                    Timber.e(e, "Error addCheckReadSubscription");
                });

    }

    private void checkNonReadMessages(RecyclerView recyclerView) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        int from = RecyclerViewUtils.findFirstVisiblePosition(layoutManager);
        int to = RecyclerViewUtils.findLastVisiblePostion(layoutManager);

        List<ChatMessage> messages = new ArrayList<>();
        // Requires a DiscussionBoardAdapter; any other adapter type throws ClassCastException
        // here.
        DiscussionBoardAdapter adapter = (DiscussionBoardAdapter) recyclerView.getAdapter();

        for (int i = from; i <= to; i++) {
            // Visible positions can be -1 when nothing is laid out, and footer rows hold no
            // message.
            if (i < 0 || adapter.isFooterPosition(i))
                continue;

            ChatMessage message = adapter.getMessageAt(i);
            if (!message.isRead()) {
                messages.add(message);
            }
        }

        // The callback is never called with an empty list.
        if (!messages.isEmpty())
            mCallback.onNonReadMessagesChecked(messages);

    }

    public interface IReadMessagesScrollListenerCallback {
        void onNonReadMessagesChecked(List<ChatMessage> messages);
    }
}
