/*
 * Fits the children of a form container along its LinearLayout axis according to a fitting type
 * and property, then rounds the outer corners of the visible children's backgrounds. applyRules
 * chooses the handler by fitting type. FILL sets layout weights from each child's form data, found
 * by mapping the child view to its FormEntity and that entity to its data model. CUT and INTEGER
 * instead hide or shrink children using measured sizes, so they need a completed measure pass.
 * handleRoundCorners reads child visibility, so the visibility that applyRules leaves decides
 * which children count as first and last.
 */
package co.galtefen.alsma.presentation.view

import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.core.view.children

import co.galtefen.alsma.data.model.form.data.model.GroupFormDataModel
import co.galtefen.alsma.data.model.form.data.model.StringFormDataModel
import co.galtefen.alsma.data.model.form.data.model.base.IFormDataModel
import co.galtefen.alsma.data.model.form.data.model.multilangual.TextLocaleFormDataModel
import co.galtefen.alsma.data.model.form.style.elements.ElementsFittingProperty
import co.galtefen.alsma.data.model.form.style.elements.ElementsFittingType
import co.galtefen.alsma.presentation.fragment.universal.form.model.FormEntity
import co.galtefen.alsma.utils.DrawableUtils

object FittingApplyRulesHelper {
    /**
     * Returns at once when both are null. A non-null property with a null type also does nothing,
     * because the when falls through to Unit.
     */
    fun applyRules(
        viewsContainer: ViewGroup,
        fittingType: ElementsFittingType.FittingType?,
        fittingProperty: ElementsFittingProperty.FittingProperty?,
        formEntitiesDataMap: Map<FormEntity, IFormDataModel?>,
        viewToEntitiesMap: Map<View, FormEntity>,
        allData: GroupFormDataModel?
    ) {
        if (fittingProperty == null && fittingType == null) return
        when (fittingType) {
            // FILL casts the container to LinearLayout, so it must be one here, while CUT and
            // INTEGER silently skip any other ViewGroup.
            ElementsFittingType.FittingType.FILL -> handleFill(
                viewsContainer as LinearLayout,
                allData,
                formEntitiesDataMap,
                fittingProperty,
                viewToEntitiesMap
            )
            ElementsFittingType.FittingType.CUT -> handleCut(viewsContainer)
            ElementsFittingType.FittingType.INTEGER -> handleInteger(viewsContainer)
            else -> Unit
        }
    }

    /**
     * Walks the visible children in order, keeping each one whole if it fits the remaining length
     * and hiding it otherwise. The loop continues after a miss, so a later, smaller child can
     * still fit. Example: length 300 with children of 120, 200 and 100 keeps 120 (180 left), hides
     * 200 and keeps 100 (80 left).
     */
    private fun handleInteger(viewsContainer: ViewGroup) {
        if (viewsContainer is LinearLayout) {
            // Sizes come from measuredWidth or measuredHeight, so the container and its children
            // must already have been measured.
            val length: Int = viewsContainer.getSize(viewsContainer)
            var available = length
            for (i in 0 until viewsContainer.childCount) {
                val view = viewsContainer.getChildAt(i)
                // Children that are already GONE are skipped and never counted, so a child hidden
                // by an earlier run stays hidden.
                if (view.visibility == View.VISIBLE) {
                    val size = viewsContainer.getSize(view)
                    if (size > available) {
                        view.visibility = View.GONE
                        continue
                    }
                    view.visibility = View.VISIBLE
                    // Writes the measured size into the layout params as a fixed width or height.
                    viewsContainer.setSize(view, size)
                    available -= size
                    view.requestLayout()
                }
            }
        }
    }

    /**
     * Works like handleInteger, but the first visible child that overflows is shrunk to whatever
     * length remains and the loop stops there, leaving all later children unchanged. Example:
     * length 300 with children of 120 and 200 keeps 120, sets the second to 180 and breaks.
     */
    private fun handleCut(viewsContainer: ViewGroup) {
        if (viewsContainer is LinearLayout) {
            val length: Int = viewsContainer.getSize(viewsContainer)
            var available = length
            for (i in 0 until viewsContainer.childCount) {
                val view = viewsContainer.getChildAt(i)
                if (view.visibility == View.VISIBLE) {
                    val size = viewsContainer.getSize(view)
                    if (size > available) {
                        view.visibility = View.VISIBLE
                        // If earlier children used up all the space, available is 0 and the
                        // overflowing child gets a size of 0 instead of being hidden.
                        viewsContainer.setSize(view, available)
                        view.requestLayout()
                        break
                    }
                    view.visibility = View.VISIBLE
                    viewsContainer.setSize(view, size)
                    available -= size
                    view.requestLayout()
                }
            }
        }
    }

