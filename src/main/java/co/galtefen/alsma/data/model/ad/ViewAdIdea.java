/*
 * Base for items placed on a mosaic grid: it stores the cell position and span, proportions, link
 * options and a view type, and reports them through the mosaic interfaces. Position and size
 * values that were never set are reported as -1. Whether the item stretches is worked out once
 * from its styles and then cached. createTableLayoutElement builds a table layout element from an
 * instance, and setContentToTableLayoutElement passes the view type on to such an element.
 */
package co.galtefen.alsma.data.model.ad;

import co.galtefen.alsma.data.model.ICachedItem;
import co.galtefen.alsma.data.model.IMosaicableItem;
import co.galtefen.alsma.data.model.LinkOptionInfo;
import co.galtefen.alsma.data.model.form.style.IStyle;
import co.galtefen.alsma.data.model.form.style.table.FlexibleContentStyle;
import co.galtefen.alsma.presentation.model.view.type.table.TableLayoutElement;

import java.util.List;

/**
 * Abstract representation of an view items which takes part in mosaic layout
 */

public abstract class ViewAdIdea extends BaseAdIdea implements IMosaicableItem, ICachedItem {

    private Boolean _isCached = false;
    /**
     * Null means not yet computed; isFlexible fills it on the first call.
     */
    private Boolean _isFlexible;
    private Integer top;
    private Integer height;
    private Integer left;
    private Integer width;
    /**
     * -1 marks a proportion that has not been set.
     */
    private int v_proportion = -1;
    private int h_proportion = -1;
    private LinkOptionInfo link_option_info;
    private String view_type_sn;

    @Override
    public int getOccupiedRows() {
        // A height of 3 reports 3 occupied rows; a height never set reports -1, the same value the
        // three getters below use.
        return height == null ? -1 : height;
    }

    @Override
    public int getOccupiedColumns() {
        return width == null ? -1 : width;
    }

    @Override
    public int startRow() {
        return top == null ? -1 : top;
    }

    @Override
    public int startSpan() {
        return left == null ? -1 : left;
    }

    @Override
    public int getVerticalProportion() {
        return v_proportion;
    }

    /**
     * Overwrites any height, so after setDefaultOccupiedRows(2) getOccupiedRows returns 2 instead
     * of -1.
     */
    @Override
    public void setDefaultOccupiedRows(int rows) {
        height = rows;
    }

    @Override
    public void setDefaultOccupiedColumns(int columns) {
        width = columns;
    }

    @Override
    public int getHorizontalProportion() {
        return h_proportion;
    }

    @Override
    public void setVerticalProportion(int proportion) {
        v_proportion = proportion;
    }

    @Override
    public void setHorizontalProportion(int proportion) {
        h_proportion = proportion;
    }

    @Override
    public boolean isFlexible() {
        // Scans the styles only once and stores the answer, so styles changed after the first call
        // do not change the result. A single FlexibleContentStyle anywhere in the list makes it
        // true.
        if (_isFlexible == null) {
            List<IStyle> styles = getStyles();
            int size = styles.size();
            for (int i = 0; i < size; i++) {
                if (styles.get(i) instanceof FlexibleContentStyle) {
                    _isFlexible = true;
                    return _isFlexible;
                }
            }
            _isFlexible = false;
        }
        return _isFlexible;
    }

    protected void setTop(int top) {
        this.top = top;
    }

    protected void setHeight(int height) {
        this.height = height;
    }

    protected void setLeft(int left) {
        this.left = left;
    }

    protected void setWidth(int width) {
        this.width = width;
    }

    public LinkOptionInfo getLinkOptionInfo() {
        return link_option_info;
    }

    protected void setLinkOptionInfo(LinkOptionInfo linkOptionInfo) {
        this.link_option_info = linkOptionInfo;
    }

    /**
     * The new element reads its parameters from this instance through setParamFromViewAdIdea.
     */
    public TableLayoutElement createTableLayoutElement() {
        TableLayoutElement element = new TableLayoutElement();
        element.setParamFromViewAdIdea(this);
        return element;
    }

    public void setContentToTableLayoutElement(TableLayoutElement tableLayoutElement) {

        tableLayoutElement.setViewTypeSn(getViewTypeSn());
    }

    protected String getViewTypeSn() {
        return view_type_sn;
    }

    @Override
    public boolean getIsCached() {
        return _isCached;
    }

    @Override
    public void setIsCached(boolean isCached) {
        this._isCached = isCached;
    }

    public String getRowsHeight() {
        return this.rows_height;
    }
}
