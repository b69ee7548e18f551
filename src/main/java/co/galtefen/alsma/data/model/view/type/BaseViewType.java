/*
 * Abstract base for a server-described view type, whose fields Gson fills from JSON by field name
 * or by @SerializedName key; the transient fields are left out of that mapping and hold state
 * computed on the device. Plain getters return the configured values, but several answers are
 * derived by scanning the styles list for a marker IStyle class, which can override a boolean or
 * numeric setting. Classification lookups walk getClassificationHierarchy(), which never returns
 * null. Subclasses must still supply the members of IViewType this class does not implement, such
 * as provideView and provideExploreResponseClass.
 */
package co.galtefen.alsma.data.model.view.type;

import co.galtefen.alsma.data.model.DisplayType;
import co.galtefen.alsma.data.model.LinkOptionInfo;
import co.galtefen.alsma.data.model.MosaicViewColumn;
import co.galtefen.alsma.data.model.SynergyDimension;
import co.galtefen.alsma.data.model.classification.Classification;
import co.galtefen.alsma.data.model.classification.ClassificationAllValues;
import co.galtefen.alsma.data.model.classification.SvmStyle;
import co.galtefen.alsma.data.model.filter.FilterItem;
import co.galtefen.alsma.data.model.form.field.FormFieldModel;
import co.galtefen.alsma.data.model.form.style.IStyle;
import co.galtefen.alsma.data.model.form.style.InnerMarginStyle;
import co.galtefen.alsma.data.model.form.style.NeedAuth;
import co.galtefen.alsma.data.model.form.style.ScrollableStyle;
import co.galtefen.alsma.data.model.form.style.general.WithoutContext;
import co.galtefen.alsma.data.model.form.style.iframe.HidePopupControlUIStyle;
import co.galtefen.alsma.data.model.form.style.iframe.ShowViewInIframe;
import co.galtefen.alsma.data.model.oproperty.OProperty;
import co.galtefen.alsma.data.response.base.BaseExploreResponse;

