/*
 * Exposes a piece of media through three parts: its MediaType, an IImaginable preview image, and a
 * file URI. Implementations build the URI with the FileUrProvider the caller passes to getFileUri.
 */
package co.galtefen.alsma.data.model;

import co.galtefen.alsma.data.FileUrProvider;

/**
 * Базовый интерфейс для экранов, которые могут быть в контейнере медиа
 */
public interface IMediaContainer {

    MediaType getMediaType();

    IImaginable getPreview();

    String getFileUri(FileUrProvider fileUrProvider);

    class Stub implements IMediaContainer {

        private MediaType mMediaType;
        private String mFileUri;
        private IImaginable mImaginable;

        public Stub(MediaType mediaType, IImaginable imaginable, String fileUri) {
            mMediaType = mediaType;
            mImaginable = imaginable;
            mFileUri = fileUri;
        }

        @Override
        public String getFileUri(FileUrProvider fileUrProvider) {
            return null;
        }

        @Override
        public MediaType getMediaType() {
            return null;
        }

        @Override
        public IImaginable getPreview() {
            return null;
        }
    }
}
