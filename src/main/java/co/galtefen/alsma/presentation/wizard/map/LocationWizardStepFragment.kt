/*
 * Runs one wizard step where the user picks a location on a Google map or by Places autocomplete
 * search, then submits its coordinates and zip code to the router. The view model drives the
 * screen: its stateEvents go through the screenState setter, which runs the exit action of the old
 * state and then the entry action of the new one. Once the map is ready, camera gestures and map
 * clicks are reported to the view model with a Geocoder. The view model answers through LiveData
 * (address text, marker position, predictions, zip code), which onViewCreated binds back into the
 * layout. The fragment's arguments must carry a WizardClassification, and may carry a preselected
 * LatLng that skips the initial overlay.
 */
package co.galtefen.alsma.presentation.wizard.map

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.location.Geocoder
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.galtefen.R
import co.galtefen.alsma.data.model.classification.wizard.WizardClassification
import co.galtefen.alsma.presentation.ScreenComponent
import co.galtefen.alsma.presentation.fragment.base.BaseFragment
import co.galtefen.alsma.presentation.fragment.base.appearance.WindowBehavior
import co.galtefen.alsma.utils.DeviceUtils
import co.galtefen.databinding.WizardStepChooseLocationBinding
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.net.PlacesClient

/**
 * Also receives autocomplete picks from SearchAdapter, because the adapter is built with this
 * fragment as its listener.
 */
class LocationWizardStepFragment : BaseFragment<LocationWizardStepRouter>(), OnMapReadyCallback, OnAutocompleteSelectedListener {

    internal lateinit var binding: WizardStepChooseLocationBinding

    private lateinit var viewModel: LocationStepWizardViewModel

    private lateinit var wizardClassification: WizardClassification

    private lateinit var placesClient: PlacesClient
    private lateinit var geocoder: Geocoder
    private var initialZoom = 18f
    private var googleMap: GoogleMap? = null
    /**
     * Set only when a camera move starts from a user gesture. The idle listener reports the camera
     * position only while this is true, so programmatic animateCamera calls such as setLatLng do
     * not feed back into the view model.
     */
    private var startedMoving: Boolean = false
    /**
     * Created with the fragment rather than the view, so the same adapter is reused when a kept
     * binding is returned from onCreateView.
     */
    private var addressesAdapter: SearchAdapter = SearchAdapter(this)
    private var addressesItemDecorator: RecyclerView.ItemDecoration? = null

    enum class ScreenState {
        DEFAULT_ADDRESS,
        SEARCH_BY_NAME,
        MAP
    }

    // initial value
    private var screenState: ScreenState = if (arguments?.getParcelable<Place>(PLACE_KEY) == null) {
        ScreenState.DEFAULT_ADDRESS
    } else {
        ScreenState.MAP
    }
        set(value) {
            // Assigning the current state again returns here, so no show or hide animation
            // replays.
            if (field == value) return

            // The exit action runs for the old value before it is replaced. DEFAULT_ADDRESS has no
            // entry action and is only ever left, so DEFAULT_ADDRESS to SEARCH_BY_NAME runs
            // removeInitialOverlay and then showSearch.
            when (field) {
                ScreenState.DEFAULT_ADDRESS -> {
                    removeInitialOverlay()
                }
                ScreenState.SEARCH_BY_NAME -> {
                    hideSearch()
                }
                ScreenState.MAP -> {
                    hideMap()
                }
            }

            field = value

            when (field) {
                ScreenState.DEFAULT_ADDRESS -> {}
                ScreenState.SEARCH_BY_NAME -> {
                    showSearch()
                }
                ScreenState.MAP -> {
                    showMap()
                }
            }
        }

    /**
     * With gestures off, the map click listener in onMapReady also ignores taps, because it checks
     * isScrollGesturesEnabled.
     */
    private fun hideMap() {
        googleMap?.uiSettings?.setAllGesturesEnabled(false)
    }

