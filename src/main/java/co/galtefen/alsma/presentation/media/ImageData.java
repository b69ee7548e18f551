/*
 * Identifies an image to load by its relative URL, plus a flag asking the URL provider to ignore
 * the requested size. Instances come only from the static factories, which return null for an
 * empty URL or the literal string "null", so callers must handle null. Every factory passes null
 * for imageId, so getUsedId and toString both resolve to the relative URL.
 */
package co.galtefen.alsma.presentation.media;

import android.text.TextUtils;

import co.galtefen.alsma.data.FileUrProvider;
import co.galtefen.alsma.data.model.IImaginable;

public class ImageData  {
    private String imageId;
    private String imageRelativeUrl;
    private final boolean ignoreSize;

    public static ImageData ofRelativeUrl(String imageRelativeUrl) {
        return ofRelativeUrl(imageRelativeUrl, false);
    }

    public static ImageData ofRelativeUrl(String imageRelativeUrl, boolean ignoreSize) {
        // The literal "null" is rejected alongside empty strings, so a stringified null reference
        // never becomes a request.
        if(TextUtils.isEmpty(imageRelativeUrl) || imageRelativeUrl.equals("null"))
            return null;

        return new ImageData(null, imageRelativeUrl, ignoreSize);
    }

    public static ImageData ofImaginable(IImaginable imageId) {
        return ofImaginable(imageId, false);
    }

    /**
     * Reads the URL from the IImaginable and applies the same empty and "null" rejection as
     * ofRelativeUrl.
     */
    public static ImageData ofImaginable(IImaginable imageId, boolean ignoreSize) {
        if(imageId == null) {
            return null;
        }

        if(TextUtils.isEmpty(imageId.getImageUrl())|| imageId.getImageUrl().equals("null"))
            return null;

        return new ImageData(null, imageId.getImageUrl(), ignoreSize);
    }

    private ImageData(String imageId, String imageRelativeUrl, boolean ignoreSize) {
        this.imageId = imageId;
        this.ignoreSize = ignoreSize;
        this.imageRelativeUrl = imageRelativeUrl;
    }

    public boolean isIgnoreSize() {
        return ignoreSize;
    }

    public String getImageRelativeUrl() {
        return imageRelativeUrl;
    }

    /**
     * Returns null for an empty URL. Otherwise the provider builds the absolute address from the
     * relative URL and the size.
     */
    public String getFullUrl(FileUrProvider urProvider, int width, int height) {
        if(TextUtils.isEmpty(imageRelativeUrl))
            return null;

        return urProvider.provideFullImageUrl(imageRelativeUrl, width, height);
    }

    /**
     * Serves as the key for the bundled icon lookup in the Glide loader.
     */
    public String getUsedId() {
        return TextUtils.isEmpty(imageRelativeUrl) ? imageId : imageRelativeUrl;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ImageData imageData = (ImageData) o;

        // The size flag is part of equality, so the same URL with and without ignoreSize gives two
        // different keys.
        if (ignoreSize != imageData.ignoreSize) return false;
        if (imageId != null ? !imageId.equals(imageData.imageId) : imageData.imageId != null)
            return false;
        return imageRelativeUrl != null ? imageRelativeUrl.equals(imageData.imageRelativeUrl) : imageData.imageRelativeUrl == null;

    }

    @Override
    public String toString() {
        return imageRelativeUrl == null ? "null" : imageRelativeUrl;
    }

    @Override
    public int hashCode() {
        int result = imageId != null ? imageId.hashCode() : 0;
        result = 31 * result + (imageRelativeUrl != null ? imageRelativeUrl.hashCode() : 0);
        // The hash covers the same three fields as equals, so equal instances always hash alike.
        result = 31 * result + (ignoreSize ? 1 : 0);
        return result;
    }
}
