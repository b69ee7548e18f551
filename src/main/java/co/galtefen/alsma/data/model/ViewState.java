/*
 * Three constants with no data, which callers branch on to choose a screen mode.
 */
package co.galtefen.alsma.data.model;

/**
 * The mode a screen is opened in: showing an item, adding a new one or editing an existing one.
 */
public enum ViewState {
    VIEW,
    ADD,
    EDIT
}
