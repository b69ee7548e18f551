/*
 * Shows a GroupItemFormView's filter views in an action sheet with Apply and Cancel buttons, and
 * lets the user change radio selections in place. Changes act directly on the form views, so Apply
 * only closes the sheet and Cancel has to roll them back. For that, show() records every radio
 * child's selected field after the dialog appears, and restore() compares against this snapshot by
 * field id. The content hook inflates the layout, adds a fixed-height button bar and fills the
 * container with the group's views.
 */
package co.galtefen.alsma.presentation.dialog.action_sheet

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import co.galtefen.alsma.data.model.form.field.FormFieldModel
import co.galtefen.alsma.presentation.fragment.universal.form.FormView
import co.galtefen.alsma.presentation.fragment.universal.form.group.GroupItemFormView
import co.galtefen.alsma.presentation.fragment.universal.form.radio.RadioControlFormView
import co.galtefen.alsma.utils.DeviceUtils
import co.galtefen.databinding.SheetCancelApplyButtonsBinding
import co.galtefen.databinding.SheetProductItemFilterBinding

class VariationsFilterBottomSheetDialog(
    context: Context,
    private val title: String,
    private val groupItemFormView: GroupItemFormView
) : MarketplaceActionSheet(context, null) {

    /**
     * Assigned in provideContentView, and null until the content view is requested.
     */
    private var binding: SheetProductItemFilterBinding? = null
    private var bottomButtonsBinding: SheetCancelApplyButtonsBinding? = null
    /**
     * Keys are radio form views and values are the fields selected when shown; a null value means
     * nothing was selected.
     */
    private var selectedOnOpen: HashMap<FormView, FormFieldModel?>? = null

    init {
        // Dims what lies behind the sheet to half opacity.
        window?.setDimAmount(0.5f)
    }

    override fun provideContentView(context: Context): View {
        val layoutInflater = LayoutInflater.from(context)
        binding = SheetProductItemFilterBinding.inflate(layoutInflater)
        bottomButtonsBinding = SheetCancelApplyButtonsBinding.inflate(layoutInflater)
        // Apply only dismisses, because the form views already hold the new selections.
        bottomButtonsBinding?.applyButton?.setOnClickListener { dismiss() }
        bottomButtonsBinding?.cancelButton?.setOnClickListener {
            restore()
            dismiss()
        }
        // Converts 70 dp to pixels; for example, it gives 175 px at density 2.5.
        val height = DeviceUtils.convertDpToPixel(70f, context).toInt()
        val params =  FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            height
        )
        addBottomButtons(bottomButtonsBinding!!.root, params)
        setTitleName(title)
        setCancelCrossVisibility(false)
        createViews(binding!!)
        return binding!!.root
    }

    // Reverts radio selections to the ones captured when the sheet was shown.
    private fun restore() {
        // Tracks whether any radio was reverted, so the change notification fires at most once.
        var changed = false
        selectedOnOpen?.apply {
            for (entry in entries) {
                if (entry.key is RadioControlFormView) {
                    val formView = entry.key as RadioControlFormView
                    // Compares by id rather than by identity, and null on both sides counts as
                    // equal, so a view that had and still has no selection is left alone.
                    if (formView.getCurrentSelectedFormField()?.id != entry.value?.id) {
                        formView.setCurrentSelectedFormField(entry.value)
                        changed = true
                    }
                }
            }
        }
        if (changed) {
            // Sends a single notification after all reverts, so listeners see the fully restored
            // state at once.
            groupItemFormView.triggerOnChange()
        }
    }

    private fun createViews(binding: SheetProductItemFilterBinding) {
        // Starts an empty snapshot, which show() fills.
        selectedOnOpen = HashMap()
        for (view in groupItemFormView.getViewsForFiltersSheet(binding.contentContainer)) {
            binding.contentContainer.addView(view)
        }
    }

    override fun show() {
        super.show()
        // Keeps any existing map, so each show overwrites entries with the current selections
        // instead of starting over.
        selectedOnOpen = selectedOnOpen ?: HashMap()
        // Records only radio children, the only type that restore() reverts.
        for (view in groupItemFormView.childFormViews) {
            if (view is RadioControlFormView) {
                selectedOnOpen!![view] = view.getCurrentSelectedFormField()
            }
        }
    }

    companion object {
        fun show(
            context: Context,
            title: String,
            groupItemFormView: GroupItemFormView
        ): VariationsFilterBottomSheetDialog {
            val dialog =
                VariationsFilterBottomSheetDialog(
                    context,
                    title,
                    groupItemFormView
                )
            dialog.show()
            return dialog
        }
    }

    /**
     * The sheet content starts with no top padding.
     */
    override fun getPaddingTop(): Int {
        return 0
    }
}
