/*
 * Ways a view's results can be displayed, each with a search flag and a predicate over IViewType
 * saying whether a view type supports that display.
 */
package co.galtefen.alsma.data.model;

import co.galtefen.alsma.data.model.view.type.IViewType;

import com.annimon.stream.function.Predicate;
import com.google.gson.annotations.SerializedName;

public enum DisplayType {

	@SerializedName("form_search")
	FORM_SEARCH(false, type -> false),

	@SerializedName("form_init")
	FORM_INIT(false, type -> false),

	@SerializedName("list")
	LIST(true, IViewType::isListable),

	@SerializedName("grid")
	GRID(true, IViewType::isMosaicable),

	@SerializedName("map")
	MAP(true, IViewType::isMappable);

	public final boolean canSearch;
	private final Predicate<IViewType> mSupportingPredicate;

	DisplayType(boolean canSearch, Predicate<IViewType> supportingPredicate) {
		this.canSearch = canSearch;
		mSupportingPredicate = supportingPredicate;
	}

	/**
	 * Delegates to the per-constant predicate; for example, GRID asks isMosaicable.
	 */
	public boolean isSupport(IViewType viewType) {
		return mSupportingPredicate.test(viewType);
	}
}
