/*
 * Declares an empty public class with no fields or methods.
 */
package co.galtefen.alsma.data.model.ad;

public class GridAdIdeaSupport {
}
