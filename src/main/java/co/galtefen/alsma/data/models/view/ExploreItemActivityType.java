/*
 * Pairs each constant with the exact lower-case name the server uses, kept in the public value
 * field.
 */
package co.galtefen.alsma.data.models.view;

/**
 * Type names of the activities an explore item carries, as the server sends them.
 */
public enum ExploreItemActivityType {
    SCHEDULABLE("schedulable");

    public final String value;

    ExploreItemActivityType(String value) {
        this.value = value;
    }
}
