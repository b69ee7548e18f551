/*
 * A Gson-style row model for a structured table or explore list: it holds the item's ids, slug,
 * URL, click target and filters, plus a raw JSON data_map from which getName derives a display
 * name. It also carries picking state for selection lists, a classification value and request or
 * nested-submit payloads. getClickReaction turns the URL, view id and filters into a cached
 * reaction. equals and hashCode compare the same set of fields, which includes the current pick
 * state.
 */
package co.galtefen.alsma.data.model;

import androidx.databinding.Bindable;

import co.galtefen.BR;
import co.galtefen.alsma.data.model.filter.FilterItem;
import co.galtefen.alsma.data.model.form.data.model.base.IFormDataModel;
import co.galtefen.alsma.data.model.request.IRequestItem;
import co.galtefen.alsma.data.model.request.NestedSubmitData;
import co.galtefen.alsma.data.model.request.RequestEmbeddedData;
import co.galtefen.alsma.presentation.adapter.listener.IPickableClickListener;

import com.google.gson.JsonElement;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class StructuredTableItem extends BaseCachedItem implements  IIdentifiable,
                                                                    IClickable,
                                                                    IExploreListModel,
                                                                    IPickable,
                                                                    IItemClassificable,
                                                                    IRequestItem
{

	private String               id;
	private String               sp_object_id;
	private String               slug;
	private String               on_click_view_id;
	private String               sp_object_type_sn;
	private String               url;
	private List<FilterItem>     on_click_view_filters;
	private Map<String, JsonElement>   data_map;
	/**
	 * Transient, so Java and Gson serialization skip it; it is filled only by the two-argument
	 * constructor or setModelsMap, and getModelsMap returns an empty map while it is null.
	 */
	private transient Map<String, IFormDataModel> models_map;
	private transient IClickable.ClickReaction    __clickReaction;
	/**
	 * UI-only selection state; all of it is transient and starts unpicked, with isPickable null
	 * until setIsPickable is called.
	 */
	private transient boolean picked                             = false;
	private transient Boolean isPickable                         = null;
	private transient IPickableClickListener pickableListener    = null;
	private transient String  classificationValue                = null;
	/**
	 * Unlike the pick fields, these request payloads and the loaded flag are not transient and
	 * take part in serialization.
	 */
	private          RequestEmbeddedData mRequestEmbeddedData    = null;
	private          NestedSubmitData    mNestedSubmitData       = null;
	/**
	 * Items count as loaded by default; setIsLoaded must be called to mark one as not yet loaded.
	 */
	private          boolean             mIsLoaded               = true;


	public StructuredTableItem()
	{
	}

	public StructuredTableItem(String aId, Map<String, IFormDataModel> aModelsMap)
	{
		id = aId;
		models_map = aModelsMap;
	}


	@Override
	@Bindable
	public boolean isPicked()
	{
		return picked;
	}

	@Override
	public void setPicked(boolean picked)
	{
		this.picked = picked;
		// Notifies data binding through BR.picked so views bound to isPicked refresh.
		notifyPropertyChanged(BR.picked);
	}

	@Override
	public Boolean isPickable()
	{
		return isPickable;
	}

	@Override
	public void setIsPickable(boolean isPickable)
	{
		this.isPickable = isPickable;
	}

	@Override
	public void setPickListener(IPickableClickListener listener)
	{
		pickableListener = listener;
	}

	@Override
	public IPickableClickListener getPickListener()
	{
		return pickableListener;
	}

	@Override
	public void clearPick()
	{
		// Resets the flag without a binding notification, unlike setPicked.
		picked = false;
	}

	@Override
	public String getId()
	{
		// Never returns null; a missing id becomes "", while getItemId returns the raw, possibly
		// null id.
		return id == null
			   ? ""
			   : id;
	}

	public String getOnClickViewId()
	{
		return on_click_view_id;
	}

	public String getUrl()
	{
		return url;
	}

	public List<FilterItem> getOnClickViewFilters()
	{
		return on_click_view_filters;
	}

	public String getSpObjectId()
	{
		return sp_object_id;
	}

	public void setDataMap(Map<String, JsonElement> aDataMap)
	{
		this.data_map = aDataMap;
	}

	@Override
	public String getItemId()
	{
		return id;
	}

	@Override
	public ClickReaction getClickReaction()
	{
		// Built once, from the URL, view id and filters held at the first call, then reused; later
		// calls return the same instance.
		if (__clickReaction == null)
		{
			__clickReaction = ClickReaction.newInstance(url, on_click_view_id, null, on_click_view_filters, false);
		}
		return __clickReaction;
	}

	public String getSpObjectType()
	{
		return sp_object_type_sn == null
			   ? ""
			   : sp_object_type_sn;
	}



	public Map<String, JsonElement> getDataMap()
	{
		return data_map == null
			   ? Collections.emptyMap()
			   : data_map;
	}

	public Map<String, IFormDataModel> getModelsMap()
	{
		return models_map == null
			   ? Collections.emptyMap()
			   : models_map;
	}

	public String getName()
	{
		// Returns "" when there is no data map or no usable name entry.
		if (data_map == null) return "";
		String name = "";
		// Prefers the "name" entry and falls back to "brand_name"; for example, a map holding only
		// brand_name uses that element.
		JsonElement nameEl = data_map.get("name") != null ? data_map.get("name") : data_map.get("brand_name");
		if (nameEl!=null) {
			SynergyWildCardValue nameWC = new SynergyWildCardValue(nameEl);
			// Uses the element's string form when it has one; otherwise it tries the "value"
			// member of an object element, and leaves "" if both are null.
			if (nameWC.getAsString()!= null)
				name = nameWC.getAsString();
			else if(nameWC.getAsObjectValue("value") != null){
				name = nameWC.getAsObjectValue("value");
			}
		}
		return name;
	}

	public void setModelsMap(Map<String, IFormDataModel> aModelsMap)
	{
		models_map = aModelsMap;
	}

	@Override
	public Class<? extends IExploreListModel> getType()
	{
		return StructuredTableItem.class;
	}

	public String getSlug()
	{
		return slug;
	}

	@Override
	public Map<String, JsonElement> getExploreDataMap()
	{
		// Returns the raw map, which can be null, unlike getDataMap, which substitutes an empty
		// map.
		return data_map;
	}

	@Override
	public JsonElement getContext()
	{
		return null;
	}

	@Override
	public boolean isWithoutContext()
	{
		return true;
	}

	@Override
	public boolean equals(Object o)
	{
		if (this == o)
			return true;
		if (o == null || getClass() != o.getClass())
			return false;
		StructuredTableItem item = (StructuredTableItem) o;
		// Any differing field yields false and otherwise true; models_map, classificationValue,
		// request data and the loaded flag are ignored, and picked is included, so toggling a pick
		// changes equality.
		return picked != item.picked || !Objects.equals(id, item.id) || !Objects.equals(sp_object_id, item.sp_object_id)
				|| !Objects.equals(slug, item.slug) || !Objects.equals(on_click_view_id, item.on_click_view_id) ||
				!Objects.equals(sp_object_type_sn, item.sp_object_type_sn) || !Objects.equals(url, item.url) ||
				!Objects.equals(on_click_view_filters, item.on_click_view_filters) ||
				!Objects.equals(data_map, item.data_map) ||
				!Objects.equals(isPickable, item.isPickable)
			? false : true;
	}

	@Override
	public int hashCode()
	{
		// Hashes the same fields that equals compares, so equal items get equal hashes; a pick
		// change also changes the hash.
		return Objects.hash(id, sp_object_id, slug, on_click_view_id, sp_object_type_sn, url, on_click_view_filters,
			data_map, picked, isPickable);
	}

	@Override
	public String getClassificationValue()
	{
		return classificationValue;
	}

	@Override
	public void setClassificationValue(String aClassificationValue)
	{
		classificationValue = aClassificationValue;
	}

	@Override
	public RequestEmbeddedData getRequestEmbeddedData()
	{
		return mRequestEmbeddedData;
	}

	@Override
	public void setRequestEmbeddedData(RequestEmbeddedData aRequestEmbeddedData)
	{
		mRequestEmbeddedData = aRequestEmbeddedData;
	}

	@Override
	public NestedSubmitData getNestedSubmitData()
	{
		return mNestedSubmitData;
	}

	@Override
	public void setNestedSubmitData(NestedSubmitData aNestedSubmitData)
	{
		mNestedSubmitData = aNestedSubmitData;
	}

	@Override
	public void setId(String aId)
	{
		id = aId;
	}

	@Override
	public boolean getIsLoaded()
	{
		return mIsLoaded;
	}

	@Override
	public void setIsLoaded(boolean aIsLoaded)
	{
		this.mIsLoaded = aIsLoaded;
	}
}
