/*
 * Holds an address split into five parts: state, street, building, city and country. Each part is
 * wrapped in an AddressEntry that carries a one-element list of value-and-language pairs. The
 * parts are filled either from an Android Address or, through the nested Builder, from plain
 * strings. setLanguageId later rewrites the language on the first pair of every present part.
 * Latitude, longitude and mLanguageId are transient, so Gson neither writes nor reads them.
 */
package co.galtefen.alsma.data.response;

import android.location.Address;

import co.galtefen.alsma.data.model.IItemIdentificable;

import java.util.ArrayList;
import java.util.List;

public class AddressByCoordinatesResponse implements IItemIdentificable {

    transient public double latitude;
    transient public double longitude;
    private AddressEntry state;
    private AddressEntry street;
    private AddressEntry building;
    private AddressEntry city;
    private AddressEntry country;
    transient private Long mLanguageId;

    /**
     * Only the five entries receive the builder's language id; mLanguageId itself stays null on
     * this path.
     */
    public AddressByCoordinatesResponse(Builder builder) {
        Long langId = builder.lang_id;
        state = new AddressEntry(builder.mState, langId);
        street = new AddressEntry(builder.mStreet, langId);
        building = new AddressEntry(builder.mBuilding, langId);
        city = new AddressEntry(builder.mCity, langId);
        country = new AddressEntry(builder.mCountry, langId);
    }

    /**
     * Maps admin area to state, thoroughfare to street, sub-thoroughfare to building and locality
     * to city. A null from any getter still yields an entry, one whose pair holds a null value.
     */
    public AddressByCoordinatesResponse(Address address, Long languageId) {
        mLanguageId = languageId;
        state = new AddressEntry(address.getAdminArea(), mLanguageId);
        street = new AddressEntry(address.getThoroughfare(), mLanguageId);
        building = new AddressEntry(address.getSubThoroughfare(), mLanguageId);
        city = new AddressEntry(address.getLocality(), mLanguageId);
        country = new AddressEntry(address.getCountryName(), mLanguageId);
    }

    public AddressEntry getState() {
        return state;
    }

    public void setState(AddressEntry state) {
        this.state = state;
    }

    public AddressEntry getStreet() {
        return street;
    }

    public void setStreet(AddressEntry street) {
        this.street = street;
    }

    public AddressEntry getBuilding() {
        return building;
    }

    public void setBuilding(AddressEntry building) {
        this.building = building;
    }

    public AddressEntry getCity() {
        return city;
    }

    public void setCity(AddressEntry city) {
        this.city = city;
    }

    public AddressEntry getCountry() {
        return country;
    }

    public void setCountry(AddressEntry country) {
        this.country = country;
    }

    /**
     * Overwrites only the first pair of each non-null part and leaves any further pairs untouched.
     * It depends on every entry holding at least one pair, which the AddressEntry constructor
     * provides; an entry whose list was emptied through getEntries would make get(0) throw.
     */
    public void setLanguageId(Long id) {
        mLanguageId = id;
        if (state != null) state.name.get(0).lang_id = id;
        if (street != null) street.name.get(0).lang_id = id;
        if (building != null) building.name.get(0).lang_id = id;
        if (city != null) city.name.get(0).lang_id = id;
        if (country != null) country.name.get(0).lang_id = id;
    }

    /**
     * Both identifiers are null, since this object carries no id of its own.
     */
    @Override
    public String getId() {
        return null;
    }

    @Override
    public String getItemId() {
        return null;
    }

    /**
     * Collects plain strings and a language id, and build hands them to the outer constructor. Any
     * part never set becomes an entry whose value is null. The constructor is protected, so a
     * Builder can only be made within this package or by a subclass.
     */
    public static class Builder {

        private String mCity;
        private String mState;
        private String mStreet;
        private String mBuilding;
        private String mCountry;
        private Long lang_id;

        protected Builder() {
        }

        public Builder setCity(String city) {
            mCity = city;
            return this;
        }

        public Builder setState(String state) {
            mState = state;
            return this;
        }

        public Builder setStreet(String street) {
            mStreet = street;
            return this;
        }

        public Builder setBuilding(String building) {
            mBuilding = building;
            return this;
        }

        public Builder setCountry(String country) {
            mCountry = country;
            return this;
        }

        public Builder setLangId(Long lang_id) {
            this.lang_id = lang_id;
            return this;
        }

        public AddressByCoordinatesResponse build() {
            return new AddressByCoordinatesResponse(this);
        }
    }

    /**
     * Wraps one address part. id starts null and nothing here changes it.
     */
    public static class AddressEntry {
        private Integer id = null;
        private List<MultiLingualAddressEntry> name = new ArrayList<>();

        public AddressEntry(String value, Long langId) {
            MultiLingualAddressEntry multiLingualAddressEntry = new MultiLingualAddressEntry();
            multiLingualAddressEntry.value = value;
            multiLingualAddressEntry.lang_id = langId;
            name.add(multiLingualAddressEntry);
        }

        public List<MultiLingualAddressEntry> getEntries() {
            return name;
        }

        /**
         * Returns the first pair, or null when the list is empty.
         */
        public MultiLingualAddressEntry getName() {
            if (name != null && !name.isEmpty()) return name.get(0);
            return null;
        }

        public Integer getId() {
            return id;
        }
    }

    /**
     * A single value in one language. Its fields are written directly by AddressEntry and
     * setLanguageId, which the enclosing class is allowed to do with private members of its nested
     * classes.
     */
    public static class MultiLingualAddressEntry {
        private String value;
        private Long lang_id;

        public String getName() {
            return value;
        }

        public Long getLanguageId() {
            return lang_id;
        }
    }
}
