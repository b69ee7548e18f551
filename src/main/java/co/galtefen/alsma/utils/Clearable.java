/*
 * One-method contract; what clear() releases is left to each implementation.
 */
package co.galtefen.alsma.utils;

/**
 * Something that holds resources (subscriptions, listeners, views) and releases them on clear().
 */
public interface Clearable {
    void clear();
}
