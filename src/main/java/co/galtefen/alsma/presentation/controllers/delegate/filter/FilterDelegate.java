/*
 * Keeps the list of filters for one view and keeps the screen, the data provider and the
 * presenter's reloads in step with it. The constructor wraps the view type's filters, seeds date
 * and range defaults from classifications and hooks one shared property callback on each item.
 * onViewAttached must run before the add and remove methods matter: it applies on-init event model
 * actions, hands the list to the data provider and gives the non-hidden filters to a
 * FiltersLayoutManager. Each later change refreshes the filter state, re-pushes the list to the
 * provider or asks the presenter to reload data. Picking values goes through a picker screen,
 * offline when values were preloaded.
 */
package co.galtefen.alsma.presentation.controllers.delegate.filter;

import android.text.TextUtils;

import androidx.databinding.Observable;

import co.galtefen.alsma.data.ModelsConverter;
import co.galtefen.alsma.data.model.IItemIdentificable;
import co.galtefen.alsma.data.model.ValueItem;
import co.galtefen.alsma.data.model.classification.Classification;
import co.galtefen.alsma.data.model.classification.ClassificationValueConstants;
import co.galtefen.alsma.data.model.classification.event.model.EventModelClassification;
import co.galtefen.alsma.data.model.classification.event.model.EventModelType;
import co.galtefen.alsma.data.model.filter.FilterAutocompleteItem;
import co.galtefen.alsma.data.model.filter.FilterItem;
import co.galtefen.alsma.data.model.filter.FilterParameter;
import co.galtefen.alsma.data.model.filter.IFilterItem;
import co.galtefen.alsma.data.model.filter.IFilterParameter;
import co.galtefen.alsma.data.model.view.type.IOfflinePickerViewType;
import co.galtefen.alsma.data.model.view.type.IPickerViewType;
import co.galtefen.alsma.data.model.view.type.IViewType;
import co.galtefen.alsma.data.model.view.type.Parameters;
import co.galtefen.alsma.data.utils.ContextConcatenation;
import co.galtefen.alsma.presentation.controllers.BasePresenter;
import co.galtefen.alsma.presentation.controllers.delegate.BaseDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.load.EndlessListLoadDelegate;
import co.galtefen.alsma.presentation.fragment.content.layout.FiltersLayoutManager;
import co.galtefen.alsma.presentation.fragment.content.layout.LayoutManager;
import co.galtefen.alsma.presentation.fragment.content.layout.SearchViewLayoutManager;
import co.galtefen.alsma.usecase.event.model.SetFilterValueEventModelUseCase;
import co.galtefen.alsma.utils.CalendarUtils;
import co.galtefen.alsma.utils.CollectionsUtil;
import co.galtefen.alsma.utils.CollectionsUtils;
import co.galtefen.alsma.utils.binding.WeakPropertyChangesCallback;
import co.galtefen.alsma.utils.rx.ExceptionLogSingleSubscriber;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;
import com.annimon.stream.function.Predicate;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import rx.android.schedulers.AndroidSchedulers;

import timber.log.Timber;

public class FilterDelegate extends BaseDelegate implements IFilterDelegate, FiltersLayoutManager.OnFilterAddClickListener, FilterChangesListener, FiltersLayoutManager.FilterVisibilityController {
	private List<IFilterItem> mFilterItems;
	/**
	 * Passed to every reload made by the property callback; it is false only while on-init actions
	 * set filter values, so those changes reload without the usual flag.
	 */
	private boolean mCanReloadDataOnFilterChange = true;

	/**
	 * Symbolic default for a date-range filter: the start is 30 days back and the end is today.
	 */
	private String FILTER_LAST_30_DAYS = "dr_last_30_days";

