/*
 * Downloads a file through the Android DownloadManager. The download can run immediately through
 * executeJobNow, or be scheduled as an android-job Job whose onRunJob unpacks the stored extras
 * and calls the same method. executeJobNow first sends a HEAD request that follows redirects, to
 * learn the final URL and a file name. It then enqueues the download of that URL into the public
 * Downloads directory and returns the download id. A connectivity failure makes the job
 * reschedule, while a non-successful HTTP status ends it as a failure.
 */
package co.galtefen.alsma.data.service;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.webkit.URLUtil;

import co.galtefen.alsma.data.error.ApiError;
import co.galtefen.alsma.data.error.NetworkError;
import co.galtefen.alsma.utils.Preconditions;

import com.evernote.android.job.Job;
import com.evernote.android.job.JobManager;
import com.evernote.android.job.JobRequest;
import com.evernote.android.job.util.support.PersistableBundleCompat;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import timber.log.Timber;

public class DownloadFileJob extends Job {

    /**
     * Extras keys written by getJobRequest and read back by onRunJob; the two must stay in sync.
     */
    private static final String KEY_FILE_URL = "FILE_URL";
    private static final String KEY_HEADERS = "HEADERS";
    private static final String KEY_OPTIONAL_NAME = "OPTIONAL_NAME";

    /**
     * Tag the job request is built with, so it has to match the tag this job is created for.
     */
    public static final String NAME = "DownloadFileJob";

    /**
     * Application context, so the job never holds on to an Activity; it is used only to reach the
     * DownloadManager service.
     */
    private final Context mContext;

    /**
     * Packs the arguments into persistable extras. Headers go into a nested bundle only when
     * non-empty, so onRunJob sees no KEY_HEADERS and passes null headers. The job needs a
     * connected network and may start after 100 ms and at latest one day (86,400,000 ms) later.
     */
    private static JobRequest getJobRequest(String fileUrl, Map<String, String> headers,
                                            String optionalFileName) {
        PersistableBundleCompat extra = new PersistableBundleCompat();
        // The URL is checked here, before anything is persisted, because onRunJob has no way to
        // recover a missing URL.
        Preconditions.checkNotNull(fileUrl, "DownloadFileJob. File url is null!");
        extra.putString(KEY_FILE_URL, fileUrl);
        if (headers != null && !headers.isEmpty()) {
            PersistableBundleCompat headersBundle = new PersistableBundleCompat();
            for (String s : headers.keySet()) {
                headersBundle.putString(s, headers.get(s));
            }
            extra.putPersistableBundleCompat(KEY_HEADERS, headersBundle);
        }
        if (optionalFileName != null) {
            extra.putString(KEY_OPTIONAL_NAME, optionalFileName);
        }

        return new JobRequest.Builder(NAME)
                .setRequiredNetworkType(JobRequest.NetworkType.CONNECTED)
                .setExecutionWindow(100, TimeUnit.DAYS.toMillis(1))
                .setExtras(extra)
                .build();
    }

    public static void scheduleJob(String fileUrl, Map<String, String> headers,
                                   String optionalFileName) {
        JobManager.instance().schedule(getJobRequest(fileUrl, headers, optionalFileName));
    }

    /**
     * Runs synchronously on the caller's thread, including the blocking HEAD request, so it must
     * not be called on the main thread; it returns the DownloadManager id.
     */
    public static long executeJobNow(Context context, String fileUrl, Map<String, String> headers,
                                     String optionalFileName) throws NetworkError, ApiError {
        return new DownloadFileJob(context).executeJobNow(fileUrl, headers, optionalFileName);
    }

    public DownloadFileJob(Context context) {
        mContext = context.getApplicationContext();
    }

