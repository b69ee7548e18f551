/*
 * Base RecyclerView holder for table container items, built around mContainer's table param. The
 * subclass root view goes through applyTableParam. That call reads the style list, sets elevation
 * from the shadow style and applies the remaining supported modular styles. It then caches the row
 * background style, applies the background and, for flexible tables, switches heights to
 * WRAP_CONTENT. clear and update delegate to the binder working on mFieldsContainer.
 */
package co.galtefen.alsma.presentation.adapter.holder

import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT

import co.galtefen.alsma.data.model.StructuredTableItem
import co.galtefen.alsma.data.model.form.style.BgBorderShadowStyle
import co.galtefen.alsma.data.model.form.style.ContainerMarginStyle
import co.galtefen.alsma.data.model.form.style.DrawableFormingStyle
import co.galtefen.alsma.data.model.form.style.inversion.BackgroundColorable
import co.galtefen.alsma.data.model.form.style.inversion.ModularStyles
import co.galtefen.alsma.data.model.form.style.inversion.StyleApplyHelper
import co.galtefen.alsma.data.model.form.style.table.TableBgColorStyle
import co.galtefen.alsma.data.model.form.style.table.TableRowBgColorStyle
import co.galtefen.alsma.presentation.adapter.base2.adapter.delete.IDeleteViewHolder
import co.galtefen.alsma.presentation.adapter.base2.adapter.pick.BasePickableViewHolder
import co.galtefen.alsma.presentation.adapter.holder.base.IBindableHolder
import co.galtefen.alsma.presentation.adapter.holder.table.TableFormEventsHandler
import co.galtefen.alsma.presentation.adapter.listener.IActivityClickListener
import co.galtefen.alsma.presentation.model.view.type.table.TableItemBinder
import co.galtefen.alsma.presentation.model.view.type.table.prototype.TableElementsContainer
import co.galtefen.alsma.presentation.view.DrawableGenerator
import co.galtefen.alsma.presentation.view.containers.StyleableLinearLayout
import co.galtefen.alsma.utils.DeviceUtils
import co.galtefen.alsma.utils.IDetachManager

import kotlin.math.abs

abstract class BaseContainerViewHolder(aRootItemView: View,
                                       private val mFieldsContainer: ViewGroup,
                                       val mContainer: TableElementsContainer,
                                       screenCommunication: ScreenCommunication?)
    : BasePickableViewHolder<StructuredTableItem>(aRootItemView, screenCommunication), IBindableHolder<StructuredTableItem>,
        BackgroundColorable, IDeleteViewHolder, IDetachManager {

    protected val mBinder: TableItemBinder

    protected val tableFormEventsHandler: TableFormEventsHandler

    protected var tableRowBgStyle: TableRowBgColorStyle? = null

    init {
        // provideBinder is open and runs during construction, so an override executes before the
        // subclass's own properties are initialized and must not depend on them.
        mBinder = provideBinder()

        tableFormEventsHandler = TableFormEventsHandler(mContainer, screenCommunication)
    }

    protected fun applyTableParam(aRootContainer: StyleableLinearLayout) {
        val tableParam = mContainer.getTableParam()

        // Only the first BgBorderShadowStyle counts; any later ones are ignored.
        val shadowStyle = tableParam.styles.firstOrNull { it is BgBorderShadowStyle } as? BgBorderShadowStyle

        shadowStyle?.let {
            // Elevation is the gap between half the gradient radius and the shadow size, converted
            // from dp. For example, radius 10 and size 3 give abs(5 - 3) = 2 dp.
            val shadowRadius = shadowStyle.value?.shadowGradientRadius?.div(2f)
            val shadowCompressPx = shadowStyle.value?.shadowSizePx ?: 0f
            var shadowDistancePx = 0f

            shadowRadius?.let {
                shadowDistancePx = DeviceUtils.convertDpToPixel(abs(shadowRadius - shadowCompressPx), aRootContainer.context).toFloat()
            }

            // With a shadow style but no gradient radius, elevation becomes 0; without a shadow
            // style, elevation is left unchanged.
            aRootContainer.elevation = shadowDistancePx
        }

        // Apply the modular styles the root container supports, except drawable, margin and table background ones
        tableParam.styles
                .filter { (it !is DrawableFormingStyle) && (it !is ContainerMarginStyle) && (it !is TableBgColorStyle) }
                .mapNotNull { it as? StyleApplyHelper<ModularStyles> }
                .filter { style -> style.isSupported(aRootContainer) }
                .forEach { helper-> helper.applyStyle(aRootContainer) }

        // Null when the table has no TableRowBgColorStyle. It is assigned before
        // applyBackgroundStyles, so an override can read it.
        tableRowBgStyle = mContainer.getTableParam().styles.firstOrNull { it is TableRowBgColorStyle } as? TableRowBgColorStyle

        applyBackgroundStyles(aRootContainer)

        // Both the root and the fields container must already have layout params. Reassigning them
        // after the change makes the views pick up the new height.
        if (tableParam.isFlexible) {
            aRootContainer.layoutParams
                    .apply { height = WRAP_CONTENT }
                    .also { aRootContainer.layoutParams = it }

            mFieldsContainer.layoutParams
                    .apply { height = WRAP_CONTENT }
                    .also { mFieldsContainer.layoutParams = it }
        }
    }

    /**
     * The default builds a gradient drawable from the full table style list.
     */
    open fun applyBackgroundStyles(aRootContainer: ViewGroup) {
        DrawableGenerator.applySynergyGradientDrawable(aRootContainer, mContainer.getTableParam().styles)
    }

    protected open fun provideBinder(): TableItemBinder {
        return TableItemBinder()
    }

    /**
     * Clearing and updating both act on the fields container, not on the root view.
     */
    override fun clear() {
        mBinder.clear(mFieldsContainer)
    }

    override fun update(): Boolean {
        return mBinder.update(mFieldsContainer)
    }

    /**
     * No-op by default; subclasses that accept a drawable override this.
     */
    open fun setBackgroundDrawable(drawable: Drawable) {
        /* left empty */
    }

    /**
     * Click listeners are ignored unless a subclass overrides this.
     */
    override fun setActivityClickListener(activityClickListener: IActivityClickListener?) {
        /* left empty */
    }

}
