/*
 * Runs a multi-step wizard as a dialog fragment, showing one step at a time as a child fragment in
 * a single container. In onCreate the ordered step list is built from the children of the wizard
 * classification in the argument hierarchy. Each step's type, resolved against the view type's
 * fields, picks the fragment to show: a carousel, a location picker, a price range, a get-started
 * page, or, for a numeric type, a view loaded asynchronously through ViewInfoInteractor.
 * currentStep tracks the index of the shown step; it moves forward only when the next step is
 * actually shown, moves back when the back stack pops, and moves back again when an async load
 * fails. Steps read and write their answers through the shared field map and the router callbacks,
 * while most container and router requests are forwarded to the parent router or ignored.
 * Instances must come from newInstance so that viewType is set before onCreate runs.
 */
package co.galtefen.alsma.presentation.wizard

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import co.galtefen.R
import co.galtefen.alsma.data.model.IClickable
import co.galtefen.alsma.data.model.IMediaContainer
import co.galtefen.alsma.data.model.LinkOptionInfo
import co.galtefen.alsma.data.model.MenuItem
import co.galtefen.alsma.data.model.classification.Classification
import co.galtefen.alsma.data.model.classification.wizard.WizardClassification
import co.galtefen.alsma.data.model.view.type.IViewType
import co.galtefen.alsma.data.model.view.type.InWizardViewType
import co.galtefen.alsma.data.model.view.type.Parameters
import co.galtefen.alsma.data.models.chat.ChatStream
import co.galtefen.alsma.data.models.view.AlsmaActivity
import co.galtefen.alsma.data.response.ChatStreamsResponse
import co.galtefen.alsma.data.response.base.BaseExploreResponse
import co.galtefen.alsma.interactor.ViewInfoInteractor
import co.galtefen.alsma.presentation.ScreenComponent
import co.galtefen.alsma.presentation.activity.base.BaseActivity
import co.galtefen.alsma.presentation.fragment.base.BaseFragment
import co.galtefen.alsma.presentation.fragment.base.appearance.WindowBehavior
import co.galtefen.alsma.presentation.fragment.toolbar.ToolbarHandler
import co.galtefen.alsma.presentation.fragment.universal.form.Form
import co.galtefen.alsma.presentation.model.IExplorableContainerData
import co.galtefen.alsma.presentation.model.view.type.WizardFormViewType
import co.galtefen.alsma.presentation.parent_action.ParentActionsSubscriber
import co.galtefen.alsma.presentation.router.IExplorableContainer
import co.galtefen.alsma.presentation.router.IExplorableRouter
import co.galtefen.alsma.presentation.router.INestedChild
import co.galtefen.alsma.presentation.wizard.base.BaseWizardDialogFragment
import co.galtefen.alsma.presentation.wizard.cards.CarouselRouter
import co.galtefen.alsma.presentation.wizard.cards.CarouselToolbarWrapperWizardFragment
import co.galtefen.alsma.presentation.wizard.form.WizardFormRouter
import co.galtefen.alsma.presentation.wizard.form.field.WizardField
import co.galtefen.alsma.presentation.wizard.getStarted.GetStartedFragment
import co.galtefen.alsma.presentation.wizard.getStarted.GetStartedWizardRouter
import co.galtefen.alsma.presentation.wizard.map.LocationWizardStepFragment
import co.galtefen.alsma.presentation.wizard.map.LocationWizardStepRouter
import co.galtefen.alsma.presentation.wizard.priceRange.WizardPriceRangeFragment
import co.galtefen.alsma.presentation.wizard.priceRange.WizardPriceRangeRouter
import co.galtefen.alsma.presentation.wizard.toolbarWrapper.WizardToolbarRouter
import co.galtefen.databinding.WizardViewFragmentBinding
import com.google.android.gms.maps.model.LatLng
import rx.SingleSubscriber
import rx.android.schedulers.AndroidSchedulers
import timber.log.Timber

