// Stand-in for File-Loader's FileLoader (File-Loader is not served by any registry here): downloads a URL once into
// a named folder of the app's storage, handed on to OkHttp, and answers later requests for the same URL from the
// file already there. A local path is answered with that file. Listeners are told on the main thread.
package com.krishna.fileloader;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.krishna.fileloader.listener.FileRequestListener;
import com.krishna.fileloader.pojo.FileResponse;
import com.krishna.fileloader.request.FileLoadRequest;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class FileLoader {

    /** fromDirectory's type for a folder in the app's private files; any other type puts it in the cache. */
    private static final int DIR_INTERNAL = 1;

    private static OkHttpClient sClient;
    private static final Handler sMainHandler = new Handler(Looper.getMainLooper());

    private final Context mContext;
    private String mUri;
    private String mDirectoryName = "";
    private int mDirectoryType = DIR_INTERNAL;

    private FileLoader(Context context) {
        mContext = context.getApplicationContext();
    }

    public static FileLoader with(Context context) {
        return new FileLoader(context);
    }

    public FileLoader load(String uri) {
        mUri = uri;
        return this;
    }

    public FileLoader fromDirectory(String directoryName, int directoryType) {
        mDirectoryName = directoryName;
        mDirectoryType = directoryType;
        return this;
    }

    public void asFile(FileRequestListener<File> listener) {
        String uri = mUri;
        if (uri == null || uri.isEmpty()) {
            deliverError(listener, new FileLoadRequest(uri), new IllegalArgumentException("No uri to load"));
            return;
        }
        String scheme = Uri.parse(uri).getScheme();
        if (scheme == null || "file".equals(scheme)) {
            File local = scheme == null ? new File(uri) : new File(Uri.parse(uri).getPath());
            FileLoadRequest request = new FileLoadRequest(uri);
            if (local.exists()) {
                deliver(listener, request, local);
            } else {
                deliverError(listener, request, new IOException("No such file: " + local));
            }
            return;
        }

        // Any type other than DIR_INTERNAL falls to the cache here, where the library also offers
        // external-storage folders.
        File root = mDirectoryType == DIR_INTERNAL ? mContext.getFilesDir() : mContext.getCacheDir();
        File directory = new File(root, mDirectoryName);
        File target = new File(directory, fileName(uri));
        FileLoadRequest request = new FileLoadRequest(uri);
        if (target.isFile() && target.length() > 0) {
            deliver(listener, request, target);
            return;
        }

        client().newCall(new Request.Builder().url(uri).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliverError(listener, request, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful() || body == null) {
                        throw new IOException("HTTP " + response.code() + " for " + uri);
                    }
                    if (!directory.isDirectory() && !directory.mkdirs()) {
                        throw new IOException("Cannot create " + directory);
                    }
                    File part = new File(directory, target.getName() + ".part");
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(part)) {
                        byte[] buffer = new byte[16 * 1024];
                        int read;
                        while ((read = in.read(buffer)) != -1) {
                            out.write(buffer, 0, read);
                        }
                    }
                    if (!part.renameTo(target)) {
                        part.delete();
                        throw new IOException("Cannot write " + target);
                    }
                    deliver(listener, request, target);
                } catch (IOException e) {
                    deliverError(listener, request, e);
                }
            }
        });
    }

    private static synchronized OkHttpClient client() {
        if (sClient == null) {
            sClient = new OkHttpClient();
        }
        return sClient;
    }

    /** The URL's hash, so that different URLs never share a file, then its last path segment for the extension. */
    private static String fileName(String uri) {
        String last = Uri.parse(uri).getLastPathSegment();
        String suffix = last == null ? "" : "_" + last.replaceAll("[^A-Za-z0-9._-]", "_");
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(uri.getBytes(StandardCharsets.UTF_8));
            StringBuilder name = new StringBuilder();
            for (byte b : digest) {
                name.append(String.format("%02x", b & 0xff));
            }
            return name + suffix;
        } catch (NoSuchAlgorithmException e) {
            return Integer.toHexString(uri.hashCode()) + suffix;
        }
    }

    private static void deliver(FileRequestListener<File> listener, FileLoadRequest request, File file) {
        sMainHandler.post(() -> listener.onLoad(request, new FileResponse<>(file)));
    }

    private static void deliverError(FileRequestListener<File> listener, FileLoadRequest request, Throwable t) {
        sMainHandler.post(() -> listener.onError(request, t));
    }
}
