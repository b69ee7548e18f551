/*
 * Adds getItemId to IIdentifiable; the Stub wraps a single id and returns it from both getId and
 * getItemId.
 */
package co.galtefen.alsma.data.model;

public interface IItemIdentificable extends IIdentifiable {
    String getItemId();

    class Stub implements IItemIdentificable {

        private String mId;

        public Stub(String id) {
            mId = id;
        }

        @Override
        public String getId() {
            return mId;
        }

        @Override
        public String getItemId() {
            return getId();
        }
    }
}
