// Stand-in for videocache's HttpProxyCacheServer (videocache is not served by any registry here): a small HTTP
// proxy on this device's loopback interface that fetches a remote media URL through OkHttp, streams it to the
// player and keeps a copy in the app's cache; once a URL is fully cached its proxy URL is the cached file itself.
package com.danikula.videocache;

import android.content.Context;
import android.net.Uri;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class HttpProxyCacheServer {

    private static final String LOOPBACK = "127.0.0.1";

    private final File mCacheDir;
    private final OkHttpClient mClient = new OkHttpClient();
    private final ExecutorService mExecutor = Executors.newCachedThreadPool();
    private ServerSocket mServerSocket;

    private HttpProxyCacheServer(File cacheDir) {
        mCacheDir = cacheDir;
    }

    /**
     * The address to play the URL from: the cached file when the whole media is cached, else this proxy's
     * address for it. Anything that is not an http(s) URL, such as a local path, is returned as it is, and so is
     * the URL itself when the proxy cannot listen.
     */
    public String getProxyUrl(String url) {
        if (url == null || !(url.startsWith("http://") || url.startsWith("https://"))) {
            return url;
        }
        File cached = cacheFile(url);
        if (cached.isFile()) {
            return Uri.fromFile(cached).toString();
        }
        try {
            return "http://" + LOOPBACK + ":" + port() + "/" + Uri.encode(url);
        } catch (IOException e) {
            return url;
        }
    }

    /**
     * The listening socket opens on the first proxied URL, not when the server is built, as it
     * does in the library.
     */
    private synchronized int port() throws IOException {
        if (mServerSocket == null) {
            ServerSocket serverSocket = new ServerSocket(0, 8, InetAddress.getByName(LOOPBACK));
            Thread acceptor = new Thread(() -> accept(serverSocket), "HttpProxyCacheServer");
            acceptor.setDaemon(true);
            acceptor.start();
            mServerSocket = serverSocket;
        }
        return mServerSocket.getLocalPort();
    }

    private void accept(ServerSocket serverSocket) {
        while (!serverSocket.isClosed()) {
            try {
                Socket socket = serverSocket.accept();
                mExecutor.execute(() -> serve(socket));
            } catch (IOException e) {
                return;
            }
        }
    }

    /** Answers one GET for "/<encoded url>" from the cache, or from the origin while caching it. */
    private void serve(Socket socket) {
        try (Socket client = socket) {
            BufferedReader reader = new BufferedReader(
                    new InputStreamReader(client.getInputStream(), StandardCharsets.ISO_8859_1));
            String requestLine = reader.readLine();
            String line;
            // Request headers, Range among them, are read and thrown away, so every answer is the
            // whole media with 200; the library's server answers a Range request with 206 and only
            // the part asked for.
            do {
                line = reader.readLine();
            } while (line != null && !line.isEmpty());
            OutputStream out = client.getOutputStream();
            String[] parts = requestLine == null ? new String[0] : requestLine.split(" ");
            if (parts.length < 2 || !parts[1].startsWith("/")) {
                writeHead(out, "400 Bad Request", -1, null);
                return;
            }
            String url = Uri.decode(parts[1].substring(1));
            File cached = cacheFile(url);
            if (cached.isFile()) {
                writeHead(out, "200 OK", cached.length(), null);
                try (InputStream in = new FileInputStream(cached)) {
                    copy(in, out, null);
                }
                return;
            }
            try (Response response = mClient.newCall(new Request.Builder().url(url).build()).execute()) {
                ResponseBody body = response.body();
                if (!response.isSuccessful() || body == null) {
                    writeHead(out, response.code() + " " + response.message(), 0, null);
                    return;
                }
                writeHead(out, "200 OK", body.contentLength(), response.header("Content-Type"));
                if (!mCacheDir.isDirectory() && !mCacheDir.mkdirs()) {
                    copy(body.byteStream(), out, null);
                    return;
                }
                // Cached files are never removed here, whatever their total size; by default the
                // library's server evicts the least recently used files once they pass a size cap.
                File part = File.createTempFile(cached.getName(), ".part", mCacheDir);
                boolean complete = false;
                try (InputStream in = body.byteStream(); OutputStream copyOut = new FileOutputStream(part)) {
                    copy(in, out, copyOut);
                    complete = true;
                } finally {
                    if (!complete || cached.exists() || !part.renameTo(cached)) {
                        part.delete();
                    }
                }
            }
        } catch (IOException e) {
            // The player went away or the origin failed; the player sees the connection close.
        }
    }

    private static void writeHead(OutputStream out, String status, long length, String contentType)
            throws IOException {
        StringBuilder head = new StringBuilder("HTTP/1.1 ").append(status).append("\r\n");
        if (length >= 0) {
            head.append("Content-Length: ").append(length).append("\r\n");
        }
        if (contentType != null) {
            head.append("Content-Type: ").append(contentType).append("\r\n");
        }
        head.append("Connection: close\r\n\r\n");
        out.write(head.toString().getBytes(StandardCharsets.ISO_8859_1));
        out.flush();
    }

    private static void copy(InputStream in, OutputStream out, OutputStream copyOut) throws IOException {
        byte[] buffer = new byte[16 * 1024];
        int read;
        while ((read = in.read(buffer)) != -1) {
            if (copyOut != null) {
                copyOut.write(buffer, 0, read);
            }
            out.write(buffer, 0, read);
        }
        out.flush();
    }

    /** One file a URL, named by the URL's hash with its extension kept for the player. */
    private File cacheFile(String url) {
        String path = Uri.parse(url).getPath();
        int dot = path == null ? -1 : path.lastIndexOf('.');
        String extension = dot >= 0 && path.length() - dot <= 5 && path.indexOf('/', dot) < 0
                ? path.substring(dot) : "";
        return new File(mCacheDir, md5(url) + extension);
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            return Integer.toHexString(text.hashCode());
        }
    }

    public static final class Builder {

        private final File mCacheDir;

        public Builder(Context context) {
            mCacheDir = new File(context.getApplicationContext().getCacheDir(), "video-cache");
        }

        public HttpProxyCacheServer build() {
            return new HttpProxyCacheServer(mCacheDir);
        }
    }
}
