/*
 * A single getter exposes the string id of an item, and nothing more is required.
 */
package co.galtefen.alsma.data.model;

public interface IIdentifiable {
    String getId();
}