	/**
	 * parentId, when given, becomes a parameter of the filter named by a pass_item_id_as_filter
	 * classification.
	 */
	public FilterDelegate(IViewType<?> viewType, String parentId) {
		List<FilterItem> filterDelegates = viewType.getFilters();

		// Classifications marked to pass the item id put it as a parameter of the referenced filter
		if (parentId != null) {
			List<Classification> classifications = viewType.getClassificationHierarchy();
			for (Classification classification : classifications) {
				if ("pass_item_id_as_filter".equals(classification.getClassificationSymbolicName())) {
					String filterItemId = classification.getValueId();
					if (filterItemId == null) {
						filterItemId = classification.getValueAsString();
					}

					if (filterItemId == null) {
						// A classification with neither a value id nor a value string ends the
						// whole classification loop, so later marked classifications are skipped
						// too.
						break;
					}

					for (FilterItem item : filterDelegates) {
						if (item.getId().equals(filterItemId)) {
							// Only the first filter with the matching id gets the parent
							// parameter; it is added to the view type's item before the wrapping
							// below.
							item.addParameter(new FilterParameter(parentId, null));
							break;
						}
					}
				}
			}
		}

		// Collects into an ArrayList, not an immutable list, because addFilter, removeFilter and
		// onFilterValuesChanged change it in place.
		mFilterItems = Stream.of(filterDelegates != null ? filterDelegates : Collections.emptyList())
				.map(FilterItem::new)
				.peek(filter -> {
					if (filter.getType() == FilterItem.FilterItemType.FROM_RANGE) {
						String defaultValue = filter.getDefaultValueFromClassification();
						if (defaultValue != null) {
							filter.addParameter(new FilterParameter(defaultValue,  null));
						}
					} else if (filter.getType() == FilterItem.FilterItemType.DATE_RANGE) {
						String defaultValue = filter.getDefaultValueFromClassification();
						if (defaultValue != null) {
							Calendar calendar = CalendarUtils.INSTANCE.getCurrent();
							String startDate = CalendarUtils.INSTANCE.toDateRangeFormat(calendar);
							String endDate;
							// Example: default dr_last_30_days gives end = today's formatted date
							// and start = the date 30 days earlier.
							if (defaultValue.equalsIgnoreCase(FILTER_LAST_30_DAYS)) {
								CalendarUtils.INSTANCE.offsetDayBy(calendar, -30);
								endDate = startDate;
								startDate = CalendarUtils.INSTANCE.toDateRangeFormat(calendar);
							} else {
								// Any other default must be an integer day offset: "7" keeps the
								// start at today and moves the end to the end of the day seven
								// days ahead. A non-numeric default throws NumberFormatException
								// out of the constructor.
								CalendarUtils.INSTANCE.offsetDayBy(calendar, Integer.parseInt(defaultValue));
								CalendarUtils.INSTANCE.toEndOfDay(calendar);
								endDate = CalendarUtils.INSTANCE.toDateRangeFormat(calendar, true);
							}

							filter.setFromDt(startDate);
							filter.setToDt(endDate);
						}
					}
				})
				.map(item -> {
					// Hooks each filter to the shared callback, so any property change refreshes
					// the filter state and asks the presenter to reload.
					item.addOnPropertyChangedCallback(new WeakPropertyChangesCallback(mFiltersChangedCallback));
					return item;
				})
				.collect(ArrayList::new, List::add);
	}

	/**
	 * Runs the SET_FILTER_VALUE actions of each filter's first on-init event model classification.
	 * The use case gets every FilterItem in the list, so an action can set values on filters other
	 * than the one it belongs to.
	 */
	public void checkEventModelClassification() {
		final BasePresenter presenter = getPresenter();
		// Without a presenter the actions can't run, so nothing is applied.
		if (presenter == null) return;

		for (final IFilterItem item : mFilterItems) {
			if (!(item instanceof FilterItem)) continue;

			EventModelClassification classification = Stream.of(((FilterItem) item).getEMClassifications())
					.filter(i -> i.getPrerequisiteByType(EventModelType.Type.ON_INIT) != null)
					.findFirst().orElse(null);

			if (classification == null) continue;

			// Cleared so callbacks fired while actions set values call onDataChanged(false); if an
			// action throws, the flag is not set back.
			mCanReloadDataOnFilterChange = false;
			List<EventModelClassification> filterActionClassifications = classification.getClassificationsByType(EventModelType.Type.ACTION);
			if (filterActionClassifications != null) {
				Stream.of(filterActionClassifications).forEach(actionClassification -> {
					if (ClassificationValueConstants.EventModel.INSTANCE.isValueOfEMType(actionClassification.getValueAsString(), EventModelType.Type.SET_FILTER_VALUE)) {
						new SetFilterValueEventModelUseCase(actionClassification, this,
								Stream.of(mFilterItems)
										.filter(it -> it instanceof FilterItem)
										.map(it -> (FilterItem) it)
										.toList())
								.setFilterParameterForItem(presenter, (FilterItem) item);
					}

				});
			}

			mCanReloadDataOnFilterChange = true;

		}
	}

