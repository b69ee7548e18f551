/*
 * Shows a form field as a row of separate entry boxes, each holding up to symbolsPerSpace
 * characters, and submits their joined text as one value. Styles are read twice. The init pass
 * runs before any view exists, so it only records the box count, the symbols per box and the
 * digits-only flag. getView then inflates the layout, builds the boxes and reapplies the styles so
 * that StyleApplyHelper styles can reach the container or the boxes. Each box moves focus to its
 * neighbour on completion, and completing the last box runs a matching event model through
 * eventsHandler.
 */
package co.galtefen.alsma.presentation.fragment.universal.form

import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import co.galtefen.alsma.data.model.ViewState
import co.galtefen.alsma.data.model.classification.ClassificationValueConstants
import co.galtefen.alsma.data.model.classification.event.model.EventModelClassification
import co.galtefen.alsma.data.model.form.data.model.SeparateEntryFormData
import co.galtefen.alsma.data.model.form.data.model.base.IFormDataModel
import co.galtefen.alsma.data.model.form.field.IFormFieldModel
import co.galtefen.alsma.data.model.form.style.DigitsOnlyStyle
import co.galtefen.alsma.data.model.form.style.inversion.StyleApplyHelper
import co.galtefen.alsma.data.model.form.style.separate_entry.SpacesCountStyle
import co.galtefen.alsma.data.model.form.style.separate_entry.SymbolsPerSpaceStyle
import co.galtefen.alsma.presentation.fragment.form.IFormEventsHandler
import co.galtefen.alsma.presentation.fragment.universal.form.model.FormEntity
import co.galtefen.alsma.presentation.view.text.SeparateEntryTextView
import co.galtefen.alsma.utils.DeviceUtils
import co.galtefen.alsma.utils.Utils
import co.galtefen.databinding.FormViewSeparateEntryBinding