class WizardViewFragment : BaseWizardDialogFragment<IExplorableContainer>(),
    WizardRouter,
    WizardToolbarRouter,
    LocationWizardStepRouter,
    WizardPriceRangeRouter,
    GetStartedWizardRouter,
    IExplorableContainer,
    IExplorableRouter,
    WizardFormRouter,
    CarouselRouter {


    companion object {
        /**
         * Only the hierarchy and parameters are stored in the arguments bundle. viewType is kept
         * as a field, so a wizard recreated by the system has none and closes in onCreate.
         */
        fun newInstance(viewType: WizardFormViewType, parameters: Parameters) = WizardViewFragment().apply {
            this.viewType = viewType
            this.arguments = Bundle().apply {
                putParcelableArrayList("hierarchy", ArrayList(viewType.classificationHierarchy))
                putParcelable("parameters", parameters)
            }
        }
    }

    /**
     * Index into sortedWizardSteps of the step on screen; it starts at 0 because onViewCreated
     * shows the first step.
     */
    private var currentStep: Int = 0

    private lateinit var viewType: WizardFormViewType
    private lateinit var parameters: Parameters
    private lateinit var classificationsHierarchy: List<Classification>
    /**
     * Stays null until onCreate fills it with the wizard's steps that have a non-null order,
     * sorted ascending.
     */
    private var sortedWizardSteps: ArrayList<WizardClassification>? = null
    /**
     * Answers keyed by field name, shared by all steps; null values are kept as entries, and
     * getAllData returns this same map rather than a snapshot.
     */
    private val dataHolder = mutableMapOf<String, String?>()
    private lateinit var viewInfoInteractor: ViewInfoInteractor

    private lateinit var binding : WizardViewFragmentBinding

    override fun onSetupWithComponent(screenComponent: ScreenComponent) {
        // The interactor is used only to load steps whose type is a numeric view id.
        viewInfoInteractor = screenComponent.viewInfoInteractor
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The steps saved with a recreated copy are not restored, as it closes at once.
        super.onCreate(if (::viewType.isInitialized) savedInstanceState else null)
        if (!::viewType.isInitialized) dismissAllowingStateLoss()
        // A missing "hierarchy" or "parameters" argument throws NullPointerException here.
        classificationsHierarchy = this.arguments?.getParcelableArrayList<Classification>("hierarchy")!!
        parameters = this.arguments?.getParcelable<Parameters>("parameters")!!

        // The first WizardClassification reporting isWizard supplies the steps; its children are
        // kept only if they are wizard steps with an order, so orders 3, 1, 2 become 1, 2, 3. The
        // exception is thrown only when no such element or child list exists, because the let
        // block yields Unit even for an empty filtered list, which leaves an empty step list.
        classificationsHierarchy
            .filterIsInstance<WizardClassification>()
            .firstOrNull { it.isWizard() }
            ?.childClassifications
            ?.filterIsInstance<WizardClassification>()
            ?.filter { it.isWizardStep() && it.order != null }
            ?.let {
                // sortedBy is stable, so steps with equal order keep their hierarchy order.
                sortedWizardSteps = ArrayList(it.sortedBy { it.order!! })
            } ?: throw IllegalArgumentException("classificationsHierarchy must contain wizard element")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = WizardViewFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If the first step's type is unknown, showWizardStep returns false and the container
        // stays empty.
        sortedWizardSteps?.firstOrNull()?.let { showWizardStep(it) }
    }

    private var zipCode: String? = null
    private var currentLatLng: LatLng? = null

    /**
     * The location step reports back here; the zip code is later required by the price range step
     * and passed to carousel steps, and the LatLng is handed back to the location fragment when it
     * is shown again.
     */
    override fun onSubmitPlace(latLng: LatLng?, zipCode: String?) {
        currentLatLng = latLng
        this.zipCode = zipCode
        onNextStep()
    }

    override fun onPreviousStep() {
        // Back navigation is routed through the router rather than by popping the child stack
        // directly.
        router?.explorableRouter?.performBackClick()
    }

    override fun onNextStep() {
        // Advances only while a later step exists: with 4 steps, currentStep must be below 3; a
        // null list gives a limit of 0, so nothing advances.
        if(currentStep < (sortedWizardSteps?.size?.minus(1) ?: 0)) {
            sortedWizardSteps?.get(currentStep + 1)?.let { next ->
                if (showWizardStep(next, false)) {
                    currentStep++
                }
            }
        }
    }

    /**
     * Shows the view type's own form with empty parameters as one more screen and counts it as a
     * step.
     */
    override fun showHome() {
        val parameters = Parameters.empty()
        val fragment = viewType.provideFormView(parameters, null)
        showFragment(fragment)
        currentStep++

        // keep the step index inside the list of wizard steps
        if(currentStep >= (sortedWizardSteps?.size ?: 0)) {
            currentStep = (sortedWizardSteps?.size?.minus(1) ?: 0)
        }
    }

    override fun getDataForField(fieldName: String): String? =
        dataHolder[fieldName]

    override fun getAllData(): Map<String, String?> = dataHolder

    override fun setValueForField(fieldName: String, value: String?) {
        dataHolder[fieldName] = value
    }

    override fun onLocationSearch() {
        // Jumps to the location step; currentStep is set to its index before either branch runs.
        getWizardStepByType("location_picker")
            ?.let {
                // The list cannot be null here because getWizardStepByType found the step in it.
                val position = sortedWizardSteps!!.indexOf(it)
                val relativeDepth = currentStep - position
                currentStep = position
                // relativeDepth is -1 when the location step sits just after the current one, and
                // a back click is made instead; for example, from step 2 with the location step at
                // 0, the depth is 2 and the location fragment is shown.
                if (relativeDepth == -1) {
                    router?.explorableRouter?.performBackClick()
                } else {
                    showWizardStep(it, false)
                }
            } ?: Timber.e("No location step")
    }

    /**
     * Returns true if subfragment was shown, false if not
     */
    private fun showWizardStep(classificationValue: WizardClassification, isBack: Boolean = false): Boolean {
        // A step whose type cannot be resolved from the fields is not shown.
        val stepType = classificationValue.getStepType(viewType.fields) ?: return false

        if (isOfCarouselType(stepType)) {
            // The carousel fragment receives every carousel step in the wizard, not just this one,
            // along with the zip code or the literal string "null".
            var steps = ArrayList(sortedWizardSteps?.filter { it.isCarouselStep() } ?: emptyList())
            showFragment(CarouselToolbarWrapperWizardFragment.newInstance(classificationValue, steps, viewType.fields, zipCode
                ?: "null"), isBack)
            return true
        } else if(stepType == "location_picker") {
            showFragment(LocationWizardStepFragment.newInstance(classificationValue, currentLatLng), isBack)
            return true
        } else if(stepType == "price_range") {
            // The price range field name comes from the field matching this step's data name: that
            // field's "default_value" classification supplies it as a string.
            val fieldName = getFieldForClassification(classificationValue)
                ?.classificationsHierarchy
                ?.firstOrNull { it.classificationSymbolicName == "default_value" }
                ?.valueAsString

            if(zipCode != null && fieldName != null) {
                showFragment(
                    WizardPriceRangeFragment.newInstance(zipCode!!, fieldName, null, null))
            } else {
                return false
            }
            return true
        } else if(stepType == "let's_start") {
            showFragment(GetStartedFragment.newInstance(classificationValue), isBack)
            return true
        } else if(TextUtils.isDigitsOnly(stepType)) {
            // A numeric step type is treated as a view id; true is returned at once, and the
            // outcome is handled later in the callbacks.
            showProgress()
            // The step's index is captured so the callbacks can undo the advance if this step
            // cannot be shown.
            val stepIndex = sortedWizardSteps?.indexOf(classificationValue) ?: -1
            // Results are observed on the main thread, so the fragment transaction and progress
            // changes run there.
            addSubscription(viewInfoInteractor.getViewInfoById(stepType).observeOn(AndroidSchedulers.mainThread()).subscribe({ response ->
                if(response is InWizardViewType) {
                    val parameters = Parameters.empty()
                    // When the in-wizard view reports success, the Form then on top has its
                    // fieldsData copied into the wizard's field map.
                    val fragment = response.provideInWizardView(parameters, object : SingleSubscriber<Boolean>() {
                        override fun onSuccess(success: Boolean?) {
                            if(success == true) {
                                (topFragment as? Form)?.apply {
                                    fieldsData.entries.forEach {
                                        this@WizardViewFragment.setValueForField(it.key, it.value)
                                    }
                                }
                            }
                        }

                        override fun onError(error: Throwable?) {
                            Timber.e(error)
                        }
                    })
                    showFragment(fragment, isBack)
                } else if (currentStep == stepIndex && stepIndex > 0) {
                    currentStep = stepIndex - 1
                }
                cancelProgress()
            }, { error ->
                if (currentStep == stepIndex && stepIndex > 0) {
                    currentStep = stepIndex - 1
                }
                cancelProgress()
                Timber.e(error)
            }))
            return true
        }

        return false
    }

    /**
     * These four step types are all shown through the carousel wrapper.
     */
    private fun isOfCarouselType(stepType: String) = (stepType == "h_reel" || stepType == "h_counter"
            || stepType == "v_radio" || stepType == "h_radio")

    private fun showFragment(fragment: Fragment, isBack: Boolean = false) {
        // Each step replaces the container with a slide animation and is pushed onto the child
        // back stack under its class's simple name; commitAllowingStateLoss lets the async
        // callbacks commit even after the state has been saved.
        childFragmentManager.beginTransaction().apply {
            BaseActivity.FragmentAnimation.SLIDE_FROM_RIGHT.bind(this)
            replace(R.id.wizard_container_root, fragment)
            addToBackStack(fragment::class.java.simpleName)
        }.commitAllowingStateLoss()
    }

    private fun getFieldForClassification(classificationValue: WizardClassification) =
        viewType.fields.firstOrNull {
            it.fieldName == classificationValue.getFieldDataName()
        }

    private fun getWizardStepByType(type: String) = sortedWizardSteps
        ?.firstOrNull { it.getStepType(viewType.fields) == type }

    override fun onBackPressed(aViewID: String?, aStackLastEntryViewID: String?): Boolean {
        // The visible step is given the first chance to consume back.
        if ((topFragment as? BaseFragment<*>)?.onBackPressed() == true) {
            return true
        }
        // The first step's entry is never popped here; with one entry, false is returned so the
        // caller handles back. The decrement is floored at 0.
        return if (childFragmentManager.backStackEntryCount > 1) {
            childFragmentManager.popBackStack()
            if(currentStep > 0) { currentStep-- }
            true
        } else false
    }

    private val topFragment
        get() = childFragmentManager.findFragmentById(R.id.wizard_container_root)

    override fun getExplorableRouter(): IExplorableRouter = this

    /**
     * The parent router comes from this dialog's router; the style, cart and view stack requests
     * below go through it.
     */
    override fun getParentExplorableRouter() = router.parentExplorableRouter

    override fun showShoppingCart() =
        parentExplorableRouter?.showShoppingCart() ?: Unit

    override fun getMenuStyle() =
        parentExplorableRouter?.menuStyle

    override fun getToolbarStyle() =
        parentExplorableRouter?.toolbarStyle

    override fun getAuthWatcher() =
        parentExplorableRouter?.authWatcher!!

    override fun performBackClick() =
        onBackPressed(null, null).let {  }

    override fun showScreen(container: IMediaContainer) {

    }

    override fun showScreen(containers: List<IMediaContainer>, current: IMediaContainer?) {

    }

    override fun showScreen(view: Fragment) {

    }

    override fun showScreen(viewId: String, parameters: Parameters, changesSubscriber: SingleSubscriber<Boolean>?, parentActionsSubscriber: ParentActionsSubscriber?) {

    }

    override fun showScreen(viewId: String, parameters: Parameters, parentActionsSubscriber: ParentActionsSubscriber?) {
    }

    override fun showScreen(viewType: IViewType<out BaseExploreResponse<*>>, parameters: Parameters, parentActionsSubscriber: ParentActionsSubscriber?) {

    }

    override fun showScreen(viewType: IViewType<out BaseExploreResponse<*>>, parameters: Parameters, changesCallback: SingleSubscriber<Boolean>?, parentActionsSubscriber: ParentActionsSubscriber?) {

    }

    override fun showScreen(clickable: IClickable, parentActionsSubscriber: ParentActionsSubscriber?) {
        // Only REACTION_PROCEED_WITH_LINK_OPTIONS is handled here. Other clickables are ignored.
        if(clickable.clickReaction!!.reactionType == IClickable.ClickReaction.REACTION_PROCEED_WITH_LINK_OPTIONS) {
            clickable.clickReaction!!.linkOptionInfo?.let {
                handleLinkOption(it, null)
            }
        }
    }

    override fun handleLinkOption(linkOption: LinkOptionInfo, parameters: Parameters?) {
        // The target comes from the first child of the "where_to_go" classification; only
        // "wizard_next_step" is acted on, and the parameters argument is not used.
        val where_to_go_classification = linkOption.classificationsHierarchy
            ?.find {
                it.classificationSymbolicName == "where_to_go"
            }
            ?.childClassifications
            ?.firstOrNull()

        if(where_to_go_classification?.classificationSymbolicName == "wizard_next_step") {
            onNextStep()
        }
    }

    override fun showMainMenu(anchor: View, extraItems: List<MenuItem>?) {

    }

    override fun getViewStack() =
        parentExplorableRouter?.viewStack

    override fun replaceViewStack(viewType: IViewType<*>, parameters: Parameters) =
        parentExplorableRouter?.replaceViewStack(viewType, parameters) ?: Unit

    /**
     * The wizard reports itself as a root container with no container data, no nested children and
     * a fixed stack position of 0.
     */
    override fun getExplorableContainerData(): IExplorableContainerData? = null

    override fun isRoot(): Boolean = true

    /**
     * Returning false here and from the update check below declines both requests.
     */
    override fun backToStartingScreen(): Boolean = false

    override fun checkAndUpdateViewIfNecessary(viewId: String?, itemId: String?) = false

    override fun connectChildren(nestedBinder: INestedChild) {

    }

    override fun onSetupWindowBehavior(): WindowBehavior? {
        // No window behavior is supplied, so the base dialog's handling applies.
        return null
    }

    override fun getNestedChildren(): MutableList<IExplorableContainer>? = null

    override fun getStackPosition(fragment: Fragment) = 0

    override fun handleAction(item: Any?, activity: AlsmaActivity?) {

    }

    override fun requestToolbarUpdate(toolbarHandler: ToolbarHandler?) {

    }

    override fun showEditModeScreen(anchor: View) {

    }

    override fun showChatGroupScreen(chatGroup: ChatStream, chatStreamsResponse: ChatStreamsResponse?) {

    }

    override fun showChatGroupScreen(chatGroupId: String) {

    }

    override fun showAppModeManageScreen() {

    }

    override fun openEditorFor(wizardField: WizardField) {

    }
}
