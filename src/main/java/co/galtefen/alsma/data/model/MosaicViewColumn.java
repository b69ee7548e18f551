/*
 * Gson fills width from the JSON key "width", and the constructor builds a column in code; nothing
 * here checks that the value is a valid percent.
 */
package co.galtefen.alsma.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * One column of a mosaic view: its share of the row width, in percent.
 */
public class MosaicViewColumn {

    @SerializedName("width")
    private float width;

    public MosaicViewColumn(float width) {
        this.width = width;
    }

    public float getWidth() {
        return width;
    }
}
