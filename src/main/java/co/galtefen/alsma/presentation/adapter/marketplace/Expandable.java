/*
 * Rows hold their own expanded flag; the list reads it with isExpanded and writes it with
 * setExpanded.
 */
package co.galtefen.alsma.presentation.adapter.marketplace;

/**
 * A list row that can be expanded to show its details; the list keeps the state across updates.
 */
public interface Expandable {
    boolean isExpanded();

    void setExpanded(boolean expanded);
}
