/*
 * Runs one WebSocket connection, using the com.squareup.okhttp WebSocket API, on its own
 * HandlerThread. connect() and disconnect() post messages that ServiceHandler runs on that thread,
 * while OkHttp reports results through the WebSocketListener callbacks. Those callbacks update the
 * connecting and connected flags and forward events to the EventListener. A failure schedules a
 * reconnect after RECONNECT_DELAY for as long as the instance has not been disconnected. After
 * disconnect() the handler is null and the looper quits, so the instance cannot be reused.
 */
package co.galtefen.alsma.data.socket;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.squareup.okhttp.ws.WebSocket;
import com.squareup.okhttp.ws.WebSocketCall;
import com.squareup.okhttp.ws.WebSocketListener;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okio.Buffer;
import okio.BufferedSource;

import timber.log.Timber;

public class SocketManager implements WebSocketListener {

    /**
     * Message codes for ServiceHandler, the only place where they are acted on.
     */
    private static final int CONNECT_TO_WEB_SOCKET = 1;
    private static final int SEND_MESSAGE = 2;
    private static final int CLOSE_WEB_SOCKET = 3;
    private static final int DISCONNECT_LOOPER = 4;
    private static final String KEY_MESSAGE = "keyMessage";
    /**
     * Milliseconds between a connection failure and the next connect attempt.
     */
    private static final int RECONNECT_DELAY = 2000;
    /**
     * Set only in onOpen and cleared on close or failure, so a non-null value means an open
     * socket.
     */
    private WebSocket mWebSocket;
    private String mUrl;
    private Handler mServiceHandler;
    private EventListener mListener;
    private boolean isConnecting = false;
    private boolean isConnected = false;

    /**
     * Every instance starts its own worker thread, which lives until disconnect() posts
     * DISCONNECT_LOOPER.
     */
    public SocketManager(EventListener listener) {
        this.mListener = listener;

        // Setup handler thread for the socket work
        HandlerThread worker = new HandlerThread("WebSocket service");
        worker.start(); //Must call before creating a handler for it
        // Get associated looper
        Looper from = worker.getLooper();
        // Create handler for thread
        mServiceHandler = new ServiceHandler(from);
    }


    void sendMessageThroughWebSocket(String message) {
        // The field is read once into a local, so a concurrent close cannot null it between the
        // check and the send.
        WebSocket webSocket = mWebSocket;
        if (webSocket == null) return;
        try {
            webSocket.sendMessage(WebSocket.PayloadType.TEXT, new Buffer().write(message.getBytes()));
        } catch (IOException e) {
            Timber.d("Error sending message: " + e);
        }
    }

    /**
     * Runs on the worker thread. It creates a client with 15-second connect and read timeouts and
     * starts the handshake asynchronously; the result arrives in onOpen or onFailure.
     */
    void connectToWebSocket() {
        Timber.i("connectToWebSocket: " + mUrl);
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder()
                .url(mUrl)
                .build();
        client.setConnectTimeout(15, TimeUnit.SECONDS);
        client.setReadTimeout(15, TimeUnit.SECONDS);
        WebSocketCall webSocketCall = WebSocketCall.create(client, request);
        webSocketCall.enqueue(this);
    }

    /**
     * Sends a normal close (code 1000) and forgets the socket, so later sends are ignored.
     */
    void closeWebSocket() {
        WebSocket webSocket = mWebSocket;
        if (webSocket == null) return;
        closeWebSocket(webSocket);
        mWebSocket = null;
    }

    private static void closeWebSocket(WebSocket webSocket) {
        try {
            webSocket.close(1000, "");
        } catch (IOException e) {
            Timber.d("Failed to close WebSocket " + e);
        }
    }

    /**
     * The URL is stored even when a connect is already pending, so a delayed reconnect uses the
     * newest URL.
     */
    public void connect(String url) {
        mUrl = url;
        if (isConnecting) return;

        isConnecting = true;
        if (mServiceHandler == null) {
            throw new IllegalStateException("Can't use this instance of SocketManager after disconnect() was called!");
        }
        mServiceHandler.sendEmptyMessage(CONNECT_TO_WEB_SOCKET);
    }

