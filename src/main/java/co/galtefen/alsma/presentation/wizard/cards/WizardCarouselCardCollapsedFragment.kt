/*
 * Shows a wizard's fields as a horizontally looping card carousel on a ViewPager2, with a progress
 * button and back, next and home navigation. newInstance stores the field list and an optional
 * preselected classification. onAttach reads that classification from the arguments. onCreateView
 * fills each field from the router, builds a CardsAdapter with FIRST_LAYER_REPEAT_TIMES padding
 * items at each end, and positions the pager. Each page change maps the pager index back to a
 * field index to update the router's top text, and when scrolling stops on a padding item the
 * pager jumps, without animation, into the real range.
 */
package co.galtefen.alsma.presentation.wizard.cards

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.doOnPreDraw
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import co.galtefen.R
import co.galtefen.alsma.data.SynergyFileProvider
import co.galtefen.alsma.data.model.classification.wizard.WizardClassification
import co.galtefen.alsma.presentation.ScreenComponent
import co.galtefen.alsma.presentation.fragment.base.BaseFragment
import co.galtefen.alsma.presentation.fragment.base.appearance.WindowBehavior
import co.galtefen.alsma.presentation.view.CircleOutlineProvider
import co.galtefen.alsma.presentation.wizard.cards.card.CardsAdapter
import co.galtefen.alsma.presentation.wizard.cards.input.UpdatableValueFragment
import co.galtefen.alsma.presentation.wizard.form.field.WizardField
import co.galtefen.databinding.ItemWizardCardBinding
import co.galtefen.databinding.WizardCardsCarouselBinding
import kotlin.math.abs

