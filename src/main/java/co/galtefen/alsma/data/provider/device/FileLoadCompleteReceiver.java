/*
 * Reacts to the system's download-complete broadcast by looking up the finished download by its id
 * in DownloadManager. When that download succeeded and has a local URI, the id and URI go to
 * CacheDownloadedFilePathUseCase through the chat data provider taken from the app component. A
 * second openDownloadedAttachment overload builds a view intent for a given URI and MIME type, and
 * falls back to a Play Store app search keyed by the MIME subtype when no app can handle it.
 * getFilePathFromUri resolves content and file URIs to filesystem paths.
 */
package co.galtefen.alsma.data.provider.device;

import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.Toast;

import co.galtefen.alsma.core.App;
import co.galtefen.alsma.data.data_providers.chat.IChatDataProvider;
import co.galtefen.alsma.usecase.CacheDownloadedFilePathUseCase;
import co.galtefen.alsma.utils.DeviceUtils;

import java.io.File;
import java.util.Locale;

import kotlin.Unit;

import okhttp3.MediaType;

public class FileLoadCompleteReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(action)) {
            // A missing extra yields the default 0, and that id is still queried below.
            long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0);
            openDownloadedAttachment(context, downloadId);
        }
    }

    private void openDownloadedAttachment(final Context context, final long downloadId) {
        DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Query query = new DownloadManager.Query();
        query.setFilterById(downloadId);
        Cursor cursor = downloadManager.query(query);
        // An empty cursor, meaning DownloadManager reports no row for this id, skips caching; the
        // cursor is closed in both cases.
        if (cursor.moveToFirst()) {
            int downloadStatus = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
            String downloadLocalUri = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
            String downloadMimeType = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_MEDIA_TYPE));
            // Only successful downloads with a local URI are cached; failed, paused or pending
            // ones are passed over.
            if ((downloadStatus == DownloadManager.STATUS_SUCCESSFUL) && downloadLocalUri != null) {
                cacheDownloadedFilePath(context, downloadId, Uri.parse(downloadLocalUri));
            }
        }
        cursor.close();
    }

    private void cacheDownloadedFilePath(Context context, long downloadId, Uri localUri) {
        // The chat data provider is looked up through the application's component, reached from
        // the broadcast's context.
        IChatDataProvider provider = App.getApplication(context).getAppComponent().provideChatDataProvider();
        // The download id is passed as a string key together with the parsed local URI.
        CacheDownloadedFilePathUseCase useCase =
            new CacheDownloadedFilePathUseCase(provider, String.valueOf(downloadId), localUri);
        // The callback ignores the returned resource and only returns Unit, as the Kotlin function
        // type requires.
        useCase.execute(resource -> {
            //TODO handle slots for cases when file saved in slots

            return Unit.INSTANCE;
        });
    }


    private void openDownloadedAttachment(final Context context, Uri attachmentUri, final String attachmentMimeType) {
        if (attachmentUri != null) {
            if (ContentResolver.SCHEME_FILE.equals(attachmentUri.getScheme())) {
                // File Uri - replace it with the absolute file path.
                File file = new File(attachmentUri.getPath());
                String filePath = getFilePathFromUri(context, attachmentUri);
                attachmentUri = Uri.parse(filePath);
            }

            Intent openIntent = new Intent(Intent.ACTION_VIEW);
            openIntent.setDataAndType(attachmentUri, attachmentMimeType);
            // FLAG_GRANT_READ_URI_PERMISSION lets the viewer app read a content URI, and
            // FLAG_ACTIVITY_NEW_TASK is required when starting an activity from a context that is
            // not an Activity.
            openIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);

            // A handler is checked for first, and the catch still covers the case where starting
            // the activity fails anyway.
            if (DeviceUtils.hasIntentHandlers(context, openIntent)) {
                try {
                    context.startActivity(openIntent);
                } catch (ActivityNotFoundException ex) {
                    Toast.makeText(context, "Unuble to open file", Toast.LENGTH_LONG).show();
                }
            } else {
                // With no viewer installed, the MIME subtype becomes the store search term; for
                // example "application/pdf" gives q=pdf.
                MediaType mediaType = MediaType.parse(attachmentMimeType);
                Intent marketIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(
                    String.format(Locale.US, "https://play.google.com/store/search?q=%s&c=apps", mediaType.subtype())));
                marketIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(marketIntent);
            }
        }
    }

    /**
     * Returns null for any scheme other than content and file.
     */
    public static String getFilePathFromUri(Context context, Uri attachmentUri){
        String fileName = null;

        if (ContentResolver.SCHEME_CONTENT.equals(attachmentUri.getScheme())) {
            // Content Uri - read the file path from the data column.
            String[] projection = { MediaStore.Images.Media.DATA };
            // For a content URI, the MediaStore DATA column is read from the first row of the
            // query.
            Cursor cursor = context.getContentResolver().query(attachmentUri, projection, null, null, null);
            cursor.moveToFirst();
            fileName = cursor.getString(cursor.getColumnIndex(projection[0]));
            cursor.close();
        } else if (ContentResolver.SCHEME_FILE.equals(attachmentUri.getScheme())) {
            // File Uri - take the absolute path of the file.
            File file = new File(attachmentUri.getPath());
            fileName = file.getAbsolutePath();
        }

        return fileName;
    }
}
