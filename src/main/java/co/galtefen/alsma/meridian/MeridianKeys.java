/*
 * Holds one constant, MERIDIAN_MAP_APP_ID, which is fixed at null.
 */
package co.galtefen.alsma.meridian;

public interface MeridianKeys {
    String MERIDIAN_MAP_APP_ID = null;
}