	@Override
	public void onViewAttached() {
		super.onViewAttached();

		// Applied before the list reaches the data provider and the layout, so seeded values are
		// already in place when they first read it.
		checkEventModelClassification();

		getPresenter().getExploreDataProvider().setFilterItems(mFilterItems);

		invalidateFiltersState();

		// A snapshot: filters added or removed later are not passed to the layout through this
		// list.
		List<IFilterItem> mVisibleFilters = Stream.of(mFilterItems)
				.filterNot(IFilterItem::isHidden)
				.collect(ArrayList::new, List::add);


		LayoutManager layoutManager = getPresenter().getLayoutManager();
		if (layoutManager instanceof FiltersLayoutManager) {
			FiltersLayoutManager filtersLayoutManager = (FiltersLayoutManager) layoutManager;
			filtersLayoutManager.setOnFilterAddClickListener(this);
			filtersLayoutManager.setOnFilterVisibilityController(this);
			filtersLayoutManager.setFilters(mVisibleFilters);
		}
	}

	@Override
	public void onViewDetached() {
		super.onViewDetached();
	}

	@Override
	public Optional<IFilterItem> getFilter(Predicate<IFilterItem> predicate) {
		// Returns the first match in list order, or an empty Optional.
		return Stream.of(mFilterItems).filter(predicate).findFirst();
	}

	@Override
	public void addFilter(IFilterItem filterItem) {
		// The callback is attached before the item is listed, so its later changes already trigger
		// refresh and reload.
		filterItem.addOnPropertyChangedCallback(new WeakPropertyChangesCallback(mFiltersChangedCallback));
		mFilterItems.add(filterItem);
		invalidateFiltersState();
		getPresenter().getExploreDataProvider().setFilterItems(mFilterItems);
	}

	@Override
	public void removeFilter(IFilterItem filterItem) {
		// Removes the first equal occurrence; the shared callback stays attached to the removed
		// item.
		mFilterItems.remove(filterItem);
		invalidateFiltersState();
		getPresenter().getExploreDataProvider().setFilterItems(mFilterItems);
	}

	@Override
	public void removeFiltersOfType(Class<? extends IFilterItem> type) {
		List<IFilterItem> items = mFilterItems;
		// Walks from the end so remove(i) only shifts items already visited. Example: with [A, B]
		// both matching, removing index 1 then 0 removes both, while a forward walk would skip B
		// after A's removal.
		for (int i = items.size() - 1; i >= 0; i--) {
			IFilterItem item = items.get(i);
			if (type.isInstance(item)) {
				items.remove(i);
			}
		}
		invalidateFiltersState();
		getPresenter().getExploreDataProvider().setFilterItems(mFilterItems);
	}

	@Override
	public void onFilterClick() {
		LayoutManager layoutManager = getPresenter().getLayoutManager();

		if (layoutManager instanceof FiltersLayoutManager) {
			FiltersLayoutManager filtersLayoutManager = (FiltersLayoutManager) layoutManager;
			filtersLayoutManager.setFiltersVisible(!filtersLayoutManager.isFiltersVisible());
		}
	}

	/**
	 * Only a SearchViewLayoutManager is told about the filters; with any other layout this does
	 * nothing.
	 */
	private void invalidateFiltersState() {
		LayoutManager layoutManager = getPresenter()
				.getLayoutManager();

		if (layoutManager instanceof SearchViewLayoutManager) {
			((SearchViewLayoutManager) layoutManager).onUpdateFiltersState(mFilterItems);
		}
	}

	/**
	 * Shared by all listed items; every property change refreshes the state and asks the presenter
	 * to reload with the current reload flag.
	 */
	private Observable.OnPropertyChangedCallback mFiltersChangedCallback = new Observable.OnPropertyChangedCallback() {
		@Override
		public void onPropertyChanged(Observable sender, int propertyId) {
			invalidateFiltersState();
			getPresenter().onDataChanged(mCanReloadDataOnFilterChange);
		}
	};


	@Override
	public void addFilterItem(IFilterItem filterItem, IItemIdentificable filter) {
		addFilterItems(filterItem, Collections.singletonList(filter));
	}

	@Override
	public void addFilterItems(IFilterItem filterItem, List<IItemIdentificable> filters) {
		// A null or empty list leaves the filter, the layout and the data untouched.
		if (filters == null || filters.isEmpty()) return;
		Stream.of(filters).map(item -> {
			String id = item.getItemId();
			// Each value becomes a parameter keyed by its item id, or by getId when the item id is
			// null, named through ModelsConverter.
			if (id == null) {
				id = item.getId();
			}
			return new FilterParameter(id, ModelsConverter.INSTANCE.getName(item));
		}).forEach(filterItem::addParameter);

		LayoutManager layoutManager = getPresenter()
				.getLayoutManager();

		// Opens the filter panel so the newly added values are visible.
		if (layoutManager instanceof FiltersLayoutManager) {
			((FiltersLayoutManager) layoutManager).setFiltersVisible(true);
		}

		invalidateFiltersState();
		getPresenter().onDataChanged(true);
	}

