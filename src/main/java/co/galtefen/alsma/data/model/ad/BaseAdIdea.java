/*
 * Holds one ad entry's identifiers, placement, space type, styles, activities, click filters, row
 * height, name and classifications, and exposes them through the ad, authentication, identity and
 * adapter-item interfaces. Getters turn a missing position or space type into UNKNOWN. The style
 * list is deduplicated when set and created empty on first read. Whether the ad needs
 * authentication is derived from its styles. The adapter item type is chosen from the position.
 */
package co.galtefen.alsma.data.model.ad;

import co.galtefen.alsma.data.model.IAuthenticable;
import co.galtefen.alsma.data.model.IIdentifiable;
import co.galtefen.alsma.data.model.classification.Classification;
import co.galtefen.alsma.data.model.filter.FilterItem;
import co.galtefen.alsma.data.model.form.style.IStyle;
import co.galtefen.alsma.data.model.form.style.InheritableByChild;
import co.galtefen.alsma.data.model.form.style.NeedAuth;
import co.galtefen.alsma.data.model.view.type.IViewType;
import co.galtefen.alsma.data.models.view.AlsmaActivity;
import co.galtefen.alsma.presentation.fragment.list.adapter.universal.AdapterDataItem;

import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.List;

public class BaseAdIdea implements IAdIdea, IAuthenticable, IIdentifiable, AdapterDataItem {
    protected String ad_item_id;
    /**
     * Private, so subclasses reach it only through setStyles and getStyles; getStyles replaces
     * null with an empty list, and later additions go into the stored list.
     */
    private List<IStyle> styles;
    protected IAdIdea.Position ad_placement_option_name_sn;
    protected IAdIdea.SpaceType space_type;
    protected List<AlsmaActivity> activities;
    protected IViewType view;
    protected List<FilterItem> on_click_view_filters;
    protected String rows_height;
    protected String name;
    protected String symbolic_name;
    protected List<Classification> classifications_hierarchy;
    protected String media_item_id;

    @Override
    public String getMediaItemId() {
        return media_item_id;
    }

    @Override
    public String getId() {
        return ad_item_id;
    }

    @Override
    public String getItemId() {
        return getId();
    }

    public String getSymbolicName() {
        return symbolic_name;
    }

    /**
     * Stores a null or empty list as given; otherwise keeps a copy with duplicates removed by
     * equals, so a list of three styles where two are equal becomes two.
     */
    protected void setStyles(List<IStyle> styles) {
        this.styles = styles;
        if (styles != null && styles.size() > 0) {
            this.styles = Stream.of(this.styles).distinct().toList();
        }
    }

    public SpaceType getSpaceType() {
        // A null space type reads as UNKNOWN, so callers never get null here.
        return space_type == null ? SpaceType.UNKNOWN : space_type;
    }

    /**
     * A null or cleared position reads as UNKNOWN, which getAdapterDataItemType maps to
     * UNKNOWN_AD.
     */
    public Position getPosition() {
        return ad_placement_option_name_sn == null ? Position.UNKNOWN : ad_placement_option_name_sn;
    }

    public void setPosition(Position position){
        this.ad_placement_option_name_sn = position;
    }

    public void setView(IViewType v){
        this.view = v;
    }

    public void clearPosition(){
        this.ad_placement_option_name_sn = null;
    }

    public List<AlsmaActivity> getActivities() {
        return activities;
    }

    public IViewType getView(){
        return this.view;
    }

    @Override
    public List<IStyle> getStyles() {
        if (this.styles == null) {
            this.styles = new ArrayList<>();
        }
        return this.styles;
    }

    /**
     * Appends without removing duplicates, unlike setStyles.
     */
    public <T extends IStyle & InheritableByChild>void putInheritableStyles(List<T> styles){
        this.getStyles().addAll(styles);
    }

    @Override
    public boolean needAuth() {
        // True as soon as any style is a NeedAuth; an empty style list gives false.
        return Stream.of(getStyles()).filter(it -> it instanceof NeedAuth).findFirst().isPresent();
    }

    public List<FilterItem> getOnClickViewFilters(){
        return this.on_click_view_filters;
    }

    /**
     * Row height is kept as text and parsed on each call, for example "0.5" gives 0.5f; a
     * non-numeric value makes Float.parseFloat throw NumberFormatException.
     */
    public Float getRowsHeightPercent() {
        return rows_height == null ? null : Float.parseFloat(rows_height);
    }

    public String getName() {
        return name;
    }

    @Override
    public List<Classification> getClassifications() {
        return classifications_hierarchy;
    }

    @Override
    public Type getAdapterDataItemType(){
        // Positions without a case of their own (RIGHT_COLUMN, LEFT_COLUMN, UNKNOWN) fall to
        // UNKNOWN_AD; MAIN_GRID maps to Type.MAIN_GRID.
        switch (getPosition()){
            case SERP_TOP:
                return Type.SERP_TOP_AD;
            case SERP_INLINE:
                return Type.SERP_INLINE_AD;
            case INNER_TOP:
                return Type.INNER_TOP_AD;
            case INNER_BOTTOM:
                return Type.INNER_BOTTOM_AD;
            case DETAILS_TOP:
                return Type.DETAILS_TOP_AD;
            case DETAILS_BOTTOM:
                return Type.DETAILS_BOTTOM_AD;
            case MAIN_GRID:
                return Type.MAIN_GRID;
            case SERP_BOTTOM:
                return Type.SERP_BOTTOM_AD;
            default:
                return Type.UNKNOWN_AD;
        }
    }
}
