/*
 * Keeps one WebSocket connection for the app on top of SocketManager. It builds the connection URL
 * from the base URL and the current session id, and keeps listeners in a copy-on-write set. Each
 * text frame is parsed by Gson, with custom deserializers, into a SocketResponse and delivered to
 * every listener on the main thread. mConnecting blocks overlapping connect attempts until
 * onConnected or disconnect() clears it.
 */
package co.galtefen.alsma.data.socket;

import android.os.Handler;
import android.os.Looper;

import co.galtefen.alsma.data.SessionManager;
import co.galtefen.alsma.data.deserializer.BooleanTypeDeserializer;
import co.galtefen.alsma.data.models.media_chat.IMediaChatMessage;
import co.galtefen.alsma.data.socket.parser.IMediaChatMessageDeserializer;
import co.galtefen.alsma.data.socket.parser.SocketResponseDeserializer;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import timber.log.Timber;

public class SocketApi {

    private static final String TAG = SocketApi.class.getName();
    private final Set<TrackingListener> mListeners;
    /**
     * Main-looper handler, so onReceive runs on the main thread; onConnect and onDisconnected are
     * instead called directly on the thread that reports the socket event.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private SocketManager mSocketManager;
    private Gson gson;
    private String mSocketUrl;
    private boolean mConnecting;

    public SocketApi(String socketUrl) {
        this.mSocketUrl = socketUrl;
        // A copy-on-write set lets listeners add or remove themselves while a notification loop is
        // running, and ignores duplicate registrations.
        this.mListeners = new CopyOnWriteArraySet<>();
        gson = new GsonBuilder()
                .registerTypeAdapter(SocketResponse.class, new SocketResponseDeserializer())
                .registerTypeAdapter(Boolean.class, new BooleanTypeDeserializer())
                .registerTypeAdapter(IMediaChatMessage.class, new IMediaChatMessageDeserializer())
                .create();
    }

    public void connect(TrackingListener listener) {
        connect(listener, false);
    }

    /**
     * Opens a new connection only when none is open or pending. In that case the listener is
     * added, any old manager is torn down and a new one connects. Otherwise the listener is added
     * only if addIfConnected is true, so connect(listener) on a live socket drops the listener.
     */
    public void connect(TrackingListener listener, boolean addIfConnected) {
        if (!mConnecting && !isConnected()) {
            mConnecting = true;
            if (listener != null) {
                addListener(listener);
            }
            clearSocket();
            mSocketManager = new SocketManager(mSocketManagerListener);
            // "api/wsc" is appended directly, so mSocketUrl must already end with the path
            // separator; the session id is read at connect time.
            final String url = mSocketUrl + "api/wsc?session_id=" + SessionManager.getSessionId();
            mSocketManager.connect(url);
            Timber.i("Socket connected");
        } else if (addIfConnected && listener != null) {
            addListener(listener);
        }
    }

    public void addListener(TrackingListener listener) {
        this.mListeners.add(listener);
    }

    public void removeListener(TrackingListener listener) {
        this.mListeners.remove(listener);
    }

    /**
     * Listeners stay registered after a disconnect, and the stopped manager is kept until the next
     * connect replaces it through clearSocket.
     */
    public void disconnect() {
        if (mSocketManager != null) {
            mSocketManager.disconnect();
            Timber.i("Socket disconnected");
        }
        mConnecting = false;
    }

    /**
     * The listener is detached before disconnecting, so late callbacks from the old manager do not
     * reach this object's listeners.
     */
    private void clearSocket() {
        if (mSocketManager != null) {
            mSocketManager.setEventListener(null);
            mSocketManager.disconnect();
            mSocketManager = null;
        }
    }

    public boolean isConnected() {
        return mSocketManager != null && mSocketManager.isConnected();
    }

    public boolean isConnecting() {
        return mConnecting;
    }

    private void notifyOnReceiveMessage(SocketResponse message) {
        synchronized (this) {
            for (TrackingListener track : mListeners) {
                track.onReceive(message);
            }
        }
    }

    private SocketManager.EventListener mSocketManagerListener = new SocketManager.EventListener() {
        @Override
        public void onConnected() {
            // The connecting flag is cleared here and in disconnect(), so an attempt that never
            // opened does not block later connect calls.
            mConnecting = false;
            for (TrackingListener track : mListeners) {
                track.onConnect();
            }
        }

        @Override
        public void onDisconnected() {
            for (TrackingListener track : mListeners) {
                track.onDisconnected();
            }
        }

        // Parsing happens on the socket's thread; only the delivery is posted to the main thread.
        @Override
        public void onMessage(String text) {
            SocketResponse response = gson.fromJson(text, SocketResponse.class);
            mHandler.post(() -> notifyOnReceiveMessage(response));
        }
    };

    public interface TrackingListener {
        void onConnect();

        void onDisconnected();

        void onReceive(SocketResponse message);
    }

}