    /**
     * Pending and delayed connect messages are removed first. Close is queued before the looper
     * quit so it still runs on the worker thread. Nulling the handler then blocks any reuse.
     */
    public void disconnect() {
        if (mServiceHandler != null) {
            mServiceHandler.removeMessages(CONNECT_TO_WEB_SOCKET);
            mServiceHandler.sendEmptyMessage(CLOSE_WEB_SOCKET);
            mServiceHandler.sendEmptyMessage(DISCONNECT_LOOPER);
        }
        mServiceHandler = null;
        isConnecting = false;
        isConnected = false;
    }

    /**
     * Only TEXT frames are read and forwarded; if no listener is set, the manager disconnects
     * itself instead of dropping messages silently.
     */
    @Override
    public void onMessage(BufferedSource payload, WebSocket.PayloadType type) throws IOException {
        if (type == WebSocket.PayloadType.TEXT) {
            String message = payload.readUtf8();
            Timber.d("Websocket message " + message);
            EventListener listener = mListener;
            if (listener != null) {
                listener.onMessage(message);
            } else {
                disconnect();
            }
            payload.close();
        }
    }

    /**
     * A clean close resets both flags and notifies the listener, but unlike onFailure it does not
     * schedule a reconnect.
     */
    @Override
    public void onClose(int code, String reason) {
        mWebSocket = null;
        isConnected = false;
        isConnecting = false;
        Timber.d("Websocket is closed: " + code + " " + reason);
        EventListener listener = mListener;
        if (listener != null) {
            listener.onDisconnected();
        }
    }

    /**
     * isConnecting is left true here, so connect() calls are ignored while the delayed reconnect
     * is pending; no reconnect is queued after disconnect() because the handler is then null.
     */
    @Override
    public void onFailure(IOException e, Response response) {
        mWebSocket = null;
        isConnected = false;
        Timber.e(e, "Websocket is closed ");
        final Handler localHandler = mServiceHandler;
        if (localHandler != null) {
            localHandler.sendEmptyMessageDelayed(CONNECT_TO_WEB_SOCKET, RECONNECT_DELAY);
        }
    }

    /**
     * Marks the connection as open and hands the socket to the listener, or disconnects when no
     * listener is set.
     */
    @Override
    public void onOpen(WebSocket webSocket, Response response) {
        if (mServiceHandler == null) {
            // disconnect() was called while this connection was pending, so the socket is closed.
            closeWebSocket(webSocket);
            return;
        }
        isConnecting = false;
        isConnected = true;
        mWebSocket = webSocket;
        Timber.d("Websocket is conne");
        EventListener listener = mListener;
        if (listener != null) {
            listener.onConnected();
        } else {
            disconnect();
        }
    }

    @Override
    public void onPong(Buffer payload) {
        Timber.i("onPong: ");
    }

    public boolean isConnected() {
        return isConnected;
    }

    public boolean isConnecting() {
        return isConnecting;
    }

    public void setEventListener(EventListener mListener) {
        this.mListener = mListener;
    }

    public interface EventListener {
        void onConnected();

        void onDisconnected();

        void onMessage(String text);
    }

    /**
     * Runs on the worker looper; after DISCONNECT_LOOPER quits it, later messages are no longer
     * handled.
     */
    private final class ServiceHandler extends Handler {
        public ServiceHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case CONNECT_TO_WEB_SOCKET:
                    Timber.i("handleMessage: " + CONNECT_TO_WEB_SOCKET);
                    connectToWebSocket();
                    break;
                case SEND_MESSAGE:
                    Timber.i("handleMessage: " + SEND_MESSAGE);
                    String str = msg.getData().getString(KEY_MESSAGE);
                    sendMessageThroughWebSocket(str);
                    break;
                case CLOSE_WEB_SOCKET:
                    Timber.i("handleMessage: " + CLOSE_WEB_SOCKET);
                    closeWebSocket();
                    break;
                case DISCONNECT_LOOPER:
                    Timber.i("handleMessage: " + DISCONNECT_LOOPER);
                    getLooper().quit();
                    break;
            }
        }
    }

}
