/*
 * Banner tile for explore lists and mosaic grids, filled from JSON fields named as in the payload.
 * Grid position and size come from nullable top, left, rows and cols, with -1 standing for absent.
 * The style list decides both whether the banner is flexible and whether its click needs
 * authentication. The click reaction is built lazily from the url, the target view and the
 * filters.
 */
package co.galtefen.alsma.data.model;

import co.galtefen.alsma.data.model.filter.FilterItem;
import co.galtefen.alsma.data.model.form.style.IStyle;
import co.galtefen.alsma.data.model.form.style.NeedAuth;
import co.galtefen.alsma.data.model.form.style.table.FlexibleContentStyle;

import com.annimon.stream.Stream;
import com.google.gson.JsonElement;

import java.util.Collections;
import java.util.List;

public class BannerItem implements IMosaicableItem, IExploreListModel, IImaginable, IClickable, IAuthenticable {

    /**
     * Both proportions start at -1, meaning not yet set; _isFlexible stays null until isFlexible
     * first runs.
     */
    private int v_proportion = -1;
    private int h_proportion = -1;
    private Boolean _isFlexible = null;

    /**
     * viewType must be non-null; both "banner_item" and "video_item" count as banners.
     */
    public static boolean isBannerItem(String viewType) {
        return viewType.equals("banner_item") || viewType.equals("video_item");
    }

    @Override
    public boolean isFlexible() {
        // Computed on the first call and cached in _isFlexible; null or empty styles give false,
        // and any FlexibleContentStyle gives true.
        if (_isFlexible == null) {
            int size = styles == null ? 0 : styles.size();
            for (int i = 0; i < size; i++) {
                IStyle style = styles.get(i);
                if (style instanceof FlexibleContentStyle) {
                    _isFlexible = true;
                    return true;
                }
            }
            _isFlexible = false;
        }
        return _isFlexible;
    }

    @Override
    public int getOccupiedRows() {
        // -1 means the payload had no rows until setDefaultOccupiedRows fills the value in. The
        // same sentinel applies to columns, start row and start span.
        return rows == null ? -1 : rows;
    }

    @Override
    public int getOccupiedColumns() {
        return cols == null ? -1 : cols;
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

    @Override
    public int getHorizontalProportion() {
        return h_proportion;
    }

    @Override
    public String getItemId() {
        return getId();
    }

    @Override
    public JsonElement getContext() {
        return context;
    }

    @Override
    public String getId() {
        return item_id;
    }

    @Override
    public String getImageId() {
        return img_id;
    }

    @Override
    public String getImageUrl() {
        return img_url;
    }

    @Override
    public ImageType getImageType() {
        return ImageType.AS_IS;
    }

    @Override
    public void setVerticalProportion(int v_proportion) {
        this.v_proportion = v_proportion;
    }

    @Override
    public void setHorizontalProportion(int h_proportion) {
        this.h_proportion = h_proportion;
    }

    @Override
    public ClickReaction getClickReaction() {
        // Built once and cached in a transient field, so it is never read from or written to JSON;
        // needAuth is evaluated at that moment.
        if (clickReaction == null) {
            clickReaction = ClickReaction.newInstance(url, on_click_view_id, null, on_click_view_filters, needAuth());
        }
        return clickReaction;
    }

    @Override
    public boolean isWithoutContext() {
        return false;
    }

    @Override
    public Class<? extends IExploreListModel> getType() {
        return BannerItem.class;
    }

//region Fields

    private transient ClickReaction clickReaction;

    private Integer top;
    private Integer left;
    private Integer rows;
    private Integer cols;

    private String img_url;
    private String img_id;

    private String view_type_sn;
    private String item_id;
    private String url;

    private List<IStyle> styles;
    private JsonElement context;
    private List<FilterItem> on_click_view_filters;
    private String on_click_view_id;


//endregion

    public List<IStyle> getStyles() {
        // Never returns null, which lets needAuth stream over it without a null check.
        return styles == null ? Collections.emptyList() : styles;
    }

    @Override
    public void setDefaultOccupiedRows(int occupiedRows) {
        this.rows = occupiedRows;
    }

    @Override
    public void setDefaultOccupiedColumns(int occupiedSpan) {
        this.cols = occupiedSpan;
    }

    @Override
    public boolean needAuth() {
        // True when any style is a NeedAuth marker; the result is passed into
        // ClickReaction.newInstance.
        return Stream.of(getStyles()).filter(style -> style instanceof NeedAuth).findFirst().isPresent();
    }
}
