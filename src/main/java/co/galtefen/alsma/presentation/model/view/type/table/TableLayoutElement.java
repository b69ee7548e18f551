/*
 * Holds one cell of a table layout, filled by Gson from JSON keys that match the field names or
 * their @SerializedName values, and exposes it through the table, image and filter interfaces it
 * implements. Grid placement comes from top, left, width and height, and each getter returns -1
 * when its value is absent so that layout code can substitute a default. Some getters derive
 * values on demand: flexibility and auto width are computed from the styles once and cached in
 * transient fields, and the media type is filled in from the UI services list when it is unset.
 * setParamFromViewAdIdea overwrites the layout fields from another ad idea after loading.
 */
package co.galtefen.alsma.presentation.model.view.type.table;

import co.galtefen.alsma.data.model.EmbeddedCodeType;
import co.galtefen.alsma.data.model.IExploreListModel;
import co.galtefen.alsma.data.model.IImaginable;
import co.galtefen.alsma.data.model.ImageType;
import co.galtefen.alsma.data.model.LinkOptionInfo;
import co.galtefen.alsma.data.model.MediaType;
import co.galtefen.alsma.data.model.UIService;
import co.galtefen.alsma.data.model.ad.IAdIdea;
import co.galtefen.alsma.data.model.ad.ViewAdIdea;
import co.galtefen.alsma.data.model.classification.Classification;
import co.galtefen.alsma.data.model.filter.FilterItem;
import co.galtefen.alsma.data.model.form.style.IStyle;
import co.galtefen.alsma.data.model.form.style.action.button.ActionButtonWidth;
import co.galtefen.alsma.data.model.form.style.table.FlexibleContentStyle;
import co.galtefen.alsma.data.model.oproperty.OProperty;
import co.galtefen.alsma.data.model.view.type.IViewType;
import co.galtefen.alsma.presentation.fragment.list.adapter.universal.AdapterDataItem;

