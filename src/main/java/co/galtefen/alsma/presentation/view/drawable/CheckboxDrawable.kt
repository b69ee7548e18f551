/*
 * Draws a checkbox by wrapping a state list that shows one background when unchecked and, when
 * checked, a layer list of the check mark and a second background. The state list receives nearly
 * every Drawable call, and most getters report its values. Size, mark color and shape arrive
 * through the checkbox style interfaces. Each one changes the backgrounds or the mark and then
 * calls compileLayersAndStates, which builds a fresh state list and copies the wrapper's bounds
 * and state onto it. Because the list is replaced rather than edited, the bounds and state that
 * the Drawable base class keeps for this wrapper are what carries over from one list to the next.
 */
package co.galtefen.alsma.presentation.view.drawable

import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.BlendMode
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Insets
import android.graphics.Outline
import android.graphics.PorterDuff
import android.graphics.Rect
import android.graphics.Region
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import android.view.View

import co.galtefen.R
import co.galtefen.alsma.data.model.SynergyDimension
import co.galtefen.alsma.data.model.form.style.Shape
import co.galtefen.alsma.data.model.form.style.checkbox.CheckboxMark
import co.galtefen.alsma.data.model.form.style.inversion.CheckboxMarkApplicable
import co.galtefen.alsma.data.model.form.style.inversion.CheckboxShapeApplicable
import co.galtefen.alsma.data.model.form.style.inversion.CheckboxSizeApplicable
import co.galtefen.alsma.data.model.form.style.inversion.CheckboxStyleable
import co.galtefen.alsma.utils.StateListDrawableBuilder

import org.xmlpull.v1.XmlPullParser

/**
 * The View is used only to reach resources and to turn SynergyDimension values into pixels through
 * getValue.
 */
