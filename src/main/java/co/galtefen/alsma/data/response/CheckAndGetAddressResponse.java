/*
 * Reply to an address lookup, holding coordinates, a context key and a nested Address with
 * multilingual details and a formatted address, plus update time marks. setCoordinates can
 * overwrite the coordinates after parsing. requestedAddress is transient, so Gson leaves it out,
 * and any value it holds has to be assigned in code.
 */
package co.galtefen.alsma.data.response;

import co.galtefen.alsma.data.model.ExploreItemField;
import co.galtefen.alsma.data.model.IItemIdentificable;
import co.galtefen.alsma.data.model.form.data.model.multilangual.TextLocaleFormDataModel;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

public class CheckAndGetAddressResponse implements IItemIdentificable {

    private double latitude;
    private double longitude;
    @SerializedName("context_key") private String context_key;

    private Address address;

    /**
     * The address the request was made for; set by the API, not read from the reply.
     */
    public transient AddressByCoordinatesResponse requestedAddress;
    @SerializedName("buttons") public JsonElement buttons;
    @SerializedName("data_times") public JsonElement dataTimes;

    /**
     * Reads through address without a null check, so both this method and getFormattedAddress need
     * the reply to have contained an address.
     */
    public ExploreItemField getData() {
        return address.ml_info;
    }

    public TextLocaleFormDataModel getFormattedAddress() {
        return address.formatted_address;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setCoordinates(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public String getContextKey() {
        return context_key;
    }

    /**
     * Both identifiers are null, since the reply has no id of its own.
     */
    @Override
    public String getId() {
        return null;
    }

    @Override
    public String getItemId() {
        return null;
    }

    public static class Address {
        public ExploreItemField ml_info;
        public TextLocaleFormDataModel formatted_address;
    }
}
