/*
 * Holds a mosaic tile of links read from JSON: a header, a list of MosaicLinkItem entries, colors,
 * styles and a grid position. The layout getters turn absent integer fields into -1. The setters
 * let layout code fill in default row and column counts and proportions. Colors and the flexible
 * flag are computed on first read and kept in transient fields, so later changes to the raw fields
 * are not picked up.
 */
package co.galtefen.alsma.data.model;

import android.graphics.Color;
import android.text.TextUtils;

import androidx.databinding.BaseObservable;

import co.galtefen.alsma.data.model.form.style.IStyle;
import co.galtefen.alsma.data.model.form.style.table.FlexibleContentStyle;
import co.galtefen.alsma.data.utils.SynergyColorParser;

import java.util.List;

import timber.log.Timber;

public class LinksItem extends BaseObservable implements IMosaicableItem, IExploreListModel
{
    public static final String NAME = "links_item";

    private String header;
    private String bg_color;
    private String font_color;

    private List<IStyle> styles;
    private List<MosaicLinkItem> links;

    private Integer rows;
    private Integer cols;
    private Integer top;
    private Integer left;
    private String view_type_sn;
    /**
     * The proportion getters report -1 until a setter assigns a value.
     */
    private int h_proportion = -1;
    private int v_proportion = -1;

    /**
     * Lazily filled caches where null means not computed yet; transient keeps them out of Gson
     * serialization.
     */
    private transient Integer __parsedFontColor;
    private transient Integer __parsedBgColor;
    private transient Boolean _isFlexible = null;

    @Override
    public int getOccupiedRows() {
        // A missing JSON value comes back as -1 rather than failing on unboxing; columns, start
        // row and start span follow the same rule.
        return rows == null ? -1 : rows;
    }

    @Override
    public int getOccupiedColumns() {
        return cols == null ? -1 : cols;
    }

    @Override
    public int getVerticalProportion() {
        return v_proportion;
    }

    @Override
    public int getHorizontalProportion() {
        return h_proportion;
    }

    @Override
    public int startRow() {
        return top == null ? -1 :top;
    }

    @Override
    public int startSpan() {
        return left == null ? -1 :left;
    }

    public List<MosaicLinkItem> getLinks() {
        return links;
    }

    public int getFontColor() {
        // Parsed once; an empty or unparsable font_color yields black, and that fallback is cached
        // too.
        if(__parsedFontColor == null) {
            __parsedFontColor = parseColor(font_color, Color.BLACK);
        }
        return __parsedFontColor;
    }

    /**
     * Returns defaultColor for a null or empty string without calling the parser. Only
     * IllegalArgumentException from the parser is caught and logged; any other exception
     * propagates to the caller.
     */
    private int parseColor(String color, int defaultColor) {
        try {
            return TextUtils.isEmpty(color) ? defaultColor : SynergyColorParser.INSTANCE.parseColor(color);
        } catch (IllegalArgumentException e) {
            Timber.e(e, "Can't parse color '%s'", color);
            return defaultColor;
        }
    }

    public int getBgColor() {
        if(__parsedBgColor == null) {
            // Same lazy scheme as getFontColor, with the constant int shown here as the fallback.
            __parsedBgColor = parseColor(bg_color, 0xFEC601);
        }
        return __parsedBgColor;
    }

    @Override
    public void setDefaultOccupiedRows(int count) {
        this.rows = count;
    }

    @Override
    public void setVerticalProportion(int proportion) {
        this.v_proportion = proportion;
    }

    @Override
    public void setHorizontalProportion(int proportion) {
        this.h_proportion = proportion;
    }

    @Override
    public boolean isFlexible(){
        // Scans the styles for any FlexibleContentStyle, and null styles count as an empty list,
        // giving false. The answer is cached both on the early return and on the fall-through.
        if(_isFlexible == null){
            int count = styles == null ? 0 : styles.size();
            for (int i = 0; i < count; i++) {
                if (this.styles.get(i) instanceof FlexibleContentStyle){
                    _isFlexible = true;
                    return true;
                }
            }
            _isFlexible = false;
        }
        return _isFlexible;
    }

    @Override
    public void setDefaultOccupiedColumns(int cols) {
        this.cols = cols;
    }

    public String getHeader() {
        return header;
    }

    @Override
    public String getItemId() {
        return null;
    }

    @Override
    public String getId() {
        return null;
    }

    @Override
    public Class<? extends IExploreListModel> getType() {
        return LinksItem.class;
    }
}