class CheckboxDrawable(
    private val view: View
) : Drawable(),
    CheckboxStyleable,
    CheckboxMarkApplicable,
    CheckboxShapeApplicable,
    CheckboxSizeApplicable {

    private val resources: Resources = view.context.resources
    /**
     * This is mutated in init so that the tint set on the mark does not reach other
     * drawables loaded from the same resource.
     */
    private var markDrawable: Drawable = resources.getDrawable(R.drawable.ic_check_mark, null)
    /**
     * Each background is loaded and mutated separately, so tint or other state set on one does not
     * reach the other or other drawables loaded from the same resource.
     */
    private var bgUnchecked: Drawable = resources.getDrawable(R.drawable.ic_circle_check_box, null).mutate()
    private var bgChecked: Drawable = resources.getDrawable(R.drawable.ic_circle_check_box, null).mutate()

    /**
     * Assigned first in init and replaced on every style or bounds change; each delegating
     * override acts on whichever list is current at the time of the call.
     */
    private lateinit var stateDrawable: StateListDrawable

    init {
        markDrawable.mutate()
        // The first list gets the wrapper's bounds, which are still empty, and its default state;
        // a later setBounds or applyCheckboxSize gives it its area.
        compileLayersAndStates()
    }

    override fun applyCheckboxSize(width: SynergyDimension, height: SynergyDimension) {
        // Example: if getValue turns the width into 48 and the height into 48, both backgrounds,
        // then the new list and then the wrapper get the rectangle 0,0,48,48.
        val widthPixels = width.getValue(view)
        val heightPixels = height.getValue(view)
        bgChecked.setBounds(0, 0, widthPixels, heightPixels)
        bgUnchecked.setBounds(0, 0, widthPixels, heightPixels)

        // The rebuild comes before setBounds so that the new list already exists and the bounds
        // end up on the list that will draw.
        compileLayersAndStates()
        setBounds(0, 0, widthPixels, heightPixels)
    }

    override fun draw(canvas: Canvas) {
        // All drawing goes to the list made by the last rebuild, and that list draws the child
        // picked by the state it last received.
        stateDrawable.draw(canvas)
    }

    override fun setAlpha(alpha: Int) {
        stateDrawable.alpha = alpha
    }

    override fun getOpacity(): Int = stateDrawable.opacity

    override fun setColorFilter(colorFilter: ColorFilter?) {
        stateDrawable.colorFilter = colorFilter
    }

    override fun applyCheckboxMarkStyle(checkboxMark: CheckboxMark) {
        checkboxMark.color?.let {
            // A null color keeps whatever tint was set before. The tint, in its default SRC_IN
            // mode, paints the given color where the mark draws. It is kept in the mark's state,
            // so the copy of the mark that the checked layer list draws keeps it too.
            markDrawable.setTint(it)
        }

        // The rebuild wraps the current mark in a new layer list and resets bounds and state on
        // the new list.
        compileLayersAndStates()
    }

    override fun applyCheckboxShape(shape: Shape) {
        // The same shape drawable serves as both the checked and unchecked background
        val drawableShape = when (shape) {
            // Example: RECTANGLE loads the square drawable, while CIRCLE and any other shape load
            // the circle.
            Shape.RECTANGLE -> resources.getDrawable(R.drawable.ic_square_check_box, null)
            Shape.CIRCLE -> resources.getDrawable(R.drawable.ic_circle_check_box, null)
            else -> resources.getDrawable(R.drawable.ic_circle_check_box, null)
        }
        bgUnchecked = drawableShape
        bgChecked = drawableShape

        compileLayersAndStates()
    }

    private fun compileLayersAndStates() {
        // A new LayerDrawable is built on every call around the current mark and checked
        // background, so the latest tint and shape are used.
        val checkedBackground = LayerDrawable(arrayOf(markDrawable, bgChecked))
        // The negated attribute selects states without state_checked, so the unchecked background
        // is shown for the empty state at start too.
        stateDrawable = StateListDrawableBuilder.newBuilder()
            .addState(-android.R.attr.state_checked, bgUnchecked)
            .addState(android.R.attr.state_checked, checkedBackground)
            .build()
        // The list is a new object, so only bounds and state are copied over. Alpha, tint and
        // color filter set on the previous list stay with the discarded one.
        stateDrawable.bounds = bounds
        // super.getState is used because this class's getState reads the list, which is the new
        // one here and has not yet received any state. The base class holds the set last passed to
        // setState.
        stateDrawable.state = super.getState()
        // Requests a redraw so the rebuilt list is drawn.
        invalidateSelf()
    }

    override fun unscheduleSelf(what: Runnable) {
        super.unscheduleSelf(what)
        stateDrawable.unscheduleSelf(what)
    }

    override fun canApplyTheme(): Boolean {
        return stateDrawable.canApplyTheme()
    }

    override fun setChangingConfigurations(configs: Int) {
        super.setChangingConfigurations(configs)
        stateDrawable.changingConfigurations = configs
    }

    override fun scheduleSelf(what: Runnable, `when`: Long) {
        super.scheduleSelf(what, `when`)
        stateDrawable.scheduleSelf(what, `when`)
    }
    /**
     * In this override and the ones below, except getCallback and mutate, super's result is
     * discarded. The value reported otherwise comes from stateDrawable.
     */
    override fun getLayoutDirection(): Int {
        super.getLayoutDirection()
        return stateDrawable.layoutDirection
    }

    override fun onLayoutDirectionChanged(layoutDirection: Int): Boolean {
        super.onLayoutDirectionChanged(layoutDirection)
        return stateDrawable.onLayoutDirectionChanged(layoutDirection)
    }

    override fun getCallback(): Callback? {
        return super.getCallback() ?: stateDrawable.callback
    }

    override fun getMinimumWidth(): Int {
        super.getMinimumWidth()
        return stateDrawable.minimumWidth
    }

    override fun getAlpha(): Int {
        super.getAlpha()
        return stateDrawable.alpha
    }

    override fun setTint(tintColor: Int) {
        super.setTint(tintColor)
        stateDrawable.setTint(tintColor)
    }

    override fun getDirtyBounds(): Rect {
        super.getDirtyBounds()
        return stateDrawable.dirtyBounds
    }

    override fun getColorFilter(): ColorFilter? {
        super.getColorFilter()
        return stateDrawable.getColorFilter()
    }

    override fun clearColorFilter() {
        super.clearColorFilter()
        stateDrawable.clearColorFilter()
    }

    override fun setTintBlendMode(blendMode: BlendMode?) {
        super.setTintBlendMode(blendMode)
        stateDrawable.setTintBlendMode(blendMode)
    }

    override fun getMinimumHeight(): Int {
        super.getMinimumHeight()
        return stateDrawable.minimumHeight
    }

    override fun setAutoMirrored(mirrored: Boolean) {
        super.setAutoMirrored(mirrored)
        return stateDrawable.setAutoMirrored(mirrored)
    }

    override fun invalidateSelf() {
        super.invalidateSelf()
        stateDrawable.invalidateSelf()
    }

    override fun isProjected(): Boolean {
        super.isProjected()
        return stateDrawable.isProjected
    }

    override fun setVisible(visible: Boolean, restart: Boolean): Boolean {
        super.setVisible(visible, restart)
        return stateDrawable.setVisible(visible, restart)
    }

    override fun setTintMode(tintMode: PorterDuff.Mode?) {
        super.setTintMode(tintMode)
        stateDrawable.setTintMode(tintMode)
    }

    override fun applyTheme(t: Resources.Theme) {
        super.applyTheme(t)
        stateDrawable.applyTheme(t)
    }

    override fun inflate(r: Resources, parser: XmlPullParser, attrs: AttributeSet) {
        super.inflate(r, parser, attrs)
        stateDrawable.inflate(r, parser, attrs)
    }

    override fun inflate(r: Resources, parser: XmlPullParser, attrs: AttributeSet, theme: Resources.Theme?) {
        super.inflate(r, parser, attrs, theme)
        stateDrawable.inflate(r, parser, attrs, theme)
    }

    override fun setDither(dither: Boolean) {
        super.setDither(dither)
        stateDrawable.setDither(dither)
    }

    override fun setFilterBitmap(filter: Boolean) {
        super.setFilterBitmap(filter)
        stateDrawable.isFilterBitmap = filter
    }

    override fun getCurrent(): Drawable {
        super.getCurrent()
        return stateDrawable.current
    }

    override fun getIntrinsicWidth(): Int {
        super.getIntrinsicWidth()
        return stateDrawable.intrinsicWidth
    }

    override fun getOpticalInsets(): Insets {
        super.getOpticalInsets()
        return stateDrawable.opticalInsets
    }

    override fun getOutline(outline: Outline) {
        super.getOutline(outline)
        // The list writes into outline after the base class does, so the caller sees the list's
        // outline.
        stateDrawable.getOutline(outline)
    }

    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)
        // The base class calls this when setBounds changes the wrapper's rectangle, which keeps
        // the list on the same rectangle.
        stateDrawable.bounds = bounds
    }

    /**
     * This mutates the inner state list and returns this wrapper, so a caller keeping the result
     * still holds the wrapper.
     */
    override fun mutate(): Drawable {
        stateDrawable.mutate()
        return super.mutate()
    }

    override fun setBounds(left: Int, top: Int, right: Int, bottom: Int) {
        // This overload leaves the backgrounds' own bounds as they were and only moves the wrapper
        // and the current list.
        super.setBounds(left, top, right, bottom)
        stateDrawable.setBounds(left, top, right, bottom)
    }

    override fun setBounds(bounds: Rect) {
        // Drawable's Rect overload passes the four coordinates to the int overload, which here
        // also sets the old list's bounds before the rebuild below.
        super.setBounds(bounds)
        bgChecked.bounds = bounds
        bgUnchecked.bounds = bounds

        // The rebuild already copies the wrapper's bounds, so the next line sets the same
        // rectangle on the new list again.
        compileLayersAndStates()

        stateDrawable.bounds = bounds
    }

    override fun setHotspot(x: Float, y: Float) {
        super.setHotspot(x, y)
        stateDrawable.setHotspot(x, y)
    }

    override fun getIntrinsicHeight(): Int {
        super.getIntrinsicHeight()
        return stateDrawable.intrinsicHeight
    }

    override fun jumpToCurrentState() {
        super.jumpToCurrentState()
        stateDrawable.jumpToCurrentState()
    }

    override fun getChangingConfigurations(): Int {
        super.getChangingConfigurations()
        return stateDrawable.changingConfigurations
    }

    override fun isStateful(): Boolean {
        super.isStateful()
        return stateDrawable.isStateful
    }

    override fun onStateChange(state: IntArray): Boolean {
        super.onStateChange(state)
        // Returns whether the list changed what it draws. The base class stores the set before
        // calling this, and that stored set is what compileLayersAndStates copies onto each new
        // list.
        return stateDrawable.setState(state)
    }

    override fun getState(): IntArray {
        super.getState()
        // Right after a rebuild, the list's state equals the wrapper's stored set.
        return stateDrawable.state
    }

    override fun setHotspotBounds(left: Int, top: Int, right: Int, bottom: Int) {
        super.setHotspotBounds(left, top, right, bottom)
        stateDrawable.setHotspotBounds(left, top, right, bottom)
    }

    override fun getHotspotBounds(outRect: Rect) {
        super.getHotspotBounds(outRect)
        // The base call fills outRect, and the list then writes its own hotspot bounds over it.
        stateDrawable.getHotspotBounds(outRect)
    }

    override fun getTransparentRegion(): Region? {
        super.getTransparentRegion()
        return stateDrawable.getTransparentRegion()
    }

    override fun getConstantState(): ConstantState? {
        super.getConstantState()
        // A drawable made from this constant state is a plain state list, not this wrapper.
        return stateDrawable.getConstantState()
    }

    override fun getPadding(padding: Rect): Boolean {
        super.getPadding(padding)
        return stateDrawable.getPadding(padding)
    }

    override fun isAutoMirrored(): Boolean {
        super.isAutoMirrored()
        return stateDrawable.isAutoMirrored
    }

    override fun isFilterBitmap(): Boolean {
        super.isFilterBitmap()
        return stateDrawable.isFilterBitmap
    }

    override fun setTintList(tint: ColorStateList?) {
        super.setTintList(tint)
        stateDrawable.setTintList(tint)
    }
}