import com.annimon.stream.Stream;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class TableLayoutElement implements ITableLayoutElement, IImaginable, FiltersTableLayoutElement {
    @SerializedName("link_option_info") private LinkOptionInfo linkOptionInfo;
    @SerializedName("embedded_type") private EmbeddedCodeType embedded_type;
    @SerializedName("amc_txt") private String amc_txt;
    @SerializedName("oproperties") private List<OProperty> oProperties;
    private String ad_item_id;
    private String item_id;
    private String subject;
    private String name;
    /**
     * Generated anew for every instance by the no-argument constructor, so getElementId stays
     * fixed for one object but differs between two objects built from the same JSON.
     */
    private UUID mUuid = UUID.randomUUID();
    private String param_id;
    private String file_id;
    private String file_url;
    private String alt_text;
    private String on_click_view_id;
    private String view_type_sn;
    private String url;
    private MediaType media_type;
    private String media_item_id;
    private String media_file_id;
    private String description;
    private Integer left;
    private Integer top;
    /**
     * Starts as an empty list so the style scans in isFlexible and isAutoWidth work when the JSON
     * omits styles; setParamFromViewAdIdea replaces it by reference.
     */
    private List<IStyle> styles = new ArrayList<>();
    private IViewType view;
    private String sp_object_type;
    /**
     * Lazy caches for isFlexible and isAutoWidth: null means not yet computed, and transient keeps
     * them out of serialization.
     */
    private transient Boolean __isFlexible;
    private transient Boolean mIsAutoWidth;
    private Integer order_index;
    /**
     * Set only through setFilterItems; being transient, it is never read from JSON.
     */
    private transient List<? extends FilterItem> mFilterItems;
    private Integer width;
    private Integer height;
    private String rows_height;
    private List<Classification> classifications_hierarchy;
    private List<ITableLayoutElement> items;
    private IExploreListModel item;
    private List<UIService> ui_services;

    public TableLayoutElement() {
    }

    @Override public String getMediaItemId() {
        return media_item_id;
    }

    @Override public String getItemId() {
        return item_id;
    }

    @Override public String getId() {
        return ad_item_id;
    }

    /**
     * Width, height, top and left all report -1 when the JSON value is missing;
     * TableElementsContainer.createDimension replaces -1 with a default, e.g. a missing width
     * becomes the column count.
     */
    @Override public int getOccupiedRows() {
        return height == null ? -1 : height;
    }

    @Override public int getOccupiedColumns() {
        return width == null ? -1 : width;
    }

    @Override
    public void setDefaultOccupiedColumns(int aDefaultOccupiedColumns) {

    }

    @Override
    public void setDefaultOccupiedRows(int aDefaultOccupiedRows) {

    }

    /**
     * Values are 1-based as received; TableElementsContainer shifts them to 0-based when it
     * computes positions.
     */
    @Override public int startRow() {
        return top == null ? -1 : top;
    }

    @Override public int startSpan() {
        return left == null ? -1 : left;
    }

    @Override public IViewType getViewType() {
        return view;
    }

    @Override
    public String getImageId() {
        return file_id;
    }

    @Override public String getImageUrl() {
        return file_url;
    }

    @Override
    public ImageType getImageType() {
        return ImageType.AS_IS;
    }

    @Override public String getName() {
        return name;
    }

    @Override public String getSpObjectType() {
        return sp_object_type;
    }

    @Override public List<IStyle> getStyles() {
        return styles;
    }

    @Override public String getParamId() {
        return param_id;
    }

    /**
     * Accepts a comma as the decimal separator: "1,5" becomes "1.5" and parses to 1.5f. Null stays
     * null, and text that is not a number makes Float.valueOf throw NumberFormatException.
     */
    @Override public Float getRowsHeight() {
        return rows_height == null ? null : Float.valueOf(rows_height.replace(",", "."));
    }


    /**
     * True when any style is a FlexibleContentStyle. The answer is computed on the first call and
     * kept, so a later change to the styles list is not reflected; call this only once the styles
     * are final.
     */
    @Override public boolean isFlexible() {
        if (__isFlexible == null)
            __isFlexible = Stream.of(getStyles())
                    .anyMatch(style -> style instanceof FlexibleContentStyle);
        return __isFlexible;
    }

    @Override
    public boolean isAutoWidth() {
        // Cached the same way as isFlexible: true when some style is an ActionButtonWidth whose
        // value equals the AUTO constant, compared with equals rather than by identity.
        if (mIsAutoWidth == null)
            mIsAutoWidth = Stream.of(getStyles())
                    .anyMatch(style -> {
                        return style instanceof ActionButtonWidth && (((ActionButtonWidth)style)).getValue().equals(ActionButtonWidth.Companion.getAUTO());
                    });
        return mIsAutoWidth;
    }

    @Override public String getAdItemId() {
        return ad_item_id;
    }

    @Override public MediaType getMediaType() {
        // When the JSON gave no media type but did give a non-empty UI services list, the type is
        // set to UI_SERVICES and stored, so later calls return it directly. An explicit media type
        // always wins, and a null or empty list leaves the type null.
        if (getListUIServices() != null && !getListUIServices().isEmpty() && media_type == null) {
            setMediaType(MediaType.UI_SERVICES);
        }
        return media_type;
    }

    @Override public List<UIService> getListUIServices() {
        return ui_services;
    }

    public void setMediaType(MediaType aMediaType) {
        this.media_type = aMediaType;
    }

    /**
     * Table elements carry no space type or position, so both getters report UNKNOWN.
     */
    @Override public IAdIdea.SpaceType getSpaceType() {
        return IAdIdea.SpaceType.UNKNOWN;
    }

    @Override public IAdIdea.Position getPosition() {
        return IAdIdea.Position.UNKNOWN;
    }

    @Override public String getViewTypeSn() {
        return view_type_sn;
    }

    public void setViewTypeSn(String aTypeSN) {
        this.view_type_sn = aTypeSN;
    }

    @Override public List<ITableLayoutElement> getItems() {
        return items;
    }

    @Override public String getAltText() {
        return alt_text;
    }

    public void setAltText(String aText) {
        this.alt_text = aText;
    }

    @Override public String getSubject() {
        return subject;
    }

    @Override public String getFileId() {
        return file_id;
    }

    @Override public String getFileUrl() {
        return file_url;
    }

    public void setFileUrl(String aFileUrl) {
        this.file_url = aFileUrl;
    }

    @Override public String getUrl() {
        return url;
    }

    public void setUrl(String aUrl) {
        this.url = aUrl;
    }

    @Override public String getOnClickViewId() {
        return on_click_view_id;
    }

    public void setOnClickViewId(String aOnClickViewId) {
        this.on_click_view_id = aOnClickViewId;
    }

    @Override public LinkOptionInfo getLinkOptionInfo() {
        return linkOptionInfo;
    }

    @Override public List<FilterItem> getFilterItems() {
        // The cast is unchecked: the list passed to setFilterItems is returned as the same object,
        // viewed as List<FilterItem>.
        return (List<FilterItem>) mFilterItems;
    }

    @Override
    public List<OProperty> getOProperties() {
        return oProperties;
    }

    @Override public void setFilterItems(List<? extends FilterItem> aFilterItems) {
        mFilterItems = aFilterItems;
    }

    @Override public List<Classification> getClassifications() {
        return classifications_hierarchy;
    }

    @Override public IExploreListModel getItem() {
        return item;
    }

    @Override
    public String getAmcText() {
        return amc_txt;
    }

    @Override public EmbeddedCodeType getEmbeddedType() {
        return embedded_type;
    }

    @Override public String getElementId() {
            // Hashes the UUID string to an int and returns it in decimal, so the id may be
            // negative, such as "-1234"; ElementViewFactory then does not treat it as digits-only.
            return String.valueOf(mUuid.toString().hashCode());
    }

    @Override public String getMediaFileId() {
        return media_file_id;
    }

    @Override
    public String getDescription() {
        return description;
    }

    @Override public Integer getOrderIndex() {
        return order_index;
    }

    /**
     * Every table element appears in the universal adapter as a plain data item.
     */
    @Override public AdapterDataItem.Type getAdapterDataItemType() {
        return AdapterDataItem.Type.DATA_ITEM;
    }

    /**
     * Copies placement, styles, link options and rows height from the given ad idea, replacing any
     * values loaded from JSON. The styles list is taken by reference, and any isFlexible or
     * isAutoWidth result already cached is kept, so call this before those checks.
     */
    public void setParamFromViewAdIdea(ViewAdIdea aViewAdIdea) {
        this.top = aViewAdIdea.startRow();
        this.left = aViewAdIdea.startSpan();
        this.width = aViewAdIdea.getOccupiedColumns();
        this.height = aViewAdIdea.getOccupiedRows();
        this.styles = aViewAdIdea.getStyles();
        this.linkOptionInfo = aViewAdIdea.getLinkOptionInfo();
        this.rows_height = aViewAdIdea.getRowsHeight();
    }


    /**
     * Gson-mapped holder for an element entry, read only through its getters; each field's JSON
     * key is its own name.
     */
    public static class ElementItem {
        private String id;
        private ElementMediaType media_type;
        private String param_id;
        private String activity_sn;
        private List<IStyle> styles;
        private String ad_item_id;
        private String name;
        private String media_item_id;
        private Integer order_index;
        private String media_item_editor_on_click_view_id;
        private String space_item_editor_on_click_view_id;

        public ElementItem() {
        }

        public String getId() {
            return id;
        }

        public ElementMediaType getMediaType() {
            return media_type;
        }

        public Integer getOrderIndex() {
            return order_index;
        }

        public String getParamId() {
            return param_id;
        }

        public String getActivitySn() {
            return activity_sn;
        }

        public List<IStyle> getStyles() {
            return styles;
        }

        public String getAdItemId() {
            return ad_item_id;
        }

        public String getName() {
            return name;
        }

        public String getMediaItemEditorOnClickViewId() {
            return media_item_editor_on_click_view_id;
        }

        public String getSpaceItemEditorOnClickViewId() {
            return space_item_editor_on_click_view_id;
        }

        public String getMediaItemId() {
            return media_item_id;
        }

        /**
         * The JSON value "field" maps to FIELD.
         */
        public enum ElementMediaType {
            @SerializedName("field")
            FIELD,
        }
    }

    @Override
    public int getHorizontalProportion() {
        return 0;
    }

    @Override
    public int getVerticalProportion() {
        return 0;
    }

    @Override
    public void setHorizontalProportion(int aI) {

    }

    @Override
    public void setVerticalProportion(int aI) {

    }

}