    /**
     * Resets every child's weight to 0, then reassigns it by fittingProperty. Weights are divided
     * by the number of models in allData, or by 1 when allData is null. Every child's layout
     * params must be LinearLayout.LayoutParams, or the cast throws.
     */
    private fun handleFill(
        viewsContainer: LinearLayout,
        allData: GroupFormDataModel?,
        formEntitiesDataMap: Map<FormEntity, IFormDataModel?>,
        fittingProperty: ElementsFittingProperty.FittingProperty?,
        viewToEntitiesMap: Map<View, FormEntity>
    ) = viewsContainer.children.forEach { view ->
        val lp: LinearLayout.LayoutParams = view.layoutParams as LinearLayout.LayoutParams
        lp.weight = 0f
        when (fittingProperty) {
            ElementsFittingProperty.FittingProperty.PRIORITY -> {
                view.visibility = View.VISIBLE
                val priorityElement: IFormDataModel? = getDataForChildView(view, viewToEntitiesMap, formEntitiesDataMap)
                // The priority is read as a float from a StringFormDataModel, and other types or
                // unparsable text count as 0. Example: priority 2 with 4 models gives (1/2)/4 =
                // 0.125.
                val priority = (priorityElement as? StringFormDataModel)?.value?.toFloatOrNull() ?: 0f
                // The weight is the inverse of the priority, so a smaller number gets more space.
                // A missing priority or a priority of 0 gets a weight of 0.
                lp.weight = if (priority != 0f) (1f / priority) / (allData?.getModels()?.size ?: 1) else 0f
                // Width and height keep their old values, so the weight only shares out the space
                // the children's own sizes leave over.
                view.layoutParams = lp
                view.requestLayout()
            }
            ElementsFittingProperty.FittingProperty.EQUAL -> {
                view.visibility = View.VISIBLE
                // Example: 4 models give each child a weight of 0.25.
                lp.weight = 1f / (allData?.getModels()?.size ?: 1)
                // Zeroing the size along the axis lets the weight alone decide each share, so the
                // children come out equal.
                if (viewsContainer.orientation == LinearLayout.HORIZONTAL) lp.width = 0 else lp.height = 0
                view.layoutParams = lp
                view.requestLayout()
            }
            ElementsFittingProperty.FittingProperty.LABEL -> {
                // Sums the length of the first locale value of every model. Each model must be a
                // TextLocaleFormDataModel or the cast throws, and a model with no values adds 0.
                val labelSize: Int? = allData?.getModels()?.values
                    ?.map { it as TextLocaleFormDataModel }
                    ?.map { it.value.firstOrNull()?.value?.length ?: 0 }
                    ?.sum()
                view.visibility = View.VISIBLE
                // Vertically, children only wrap their height and keep the weight of 0 set above.
                if (viewsContainer.orientation == LinearLayout.HORIZONTAL) {
                    lp.width = ViewGroup.LayoutParams.WRAP_CONTENT
                    // A child whose data is not a TextLocaleFormDataModel keeps WRAP_CONTENT and a
                    // weight of 0.
                    when (val element: IFormDataModel? = getDataForChildView(view, viewToEntitiesMap, formEntitiesDataMap)) {
                        is TextLocaleFormDataModel -> {
                            // Each child's share is its own label length over the total. Example:
                            // labels of 3 and 6 characters give weights 3/9 and 6/9.
                            lp.weight = (element.value.firstOrNull()?.value?.length?.toFloat() ?: 0f) / (labelSize?.toFloat() ?: 1f)
                            lp.width = 0
                        }
                    }
                } else lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
                view.layoutParams = lp
                view.requestLayout()
            }
            else -> {
                // Covers every other property, including null and STATISTIC, and here the child's
                // own data holds the weight.
                val element: IFormDataModel? = getDataForChildView(view, viewToEntitiesMap, formEntitiesDataMap)
                val weight = (element as? StringFormDataModel)?.value?.toFloatOrNull() ?: 0f
                // The weight is clamped to the container's weightSum when one is set, and a child
                // whose weight ends up at 0 or below is hidden.
                val share = weight / (allData?.getModels()?.size ?: 1)
                // Example: weight 3 with 2 models gives 1.5, and a weightSum of 1 cuts it to 1.
                lp.weight = if (viewsContainer.weightSum > 0f) viewsContainer.weightSum.coerceAtMost(share) else share
                if (lp.weight > 0) view.visibility = View.VISIBLE else view.visibility = View.GONE
                view.layoutParams = lp
                view.requestLayout()
            }
        }
    }

