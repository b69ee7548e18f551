/*
 * Wraps one list row parsed from JSON: titles, an image reference, display styles, an optional
 * click target and a context element, plus pick state used by the adapter. Derived values such as
 * the click reaction and the joined title are computed on first use and then reused. needAuth
 * feeds into the click reaction, so the styles present when getClickReaction is first called
 * decide whether that reaction requires authentication.
 */
package co.galtefen.alsma.data.model;

import androidx.databinding.Bindable;

import co.galtefen.BR;
import co.galtefen.alsma.data.model.filter.FilterItem;
import co.galtefen.alsma.data.model.form.style.IStyle;
import co.galtefen.alsma.data.model.form.style.NeedAuth;
import co.galtefen.alsma.presentation.adapter.listener.IPickableClickListener;
import co.galtefen.alsma.presentation.fragment.list.adapter.universal.AdapterDataItem;

import com.annimon.stream.Stream;
import com.google.gson.JsonElement;

import java.util.Collections;
import java.util.List;

/**
 * List row built from JSON, with pick state kept in transient fields so it is never serialized. A row from the
 * explore cache is marked as such, so the list swaps it for the server's when that page arrives.
 */
public class ListItem extends BaseCachedItem implements IPickable,
                                                        IClickable,
                                                        IImaginable,
                                                        IAuthenticable,
                                                        AdapterDataItem {
    private transient boolean picked;
    /**
     * Null until setIsPickable is called, so callers of isPickable can tell an undecided row from
     * one set to false.
     */
    private transient Boolean isPickable;
    private transient IPickableClickListener pickableListener;


    public ListItem(){
        picked = false;
        isPickable = null;
        pickableListener = null;
    }

    @Override
    public Boolean isPickable() {
        return isPickable;
    }

    @Override
    public void setIsPickable(boolean pickable) {
        isPickable = pickable;
    }

    @Override
    public void setPickListener(IPickableClickListener listener) {
        pickableListener = listener;
    }

    @Override
    public Type getAdapterDataItemType() {
        return Type.DATA_ITEM;
    }

    @Override
    public IPickableClickListener getPickListener() {
        return pickableListener;
    }

    private List<String> titles;
    private List<FilterItem> on_click_view_filters;
    private String img_id;
    private String img_url;
    private ImageType image_type;
    private transient IClickable.ClickReaction clickReaction;
    private List<IStyle> styles;
    private String on_click_view_id;
    private String templated_outcome;
    private JsonElement context;
    private String _singleTitle;

    public String getImageId() {
        return img_id;
    }

    public String getImageUrl() {
        return img_url;
    }

    public ImageType getImageType(){
        // An absent image_type falls back to AS_IS.
        return  image_type == null ? ImageType.AS_IS : image_type;
    }

    protected String id;

    @Override
    public String getId() {
        return id;
    }

    public boolean hasId() {
        // True only for a non-null, non-empty id, so an empty string counts as no id.
        return getId() != null && !getId().isEmpty();
    }

    protected SynergyWildCardValue name;

    public SynergyWildCardValue getNameRaw(){
        return name;
    }

    public String getName(){
        // name may hold a plain string or an object. The string wins; otherwise the object's
        // "value" entry is returned as getAsObjectValue gives it.
        if (name == null) return null;

        if (name.getAsString() != null) return name.getAsString();

        return name.getAsObjectValue("value");
    }

    public String getTemplatedOutcome(){
        return templated_outcome;
    }

    @Override
    @Bindable
    public boolean isPicked() {
        return picked;
    }

    @Override
    public void setPicked(boolean isPicked) {
        this.picked = isPicked;
        // clearPick below changes the state without notifying.
        notifyPropertyChanged(BR.picked);
    }

    @Override
    public void clearPick() {
        this.picked = false;
    }

    @Override
    public String getItemId() {
        return getId();
    }

    public String getOnClickViewId() {
        return on_click_view_id;
    }

    @Override
    public ClickReaction getClickReaction() {
        // Built once from on_click_view_id, the filters and needAuth(), with no href passed. Later
        // changes to those inputs do not alter the cached reaction.
        if (clickReaction == null) {
            clickReaction = ClickReaction.newInstance(
                    null, on_click_view_id
                    , null
                    , on_click_view_filters
                    , needAuth());
        }

        return clickReaction;
    }

    @Override
    public JsonElement getContext(){
        return  context;
    }

    public List<IStyle> getStyles() {
        // Never returns null, so stream and loop callers need no null check.
        return styles == null ? Collections.emptyList() : styles;
    }

    public List<String> getTitles(){
        return titles;
    }

    public String getTitle(){
        if (titles == null) return null;
        // Joins the titles with "\n", trimming each one and turning null entries into "". A
        // separator is added only once the builder is non-empty, so ["A ", null, "B"] gives
        // "A\n\nB" while [null, "B"] gives "B". The result is computed once and cached in
        // _singleTitle.
        if (_singleTitle == null) _singleTitle = Stream.of(titles).collect(StringBuilder::new, (stringBuilder, s) -> {
            if (stringBuilder.length() > 0)  stringBuilder.append("\n");
            stringBuilder.append(s == null ? "" : s.trim());
        }).toString();

        return _singleTitle;
    }

    @Override
    public boolean needAuth() {
        // True when at least one style is a NeedAuth; an empty style list gives false.
        return Stream.of(getStyles())
                .filter(style -> style instanceof NeedAuth)
                .findFirst()
                .isPresent();
    }

    @Override
    public boolean isWithoutContext() {
        return false;
    }
}
