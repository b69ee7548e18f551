/*
 * Read-only holder of a model's numeric id, short code and name; it defines no setters.
 */
package co.galtefen.alsma.data.model;

public class IconicModelInfo {
    private long id;
    private String short_code;
    private String name;

    public long getId() {
        return id;
    }

    public String getShortCode() {
        return short_code;
    }
    public String getName() {
        return name;
    }
}
