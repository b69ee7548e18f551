/*
 * Builds absolute URLs for images and files from two roots: relative paths are prefixed with the
 * base URL, while ids go under the API URL's file/thumb/ path with the current session id appended
 * as a query parameter. The session id is asked of the SessionIdProvider on each call, so a URL
 * reflects the session at the time it is built.
 */
package co.galtefen.alsma.data;

import android.text.TextUtils;

import java.util.Locale;

public class FileUrProvider
{
    private static final String SESSION_ID_PARAM = "?session_id=";
    private static final String THUMB_URL_BASE_SUB = "file/thumb/";

    private String mBaseUrl;
    private String mApiUrl;

    private SessionIdProvider mSessionIdProvider;

    FileUrProvider(String baseUrl, String apiUrl, SessionIdProvider sessionIdProvider)
    {
        mBaseUrl = baseUrl;
        mSessionIdProvider = sessionIdProvider;
        mApiUrl = apiUrl;
    }

    public String provideFullImageUrl(String relativeImageUrl, int width, int height)
    {
        // A null or empty path yields null rather than the bare base URL.
        if (TextUtils.isEmpty(relativeImageUrl))
        {
            return null;
        }

        if (relativeImageUrl.charAt(0) == '/')
        {
            relativeImageUrl = relativeImageUrl.substring(1);
        }

        StringBuilder builder = new StringBuilder(relativeImageUrl);

        // The size suffix is added only when both sizes are positive; for "/img/photo.jpg" at 100
        // by 200 the slash is dropped, the last dot is at index 9, and the result is the base URL
        // followed by "img/photo_100x200.jpg".
        if (isValidSize(width, height))
        {
            int extSubStart = relativeImageUrl.lastIndexOf(".");

            // A path with no dot, or whose only dot is its first character, gets no suffix.
            if (extSubStart > 0)
            {
                builder.insert(extSubStart, String.format(Locale.US, "_%sx%s", width, height));
            }
        }

        return builder.insert(0, mBaseUrl).toString();
    }

    public String provideImageUrl(String imageId)
    {
        return provideImageUrl(imageId, 0, 0);
    }

    public String provideImageUrl(String imageId, int width, int height)
    {
        StringBuilder builder = new StringBuilder(mApiUrl);
        builder.append(THUMB_URL_BASE_SUB);

        builder.append(imageId);

        if (isValidSize(width, height))
        {
            builder.append(String.format(Locale.US, "_%sx%s", width, height));
        }

        return builder
                .append(SESSION_ID_PARAM)
                .append(mSessionIdProvider.getSessionId())
                .toString();
    }

    /**
     * Produces the same URL as provideImageUrl(fileId), which passes no size.
     */
    public String provideFileUrlById(String fileId)
    {
        return mApiUrl +
                THUMB_URL_BASE_SUB +
                fileId + SESSION_ID_PARAM +
                mSessionIdProvider.getSessionId();
    }

    public String provideFileUrlWithRelativeUrl(String relativeUrl)
    {
        return mBaseUrl + relativeUrl;
    }

    public String provideFileUrlWithRelativeUrlSlashCheck(String relativeUrl)
    {
        String local = relativeUrl.startsWith("/") ? relativeUrl.substring(1) : relativeUrl;
        return mBaseUrl + local;
    }

    private boolean isValidSize(int width, int height)
    {
        return width > 0 && height > 0;
    }

    interface SessionIdProvider
    {
        String getSessionId();
    }
}
