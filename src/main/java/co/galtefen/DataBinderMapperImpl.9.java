package co.galtefen;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import co.galtefen.databinding.SearchBarLayoutBindingImpl;
import co.galtefen.databinding.StreamSearchBarLayoutBindingImpl;
import co.galtefen.databinding.ViewTypeContainerBottomSheerBindingImpl;
import co.galtefen.databinding.WeekDaysLayoutBindingImpl;
import co.galtefen.databinding.WizardAddressSearchViewHolderBindingImpl;
import co.galtefen.databinding.WizardCardCollapsedBindingImpl;
import co.galtefen.databinding.WizardCardExpandedBindingImpl;
import co.galtefen.databinding.WizardCardsCarouselBindingImpl;
import co.galtefen.databinding.WizardConfirmLocationOverlayBindingImpl;
import co.galtefen.databinding.WizardConfirmLocationToolbarBindingImpl;
import co.galtefen.databinding.WizardEditSearchFieldBindingImpl;
import co.galtefen.databinding.WizardFieldActivityButtonBindingImpl;
import co.galtefen.databinding.WizardFieldGalleryBindingImpl;
import co.galtefen.databinding.WizardFieldPiceRangeBindingImpl;
import co.galtefen.databinding.WizardFormFragmentBindingImpl;
import co.galtefen.databinding.WizardHReelControlItemBindingImpl;
import co.galtefen.databinding.WizardHReelInputControlsBindingImpl;
import co.galtefen.databinding.WizardNumbersCounterWidgetBindingImpl;
import co.galtefen.databinding.WizardPriceRangeBindingImpl;
import co.galtefen.databinding.WizardRadioInputControlsBindingImpl;
import co.galtefen.databinding.WizardRadioInputElementBindingImpl;
import co.galtefen.databinding.WizardSearchAddressTextViewBindingImpl;
import co.galtefen.databinding.WizardStepCarouselNavigationWrapperBindingImpl;
import co.galtefen.databinding.WizardStepChooseLocationBindingImpl;
import co.galtefen.databinding.WizardStepGetStartedBindingImpl;
import co.galtefen.databinding.WizardStepNavigationBottomBindingImpl;
import co.galtefen.databinding.WizardStepToolbarBindingImpl;
import co.galtefen.databinding.WizardStepToolbarWrapperBindingImpl;
import co.galtefen.databinding.WizardStepsNavigationBarBindingImpl;
import co.galtefen.databinding.WizardViewFragmentBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Resolves a binding for a layout in two steps: the framework layout id is mapped to an internal
 * id, then the internal id picks the binding class to construct.
 */
