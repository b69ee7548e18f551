// Stand-in for File-Loader's FileResponse (File-Loader is not served by any registry here): what a FileLoader
// request loaded.
package com.krishna.fileloader.pojo;

public class FileResponse<T> {

    private final T mBody;

    public FileResponse(T body) {
        mBody = body;
    }

    /** The loaded content, for asFile the file on disk. */
    public T getBody() {
        return mBody;
    }
}