    /**
     * Returns null when the view has no entity or the entity has no data, and every caller turns
     * that into a weight of 0.
     */
    private fun getDataForChildView(
        childView: View,
        viewToEntitiesMap: Map<View, FormEntity>,
        formEntitiesDataMap: Map<FormEntity, IFormDataModel?>
    ): IFormDataModel? {
        val formEntity = viewToEntitiesMap[childView] ?: return null
        return formEntitiesDataMap[formEntity]
    }

    /**
     * Measured length along the container's orientation. Called with the container itself, it
     * gives the total length to share.
     */
    private fun LinearLayout.getSize(view: View): Int = when {
        this.orientation == LinearLayout.HORIZONTAL -> view.measuredWidth
        else -> view.measuredHeight
    }

    /**
     * Changes the existing layout params in place without reassigning them, so callers follow it
     * with requestLayout.
     */
    private fun LinearLayout.setSize(view: View, size: Int) {
        when {
            this.orientation == LinearLayout.HORIZONTAL -> view.layoutParams.width = size
            else -> view.layoutParams.height = size
        }
    }

    /**
     * Rounds only the outer ends of the row of visible children: the first and last visible child
     * get rounded corners, and the ones between get none. It runs only for the STATISTIC property
     * or the FILL type.
     */
    fun handleRoundCorners(
        fittingType: ElementsFittingType.FittingType?,
        fittingProperty: ElementsFittingProperty.FittingProperty?,
        childrenContainerRoot: ViewGroup,
        roundCorner: Float
    ) {
        if (fittingProperty == ElementsFittingProperty.FittingProperty.STATISTIC || fittingType == ElementsFittingType.FittingType.FILL) {
            val views: List<View> = childrenContainerRoot.children.toList()
            val numVisibleViews = views.count { it.visibility == View.VISIBLE }
            if (numVisibleViews > 0) {
                var gd: GradientDrawable?
                var gdr: GradientDrawable?
                var color: Int
                // Position among visible children only. It rises for every visible child, even one
                // whose background is skipped, so such a child still takes the first or last slot.
                var visibleViewCount = 0
                for (view in views) {
                    if (view.visibility == View.VISIBLE) {
                        // A ColorDrawable cannot hold radii, so it is replaced by a new
                        // GradientDrawable of the same color. An existing GradientDrawable has its
                        // radii replaced in place.
                        when (val background: Drawable? = view.background) {
                            is ColorDrawable -> {
                                color  = background.color
                                gd = GradientDrawable()
                                gd?.setColor(color)
                                // Eight values, an x and a y radius for each of the four corners,
                                // as GradientDrawable.cornerRadii expects.
                                val radii = FloatArray(8)
                                when (visibleViewCount) {
                                    // With one visible child, index 0 also equals numVisibleViews
                                    // - 1, but the first branch wins, so that child gets
                                    // roundCorner in all four arguments.
                                    0 -> {
                                        // Apply rounded corners to the first child
                                        val bl = if (numVisibleViews == 1) roundCorner else 0f
                                        val tl = if (numVisibleViews == 1) roundCorner else 0f
                                        DrawableUtils.roundCorners(radii, roundCorner, bl, tl, roundCorner)
                                    }
                                    // Apply rounded corners to the last child
                                    numVisibleViews - 1 -> DrawableUtils.roundCorners(radii, 0f, roundCorner, roundCorner, 0f)
                                    else -> DrawableUtils.roundCorners(radii, 0f, 0f, 0f, 0f)
                                }
                                gd?.cornerRadii = radii
                                view.background = gd
                            }
                            is GradientDrawable -> {
                                gdr = background
                                val radii = FloatArray(8)
                                // Chooses the same corners as the ColorDrawable branch.
                                when (visibleViewCount) {
                                    0 -> {
                                        // Apply rounded corners to the first child
                                        val bl = if (numVisibleViews == 1) roundCorner else 0f
                                        val tl = if (numVisibleViews == 1) roundCorner else 0f
                                        DrawableUtils.roundCorners(radii, roundCorner, bl, tl, roundCorner)
                                    }
                                    // Apply rounded corners to the last child
                                    numVisibleViews - 1 -> DrawableUtils.roundCorners(radii, 0f, roundCorner, roundCorner, 0f)
                                    else -> DrawableUtils.roundCorners(radii, 0f, 0f, 0f, 0f)
                                }
                                gdr.cornerRadii = radii
                                view.background = gdr
                            }
                            else -> Unit
                        }
                        visibleViewCount++
                    }
                }
            }
        }
    }
}
