/*
 * A single getter gives access to the ExploreItemField that holds an item's fields.
 */
package co.galtefen.alsma.data.model;

public interface IFieldable {
    ExploreItemField getFields();
}
