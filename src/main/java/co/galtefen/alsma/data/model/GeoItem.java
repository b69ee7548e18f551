/*
 * Keeps latitude and longitude as nullable boxed values, so a missing coordinate can be told apart
 * from zero.
 */
package co.galtefen.alsma.data.model;

/**
 * Geographic position; missing coordinates are read as 0.
 */

public class GeoItem {
    private Double lat;
    private Double lon;

    public GeoItem() {
    }

    public GeoItem(double lat, double lon) {
        this.lat = lat;
        this.lon = lon;
    }

    public double getLatitude() {
        return lat == null ? 0 : lat;
    }

    public double getLongitude() {
        return lon == null ? 0 : lon;
    }

    /**
     * Check this before trusting the getters, since a point at exactly 0,0 and a point with no
     * data both read as 0 there.
     */
    public boolean isValid() {
        return lat != null && lon != null;
    }
}
