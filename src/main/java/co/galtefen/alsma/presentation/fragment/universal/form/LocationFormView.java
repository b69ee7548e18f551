/*
 * Shows an address form field made of child sub-field views, a map preview and a "pick on map"
 * button, and gathers their values for submission. The constructor inflates the layout, builds one
 * child view per child entity through the FormViewProvider and can embed an advanced address view
 * supplied by the caller. Children are filled in three ways: from a map pick result
 * (fillChildrenWithAddress), from an AutocompleteHelper selection, or from a picker dialog
 * (onActionClick); onFill then clears and unlocks dependent siblings. After state changes, fills
 * and updates, checkLocationVisibility recomputes whether the root, title and map are shown. The
 * host must forward onAttach, onDetach and onDestroy so the embedded MapView follows the
 * lifecycle.
 */
package co.galtefen.alsma.presentation.fragment.universal.form;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.galtefen.R;
import co.galtefen.alsma.core.AbsContext;
import co.galtefen.alsma.data.InstanceManager;
import co.galtefen.alsma.data.model.AutocompleteListItem;
import co.galtefen.alsma.data.model.ExploreItemField;
import co.galtefen.alsma.data.model.ICoordinatable;
import co.galtefen.alsma.data.model.IItemIdentificable;
import co.galtefen.alsma.data.model.ViewState;
import co.galtefen.alsma.data.model.form.data.model.GeoFormDataModel;
import co.galtefen.alsma.data.model.form.data.model.base.IFormDataModel;
import co.galtefen.alsma.data.model.form.data.model.multilangual.LocaleEntityDataModel;
import co.galtefen.alsma.data.model.form.data.model.multilangual.TextLocaleFormDataModel;
import co.galtefen.alsma.data.model.form.style.location.AddressFormatStyle;
import co.galtefen.alsma.data.models.ui_texts.LangsEntity;
import co.galtefen.alsma.data.response.CheckAndGetAddressResponse;
import co.galtefen.alsma.presentation.adapter.holder.ScreenCommunication;
import co.galtefen.alsma.presentation.fragment.form.IFormDataProvider;
import co.galtefen.alsma.presentation.fragment.universal.detail.FormViewProvider;
import co.galtefen.alsma.presentation.fragment.universal.form.model.FormEntity;
import co.galtefen.alsma.presentation.fragment.universal.form.utils.AutocompleteHelper;
import co.galtefen.alsma.presentation.media.ImageData;
import co.galtefen.alsma.presentation.model.view.type.MapViewType;
import co.galtefen.alsma.presentation.view.delegate.ApplyTextFormatDelegate;
import co.galtefen.alsma.utils.Clearable;
import co.galtefen.alsma.utils.Keyboard;
import co.galtefen.databinding.LocationFormViewBinding;

import com.annimon.stream.Optional;
import com.bumptech.glide.Glide;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.subscriptions.CompositeSubscription;

import timber.log.Timber;

