/*
 * Brand or place entry bound to list views through data binding, with optional coordinates, image
 * and activities. JSON supplies the non-transient fields, while the pick state, the pick listener
 * and the cached click reaction exist only at runtime. A click opens the view named by
 * on_click_view_id, or does nothing when that id is empty.
 */
package co.galtefen.alsma.data.model;

import android.text.TextUtils;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import co.galtefen.BR;
import co.galtefen.alsma.data.models.view.AlsmaActivity;
import co.galtefen.alsma.presentation.adapter.listener.IPickableClickListener;

import com.google.gson.JsonElement;

import java.util.List;

public class BrandItem extends BaseObservable implements IClickable, IPickable, ICoordinatable, IImaginable {

    public BrandItem() {
    }

    /**
     * Used when only a location is known; the JSON-backed fields other than geo stay null.
     */
    public BrandItem(double lat, double lon) {
        this.geo = new GeoItem(lat, lon);
    }

    /**
     * Tri-state: null until setIsPickable is called, so callers unboxing it must set it first.
     */
    public Boolean isPickable() {
        return isPickable;
    }

    public void setIsPickable(final boolean isPickable) {
        this.isPickable = isPickable;
    }

    public void setPickListener(final IPickableClickListener pickListener) {
        this.pickableListener = pickListener;
    }

    public IPickableClickListener getPickListener() {
        return pickableListener;
    }

    @Override
    public String getItemId() {
        return getId();
    }

    @Override
    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public String getBrandName() {
        return brand_name;
    }

    @Override
    public String getAddress() {
        return address;
    }

    public String getDescription() {
        return description;
    }

    @Override
    public String getImageId() {
        return img_file_id;
    }

    @Override
    public String getImageUrl() {
        return img_url;
    }

    public String getOnClickViewId() {
        return on_click_view_id;
    }

    public List<AlsmaActivity> getActivities() {
        return activities;
    }

    @Override
    public ImageType getImageType() {
        // Falls back to AS_IS when the payload gives no image_type.
        return image_type == null ? ImageType.AS_IS : image_type;
    }

    public boolean hasActivity() {
        return activities != null && !activities.isEmpty();
    }

    @Override
    public boolean hasCoordinates() {
        return geo != null;
    }

    /**
     * Returns 0 when there is no geo, which can't be told apart from a real zero coordinate; check
     * hasCoordinates first.
     */
    @Override
    public double lat() {
        return geo == null ? 0 : geo.getLatitude();
    }

    @Override
    public double lon() {
        return geo == null ? 0 : geo.getLongitude();
    }

    @Override
    @Bindable
    public boolean isPicked() {
        return picked;
    }

    /**
     * Notifies BR.picked so bound views refresh; clearPick below resets the flag without that
     * notification.
     */
    @Override
    public void setPicked(boolean picked) {
        this.picked = picked;
        notifyPropertyChanged(BR.picked);
    }

    @Override
    public void clearPick() {
        picked = false;
    }

    @Override
    public ClickReaction getClickReaction() {
        // Computed once, so for example an empty or null on_click_view_id gives
        // ClickReaction.none() for the life of the object.
        if (clickReaction == null) {
            clickReaction = TextUtils.isEmpty(on_click_view_id) ?
                    ClickReaction.none() :
                    new ClickReaction(ClickReaction.REACTION_OPEN_VIEW, on_click_view_id);

        }
        return clickReaction;
    }

    @Override
    public JsonElement getContext() {
        return context;
    }

    @Override
    public boolean isWithoutContext() {
        return false;
    }

    //region Fields
    private String id;
    private String name;
    private String address;
    private String img_url;
    private String img_file_id;
    private String description;
    private String on_click_view_id;
    /**
     * Gson skips transient fields, so these start from their defaults after parsing.
     */
    private transient ClickReaction clickReaction;
    private transient boolean picked = false;
    private transient Boolean isPickable = null;
    private JsonElement context;
    private transient IPickableClickListener pickableListener = null;
    private List<AlsmaActivity> activities;
    private ImageType image_type;
    private String brand_name;
    private GeoItem geo;
    //endregion
}
