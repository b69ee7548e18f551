/*
 * Throttles connection requests so the listener receives them in arrival order, at most one every
 * five seconds. Requests wait in a FIFO queue, and at most one ADD_CONNECTION message is pending
 * at a time; each delivery stamps mLastExecuteTime and schedules the next one if the queue is not
 * empty. The no-argument Handler constructor binds to the current thread's Looper, so messages are
 * handled on the thread that created this handler.
 */
package co.galtefen.alsma.webrtc.connection;

import android.os.Handler;
import android.os.Message;

import java.util.LinkedList;
import java.util.Queue;

public class AddConnectionHandler extends Handler {
    public static final int ADD_CONNECTION = 1;
    public static final long MS_BETWEEN_CONNECTIONS = 5000;
    private AddConnectionListener mListener;
    /**
     * Wall-clock time of the last delivery; 0 until the first, so the first request goes out at
     * once.
     */
    private long mLastExecuteTime;
    private Queue<AddConnectionData> mConnectionQueue = new LinkedList<>();

    public interface AddConnectionListener {
        void addConnection(AddConnectionData addConnectionData);
    }

    public AddConnectionHandler(AddConnectionListener listener) {
        super();
        this.mListener = listener;
    }

    public void addConnection(String remoteId, String message, final String sid, final boolean isRemoteRender) {
        AddConnectionData addConnectionData = new AddConnectionData(remoteId, message, sid, isRemoteRender);
        mConnectionQueue.add(addConnectionData);

        // A message already pending takes this connection in its turn.
        if (hasMessages(ADD_CONNECTION)) {
            return;
        }
        // With the last delivery at 10000 and now 12000, the delay is 5000 - 2000 = 3000, so it
        // fires at 15000.
        if (System.currentTimeMillis() > mLastExecuteTime + MS_BETWEEN_CONNECTIONS) {
            sendEmptyMessage(ADD_CONNECTION);
        } else {
            sendEmptyMessageDelayed(ADD_CONNECTION,
                    MS_BETWEEN_CONNECTIONS - (System.currentTimeMillis() - mLastExecuteTime));
        }
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case ADD_CONNECTION:
                // An empty queue is a no-op.
                if (mConnectionQueue.size() == 0) {
                    return;
                }
                if (mListener != null) {
                    mListener.addConnection(mConnectionQueue.poll());
                    // The timestamp is taken after the listener returns, so the gap runs from the
                    // end of one delivery.
                    mLastExecuteTime = System.currentTimeMillis();

                    if (!mConnectionQueue.isEmpty()) {
                        // Each later queued request waits a full interval after the previous
                        // delivery.
                        sendEmptyMessageDelayed(ADD_CONNECTION, MS_BETWEEN_CONNECTIONS);
                    }
                } else {
                    // With no listener the request stays queued and the exception propagates out
                    // of the Looper's dispatch.
                    throw new IllegalStateException("AddConnectionListener is null");
                }
                break;
        }
    }
}