    public long executeJobNow(String fileUrl, Map<String, String> headers,
                              String optionalFileName) throws NetworkError, ApiError {
        // we must follow redirect because we need to get the actual file name
        OkHttpClient okHttpClient = new OkHttpClient().newBuilder().followRedirects(true).build();
        Response response = getFileResponse(okHttpClient, fileUrl, headers);
        // A null response means the HEAD call threw an IOException, which is treated as a
        // connectivity problem so a scheduled job retries.
        if (response == null) {
            throw new NetworkError("Error load file due to connectivity problems");
        }

        if (!response.isSuccessful()) {
            throw new ApiError(response.code(), "Error load file due to backend error");
        }

        // The URL of the final request after redirects, which may differ from fileUrl; it is used
        // both for guessing the name and for the download itself.
        String url = response.request().url().toString();
        String contentDisposition = response.header("Content-Disposition");
        String mimetype = response.header("Mime-type");
        String realFileName = URLUtil.guessFileName(url, contentDisposition, mimetype);

        String selectedFileName;
        // Example: optional "report" with real name "file.pdf" gives "report.pdf"; optional
        // "report.pdf" stays unchanged; a real name "file" has no dot, so "report" is kept as
        // given.
        if (TextUtils.isEmpty(optionalFileName)) {
            selectedFileName = realFileName;
        } else {
            selectedFileName = optionalFileName;
            // The name is split on dots, so the last part is the extension of realFileName; it is
            // added only when the given name does not already end with it.
            String[] nameParts = realFileName.split("\\.");
            if (nameParts.length > 1 && !optionalFileName.endsWith("." + nameParts[nameParts.length - 1])) {
                selectedFileName = optionalFileName + "." + nameParts[nameParts.length - 1];
            }
        }
        Timber.i("Loading file task. Original url '%s',\n redirected url '%s',\n Content-Disposition " +
                "header '%s',\n Mime-type header '%s',\n realFileName '%s',\n " +
                "selectedFileName '%s'", fileUrl, url, contentDisposition, mimetype, realFileName, selectedFileName);

        DownloadManager downloadManager = (DownloadManager) mContext.getSystemService(Context.DOWNLOAD_SERVICE);
        Uri uri = Uri.parse(url);
        File file = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);

        DownloadManager.Request request = new DownloadManager.Request(uri);
        // DownloadManager makes its own request, so the same headers are added again here.
        if (headers != null) {
            for (String s : headers.keySet()) {
                request.addRequestHeader(s, headers.get(s));
            }
        }
        // The file is saved under the selected name in the public Downloads directory, shown with
        // that title, allowed over Wi-Fi or mobile data, with a notification on completion.
        request.setDestinationUri(Uri.fromFile(new File(file, selectedFileName)))
                .setTitle(selectedFileName)
                .setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE)
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                .allowScanningByMediaScanner();
        return downloadManager.enqueue(request);
    }

    /**
     * Sends a HEAD request with the given headers and waits for it; an IOException is logged and
     * turned into null.
     */
    private Response getFileResponse(OkHttpClient okHttpClient, String fileUrl,
                                     Map<String, String> headers) {
        Request.Builder requestBuilder = new Request.Builder().url(fileUrl).head();
        if (headers != null) {
            for (String s : headers.keySet()) {
                requestBuilder.addHeader(s, headers.get(s));
            }
        }
        Call call = okHttpClient.newCall(requestBuilder.build());
        try {
            return call.execute();
        } catch (IOException e) {
            Timber.e(e, "Error get headers from call");
            return null;
        }
    }

    /**
     * Maps outcomes to job results: NetworkError gives RESCHEDULE so the library retries, ApiError
     * gives FAILURE with no retry, and an enqueued download gives SUCCESS.
     */
    @Override
    protected Result onRunJob(Params params) {
        PersistableBundleCompat extras = params.getExtras();
        String fileUrl = extras.getString(KEY_FILE_URL, null);
        Map<String, String> headers = null;
        if (extras.containsKey(KEY_HEADERS)) {
            PersistableBundleCompat persistableBundleCompat = extras.getPersistableBundleCompat(KEY_HEADERS);
            headers = unpackHeaders(persistableBundleCompat);
        }

        String optionalFileName = extras.getString(KEY_OPTIONAL_NAME, null);
        try {
            executeJobNow(fileUrl, headers, optionalFileName);
        } catch (NetworkError e) {
            Timber.e(e);
            return Result.RESCHEDULE;
        } catch (ApiError e) {
            Timber.e(e);
            return Result.FAILURE;
        }

        return Result.SUCCESS;
    }

    /**
     * Rebuilds the header map from the nested bundle, one string value per key.
     */
    private Map<String, String> unpackHeaders(PersistableBundleCompat bundle) {
        Map<String, String> headers = new HashMap<>();
        for (String s : bundle.keySet()) {
            headers.put(s, bundle.getString(s, null));
        }
        return headers;
    }
}