public class DataBinderMapperImpl extends DataBinderMapper
{
    /**
     * Maps framework layout ids to internal ids 1..328. SparseIntArray.get returns 0 for a missing
     * key, so 0 means the layout is not handled here, and internal ids must never be 0.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(328);

    /**
     * Covers internal ids 301..328. Each id accepts only its exact "layout/<name>_0" tag and
     * throws otherwise, so a view inflated from a different layout is never bound with the wrong
     * class.
     */
    private final ViewDataBinding internalGetViewDataBinding6(DataBindingComponent component, View view, int internalId,
            Object tag)
    {
        switch (internalId)
        {
            case 301:
                // The literal is the receiver of equals, so a non-String tag simply fails the
                // comparison and reaches the exception.
                if (!"layout/view_type_container_bottom_sheer_0".equals(tag))
                {
                    throw new IllegalArgumentException("The tag for view_type_container_bottom_sheer is invalid. Received: "
                            + tag);
                }
                return new ViewTypeContainerBottomSheerBindingImpl(component, view);
            case 302:
                if (!"layout/week_days_layout_0".equals(tag))
                {
                    throw new IllegalArgumentException("The tag for week_days_layout is invalid. Received: " + tag);
                }
                return new WeekDaysLayoutBindingImpl(component, view);
            case 303:
                if (!"layout/wizard_address_search_view_holder_0".equals(tag))
                {
                    throw new IllegalArgumentException("The tag for wizard_address_search_view_holder is invalid. Received: "
                            + tag);
                }
                return new WizardAddressSearchViewHolderBindingImpl(component, view);
            case 304:
                if (!"layout/wizard_card_collapsed_0".equals(tag))
                {
                    throw new IllegalArgumentException("The tag for wizard_card_collapsed is invalid. Received: " + tag);
                }
                return new WizardCardCollapsedBindingImpl(component, view);
            case 305:
                if (!"layout/wizard_card_expanded_0".equals(tag))
                {
                    throw new IllegalArgumentException("The tag for wizard_card_expanded is invalid. Received: " + tag);
                }
                return new WizardCardExpandedBindingImpl(component, view);
            case 306:
                if (!"layout/wizard_cards_carousel_0".equals(tag))
                {
                    throw new IllegalArgumentException("The tag for wizard_cards_carousel is invalid. Received: " + tag);
                }
                return new WizardCardsCarouselBindingImpl(component, view);
            case 307:
                if (!"layout/wizard_confirm_location_overlay_0".equals(tag))
                {
                    throw new IllegalArgumentException("The tag for wizard_confirm_location_overlay is invalid. Received: "
                            + tag);
                }
                return new WizardConfirmLocationOverlayBindingImpl(component, view);
            case 308:
                if (!"layout/wizard_confirm_location_toolbar_0".equals(tag))
                {
                    throw new IllegalArgumentException("The tag for wizard_confirm_location_toolbar is invalid. Received: "
                            + tag);
                }
                return new WizardConfirmLocationToolbarBindingImpl(component, view);
            case 309:
                if (!"layout/wizard_edit_search_field_0".equals(tag))
                {
                    throw new IllegalArgumentException("The tag for wizard_edit_search_field is invalid. Received: "
                            + tag);
                }
                return new WizardEditSearchFieldBindingImpl(component, view);
            case 310:
                if (!"layout/wizard_field_activity_button_0".equals(tag))
                {
                    throw new IllegalArgumentException("The tag for wizard_field_activity_button is invalid. Received: "
                            + tag);
                }
                return new WizardFieldActivityButtonBindingImpl(component, view);
            case 311:
                if (!"layout/wizard_field_gallery_0".equals(tag))
                {
                    throw new IllegalArgumentException("The tag for wizard_field_gallery is invalid. Received: " + tag);
                }
                return new WizardFieldGalleryBindingImpl(component, view);
            case 312:
                if (!"layout/wizard_field_pice_range_0".equals(tag))
                {
                    throw new IllegalArgumentException("The tag for wizard_field_pice_range is invalid. Received: "
                            + tag);
                }
                return new WizardFieldPiceRangeBindingImpl(component, view);
            case 313:
                if (!"layout/wizard_form_fragment_0".equals(tag))
                {
                    throw new IllegalArgumentException("The tag for wizard_form_fragment is invalid. Received: " + tag);
                }
                return new WizardFormFragmentBindingImpl(component, view);
            case 314:
                if (!"layout/wizard_h_reel_control_item_0".equals(tag))
                {
                    throw new IllegalArgumentException("The tag for wizard_h_reel_control_item is invalid. Received: "
                            + tag);
                }
                return new WizardHReelControlItemBindingImpl(component, view);
            case 315:
                if (!"layout/wizard_h_reel_input_controls_0".equals(tag))
                {
                    throw new IllegalArgumentException("The tag for wizard_h_reel_input_controls is invalid. Received: "
                            + tag);
                }
                return new WizardHReelInputControlsBindingImpl(component, view);
            case 316:
                if (!"layout/wizard_numbers_counter_widget_0".equals(tag))
                {
                    throw new IllegalArgumentException("The tag for wizard_numbers_counter_widget is invalid. Received: "
                            + tag);
                }
                return new WizardNumbersCounterWidgetBindingImpl(component, view);
            case 317:
                if (!"layout/wizard_price_range_0".equals(tag))
                {
                    throw new IllegalArgumentException("The tag for wizard_price_range is invalid. Received: " + tag);
                }
                return new WizardPriceRangeBindingImpl(component, view);
            case 318:
                if (!"layout/wizard_radio_input_controls_0".equals(tag))
                {
                    throw new IllegalArgumentException("The tag for wizard_radio_input_controls is invalid. Received: "
                            + tag);
                }
                return new WizardRadioInputControlsBindingImpl(component, view);
            case 319:
                if (!"layout/wizard_radio_input_element_0".equals(tag))
                {
                    throw new IllegalArgumentException("The tag for wizard_radio_input_element is invalid. Received: "
                            + tag);
                }
                return new WizardRadioInputElementBindingImpl(component, view);
            case 320:
                if (!"layout/wizard_search_address_text_view_0".equals(tag))
                {
                    throw new IllegalArgumentException("The tag for wizard_search_address_text_view is invalid. Received: "
                            + tag);
                }
                return new WizardSearchAddressTextViewBindingImpl(component, view);
            case 321:
                if (!"layout/wizard_step_carousel_navigation_wrapper_0".equals(tag))
                {
                    throw new IllegalArgumentException("The tag for wizard_step_carousel_navigation_wrapper is invalid. Received: "
                            + tag);
                }
                return new WizardStepCarouselNavigationWrapperBindingImpl(component, view);
            case 322:
                if (!"layout/wizard_step_choose_location_0".equals(tag))
                {
                    throw new IllegalArgumentException("The tag for wizard_step_choose_location is invalid. Received: "
                            + tag);
                }
                return new WizardStepChooseLocationBindingImpl(component, view);
            case 323:
                if (!"layout/wizard_step_get_started_0".equals(tag))
                {
                    throw new IllegalArgumentException("The tag for wizard_step_get_started is invalid. Received: "
                            + tag);
                }
                return new WizardStepGetStartedBindingImpl(component, view);
            case 324:
                if (!"layout/wizard_step_navigation_bottom_0".equals(tag))
                {
                    throw new IllegalArgumentException("The tag for wizard_step_navigation_bottom is invalid. Received: "
                            + tag);
                }
                return new WizardStepNavigationBottomBindingImpl(component, view);
            case 325:
                if (!"layout/wizard_step_toolbar_0".equals(tag))
                {
                    throw new IllegalArgumentException("The tag for wizard_step_toolbar is invalid. Received: " + tag);
                }
                return new WizardStepToolbarBindingImpl(component, view);
            case 326:
                if (!"layout/wizard_step_toolbar_wrapper_0".equals(tag))
                {
                    throw new IllegalArgumentException("The tag for wizard_step_toolbar_wrapper is invalid. Received: "
                            + tag);
                }
                return new WizardStepToolbarWrapperBindingImpl(component, view);
            case 327:
                if (!"layout/wizard_steps_navigation_bar_0".equals(tag))
                {
                    throw new IllegalArgumentException("The tag for wizard_steps_navigation_bar is invalid. Received: "
                            + tag);
                }
                return new WizardStepsNavigationBarBindingImpl(component, view);
            case 328:
                if (!"layout/wizard_view_fragment_0".equals(tag))
                {
                    throw new IllegalArgumentException("The tag for wizard_view_fragment is invalid. Received: " + tag);
                }
                return new WizardViewFragmentBindingImpl(component, view);
            // Ids 329..350 also map to this bucket, because (329 - 1) / 50 = 6, but no case
            // matches them, so they yield null.
            default:
                return null;
        }
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId)
    {
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        // A layout not in the lookup returns null rather than throwing, so other mappers can still
        // be asked about it.
        if (localizedLayoutId > 0)
        {
            Object tag = view.getTag();
            // A known layout whose root has no tag is an error, not an unknown layout. It throws,
            // while an unknown layout id gives null.
            if (tag == null)
            {
                throw new RuntimeException("view must have a tag");
            }
            // each internal getter covers a block of 50 internal ids
            switch ((localizedLayoutId - 1) / 50)
            {
                // Buckets come from (id - 1) / 50. Ids 1..50 go to bucket 0, 51..100 to bucket 1,
                // and 301..328 to bucket 6, since (301 - 1) / 50 = 6. Subtracting 1 keeps id 50 in
                // bucket 0 rather than bucket 1.
                case 0:
                    return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
                case 1:
                    return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
                case 2:
                    return internalGetViewDataBinding2(component, view, localizedLayoutId, tag);
                case 3:
                    return internalGetViewDataBinding3(component, view, localizedLayoutId, tag);
                case 4:
                    return internalGetViewDataBinding4(component, view, localizedLayoutId, tag);
                case 5:
                    return internalGetViewDataBinding5(component, view, localizedLayoutId, tag);
                case 6:
                    return internalGetViewDataBinding6(component, view, localizedLayoutId, tag);
                // Internal ids of 351 and up fall here, since (351 - 1) / 50 = 7, and give null.
                default:
                    break;
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId)
    {
        // A null or empty array returns null before views[0] is read, which avoids an index or
        // null error.
        if (views != null && views.length != 0)
        {
            int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
            if (localizedLayoutId > 0)
            {
                // Only the first view's tag is checked. The remaining views in the array are
                // passed on without validation.
                Object tag = views[0].getTag();
                if (tag == null)
                {
                    throw new RuntimeException("view must have a tag");
                }
                // Only internal ids 262 and 279 can be built from several root views. Any other
                // known id falls through to null here, even though the single-view overload
                // handles it.
                if (localizedLayoutId == 262)
                {
                    if (!"layout/search_bar_layout_0".equals(tag))
                    {
                        throw new IllegalArgumentException("The tag for search_bar_layout is invalid. Received: " + tag);
                    }
                    return new SearchBarLayoutBindingImpl(component, views);
                }
                if (localizedLayoutId == 279)
                {
                    if (!"layout/stream_search_bar_layout_0".equals(tag))
                    {
                        throw new IllegalArgumentException("The tag for stream_search_bar_layout is invalid. Received: "
                                + tag);
                    }
                    return new StreamSearchBarLayoutBindingImpl(component, views);
                }
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag)
    {
        int notFound = 0;
        // A null tag is answered before the map lookup and gives the same 0 as an unknown tag.
        // Callers therefore see 0 as the only not-found result.
        if (tag == null)
        {
            return 0;
        }
        Integer layoutId = InnerLayoutIdLookup.sKeys.get(tag);
        // Unboxing is guarded, because HashMap.get returns null for a missing key.
        return layoutId != null ? layoutId.intValue() : notFound;
    }

    @Override
    public String convertBrIdToString(int localId)
    {
        return InnerBrLookup.sKeys.get(localId);
    }

    @Override
    public List<DataBinderMapper> collectDependencies()
    {
        // Adds the base adapters mapper from the androidx data binding library, so that bindings
        // it defines are found through this mapper as well. The capacity of 1 matches the single
        // entry.
        ArrayList<DataBinderMapper> list = new ArrayList<>(1);
        list.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return list;
    }

    private static class InnerLayoutIdLookup
    {
        /**
         * Holds the tag-to-layout-id entries read by getLayoutId. Keys are compared as whole
         * strings, so a tag must match exactly, including the "layout/" prefix and "_0" suffix
         * used in the checks above. The initial capacity of 328 equals the number of internal ids.
         */
        static final HashMap<String, Integer> sKeys = new HashMap<>(328);
    }
}
