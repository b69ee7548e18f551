package co.galtefen.alsma.data.model;

/**
 * ServerScreenEntity based on IMosaicableItem can be add in list with span like GridView
 */
public interface IMosaicableItem {

    /**
     * Marks a mosaic value as not set.
     */
    int UNSPECIFIED = -1;

    /**
     * Used as a count meaning the item spans the whole available width or height.
     */
    int MATCH_PARENT = Integer.MAX_VALUE;

    int startRow();

    int startSpan();

    int getOccupiedRows();

    void setDefaultOccupiedRows(int count);

    int getOccupiedColumns();

    void setDefaultOccupiedColumns(int count);

    boolean isFlexible();

    int getHorizontalProportion();

    void setHorizontalProportion(int proportion);

    int getVerticalProportion();

    void setVerticalProportion(int proportion);
}
