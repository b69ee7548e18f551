/*
 * Plain id, value and label holder used for an item's phone, email and generic value lists; the
 * two-argument constructor sets the id and value and leaves the label null.
 */
package co.galtefen.alsma.data.models.view;

public class KeyValueEntity {
    private String mId;
    private String mValue;
    private String mLabel;

    public KeyValueEntity(String id, String url) {
        mId = id;
        mValue = url;
    }

    public KeyValueEntity() {
    }

    public String getId() {
        return mId;
    }

    public void setId(String id) {
        mId = id;
    }

    public String getValue() {
        return mValue;
    }

    public void setValue(String url) {
        mValue = url;
    }

    public String getLabel() {
        return mLabel;
    }

    public void setLabel(final String label) {
        mLabel = label;
    }
}
