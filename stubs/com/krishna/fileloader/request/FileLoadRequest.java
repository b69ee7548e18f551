// Stand-in for File-Loader's FileLoadRequest (File-Loader is not served by any registry here): the address that a
// FileLoader request loads.
package com.krishna.fileloader.request;

public class FileLoadRequest {

    private final String mUri;

    public FileLoadRequest(String uri) {
        mUri = uri;
    }

    @Override
    public String toString() {
        return "FileLoadRequest{" + mUri + "}";
    }
}
