/*
 * Three getters describe an image, and the nested Stub answers them from values fixed when it is
 * built.
 */
package co.galtefen.alsma.data.model;

/**
 * An item that carries an image: its file id, its relative URL and how it is shown.
 */
public interface IImaginable {

    String getImageId();

    String getImageUrl();

    ImageType getImageType();

    /**
     * Keeps the three values given to its constructor in final fields and returns them unchanged,
     * so a Stub never changes after it is built; the constructor does no checks, so any of them
     * may be null.
     */
    class Stub implements IImaginable {

        private final String mImageId;
        private final String mImageUrl;
        private final ImageType mImageType;

        public Stub(String imageId, String imageUrl, ImageType imageType) {
            mImageId = imageId;
            mImageUrl = imageUrl;
            mImageType = imageType;
        }

        @Override
        public String getImageId() {
            return mImageId;
        }

        @Override
        public String getImageUrl() {
            return mImageUrl;
        }

        @Override
        public ImageType getImageType() {
            return mImageType;
        }
    }
}