public class LocationFormView extends FormView implements FormView.SingleView,
        FormView.OnFillFormViewListener, FormView.HasMultipleSubmitData, IFormContainer {

    /**
     * Inflated once in the constructor; its root is the view returned by getView.
     */
    private LocationFormViewBinding mBinding;
    /**
     * Child views in creation order; the last one created is the one flagged through setLast.
     */
    private final ArrayList<FormView> mChildren;
    private final FormViewProvider mFormViewProvider;
    /**
     * Used for picker dialogs and for reaching the activity to hide the keyboard.
     */
    private IFormDataProvider mFormDataProvider;
    /**
     * Holds the localized-value requests started in onActionClick so that onDestroy can cancel
     * them.
     */
    private final CompositeSubscription mCompositeSubscription = new CompositeSubscription();
    /**
     * Stays null until the getMapAsync callback runs; the data listener draws no marker before
     * then.
     */
    private GoogleMap mGoogleMap;
    /**
     * Written by the data listener and read by checkLocationVisibility to choose between showing
     * the map or falling back to child visibility.
     */
    private boolean mIsMapVisible = false;
    /**
     * Set true by fillChildrenWithAddress; needAndCanSelectAddressOnMap reports true only while it
     * is false.
     */
    private boolean mIsCorrectAddress = false;
    private final AutocompleteHelper mAutocompleteHelper;

    /**
     * Intentionally does nothing; title visibility is computed in checkLocationVisibility instead.
     */
    @Override
    protected void showTitleOnly() {
        return;
    }

    /**
     * Left empty because checkLocationVisibility drives this view's visibility.
     */
    @Override
    protected void checkVisibility() {
    }

    public LocationFormView(FormEntity field, FormViewProvider formViewProvider,
                            IFormDataProvider formDataProvider,
                            IAdvancedAddressableFormView advancedAddressableFormView) {
        super(field);

        mFormViewProvider = formViewProvider;
        mFormDataProvider = formDataProvider;
        mAutocompleteHelper = new AutocompleteHelper(formDataProvider);
        mAutocompleteHelper.setOnSelectItemListener(this::fillChildrenFromAutocomplete);
        // The layout is inflated from the application-wide context, not from a parent view, and
        // with no parent; callers attach the root returned by getView.
        Context context = AbsContext.getInstance().getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        mBinding = LocationFormViewBinding.inflate(inflater, null, false);
        mBinding.setDarkModeEnable(InstanceManager.isDarkModeEnable());
        mChildren = new ArrayList<>();
        mBinding.title.setText(field.getModel().getName());
        // A MapView must receive onCreate before it is used; passing null restores no saved map
        // state.
        mBinding.mapView.onCreate(null);
        mBinding.mapView.getMapAsync(
            googleMap -> mGoogleMap = googleMap
        );
        // When an advanced address view is given and already sits in a layout, this view's root
        // takes its place at the same index, and the advanced view is then moved into this root
        // layout. It is removed from its old parent first because Android refuses to add a view
        // that still has a parent.
        if (advancedAddressableFormView != null) {
            final View aaView = advancedAddressableFormView.getViewForLocationFormView(mBinding.rootLayout);
            if (aaView.getParent() != null) {
                final ViewGroup parent = (ViewGroup) aaView.getParent();
                int index = parent.indexOfChild(aaView);
                parent.removeViewAt(index);
                parent.addView(this.getView(parent), index);
            }
            mBinding.rootLayout.addView(aaView);
            this.setParentAdvancedAddressableFormView(advancedAddressableFormView);
        }
        // Builds the children in entity order, marking only the final one as last.
        List<FormEntity> childFields = field.getChildFormEntities();
        for (int i = 0; i < childFields.size(); i++) {
            FormEntity childField = childFields.get(i);
            addChild(childField, i == childFields.size() - 1, advancedAddressableFormView);
        }

        // The listener is registered only when this field's entity differs from the advanced
        // view's entity, which is the same test canUseOwnData applies.
        if(advancedAddressableFormView == null || advancedAddressableFormView.getFormEntity() != field) {
            field.setOnDataSetListener(model -> {
                // The map counts as visible only for a GeoFormDataModel whose latitude and
                // longitude are both non-null.
                mIsMapVisible = (model != null) && (model instanceof GeoFormDataModel);
                if ((model != null) && (model instanceof GeoFormDataModel)) {
                    GeoFormDataModel mapModel = (GeoFormDataModel)model;
                    mIsMapVisible = (mapModel.getLat() != null) && (mapModel.getLon() != null);
                }
                // The marker and the camera at zoom level 12 use getData(), the stored data, not
                // the model argument; if the map has not loaded yet, the flag is cleared so the
                // map stays hidden.
                if (mIsMapVisible && mGoogleMap != null) {
                    mGoogleMap.clear();
                    mGoogleMap.addMarker(new MarkerOptions().position(new LatLng(getData().getLat(), getData().getLon())));
                    mGoogleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(getData().getLat(), getData().getLon()), 12));
                } else {
                    mIsMapVisible = false;
                }
                checkLocationVisibility();
            });
        }
        // The mandatory marker is shown only outside VIEW state and only for mandatory models.
        mBinding.setIsMandatory(getState() != ViewState.VIEW && getModel().isMandatory());
        mBinding.actionButtonLayout.setOnClickListener(v -> {
            MapViewType mapViewType = new MapViewType();
            if (mFormDataProvider != null) {
                Keyboard.hideImplicitKeyboard(mFormDataProvider.getActivity());
            }
            // getCoordinatable may also notify the parent advanced view that the map is being
            // opened.
            ICoordinatable coordinatable = getCoordinatable();
            formDataProvider.pickSingle(getModel(), mapViewType, null, coordinatable, null, selectResult -> {
                // Only CheckAndGetAddressResponse results are handled; any other result is
                // ignored.
                if (selectResult instanceof CheckAndGetAddressResponse) {
                    CheckAndGetAddressResponse checkAndGetAddressResponse = (CheckAndGetAddressResponse) selectResult;
                    // formatId stays null when the response has no formatted address.
                    String formatId = checkAndGetAddressResponse.getFormattedAddress() != null ?
                            checkAndGetAddressResponse.getFormattedAddress().getTid() : null;
                    fillChildrenWithAddress(checkAndGetAddressResponse.getData(), true, formatId);
                    // Coordinates are written to this field's own entity only when canUseOwnData
                    // is true; otherwise the advanced view owns that entity.
                    if (canUseOwnData()) {
                        getFormEntity().setData(
                                new GeoFormDataModel(checkAndGetAddressResponse.getLatitude(),
                                        checkAndGetAddressResponse.getLongitude()), true);
                    }
                }
            });
        });
        // The icon is loaded with Glide when the model provides an image; otherwise it is hidden,
        // which setState later checks when adjusting the title margin.
        ImageData imageData = ImageData.ofImaginable(getModel());
        if (imageData != null) {
            Glide.with(context).load(imageData).into(mBinding.image);
            applyIconMargin(mBinding.image);
        } else {
            mBinding.image.setVisibility(View.GONE);
        }
    }

    /**
     * Narrows the base data to GeoFormDataModel and returns null for any other type, so callers
     * must null-check the result.
     */
    @Override
    protected GeoFormDataModel getData() {
        if (super.getData() instanceof GeoFormDataModel) {
            return  ((GeoFormDataModel)super.getData());
        } else {
            return null;
        }
    }

    /**
     * Builds the starting point for the map picker. Stored coordinates come first; if there are
     * none and a parent advanced view exists, that view's address text in the current language is
     * used, with language id 1 when none is set. Returns null when neither source is available.
     * The parent's onGoToMap is called whenever a parent exists, even when stored coordinates are
     * present.
     */
    private ICoordinatable getCoordinatable() {
        ICoordinatable coordinatable = null;
        GeoFormDataModel cooord = this.getData();
        boolean coordinatesNotEmpty = cooord != null && cooord.getLat() != null && cooord.getLon() != null;
        if (coordinatesNotEmpty) {
            coordinatable = new ICoordinatable.Stub(cooord.getLat(), cooord.getLon());
        }
        if (getParentAdvancedAddressableFormView() != null) {
            getParentAdvancedAddressableFormView().onGoToMap();
            if (coordinatable == null) {
                IFormDataModel model = getParentAdvancedAddressableFormView().getSubmitData();
                if (model instanceof LocaleEntityDataModel) {
                    String addressFromAdvancedField = ((LocaleEntityDataModel) model).
                            getStringValue(getCurrentLanguageId().orElse(1L));
                    if (addressFromAdvancedField != null) {
                        coordinatable = new ICoordinatable.Stub(addressFromAdvancedField);
                    }
                }
            }
        }
        return coordinatable;
    }

    /**
     * False only when the parent advanced view owns this same entity; in that case the own
     * coordinates are neither written nor submitted.
     */
    public boolean canUseOwnData() {
        return getParentAdvancedAddressableFormView() == null || getParentAdvancedAddressableFormView().getFormEntity() != this.getFormEntity();
    }

    public void goToMap(View aFocusedView) {
        // Opens the map only when the action button is visible, as it is in ADD and EDIT states or
        // after setActionButtonVisibility(true).
        if (mBinding.actionButtonLayout.getVisibility() == View.VISIBLE) {
            mBinding.actionButtonLayout.callOnClick();
        }
    }

    @Override
    public View getView(ViewGroup root) {
        // Ignores the root argument and returns the same inflated root on every call.
        return mBinding.getRoot();
    }

    /**
     * Creates a child view for the entity, links FillFormView children back to onFill, passes on
     * the current language and adds the child's view to this layout. Each child must implement
     * SingleView or the cast on the view lookup throws.
     */
    public void addChild(FormEntity childField, boolean isLast, IAdvancedAddressableFormView advancedAddressableFormView) {
        childField.setShowLabelAsForChildView(true);
        FormView formView = mFormViewProvider.getFormView(childField,
                mBinding.rootLayout.getContext(), getParentMediaItemInfoHolder(), null);
        if (formView instanceof FillFormView) {
            ((FillFormView) formView).setOnFillFormViewListener(this);
        }
        formView.setCurrentLangsEntity(getCurrentLangsEntity());
        if (formView instanceof TypablePickerTextFormView) {
            ((TypablePickerTextFormView)formView).setLast(isLast);
        }
        View childView = ((SingleView) formView).getView(mBinding.rootLayout);
        mBinding.rootLayout.addView(childView);
        formView.setParentAdvancedAddressableFormView(advancedAddressableFormView);
        mChildren.add(formView);
    }

    /**
     * Hands the language id to the autocomplete helper (null when none is set) and passes the same
     * language entity to every child.
     */
    @Override
    public void setCurrentLangsEntity(Optional<LangsEntity> currentLangsEntity) {
        super.setCurrentLangsEntity(currentLangsEntity);
        mAutocompleteHelper.setCurrentLang(getCurrentLanguageId().orElse(null));
        for (FormView child : mChildren) {
            child.setCurrentLangsEntity(currentLangsEntity);
        }
    }

    @Override
    public void onAttach() {
        super.onAttach();
        // The MapView is resumed and paused together with attach and detach.
        mBinding.mapView.onResume();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mBinding.mapView.onPause();
    }

    /**
     * Resets autocomplete, cancels pending localized-value requests and destroys the MapView; the
     * view should not be used afterwards.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mAutocompleteHelper != null) {
            mAutocompleteHelper.reset();
        }
        mCompositeSubscription.unsubscribe();
        mBinding.mapView.onDestroy();
    }

    @Override
    public void setState(ViewState state) {
        super.setState(state);
        Context context = AbsContext.getInstance().getContext();
        mBinding.setIsNotAtView(state != ViewState.VIEW);
        // Pending bindings are executed right away so the isNotAtView change takes effect before
        // the layout changes below.
        if (mBinding.hasPendingBindings()) {
            mBinding.executePendingBindings();
        }
        mBinding.setIsMandatory(state != ViewState.VIEW && getModel().isMandatory());
        // VIEW hides the map button, sets a plain title background and resets autocomplete. ADD
        // and EDIT show the button and use an edit background; when neither the icon nor the
        // mandatory marker is shown, the title gets a start margin and full width.
        switch (state) {
            case VIEW: {
                mBinding.actionButtonLayout.setVisibility(View.GONE);
                if (InstanceManager.isDarkModeEnable()) {
                    mBinding.titleLayout.setBackgroundColor(context.getResources().getColor(R.color.form_fields_color_dark));
                } else {
                    mBinding.titleLayout.setBackgroundColor(context.getResources().getColor(R.color.white));
                }
                if (mAutocompleteHelper != null) {
                    mAutocompleteHelper.reset();
                }
                break;
            }
            case ADD:
            case EDIT: {
                mBinding.actionButtonLayout.setVisibility(View.VISIBLE);
                if (InstanceManager.isDarkModeEnable()) {
                    mBinding.titleLayout.setBackgroundResource(R.drawable.bg_form_field_edit_title_dark);
                } else {
                    mBinding.titleLayout.setBackgroundResource(R.drawable.bg_form_field_edit_title);
                }
                if (mBinding.image.getVisibility() == View.GONE &&
                        mBinding.mandatory.getVisibility() == View.GONE) {
                    ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) mBinding.title.getLayoutParams();
                    params.setMarginStart(mBinding.title.getContext().getResources().
                            getDimensionPixelSize(R.dimen.forms_title_left_padding));
                    params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    mBinding.title.setLayoutParams(params);
                }
                break;
            }
        }
        // Children receive the new state before checkLocationVisibility runs, so the visibility
        // check sees their updated views.
        for (FormView child : mChildren) {
            child.setState(state);
        }

        checkLocationVisibility();
    }

    /**
     * Called when a child has been filled. For every id in that child's affect_on list, the
     * sibling with that id is unlocked for the filled child's id; outside VIEW state, and when the
     * filled data did not come from explore, a TypablePickerTextFormView sibling is also cleared
     * first. Example: a filled child with affect_on [7] clears and unlocks the sibling whose model
     * id is 7.
     */
    @Override
    public void onFill(FormView formView) {
        long[] affects = formView.getModel().getAffect_on();

        for (long id : affects) {
            for (FormView child : mChildren) {
                if (id == child.getModel().getId()) {
                    if (getState() != ViewState.VIEW && !formView.getFormEntity().isDataFromExplore()) {
                        if (child instanceof TypablePickerTextFormView) {
                            ((TypablePickerTextFormView) child).clear();
                        }
                    }
                    child.setUnlockDependency(formView.getModel().getId(), true);
                }
            }
        }
    }

    /**
     * Only children implementing Clearable are cleared; others keep their values.
     */
    public void clear() {
        for (FormView childView : mChildren) {
            if (childView instanceof Clearable) {
                ((Clearable) childView).clear();
            }
        }
    }

    @Override
    public void invokeAutocomplete(String aSearchStr, Boolean aLetEmptySearchStr, FormView formView, boolean aAutoSelect) {
        // The location context narrows the suggestions using the ids already chosen in the sibling
        // fields this field depends on.
        mAutocompleteHelper.invokeAutocomplete(
                aSearchStr,
                aLetEmptySearchStr,
                formView,
                getContextForLocation(formView),
                aAutoSelect
        );
    }

    @Override
    public void dismissAutocomplete(FormView formView) {
        mAutocompleteHelper.dismiss();
    }

    @Override
    public void setAutoSelectParams(HashMap<String, String> aAutoSelectParams) {
        mAutocompleteHelper.setAutoSelectParams(aAutoSelectParams);
    }

    /**
     * Opens a picker for one child, which must be a TypablePickerTextFormView or the cast throws.
     * The current selection is passed as the preselected id unless it is missing or "0". A result
     * that is a Stub or null is ignored. Otherwise the localized value is fetched and only the
     * first returned item fills that single child.
     */
    @Override
    public void onActionClick(FormView formView) {
        formView.getModel().setContext(getContextForLocation(formView));

        TypablePickerTextFormView typableView = (TypablePickerTextFormView)formView;
        LocaleEntityDataModel dataModel = typableView.getLocaleEntityDataModel();
        IItemIdentificable.Stub stub = null;
        if (dataModel != null && dataModel.getId() != null && !dataModel.getId().equals("0")) {
            stub = new IItemIdentificable.Stub(dataModel.getId());
        }
        mFormDataProvider.pickSingle(formView.getModel(), stub, null, selectResult -> {
            if (selectResult instanceof IItemIdentificable.Stub) {
                //handling separate id
                return;
            }
            if (selectResult == null) {
                return;
            }
            mCompositeSubscription.add(mAutocompleteHelper.getLocalizedValue(selectResult.getItemId(),
                    formView,
                    formView.getModel().getContext())
                    .subscribe(res -> {
                        List<AutocompleteListItem> items = res.getItems();
                        if (items != null && items.size() != 0) {
                            fillChildrenFromAutocomplete(formView, items.get(0));
                        }
                    }, e -> {
                        Timber.e("Error get localized values");
                    })
            );
        });
    }

    @Override
    public List<FormView> getChildren() {
        return mChildren;
    }

    /**
     * The method collects the context for the location.
     * It collects data declared in the parameters of the field
     */
    private JsonObject getContextForLocation(FormView formView) {
        JsonObject context = new JsonObject();
        for (long id : formView.getModel().getDepends_on()) {
            for (FormView child : mChildren) {
                if (id == child.getModel().getId()) {

                    TypablePickerTextFormView typableView = (TypablePickerTextFormView)child;
                    LocaleEntityDataModel dataModel = typableView.getLocaleEntityDataModel();
                    if (dataModel != null && dataModel.getId() != null && !dataModel.getId().equals("0")) {
                        context.addProperty(child.getModel().getDataName(), dataModel.getId());
                    }
                }
            }
        }

        return context;
    }

    /**
     * Children with one value are stored under their dataName, and children with several values
     * are merged, so a later child overwrites an earlier one with the same key. The own
     * coordinates are added under this field's dataName when canUseOwnData is true; the value is
     * null if the data is not a GeoFormDataModel. Calling this also resets autocomplete.
     */
    @Override
    public Map<String, IFormDataModel> getSubmitData() {
        Map<String, IFormDataModel> dataMap = new HashMap<>();
        for (FormView children : mChildren) {
            if (children instanceof HasSubmitData) {
                dataMap.put(children.getModel().getDataName(), ((HasSubmitData) children).getSubmitData());
            } else if (children instanceof HasMultipleSubmitData) {
                dataMap.putAll(((HasMultipleSubmitData)children).getSubmitData());
            }
        }

        if (canUseOwnData()) {
            dataMap.put(getModel().getDataName(), getData());
        }

        if (mAutocompleteHelper != null) {
            mAutocompleteHelper.reset();
        }
        return dataMap;
    }

    /**
     * A null address changes nothing, not even the correct-address flag. Each
     * TypablePickerTextFormView child takes the entry whose key matches its dataName or is cleared
     * when there is none, passing false where the autocomplete path passes true. With a parent
     * advanced view and at least one child, the parent is told about the update only when
     * requested, and all children are made visible.
     */
    public void fillChildrenWithAddress(ExploreItemField aData, boolean aNeedUpdateParentAAFormView, String aFormattedAddressId) {
        if(aData == null) {
            return;
        }

        for (FormView child : mChildren) {
            if (child instanceof TypablePickerTextFormView) {
                ExploreItemField.LocationEntry locationEntry = aData.getLocationEntryByDataName(child.getModel().getDataName());
                if (locationEntry == null) {
                    ((TypablePickerTextFormView)child).clear();
                } else {
                    ((TypablePickerTextFormView)child).setAutocompleteData(locationEntry, false);
                }
            }
        }

        if (mChildren.size() > 0) {
            IAdvancedAddressableFormView pAAFormView = this.getParentAdvancedAddressableFormView();
            if (pAAFormView != null) {
                if (aNeedUpdateParentAAFormView) {
                    pAAFormView.onAddressUpdate(aFormattedAddressId);
                }
                setChildrenVisibility(true);
            }
        }
        this.setCorrectAddress(true);
    }


    /**
     * Fill in the data based on {@link AutocompleteListItem}
     */
    private void fillChildrenFromAutocomplete(FormView formView, AutocompleteListItem item) {
        if(formView instanceof TypablePickerTextFormView) {
            ExploreItemField.LocationEntry locationEntry = item.getFields().getLocationEntryByDataName(formView.getModel().getDataName());
            if (locationEntry == null) {
                ((TypablePickerTextFormView)formView).clear();
            } else {
                ((TypablePickerTextFormView)formView).setAutocompleteData(locationEntry, true);
            }
        }
    }

    /**
     * This is the autocomplete selection listener registered in the constructor. A null item only
     * recomputes visibility; otherwise the keyboard is hidden and every child is filled from the
     * item.
     */
    public void fillChildrenFromAutocomplete(AutocompleteListItem item, FormView dataProvider) {
        if (item == null) {
            checkLocationVisibility();
            return;
        }

        if (mFormDataProvider != null) {
            Keyboard.hideKeyboard(mFormDataProvider.getActivity());
        }
        for (FormView child : mChildren) {
            fillChildrenFromAutocomplete(child, item);
        }
        checkLocationVisibility();
    }

    /**
     * The title is always shown outside VIEW state; in VIEW state it is shown only if the field
     * has a title and either the map or at least one child is visible. The root is shown when the
     * map is visible or any child view is VISIBLE, and is GONE whenever canVisible is false.
     * Example: in VIEW state with no coordinates and every child GONE, both the title and the root
     * are hidden.
     */
    protected void checkLocationVisibility() {
        boolean canVisible = canVisible();
        Boolean isAnyChildVisible = false;
        if (canVisible) {
            for (FormView formView : mChildren) {
                View childView = ((SingleView) formView).getView(null);
                isAnyChildVisible |= childView != null && childView.getVisibility() == View.VISIBLE;
            }
        }
        boolean isTitleVisible = (hasTitle() && (mIsMapVisible || isAnyChildVisible)) || getState() != ViewState.VIEW;
        mBinding.setIsTitleVisible(isTitleVisible);
        if (canVisible) {
            if (mIsMapVisible) {
                mBinding.getRoot().setVisibility(View.VISIBLE);
                mBinding.setIsMapVisible(true);
            } else {
                mBinding.getRoot().setVisibility(isAnyChildVisible ? View.VISIBLE : View.GONE);
                mBinding.setIsMapVisible(false);
            }
        } else {
            mBinding.getRoot().setVisibility(View.GONE);
            mBinding.setIsMapVisible(false);
        }
        // Bindings are applied immediately so the visibility is correct before the next layout
        // pass.
        mBinding.executePendingBindings();
    }

    @Override
    public void onFinishUpdate(ScreenCommunication screenCommunication) {
        // Children finish their update first so the visibility check below sees their final state.
        super.onFinishUpdate(screenCommunication);
        for (FormView formView : mChildren) {
            formView.onFinishUpdate(screenCommunication);
        }
        checkLocationVisibility();
    }

    public ExploreItemField getInitExploreItemField() {
        // Returns the six address keys with null values as an empty address template.
        ExploreItemField fields = new ExploreItemField();
        fields.put("apartment", null);
        fields.put("building", null);
        fields.put("street", null);
        fields.put("city", null);
        fields.put("country", null);
        fields.put("state", null);
        return fields;
    }

    /**
     * Shows or hides the child field views.
     */
    public void setChildrenVisibility(boolean aVisible) {
        for (FormView formView : mChildren) {
            // Children that return no view are skipped.
            View childView = ((SingleView) formView).getView(null);
            if (childView != null) {
                if (aVisible) {
                    childView.setVisibility(View.VISIBLE);
                } else {
                    childView.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Overrides the visibility set by setState until the next setState call; this also controls
     * goToMap and needAndCanSelectAddressOnMap.
     */
    public void setActionButtonVisibility(boolean aVisible) {
        if (aVisible) {
            mBinding.actionButtonLayout.setVisibility(View.VISIBLE);
        } else {
            mBinding.actionButtonLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Collects each child's submitted value as an entry of id and text in the current language,
     * using language 0 when none is set. Children without HasSubmitData, or with another data
     * model type, are skipped. The entries are then formatted into one address string by the given
     * style.
     */
    public String getAddressFromDetails(AddressFormatStyle mAddressTextFormat) {
        ExploreItemField resFlds = new ExploreItemField();

        for (FormView child : mChildren) {
            String dataName = child.getModel().getDataName();
            Long langId = getCurrentLanguageId().orElse(null);
            long curLangId = langId == null ? 0 : langId;
            if (child instanceof HasSubmitData) {
                IFormDataModel dataModel = ((HasSubmitData) child).getSubmitData();
                if (dataModel instanceof TextLocaleFormDataModel) {
                    TextLocaleFormDataModel textLocalModel = (TextLocaleFormDataModel) dataModel;
                    ExploreItemField.LocationEntry localeEntry = new ExploreItemField.LocationEntry(
                            textLocalModel.getId(),
                            textLocalModel.getStringValue(curLangId));
                    resFlds.put(dataName, localeEntry);
                } else if (dataModel instanceof LocaleEntityDataModel) {
                    LocaleEntityDataModel entityDataModel = (LocaleEntityDataModel) dataModel;
                    ExploreItemField.LocationEntry localeEntry = new ExploreItemField.LocationEntry(
                            entityDataModel.getId(),
                            entityDataModel.getStringValue(curLangId));
                    resFlds.put(dataName, localeEntry);
                }
            }
        }

        return ApplyTextFormatDelegate.INSTANCE.updatePartOfAddress(resFlds, mAddressTextFormat);
    }

    public void setCorrectAddress(boolean aIsCorrectAddress) {
        mIsCorrectAddress = aIsCorrectAddress;
    }

    /**
     * True only when a parent advanced view exists, no address has been marked correct and the map
     * button is visible.
     */
    public boolean needAndCanSelectAddressOnMap() {
        return (getParentAdvancedAddressableFormView() != null) &&
                !mIsCorrectAddress &&
                mBinding.actionButtonLayout.getVisibility() == View.VISIBLE;
    }
}
