/*
 * Latitude and longitude are 0.0 when the reply omits them.
 */
package co.galtefen.alsma.data.response;

/**
 * The coordinates found for an address.
 */
public class CoordinatesByAddressResponse extends BaseResponse {
    public double lat;
    public double lon;
}