import com.annimon.stream.Stream;
import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class BaseViewType<T extends BaseExploreResponse<?>>
    implements IViewType<T>, Cloneable
{
    protected String view_symbolic_name;
    protected String id;
    protected String view_name;
    @SerializedName("classifications_hierarchy")
    protected List<Classification> classificationsHierarchy = Collections.emptyList();
    @SerializedName("classifications_all_values")
    @Deprecated
    protected ClassificationAllValues classificationsAllValues;
    /**
     * Memo for hasSvmMargin: null means not computed yet, then true or false for the life of the
     * object.
     */
    private transient Boolean mHasSvmMargin = null;
    /**
     * Classifications added on the device. Stays null until the first addToNotConfigClsHierarchy
     * call, so getNotConfigClsHierarchy can return null.
     */
    private ArrayList<Classification> notConfigClsHierarchy = null;
    protected String name;

    protected boolean multi_selectable;
    protected boolean search_auth;
    protected boolean without_pagination;
    protected boolean independent_newable;
    protected String iconic_selector_id;
    protected String iconic_selector_name;
    protected boolean need_auth;
    protected boolean editable;
    protected String editor_view_id;
    protected Float top_margin;
    protected Float inner_margin;
    protected boolean mappable;
    protected boolean mosaicable;
    protected List<MosaicViewColumn> mosaic_views_columns;

    protected DisplayType default_display_type;
    protected Boolean default_editable;
    protected List<FilterItem> filters = new ArrayList<>();
    /**
     * The caller's filters that the last screen of this view type added to filters.
     */
    private transient List<FilterItem> mCallerFilters;

    protected DisplayType display_type;
    protected Integer items_per_page;
    protected boolean scrollable;
    protected List<IStyle> styles;
    protected boolean listable;

    protected String view_name_tr_id;
    protected String selector_id;
    protected String selector_name;
    protected Integer search_min_chars_count;
    protected String search_placeholder;
    protected LinkOptionInfo newable_link_option_info;
    protected String newable_view_id;
    protected String description;
    protected String view_type_sn;
    protected DisplayType search_display_type;
    protected String slogan;

    @SerializedName("oproperties")
    private List<OProperty> oProperties;

    private String bg_image_url;
    protected JsonElement context;
    protected List<FormFieldModel> fields;
    protected Boolean show_default_grid_data;
    protected String view_id;

    /**
     * Used by getItemsPerPage when the JSON gives no items_per_page.
     */
    public static final int DEFAULT_ITEMS_PER_PAGE = 50;

    protected void setMosaicable(boolean aMosaicable)
    {
        this.mosaicable = aMosaicable;
    }

    public String getViewSymbolicName()
    {
        return view_symbolic_name;
    }

    public String getSelectorId()
    {
        return selector_id;
    }

    public String getId()
    {
        return id;
    }

    public String getViewId()
    {
        return view_id;
    }

    public String getViewNameTrId()
    {
        return view_name_tr_id;
    }

    public String getViewTypeSymbolicName()
    {
        return view_type_sn;
    }

    public String getSelectorName()
    {
        return selector_name;
    }

    public List<FilterItem> getFilters()
    {
        return filters;
    }

    /**
     * Adds the caller's filters in place of those the last screen added, so that opening this view
     * type again does not pile them up. With none, nothing is added (the last screen's are still
     * taken out), as the view types' own isNotEmpty checks did, so a null list from the server
     * still opens.
     */
    protected void putCallerFilters(List<FilterItem> aFilters)
    {
        // Each remove takes out one element equal to a previously added caller filter. Example:
        // filters [A, B]; a call with [C] gives [A, B, C]; a later call with [D] removes C and
        // gives [A, B, D].
        if (mCallerFilters != null) {
            for (FilterItem filter : mCallerFilters) {
                filters.remove(filter);
            }
        }
        // Stored as a copy, so later changes to the caller's list do not alter what the next call
        // removes.
        mCallerFilters = new ArrayList<>(aFilters);
        if (!aFilters.isEmpty()) {
            filters.addAll(aFilters);
        }
    }

    public String getIconicSelectorId()
    {
        return iconic_selector_id;
    }

    public String getIconicSelectorName()
    {
        return iconic_selector_name;
    }

    @Override
    public List<FormFieldModel> getFields()
    {
        return fields == null ? Collections.emptyList() : fields;
    }

    public String getNewableViewId()
    {
        // A view id in the newable link option wins; newable_view_id is used only when the option
        // or its view id is missing.
        if (newable_link_option_info != null && newable_link_option_info.getViewId() != null)
            return newable_link_option_info.getViewId();
        else return newable_view_id;
    }

    public LinkOptionInfo getNewableLinkOptionInfo()
    {
        return newable_link_option_info;
    }

    public boolean isPopupView() {
        // True only when the newable link option has a view id and at least one of its styles is a
        // ShowViewInIframe whose needPopup() is true.
        if ((newable_link_option_info != null) && (newable_link_option_info.getViewId() != null)) {
            if (newable_link_option_info.getStyles() != null) {
                return Stream.of(newable_link_option_info.getStyles()).filter(iStyle -> (iStyle instanceof ShowViewInIframe) && ((ShowViewInIframe) iStyle).needPopup()).findFirst().isPresent();
            }
        }
        return false;
    }

    public String getViewName()
    {
        return view_name;
    }

    public String getName()
    {
        return name;
    }

    public boolean isIndependentNewable()
    {
        return independent_newable;
    }

    public boolean isEditable()
    {
        return editable;
    }

    public boolean isMultiSelectable()
    {
        return multi_selectable;
    }

    public boolean isSearchAuth()
    {
        return search_auth;
    }

    public boolean hasPagination()
    {
        // without_pagination defaults to false, so a view type whose JSON omits it reports
        // pagination.
        return !without_pagination;
    }

    public boolean needAuth()
    {
        // Either the configured flag or any NeedAuth style is enough. Going through getStyles
        // creates an empty styles list if it was null.
        return realNeedAuth() || Stream.of(getStyles()).filter(i -> i instanceof NeedAuth).findFirst().isPresent();
    }

    public boolean realNeedAuth()
    {
        return need_auth;
    }

    @Override
    public String getEditorViewId()
    {
        return editor_view_id;
    }

    public boolean isMappable()
    {
        return mappable;
    }

    public boolean isMosaicable()
    {
        return mosaicable;
    }

    public List<MosaicViewColumn> getMosaicViewsColumns()
    {
        return mosaic_views_columns;
    }

    public Float getTopMargin()
    {
        return top_margin;
    }

    public Float getInnerMargin()
    {
        // An inner margin style overrides the configured value
        if (styles != null) {
            for (IStyle style : styles) {
                if (style instanceof InnerMarginStyle) {
                    Float value = ((InnerMarginStyle) style).getValue();
                    // The first InnerMarginStyle decides; if its value is null the result is 0,
                    // not the configured inner_margin.
                    return value == null ? 0 : value;
                }
            }
        }

        return inner_margin;
    }

    public DisplayType getSearchDisplayType()
    {
        return search_display_type;
    }

    public DisplayType getDisplayType()
    {
        return display_type;
    }

    public Boolean getShowDefaultGridData() {
        return show_default_grid_data;
    }

    public JsonElement getContext() {return context;}

    public boolean isWithoutContext() {
        return (styles != null) && Stream.of(styles).filter(iStyle -> iStyle instanceof WithoutContext).findFirst().isPresent();
    }

    public Integer getItemsPerPage()
    {
        // Example: with no items_per_page in the JSON this returns 50; an explicit value, even 0,
        // is returned as is.
        return items_per_page == null ? DEFAULT_ITEMS_PER_PAGE : items_per_page;
    }

    @Override
    public boolean isScrollable()
    {
        // The first ScrollableStyle overrides the scrollable flag: if it asks to prevent scrolling
        // the result is false even when scrollable is true.
        IStyle scrollStyle = Stream.of(getStyles())
                .filter(i -> i instanceof ScrollableStyle)
                .findFirst()
                .orElse(null);

        if(scrollStyle != null)
        {
            ScrollableStyle scrollableStyle = (ScrollableStyle) scrollStyle;
            return !scrollableStyle.needPreventScroll();
        }

        return scrollable;
    }

    public boolean isListable()
    {
        return listable;
    }

    public DisplayType getDefaultDisplayType()
    {
        return default_display_type;
    }

    public List<IStyle> getStyles()
    {
        // Created lazily and stored, so callers can iterate without a null check and items they
        // add stay on this object.
        if(styles == null)
            styles = new ArrayList<>();

        return styles;
    }

    public String getSlogan()
    {
        return slogan;
    }

    public String getDescription()
    {
        return description;
    }

    public boolean isDefaultEditable() {
        // A missing (null) default_editable counts as false.
        return default_editable != null && default_editable;
    }

    public String getSearchPlaceholder()
    {
        return search_placeholder;
    }

    public Integer getSearchMinCharsCount()
    {
        return search_min_chars_count;
    }

    @Override
    public List<Classification> getClassificationHierarchy()
    {
        return classificationsHierarchy == null ?
                Collections.emptyList() :
                classificationsHierarchy;
    }

    public ArrayList<Classification> getNotConfigClsHierarchy()
    {
        return notConfigClsHierarchy;
    }

    public void addToNotConfigClsHierarchy(Classification aClassification)
    {
        if(notConfigClsHierarchy == null)
            notConfigClsHierarchy = new ArrayList<>();

        // Duplicates are detected with equals, so adding an equal classification twice leaves one
        // entry.
        if(notConfigClsHierarchy.contains(aClassification))
            return;

        notConfigClsHierarchy.add(aClassification);
    }

    public boolean removeFromNotConfigClsHierarchy(String aClsName)
    {
        Classification clsToRemove =
                Classification.Companion.getClassificationFromList(notConfigClsHierarchy, aClsName);

        // Returns true only when a matching classification was found and removed.
        if(clsToRemove != null)
        {
            notConfigClsHierarchy.remove(clsToRemove);
            return true;
        }

        return false;
    }

    @Deprecated
    public ClassificationAllValues getClassificationAllValues()
    {
        return classificationsAllValues;
    }

    @Override
    public String getBgImageUrl()
    {
        return bg_image_url;
    }

    @Override
    public Classification getClassificationByName(String aClsName)
    {
        List<Classification> hierarchy = getClassificationHierarchy();

        for (Classification cls : hierarchy)
        {
            // Matches on the symbolic name and returns the first hit, or null if none matches; a
            // null aClsName throws NullPointerException.
            if(aClsName.equals(cls.getClassificationSymbolicName()))
                return cls;
        }

        return null;
    }

    protected boolean hasSvmMargin()
    {
        // Result is cached after the first lookup
        if (mHasSvmMargin == null) {
            // The cached answer is never reset, so classifications changed after the first call
            // are not reflected.
            for (Classification cls : getClassificationHierarchy()) {
                if (cls instanceof SvmStyle && ((SvmStyle) cls).isMarginStyle()) {
                    mHasSvmMargin = true;
                    return true;
                }
            }

            mHasSvmMargin = false;
        }

        return mHasSvmMargin;
    }

    @Override public SynergyDimension getSvmViewportHeight() {
        // Uses the first classification that is an SvmStyle marked as a viewport-height style;
        // returns null when there is none.
        for (Classification cls : getClassificationHierarchy()) {
            if (cls instanceof SvmStyle && ((SvmStyle) cls).isViewportHeightStyle()) {
                return ((SvmStyle) cls).getViewportHeightAsSynergyDimension();
            }
        }

        return null;
    }

    public Float getInnerMargin(DisplayType aDisplayType)
    {
        // The base returns null for every display type and ignores the argument; getListSideMargin
        // below does the same.
        return null;
    }

    public Float getListSideMargin(DisplayType aDisplayType)
    {
        return null;
    }

    @Override
    public boolean isModalGallery()
    {
        // The base never reports a modal gallery.
        return false;
    }

    @Override
    public BaseViewType clone() throws CloneNotSupportedException
    {
        // Object.clone makes a shallow copy, so the copy shares lists such as filters and styles
        // with the original; putCallerFilters on one changes the other's filters.
        return (BaseViewType) super.clone();
    }

    public List<OProperty> getOProperties() {
        return oProperties;
    }

    public boolean needHidePopupControlUI() {
        // True as soon as any style is a HidePopupControlUIStyle. Like needAuth, this creates an
        // empty styles list if there was none.
        for (IStyle style : getStyles()) {
            if (style instanceof HidePopupControlUIStyle) {
                return true;
            }
        }
        return false;
    }
}