class WizardCarouselCardCollapsedFragment : BaseFragment<WizardCollapsedCardsRouter>(),
    UpdatableValueFragment<WizardField?>
{
    /**
     * Read from the arguments in onAttach; its valueAsString is matched against field names to
     * pick the starting card.
     */
    private var manuallySelectedValue: WizardClassification? = null
    private var totalSteps: Int = 0
    private var filledSteps: Int = 0
    private lateinit var adapter: CardsAdapter
    /**
     * Assigned only by newInstance and not stored in the arguments; it must be set before
     * onCreateView reads it, or the lateinit access throws.
     */
    private lateinit var wizardFields: List<WizardField>
    private lateinit var binding: WizardCardsCarouselBinding
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws if the fragment has no arguments; newInstance always sets a bundle, whose value
        // may be null.
        arguments!!.apply {
            manuallySelectedValue =
                getParcelable(MANUALLY_SELECTED_ITEM)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // Loads each field's stored value from the router before the adapter is built, so the
        // cards start with current data.
        wizardFields.forEach {
            it.manuallySelectedValue =
                router.getDataForField(it.formFieldModel.fieldName)
        }
        // Holds the enter transition until the carousel's first pre-draw, so the cards are laid
        // out before the transition runs.
        postponeEnterTransition()
        val context = inflater.context
        binding = WizardCardsCarouselBinding.inflate(inflater, container, false)

        binding.bottomNavigation.wizardNavigationBar.circleOutlineProvider =
            CircleOutlineProvider()

        // Keeps up to five pages on each side of the current one built.
        binding.carousel.offscreenPageLimit = 5

        totalSteps = wizardFields.size
        binding.bottomNavigation.largeButton.total = totalSteps

        // Counts the fields that have stored data; with 5 fields and 2 filled, progress is 2 and
        // the indicator text is "3".
        val filledSteps = wizardFields.count {
            router.getDataForField(it.formFieldModel.fieldName) != null
        }
        binding.bottomNavigation.largeButton.progress = filledSteps
        binding.bottomNavigation.largeButton.indicatorText =
            (totalSteps - filledSteps).toString()


        val fileProvider = SynergyFileProvider(context)

        // The last argument asks for FIRST_LAYER_REPEAT_TIMES extra items at each end; the page
        // math below assumes itemCount equals the field count plus twice that number.
        adapter = CardsAdapter(wizardFields, object : CardsAdapter.WizardCardCallbacks {
            override fun onCardOpen(wizardField: WizardField, binding: ItemWizardCardBinding) {
                showExpandedCard(wizardField, binding)
            }
        }, fileProvider, true, FIRST_LAYER_REPEAT_TIMES)

        binding.carousel.adapter = adapter

        val cardMargin = context.resources.getDimension(R.dimen.wizard_carousel_card_margin_start)
        // Shifts each page toward the centre by its position times four thirds of the card margin;
        // with a 30px margin, a page one step to the right moves 40px left.
        binding.carousel.setPageTransformer { page, position ->
            val offset = position * -(2 * (cardMargin / 1.5f))
            page.translationX = offset
        }

        binding.carousel.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Maps a pager index to a field index. With five fields itemCount is 9: positions
                // 0 and 1 give 4 and 3, positions 2 to 6 give 0 to 4, and positions 7 and 8 give 0
                // and 1.
                val realCount = adapter.itemCount - 2 * FIRST_LAYER_REPEAT_TIMES
                val thirdArrayEndPos = adapter.itemCount - 1
                val realPosition = when {
                    position < FIRST_LAYER_REPEAT_TIMES -> realCount -
                            (position + 1)
                    position > thirdArrayEndPos - FIRST_LAYER_REPEAT_TIMES -> abs(
                        position - realCount -
                                FIRST_LAYER_REPEAT_TIMES
                    )
                    else -> position - FIRST_LAYER_REPEAT_TIMES
                }
                // Takes the first ext-UX WizardClassification in the field's hierarchy and its
                // "control_top" child. That child's value names a field whose stored data becomes
                // the top text. Any missing link leaves the top text unchanged.
                val fieldClassification = wizardFields[realPosition].formFieldModel.classificationsHierarchy
                    ?.filterIsInstance<WizardClassification>()
                    ?.firstOrNull { it.isExtUxControlType() }
                    ?.childClassifications
                    ?.firstOrNull { it.classificationSymbolicName == "control_top" }
                val fieldName = fieldClassification?.valueAsString
                fieldName?.let { router.getDataForField(it) }?.apply {
                    router.setTopText(this)
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
                // Once scrolling settles on a repeated edge item, jump to the matching real item
                if (state == RecyclerView.SCROLL_STATE_IDLE) {
                    // With five fields, maxInitialIndex is 6 and lastAllowedIndex is 5, the field
                    // count.
                    val maxInitialIndex =
                        adapter.itemCount - 1 - FIRST_LAYER_REPEAT_TIMES
                    val lastAllowedIndex =
                        adapter.itemCount - FIRST_LAYER_REPEAT_TIMES * 2
                    val currentPosition = binding.carousel.currentItem

                    // Jumps without animation by the field count. Idle on 0 or 1 goes to 5 or 6,
                    // and idle on 7 or 8 goes to 2 or 3, so the user can keep scrolling past
                    // either end.
                    when {
                        currentPosition < FIRST_LAYER_REPEAT_TIMES -> {
                            binding.carousel.setCurrentItem(
                                currentPosition + lastAllowedIndex,
                                false
                            )
                        }
                        currentPosition > maxInitialIndex -> {
                            binding.carousel.setCurrentItem(
                                currentPosition - lastAllowedIndex,
                                false
                            )
                        }
                    }
                }
            }
        })

        binding.carousel.doOnPreDraw {
            startPostponedEnterTransition()
        }

        // Next and back only step the pager by one; wrapping past the ends is left to the idle
        // jump above.
        binding.bottomNavigation.wizardNavigationBar.setOnNext {
            binding.carousel.setCurrentItem(
                binding.carousel.currentItem + 1, true
            )
        }

        binding.bottomNavigation.wizardNavigationBar.setOnHome {
            router.showHome()
        }

        binding.bottomNavigation.wizardNavigationBar.setOnBack {
            binding.carousel.setCurrentItem(
                binding.carousel.currentItem - 1, true
            )
        }

        binding.bottomNavigation.largeButton.setOnClickListener {
            router.onLargeButton()
        }

        // Starts on the preselected field if its name matches, otherwise on field 0; the offset
        // skips the leading padding items.
        if (manuallySelectedValue != null) {
            val selectedItemPositionInList = wizardFields
                .withIndex()
                .firstOrNull {
                    it.value.formFieldModel.fieldName == manuallySelectedValue?.valueAsString
                }
                ?.index ?: 0

            binding.carousel.setCurrentItem(selectedItemPositionInList + FIRST_LAYER_REPEAT_TIMES,
                false)
        } else {
            binding.carousel.setCurrentItem(FIRST_LAYER_REPEAT_TIMES, false)
        }

        return binding.root
    }

    override fun onSetupWithComponent(screenComponent: ScreenComponent) {

    }

    override fun onSetupWindowBehavior(): WindowBehavior? {
        return null
    }

    /**
     * Hands the field to the router together with the card's image, title and value views, each
     * paired with a fixed name string.
     */
    private fun showExpandedCard(wizardField: WizardField, binding: ItemWizardCardBinding) {
        router.showExpandedCard(
            wizardField,
            listOf(
                Pair(binding.stepImageView, "stepImage"),
                Pair(binding.titleTextView, "stepName"),
                Pair(binding.valueTextView, "stepValue")
            )
        )
    }

    /**
     * Null values are ignored. The adapter exists only after onCreateView, so an earlier call
     * throws.
     */
    override fun onValueUpdated(value: WizardField?) {
        if (value != null)
            adapter.updateValue(value)
    }

    companion object {
        /**
         * selectedValue goes into the arguments bundle, while wizardFields is kept only on the
         * instance.
         */
        fun newInstance(
            wizardFields: List<WizardField>,
            selectedValue: WizardClassification?
        ): WizardCarouselCardCollapsedFragment {
            return WizardCarouselCardCollapsedFragment().apply {
                this.wizardFields = wizardFields
                arguments = Bundle().apply {
                    putParcelable(MANUALLY_SELECTED_ITEM, selectedValue)
                }
            }
        }
        /**
         * Number of padding items at each end of the carousel; all index math above depends on it.
         */
        private const val FIRST_LAYER_REPEAT_TIMES = 2
        private const val MANUALLY_SELECTED_ITEM = "manually_selected_item"
    }
}
