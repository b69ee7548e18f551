/*
 * Adds renew to the Clearable contract, so one instance can be used again after it has been
 * cleared.
 */
package co.galtefen.alsma.utils;

/**
 * A Clearable that can take its resources again after being cleared, e.g. when a presenter is
 * attached once more.
 */
public interface Renewable extends Clearable {
    void renew();
}
