/*
 * Gson reads the JSON names "as_is" and "circle" into these constants through SerializedName.
 */
package co.galtefen.alsma.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * How an image is shown: as it comes, or cut to a circle.
 */
public enum ImageType {

    @SerializedName("as_is")
    AS_IS,

    @SerializedName("circle")
    CIRCLE
}
