// Stand-in for File-Loader's FileRequestListener (File-Loader is not served by any registry here): told on the
// main thread when a FileLoader request has its file, or has failed.
package com.krishna.fileloader.listener;

import com.krishna.fileloader.pojo.FileResponse;
import com.krishna.fileloader.request.FileLoadRequest;

public abstract class FileRequestListener<T> {

    public abstract void onLoad(FileLoadRequest request, FileResponse<T> response);

    public abstract void onError(FileLoadRequest request, Throwable t);
}