class SeparateEntryFormView(
        formEntity: FormEntity,
        viewState: ViewState,
        private val eventsHandler: IFormEventsHandler?
) : FormView(formEntity, viewState), FormView.SingleView, FormView.HasSubmitData {

    /**
     * Null until getView is called with a non-null parent; recreateFields and the StyleApplyHelper
     * branch do nothing while it is null.
     */
    private var binding: FormViewSeparateEntryBinding? = null
    /**
     * Set only by SpacesCountStyle, so with no such style it stays 0 and no boxes are built.
     */
    private var fieldsCount: Int = 0
    /**
     * Kept so recreateFields can give numeric input to boxes created after setDigitsOnly ran,
     * because the init pass runs while fields is still empty.
     */
    private var isDigitsOnly = false

    /**
     * Order matters: index i sets the focus chain and the position of that box's text in the
     * submitted value.
     */
    internal var fields: ArrayList<SeparateEntryTextView> = arrayListOf()

    /** How much symbols can each space container. Default == 1, but can be changed via [SymbolsPerSpaceStyle] */
    private var symbolsPerSpace = 1

    /**
     * binding is null at this point, so every StyleApplyHelper style is skipped until getView runs
     * applyStyles again.
     */
    init {
        applyStyles()
    }

    /**
     * Passing false only clears the flag and leaves the input type of existing boxes unchanged.
     */
    private fun setDigitsOnly(state: Boolean) {
        isDigitsOnly = state

        if (state) {
            fields.forEach {
                it.inputType = InputType.TYPE_CLASS_NUMBER
                it.setRawInputType(InputType.TYPE_CLASS_NUMBER)
            }
        }
    }

    private fun applyStyles() {
        // Resets the flag so that it ends up true only if the current style list holds a
        // DigitsOnlyStyle.
        setDigitsOnly(false)

        model.styles.forEach {
            when (it) {
                is SpacesCountStyle -> fieldsCount = it.value
                is SymbolsPerSpaceStyle -> symbolsPerSpace = it.value
                is DigitsOnlyStyle -> setDigitsOnly(true)
                is StyleApplyHelper<*> -> {
                    // return@forEach skips only this style, and the loop goes on with the rest.
                    val binding = binding ?: return@forEach

                    // The container wins when both qualify. Support is checked only on the first
                    // box, then the style is applied to every box. If neither qualifies, the style
                    // is ignored.
                    when {
                        it.isSupported(binding.entriesContainer) -> it.applyStyle(binding.entriesContainer)
                        fields.isNotEmpty() && it.isSupported(fields.first()) -> fields.forEach { field -> it.applyStyle(field) }
                    }
                }
            }
        }
    }

    /**
     * Inflates and builds only once; later calls, or a null parent, return the existing root or
     * null.
     */
    override fun getView(parent: ViewGroup?): View? {
        parent?.let {
            if (binding == null) {
                binding = FormViewSeparateEntryBinding.inflate(LayoutInflater.from(it.context), it, false)

                // Must run before applyStyles so the second style pass finds boxes to style; it
                // uses the symbolsPerSpace value captured in init.
                recreateFields(fieldsCount)
                applyStyles()
            }
        }
        return binding?.root
    }

    private fun recreateFields(count: Int) {
        val binding = binding ?: return

        // Compares fieldsCount with the list size, so for example fieldsCount 0 on the first call
        // leaves the container empty.
        if (fieldsCount == fields.size) return

        binding.entriesContainer.removeAllViews()
        fields.clear()

        // event models of the field, falling back to the ones of the table layout item
        val eventsModel = model?.classificationsHierarchy
                ?.filter { it.isEventModel }
                ?.map { it as EventModelClassification }
                ?.flatMap { if (it.isSingleEvent) listOf(it) else it.events }
                ?: tableLayoutItem?.classifications
                        ?.filter { it.isEventModel }
                        ?.map { it as EventModelClassification }
                        ?.flatMap { if (it.isSingleEvent) listOf(it) else it.events }

        // The Elvis fallback to tableLayoutItem triggers only on null, not when the field's own
        // list is empty. Single event models are kept as they are, and other event models are
        // expanded into their events.
        val context = binding.root.context

        // find single event to trigger on completion
        val onEntryCompletionEvent = eventsModel?.find {
            // Takes the first event whose on-entry-accomplished prerequisite is non-null; null if
            // none has one.
            with(ClassificationValueConstants.EventModel.Prerequisites) { it.getOnEntryAccomplished() } != null
        }

        for (i in 0 until count) {
            val field = SeparateEntryTextView(context)
            // Each box has a fixed width of 32dp and wraps its height.
            val minWidth: Int = DeviceUtils.convertDpToPixel(32f, context)
            val layoutParams = LinearLayout.LayoutParams(minWidth, LinearLayout.LayoutParams.WRAP_CONTENT)
            field.maxSymbolCount = symbolsPerSpace

            // Adds an 8dp gap after every box but the last, so 4 boxes give 3 gaps.
            if (i < count - 1) {
                layoutParams.marginEnd = DeviceUtils.convertDpToPixel(8f, context)
            }

            // A fresh id is needed so the previous box's nextFocusDownId can point at this one.
            field.id = Utils.generateViewId()

            if (i > 0) {
                fields[i - 1].nextFocusDownId = field.id
            }

            // The listener captures i and count. fields[i + 1] is looked up when the callback
            // fires, after the loop has filled the list.
            field.onEntryTextCompletionListener = object : SeparateEntryTextView.OnEntryTextCompletionListener {
                override fun onNext() {
                    // Only the last box fires the completion event, passing the whole flattened
                    // event list and the model cast to IFormFieldModel.
                    if (i != count - 1) fields[i + 1].requestFocus() else {
                        if (onEntryCompletionEvent != null) {
                            eventsHandler?.executeEventModel(onEntryCompletionEvent, eventsModel, model as IFormFieldModel)
                        }
                    }
                }

                override fun onPrevious() {
                    // On the first box, coerceAtLeast(0) sends focus back to that same box.
                    fields[(i - 1).coerceAtLeast(0)].requestFocus()
                }
            }

            fields.add(field)
            binding.entriesContainer.addView(field, layoutParams)
        }

        // Repeats the numeric input setup because these boxes did not exist when setDigitsOnly
        // ran.
        if (isDigitsOnly) {
            fields.forEach {
                it.inputType = InputType.TYPE_CLASS_NUMBER
                it.setRawInputType(InputType.TYPE_CLASS_NUMBER)
            }
        }
    }

    override fun showTitleOnly() {

    }

    override fun getSubmitData(): IFormDataModel {
        val data = SeparateEntryFormData()

        // Joins box texts in order, for example "1", "2", "3" gives "123". With no boxes the
        // value is empty.
        data.value = fields.map { it.text?.toString() }.joinToString("")

        return data
    }
}