    /**
     * Fades the search overlay from 1 to 0 over 200 ms. The overlay is hidden and marked GONE only
     * when the fade ends, but the clear button disappears at once.
     */
    private fun hideSearch() {
        binding.searchBar.searchBarEditTextView.clearFocus()
        val overlayAlphaAnimator = ObjectAnimator.ofFloat(binding.confirmLocationOverlay, "alpha", 1f, 0f)
        overlayAlphaAnimator.duration = 200
        overlayAlphaAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                binding.hideSearch = true
                binding.confirmLocationOverlay.visibility = View.GONE
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationStart(animation: Animator) {
            }

        })
        overlayAlphaAnimator.start()
        binding.searchBar.setClearBtnVisible(false)
    }

    /**
     * The overlay is made visible before fading so the fade can be seen. The fade starts from the
     * current alpha, for example 0 after onMapReady set it for a preselected place.
     */
    private fun showSearch() {
        binding.hideSearch = false
        binding.confirmLocationOverlay.visibility = View.VISIBLE
        binding.searchBar.setClearBtnVisible(true)
        val confirmLocationOverlay = binding.confirmLocationOverlay
        ObjectAnimator.ofFloat(confirmLocationOverlay, "alpha", confirmLocationOverlay.alpha, 1f)
            .apply { duration = 200 }
            .start()
    }

    private fun showMap() {
        binding.hideSearch = true
        googleMap?.uiSettings?.setAllGesturesEnabled(true)
    }

    /**
     * Plays two animations together for 250 ms: the confirm panel slides down by its measured
     * height, and the search bar top margin grows from the hidden dimension to the visible one.
     * The panel becomes GONE and the submit button appears only when the slide ends.
     */
    private fun removeInitialOverlay() {
        binding.hideSearch = true
        val animatorSet = AnimatorSet().also {
            it.duration = 250
        }
        val confirmLocationOverlay = binding.confirmLocation.root
        val slideDownAnimation = ObjectAnimator.ofFloat(
            confirmLocationOverlay, "translationY",
            confirmLocationOverlay.translationY, confirmLocationOverlay.measuredHeight.toFloat()
        ).apply {
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    confirmLocationOverlay.visibility = View.GONE
                    binding.showSubmitButton = true
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationStart(animation: Animator) {
                }

            })
        }

        val searchBar = binding.searchBar.root
        val searchBarMarginTopAnimation = ValueAnimator.ofInt(
            resources.getDimensionPixelSize(R.dimen.wizard_search_bar_hidden_margin_top),
            resources.getDimensionPixelSize(R.dimen.wizard_search_bar_visible_margin_top)
        ).apply {
            // Each frame writes the animated margin into the layout params and requests a layout.
            // If the params are not MarginLayoutParams, the margin is left as it is.
            addUpdateListener { value ->
                val params = searchBar.layoutParams as? ViewGroup.MarginLayoutParams
                params?.topMargin = value.animatedValue as Int
                searchBar.requestLayout()
            }

        }


        animatorSet.playTogether(slideDownAnimation, searchBarMarginTopAnimation)

        animatorSet.start()

    }

    /**
     * Reaches the same end state as removeInitialOverlay at once. It is used when the fragment
     * opens with a preselected place, where the default-address panel is never shown.
     */
    private fun removeInitialOverlayNoAnimation() {
        binding.hideSearch = true
        val confirmLocationOverlay = binding.confirmLocation.root
        confirmLocationOverlay.translationY = confirmLocationOverlay.measuredHeight.toFloat()
        confirmLocationOverlay.visibility = View.GONE

        val searchBar = binding.searchBar.root
        val searchBarMarginTopAnimation = resources.getDimensionPixelSize(R.dimen.wizard_search_bar_visible_margin_top)

        val params = searchBar.layoutParams as? ViewGroup.MarginLayoutParams
        params?.topMargin = searchBarMarginTopAnimation
        searchBar.requestLayout()

        binding.showSubmitButton = true
    }

    override fun onLoadViewModels(viewModelProvider: ViewModelProvider) {
        viewModel = viewModelProvider.get(LocationStepWizardViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing bundle or classification throws here; newInstance always puts the
        // classification.
        wizardClassification = arguments!!.getParcelable(WIZARD_CLS_KEY)!!
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        placesClient = Places.createClient(context!!)

        // A binding that is already inflated and detached, for example when coming back from the
        // back stack, is returned as it is. This keeps the map view and its listeners and skips
        // the setup below, so the item decoration is not added twice.
        if (::binding.isInitialized && binding.root.parent == null) {
            return binding.root
        }

        binding = WizardStepChooseLocationBinding.inflate(inflater, container, false)
        // The submit button stays hidden until the initial overlay has been removed.
        binding.showSubmitButton = false
        with(binding) {
            mapView.let {
                it.onCreate(savedInstanceState)
                it.getMapAsync(this@LocationWizardStepFragment)
            }
            confirmLocation.enterAddressField.setOnClickListener {
                viewModel.onEnterAddressButtonClick()
            }
            hideSearch = true

            addressesItemDecorator = SearchItemDecoration(resources)
            val layoutManager = LinearLayoutManager(context)
            searchList.layoutManager = layoutManager
            searchList.adapter = this@LocationWizardStepFragment.addressesAdapter
            searchList.addItemDecoration(addressesItemDecorator!!)

            searchBar.searchBarEditTextView.setOnClickListener {
                viewModel.onSearchBarClick()
            }

            toolbar.backBtn.setOnClickListener {
                activity?.onBackPressed()
            }

            // Acts only when the view model holds selected coordinates and the bound zipCode is
            // non-empty; otherwise the click does nothing.
            submitBtn.setOnClickListener {
                if (viewModel.selectedLatLng != null && !zipCode.isNullOrEmpty()) {
                    // Finds the first child classification of step type, then its first field
                    // child, and uses that child's valueAsString as the key path. The trailing !!
                    // throws if any link in this chain is missing.
                    val fieldKeyPath =
                        wizardClassification.childClassifications?.filterIsInstance<WizardClassification>()?.firstOrNull { it.isStepType() }
                            ?.childClassifications?.filterIsInstance<WizardClassification>()?.firstOrNull { it.isField() }?.valueAsString!!
                    router.setValueForField(fieldKeyPath, zipCode)
                    router.onSubmitPlace(viewModel.selectedLatLng, zipCode)
                }
            }

            searchBar.setOnClear {
                viewModel.onClearSearchClick()
                searchBar.setClearBtnVisible(false)
            }

            // Every edit is sent to the view model with the Places client. The clear button shows
            // only when the text is non-empty and the screen is in SEARCH_BY_NAME.
            searchBar.searchBarEditTextView.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(text: Editable?) {
                    viewModel.onSearchAddressTextChange(placesClient, text)
                    if (text.isNullOrEmpty()) {
                        searchBar.setClearBtnVisible(false)
                    } else {
                        searchBar.setClearBtnVisible(screenState == ScreenState.SEARCH_BY_NAME)
                    }
                }

                override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                }

            })
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.isLoading.observe(viewLifecycleOwner) {
            if (it) {
                showProgress()
            } else {
                cancelProgress()
            }
        }

        // Goes through the screenState setter, so each new state from the view model triggers the
        // hide and show transitions.
        viewModel.stateEvents.observe(viewLifecycleOwner) { state ->
            screenState = state
        }

        viewModel.addressText.observe(viewLifecycleOwner) { text ->
            binding.addressText = text
        }

        // The marker position is asserted non-null; a null value from the view model throws here.
        viewModel.markerPosition.observe(viewLifecycleOwner) { location ->
            setLatLng(location!!)
        }

        viewModel.placesPrediction.observe(viewLifecycleOwner) { places ->
            addressesAdapter.setAddresses(places)
        }

        viewModel.zipCodeChanges.observe(viewLifecycleOwner) { zipCode ->
            binding.zipCode = zipCode ?: ""
        }
    }

    /**
     * The MapView needs its host's lifecycle calls forwarded, as onCreate was in onCreateView.
     */
    override fun onPause() {
        binding.mapView.onPause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        binding.mapView.onResume()
    }

    override fun onDestroy() {
        binding.mapView.onDestroy()
        super.onDestroy()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Created on attach, so the geocoder exists before onMapReady and the view model callbacks
        // use it.
        geocoder = Geocoder(context)
    }

    override fun onBackPressed(): Boolean {
        return viewModel.onBackPressed()
    }

    /**
     * Gestures start disabled and are enabled only by showMap, that is, in MAP state or with a
     * preselected place.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        this.googleMap = googleMap
        googleMap?.uiSettings?.setAllGesturesEnabled(false)
        // Reads the LatLng that newInstance stored under PLACE_KEY, if one was given.
        val place = arguments?.getParcelable<LatLng>(PLACE_KEY)
        if (place == null) {
            // With no place, the camera centres on the fallback coordinates, only the address text
            // is filled in, and the initial overlay stays up for the user to confirm.
            val dublin = DUBLIN
            getTextForLatLng(dublin) {
                binding.addressText = it
            }
            this.googleMap?.moveCamera(CameraUpdateFactory.newLatLng(dublin))
            // The camera jumps to the point first and then animates the zoom to initialZoom (18).
            this.googleMap?.animateCamera(CameraUpdateFactory.zoomTo(initialZoom))
        } else {
            // A preselected place goes to the view model, the overlays are removed without
            // animation, and the map is made interactive right away.
            viewModel.setPreSelectedPlace(place, geocoder)
            removeInitialOverlayNoAnimation()
            binding.confirmLocationOverlay.alpha = 0f
            binding.confirmLocationOverlay.visibility = View.GONE

            showMap()

            getTextForLatLng(place) {
                binding.addressText = it
            }
            this.googleMap?.moveCamera(CameraUpdateFactory.newLatLng(place))
            this.googleMap?.animateCamera(CameraUpdateFactory.zoomTo(initialZoom))
        }
        this.googleMap?.setOnMapClickListener {
            if (this.googleMap?.uiSettings?.isScrollGesturesEnabled == true && it != null)
                viewModel.onMapClick(it, geocoder)
        }
        this.googleMap?.setOnCameraMoveStartedListener {
            // Only gesture-driven moves set startedMoving and raise the marker elevation to the
            // value DeviceUtils.convertPixelsToSp gives for 5f while dragging.
            if (it == GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE) {
                startedMoving = true
                binding.markerView.elevation = DeviceUtils.convertPixelsToSp(5f, context).toFloat()
            }
        }
        // When a gesture move settles, the final camera position goes to the view model once, the
        // elevation drops back and the flag is cleared.
        this.googleMap?.setOnCameraIdleListener {
            if (startedMoving) {
                viewModel.onCameraMoved(this.googleMap?.cameraPosition, geocoder)
                binding.markerView.elevation = DeviceUtils.convertPixelsToSp(0f, context).toFloat()
                startedMoving = false
            }

        }
    }

    override fun onSetupWindowBehavior(): WindowBehavior? {
        return null
    }

    override fun onSetupWithComponent(screenComponent: ScreenComponent) {
    }

    override fun onAutocompleteSelected(autocompletePrediction: AutocompletePrediction) {
        viewModel.onAutoCompletePredictionSelected(placesClient, autocompletePrediction, geocoder)
    }

    /**
     * The camera move here is not a gesture, so the idle listener does not report it back to the
     * view model.
     */
    private fun setLatLng(latLng: LatLng) {
        googleMap?.animateCamera(CameraUpdateFactory.newLatLng(latLng))
        getTextForLatLng(latLng) {
            binding.addressText = it
        }
    }

    /**
     * The geocoder lookup is handed to the view model, which calls onResult with the address text.
     */
    private fun getTextForLatLng(latLng: LatLng?, onResult: (resultText: String?) -> Unit) {
        viewModel.getTextForLatLng(geocoder, latLng, onResult)
    }

    companion object {
        /**
         * PLACE_KEY is stored only for a non-null latLng, which is what leads onMapReady to the
         * fallback centre.
         */
        fun newInstance(wizardClassification: WizardClassification, latLng: LatLng?): LocationWizardStepFragment =
            LocationWizardStepFragment().also {
                val bundle = Bundle()

                latLng?.let { bundle.putParcelable(PLACE_KEY, it) }
                bundle.putParcelable(WIZARD_CLS_KEY, wizardClassification)

                it.arguments = bundle
            }

        private const val WIZARD_CLS_KEY: String = "wizard_cls_key"
        private const val PLACE_KEY: String = "place"

        /**
         * Fallback map centre used in onMapReady when no place was passed in.
         */
        const val DUBLIN_LAT = 53.3483331
        const val DUBLIN_LNG = -6.2598121
        val DUBLIN =
            LatLng(DUBLIN_LAT, DUBLIN_LNG)
    }
}
