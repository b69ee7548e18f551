/*
 * Extends click handling with a map position, an address and a brand name; hasCoordinates tells
 * callers whether lat and lon are meant to be read.
 */
package co.galtefen.alsma.data.model;

import com.google.gson.JsonElement;

public interface ICoordinatable extends IClickable {
    boolean hasCoordinates();

    double lat();

    double lon();

    String getAddress();

    String getBrandName();

    /**
     * Minimal implementation with no id, no brand name, and the shared none() reaction.
     */
    class Stub implements ICoordinatable {

        private double lat;
        private double lon;
        private String mAddress = null;

        public Stub(double lat, double lon) {
            this.lat = lat;
            this.lon = lon;
        }

        /**
         * Address-only form: lat and lon keep their default 0.0, and hasCoordinates still returns
         * true for it.
         */
        public Stub(String aAddress) {
            mAddress = aAddress;
        }

        @Override
        public boolean hasCoordinates() {
            return true;
        }

        @Override
        public double lat() {
            return lat;
        }

        @Override
        public double lon() {
            return lon;
        }

        @Override
        public String getAddress() {
            return mAddress;
        }

        @Override
        public ClickReaction getClickReaction() {
            return ClickReaction.none();
        }

        @Override
        public JsonElement getContext() {
            return null;
        }

        @Override
        public String getBrandName() {
            return null;
        }

        @Override
        public String getId() {
            return null;
        }

        @Override
        public String getItemId() {
            return null;
        }

        @Override
        public boolean isWithoutContext() {
            return false;
        }
    }
}