	@Override
	public void addFilterItem(String filterItemId, IItemIdentificable filterValue) {
		// Matches by id, skipping filters with an empty id; when none matches, the value is
		// dropped silently.
		Stream.of(mFilterItems)
				.filter(item -> !TextUtils.isEmpty(item.getId()) && item.getId().equals(filterItemId))
				.findFirst()
				.ifPresent(item -> addFilterItem(item, filterValue));
	}

	@Override
	public void onFilterAddClick(final IFilterItem filterItem) {
		if (!(filterItem instanceof FilterItem)) return;
		final BasePresenter presenter = getPresenter();
		if (presenter == null) return;

		showProgress();
		final Optional<EndlessListLoadDelegate> delegateOptional = presenter.getSingleDelegate(EndlessListLoadDelegate.class);
		final List<ValueItem> values = new ArrayList<>();

		if (delegateOptional.isPresent()) {

			EndlessListLoadDelegate loadListDelegate = delegateOptional.get();
			List<FilterAutocompleteItem> preloadedValues = loadListDelegate.getFilters();

			if (CollectionsUtil.isNotEmpty(preloadedValues)) {
				int listSize = preloadedValues.size();
				for (int i = 0; i < listSize; i++) {
					FilterAutocompleteItem filterAutocompleteItem = preloadedValues.get(i);
					// Every autocomplete entry whose filter id matches contributes its values, so
					// several entries for one filter are merged.
					if (filterAutocompleteItem.getFilterId().equals(filterItem.getId())) {
						values.addAll(filterAutocompleteItem.getValues());
					}
				}
			}
		}

		presenter.addSubscription(presenter.getDataAdapter().getViewInfoInteractor().getViewInfoById(((FilterItem) filterItem).getSelectionViewId())
				.observeOn(AndroidSchedulers.mainThread())
				.map(viewType -> {
					JsonElement context = ContextConcatenation.combineContext(getPresenter().getParameters().getContext(), getPresenter().getViewType());
					if (CollectionsUtils.isNotEmpty(values) && viewType instanceof IOfflinePickerViewType) {
						Parameters parameters = Parameters.newBuilder()
								.setContext(context)
								.build();
						Class responseClas = viewType.provideExploreResponseClass();
						Class<? extends IItemIdentificable> dataClass = ModelsConverter.INSTANCE.getDataItemResponseClass(responseClas);

						// Throws NullPointerException inside the map, which reaches the error
						// callback below.
						Objects.requireNonNull(dataClass, "data item class not supported. Please add support");

						int size = values.size();
						List<IItemIdentificable> itemIdentificables = new ArrayList<>();

						for (int i = 0; i < size; i++) {
							IItemIdentificable identificable = ModelsConverter.INSTANCE.transformFilterValue(values.get(i), dataClass);
							itemIdentificables.add(identificable);
						}

						List<IFilterParameter> parametersList = filterItem.getFilterParameters();
						List<IItemIdentificable> preSelectedValues = new ArrayList<>();

						int preSelectedParameters = parametersList.size();
						// Checks each current parameter against every preloaded value; a value is
						// added once per parameter that shares its id, so two parameters with id
						// "5" list value "5" twice.
						for (int i = 0; i < preSelectedParameters; i++) {
							IFilterParameter filterParameter = parametersList.get(i);

							for (int j = 0; j < size; j++) {
								// Marks a preloaded value as pre-selected when a current parameter
								// has the same id. A parameter with a null value id matches nothing.
								if (filterParameter.getValueId() != null && filterParameter.getValueId().equals(itemIdentificables.get(j).getItemId())) {
									preSelectedValues.add(itemIdentificables.get(j));
								}

							}
						}

						return ((IOfflinePickerViewType) viewType).provideOfflineMultiplePick(parameters, itemIdentificables, preSelectedValues,
								new ExceptionLogSingleSubscriber<List<IItemIdentificable>>("Error ") {

									@Override
									public void onSuccess(List<IItemIdentificable> result) {
										// An empty or null pick clears every parameter of the
										// filter.
										if (result == null || result.isEmpty()) {
											filterItem.setFilterParameters(Collections.emptyList());
											return;
										}

										List<IFilterParameter> mNewFilterParameters = filterItem.getFilterParameters();
										// Parameters follow the order of the result. A picked
										// value whose id already has a parameter keeps that
										// parameter, and its name, instead of a new one;
										// parameters not picked are dropped.
										List<IFilterParameter> newValues = Stream.of(result)
												.map(resultValue -> {

													return Stream.of(mNewFilterParameters)
															.filter(filterParameter -> !TextUtils.isEmpty(filterParameter.getValueId())
																	&& filterParameter.getValueId().equals(resultValue.getItemId()))
															.findFirst()
															.orElseGet(() -> new FilterParameter(resultValue.getItemId(), ModelsConverter.INSTANCE.getName(resultValue)));
												})
												.collect(ArrayList::new, List::add);

										filterItem.setFilterParameters(newValues);
									}

								});

					}

					// Reached when no values were preloaded or the view is not an offline picker;
					// a non-picker view throws here and the error callback logs it.
					if (!(viewType instanceof IPickerViewType)) {
						throw new IllegalArgumentException("View info isn't pickable");
					}

					Parameters parameters = Parameters.newBuilder()
							.setContext(context)
							.build();

					// Current selections are passed as stubs holding only their value ids;
					// parameters without an id are left out.
					List<IItemIdentificable> selectedItems = Stream.of(filterItem.getFilterParameters())
							.filter(item -> item.getValueId() != null)
							.map(item -> new IItemIdentificable.Stub(item.getValueId()))
							.collect(ArrayList::new, List::add);

					return ((IPickerViewType) viewType).pickMultiple(parameters, selectedItems, null, 1, new ExceptionLogSingleSubscriber<List<IItemIdentificable>>("Error ") {

						@Override
						public void onSuccess(List<IItemIdentificable> result) {
							if (result == null || result.isEmpty()) {
								filterItem.setFilterParameters(Collections.emptyList());
								return;
							}

							List<IFilterParameter> mNewFilterParameters = filterItem.getFilterParameters();
							List<IFilterParameter> newValues = Stream.of(result)
									.map(resultValue -> {

										return Stream.of(mNewFilterParameters)
												.filter(filterParameter -> !TextUtils.isEmpty(filterParameter.getValueId())
														&& filterParameter.getValueId().equals(resultValue.getItemId()))
												.findFirst()
												.orElseGet(() -> new FilterParameter(resultValue.getItemId(), ModelsConverter.INSTANCE.getName(resultValue)));
									})
									.collect(ArrayList::new, List::add);

							filterItem.setFilterParameters(newValues);
						}

					});
				})
				.subscribe(fragment -> {
					cancelProgress();
					presenter.showScreen(fragment);
				}, ex -> {
					cancelProgress();
					Timber.e(ex, "Error open add screen");
				}));
	}

