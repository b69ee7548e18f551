/*
 * Keeps the coordinates as boxed Double values so that either can be absent, and hasData, copy and
 * isEqual all depend on both being set.
 */
package co.galtefen.alsma.data.model.form.data.model;

import co.galtefen.alsma.data.model.form.data.model.base.BaseFormDataModel;
import co.galtefen.alsma.data.model.form.data.model.base.IFormDataModel;

/**
 * A location on the map: latitude and longitude. It has data only when both are set.
 */
public class GeoFormDataModel extends BaseFormDataModel {

    private Double lat;
    private Double lon;

    public GeoFormDataModel() {
    }

    public GeoFormDataModel(Double lat, Double lon) {
        this.lat = lat;
        this.lon = lon;
    }

    public Double getLat() {
        return lat;
    }

    public Double getLon() {
        return lon;
    }

    @Override
    public boolean hasData() {
        return super.hasData() && lat != null && lon != null;
    }

    @Override
    public IFormDataModel copy() {
        // The coordinates travel through the constructor, and copyBaseDataTo then adds the base
        // fields.
        GeoFormDataModel copy = new GeoFormDataModel(lat, lon);
        copyBaseDataTo(copy);
        return copy;
    }

    @Override
    public boolean isEqual(IFormDataModel aTestFormDataModel) {
        // A null coordinate on this side returns false at once, so two empty locations never match
        // each other.
        if (!(aTestFormDataModel instanceof GeoFormDataModel) || lat == null || lon == null) {
            return false;
        }
        GeoFormDataModel other = (GeoFormDataModel) aTestFormDataModel;
        // Double.equals compares exact values, so 1.0 and 1.0000001 differ, and a null coordinate
        // on the other side just gives false.
        return lat.equals(other.lat) && lon.equals(other.lon);
    }
}
