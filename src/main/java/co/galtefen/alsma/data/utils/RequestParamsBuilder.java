/*
 * Builds OkHttp request bodies and multipart parts for uploads: plain-text fields from any value,
 * and image/jpeg file parts that can be wrapped to report upload progress. createMultipartBody
 * hands off to createCountingRequestBody, whose callback turns byte counts into a fraction for the
 * listener.
 */
package co.galtefen.alsma.data.utils;

import co.galtefen.alsma.data.AlsmApi;
import co.galtefen.alsma.data.request.models.ProgressRequestBody;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class RequestParamsBuilder {

    public static RequestBody getTextPlainRequestBody(Object obj) {
        // String.valueOf turns null into the text "null" rather than failing.
        return RequestBody.create(MediaType.parse("text/plain"), String.valueOf(obj));
    }

    public static MultipartBody.Part getImageMultipartBody(String imagePath, String paramName) {
        File file = new File(imagePath);
        RequestBody fileBody = RequestBody.create(MediaType.parse("image/jpeg"), file);
        return MultipartBody.Part.createFormData(paramName, file.getName(), fileBody);
    }

    public static MultipartBody.Part createMultipartBody(String imagePath, String paramName, AlsmApi.IUploadProgressListener progressListener) {
        File file = new File(imagePath);
        RequestBody fileBody = createCountingRequestBody(file, progressListener);
        return MultipartBody.Part.createFormData(paramName, file.getName(), fileBody);
    }

    public static RequestBody createCountingRequestBody(File file, AlsmApi.IUploadProgressListener progressListener) {
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpeg"), file);
        return new ProgressRequestBody(requestBody, (bytesRead, contentLength) -> {
            // This is the fraction of the body sent so far: 512 of 2048 bytes gives 0.25.
            // Multiplying by 1d forces floating-point division.
            double progress = bytesRead * 1d / contentLength;
            progressListener.onProgressUpdate(progress);
        });
    }
}