	@Override
	public void onFilterParametersChanged(FilterItem filterItem, List<? extends  IFilterParameter> filterParameter) {
		// A null list becomes an empty list. Otherwise, by an unchecked cast, the item takes the
		// caller's list as given.
		final List parameters = filterParameter == null ? Collections.emptyList() : (List) filterParameter;
		filterItem.setFilterParameters(parameters);

		// When the instance given is not in the list, such as a copy, the listed filter with the
		// same id gets the same parameters.
		if (!mFilterItems.contains(filterItem)) {
			Optional<IFilterItem> existingFilter = Stream.of(mFilterItems)
					.filter(filter -> filter.getId().equals(filterItem.getId()))
					.findFirst();

			if (existingFilter.isPresent()) {
				existingFilter.get().setFilterParameters(parameters);
			}
		}
	}

	@Override
	public void onFilterValuesChanged(FilterItem filterItem) {
		getFilter((IFilterItem item) -> item.getId().equals(filterItem.getId())).ifPresent(item -> {
			item.removeOnPropertyChangedCallback(mFiltersChangedCallback);
			mFilterItems.remove(item);

			FilterItem newItem = new FilterItem(filterItem);
			newItem.addOnPropertyChangedCallback(mFiltersChangedCallback);

			mFilterItems.add(newItem);
			invalidateFiltersState();
			getPresenter().onDataChanged(true);
		});
	}

	/**
	 * Returns the live list, so changes by a caller bypass the callback hookup and the provider
	 * updates done by the add and remove methods.
	 */
	public List<IFilterItem> getFilterItems() {
		return mFilterItems;
	}
}
