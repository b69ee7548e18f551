/*
 * Builds one action-button view from a list of style objects, applying each style to the button's
 * text view or to the children container it sits in. It inflates the binding, then records which
 * marker styles are present anywhere in the list, and uses those flags to decide the text and
 * which styles to skip. Next, one pass over the list sends each style to the first matching
 * branch; callbacks in that pass record a background colour and a corner radius. After the pass, a
 * standalone button gets a container background built from its drawable-forming styles. If both a
 * colour and a radius were recorded, a rounded background replaces the flat one.
 */
package co.galtefen.alsma.presentation.fragment.universal.form

import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.databinding.ViewDataBinding

import co.galtefen.alsma.data.model.form.style.ContainerMarginStyle
import co.galtefen.alsma.data.model.form.style.DrawableFormingStyle
import co.galtefen.alsma.data.model.form.style.IStyle
import co.galtefen.alsma.data.model.form.style.action.button.ActionButtonBgColor
import co.galtefen.alsma.data.model.form.style.action.button.ActionButtonBorderColor
import co.galtefen.alsma.data.model.form.style.action.button.ActionButtonBrick
import co.galtefen.alsma.data.model.form.style.action.button.ActionButtonContainerPadding
import co.galtefen.alsma.data.model.form.style.action.button.ActionButtonDotStyle
import co.galtefen.alsma.data.model.form.style.action.button.ActionButtonFontColor
import co.galtefen.alsma.data.model.form.style.action.button.ActionButtonOnlyDotStyle
import co.galtefen.alsma.data.model.form.style.action.button.ActionButtonRoundCornerStyle
import co.galtefen.alsma.data.model.form.style.action.button.ActionButtonWidth
import co.galtefen.alsma.data.model.form.style.elements.HideElement
import co.galtefen.alsma.data.model.form.style.general.BorderDecoration
import co.galtefen.alsma.data.model.form.style.general.ContainerBorderStyle
import co.galtefen.alsma.data.model.form.style.general.HAlignStyle
import co.galtefen.alsma.data.model.form.style.general.VAlignStyle
import co.galtefen.alsma.data.model.form.style.inversion.BackgroundColorable
import co.galtefen.alsma.data.model.form.style.inversion.DecorativeBorder
import co.galtefen.alsma.data.model.form.style.inversion.FontColorable
import co.galtefen.alsma.data.model.form.style.inversion.FontSizeApplicable
import co.galtefen.alsma.data.model.form.style.inversion.GravityStyleable
import co.galtefen.alsma.data.model.form.style.inversion.MarginStyleable
import co.galtefen.alsma.data.model.form.style.inversion.ModularStyles
import co.galtefen.alsma.data.model.form.style.inversion.PaddingStyleable
import co.galtefen.alsma.data.model.form.style.inversion.RadiusApplicable
import co.galtefen.alsma.data.model.form.style.inversion.StyleApplyHelper
import co.galtefen.alsma.data.model.form.style.label.LabelFontCase
import co.galtefen.alsma.data.model.form.style.text.FontSize
import co.galtefen.alsma.data.model.form.style.text.TextSizeStyle
import co.galtefen.alsma.presentation.fragment.universal.form.model.FormEntity
import co.galtefen.alsma.presentation.view.DrawableGenerator
import co.galtefen.alsma.utils.ColorStateListBuilder
import co.galtefen.alsma.utils.DeviceUtils
import co.galtefen.alsma.utils.DrawableUtils
import co.galtefen.databinding.GroupActionButtonBinding

/**
 * Holds no state, so each call works only on the views and styles passed to it.
 */
class ActionButtonCreator {
    /**
     * Takes the label from formView.model.name and the styles from childEntity.model.styles, then
     * delegates to the overload below.
     */
    fun createActionButton(inflater: LayoutInflater, parent: ViewGroup, childrenContainer: ViewGroup, formView: FormView, childEntity: FormEntity, aForceSetText: Boolean, aPartOfGroup: Boolean): ViewDataBinding {
        return createActionButton(inflater, parent, childrenContainer, formView.model.name, childEntity.model.styles, aForceSetText, aPartOfGroup)
    }

    /**
     * Inflates with attachToParent false, so the caller must add the returned binding's root to a
     * parent; parent supplies layout params and a context for dp conversion.
     */
    fun createActionButton(inflater: LayoutInflater, parent: ViewGroup, childrenContainer: ViewGroup, aText: CharSequence, aStyles: List<IStyle>, aForceSetText: Boolean, aPartOfGroup: Boolean): ViewDataBinding {
        val buttonBinding = GroupActionButtonBinding.inflate(inflater, parent, false)

        // These flags depend on whether a style is present anywhere in the list, not on its
        // position, so any branch of the loop can consult them.
        val mOnlyDot = aStyles.find { it is ActionButtonOnlyDotStyle } != null
        val mBrick = aStyles.find { it is ActionButtonBrick } != null
        val mHide = aStyles.find { it is HideElement } != null
        val mDot = aStyles.find { it is ActionButtonDotStyle } != null

        // The plain label is shown only for brick, dot or forced text, and never with only-dot or
        // hide; a dot style later overwrites it with a bullet prefix.
        if ((mBrick || mDot || aForceSetText) && !mOnlyDot && !mHide) {
            buttonBinding.textView.text = aText
        }

        // Both values are written by callbacks inside the loop, so with duplicate styles the last
        // one in list order wins; they are combined only after the loop.
        var lBgColor: Int? = null
        var lRoundCorner: Int? = null
        aStyles.forEach { it ->
            if (it is ActionButtonBorderColor && !mOnlyDot) {
                // The border colour is handed a receiver that discards the decoration, so the
                // style has no visible effect here, though this branch still claims it ahead of
                // the later branches.
                it.applyStyle(object : DecorativeBorder {
                    override fun applyBorder(borderDecoration: BorderDecoration) {
                        // do nothing
                    }
                }
                )
            } else if (it is ContainerBorderStyle && !mOnlyDot) {
                it.applyStyle(object : DecorativeBorder {
                    override fun applyBorder(borderDecoration: BorderDecoration) {
                        // Missing borders or size count as 0, so only a first border thicker than
                        // zero lends its colour, which becomes the text background and the
                        // candidate for rounding.
                        if ((borderDecoration.borders?.firstOrNull()?.size?.value ?: 0F) > 0F) {
                            borderDecoration.borders?.firstOrNull()?.color?.let {
                                buttonBinding.textView.let { btn ->
                                    btn.setBackgroundColor(it)
                                    lBgColor = it
                                }
                            }
                        }
                    }
                })
            } else if (it is ActionButtonFontColor && !mHide) {
                // The cast throws ClassCastException unless the text view implements
                // FontColorable; the casts below carry the same requirement for their interfaces.
                it.applyStyle(buttonBinding.textView as FontColorable)
            } else if (it is ActionButtonOnlyDotStyle) {
                // Unlike the other text branches, this ignores the hide flag and shows a lone
                // bullet.
                buttonBinding.textView.text = "\u2022"
            } else if (it is ActionButtonDotStyle && !mOnlyDot) {
                buttonBinding.textView.text = "\u2022 " + aText
            } else if (it is ActionButtonWidth && !mHide) {
                val lValue = it.value
                // AUTO is delegated to the style itself; any other value is resolved to pixels
                // against the current screen width and height.
                if (lValue == ActionButtonWidth.AUTO) {
                    it.setAutoWidth(childrenContainer, buttonBinding.root)
                } else {
                    it.getDimension()?.let {
                        val screenSize = DeviceUtils.getScreenSize(childrenContainer.context)
                        val width: Int = it.getValue(childrenContainer.context, screenSize.x, screenSize.y)

                        // A width of 0 or less changes nothing; for example, a resolved 240 makes
                        // the container 240 px wide while the button root wraps its content.
                        if (width > 0) {
                            val rootParams = buttonBinding.root.layoutParams
                            rootParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
                            buttonBinding.root.layoutParams = rootParams
                            val containerParams = childrenContainer.layoutParams
                            containerParams.width = width
                            childrenContainer.layoutParams = containerParams
                        }
                    }
                }
            } else if (it is HAlignStyle && !mHide) {
                // Only a LinearLayout container takes the gravity; other container types silently
                // skip the style.
                if (childrenContainer is LinearLayout) it.applyStyle(
                        object : GravityStyleable {
                            override fun applyGravity(gravity: Int) {
                                childrenContainer.gravity = gravity
                            }
                        }
                )
            } else if (it is TextSizeStyle) {
                if (it.isSupported(buttonBinding.textView) && !mHide) {
                    it.applyStyle(buttonBinding.textView as FontSizeApplicable)
                }
            } else if (it is FontSize) {
                if (it.isSupported(buttonBinding.textView) && !mHide)
                    it.applyStyle(buttonBinding.textView as FontSizeApplicable)
            } else if (it is ActionButtonBgColor) {
                if (it.isSupported(buttonBinding.textView) && !mHide) {
                    it.applyStyle(object : BackgroundColorable {
                        override fun applyBackgroundColorStyle(color: Int, drawable: Drawable?) {
                            buttonBinding.textView.applyBackgroundColorStyle(color, null)
                            lBgColor = color
                        }
                    })
                }
            } else if (it is ActionButtonRoundCornerStyle) {
                it.applyStyle(object : RadiusApplicable {
                    override fun applyCornerRadius(radius: Float) {
                        // The radius is converted from dp to an Int pixel value and only stored
                        // here; it is applied after the loop, and only if a background colour was
                        // also recorded.
                        lRoundCorner = DeviceUtils.convertDpToPixel(radius, parent.context)
                    }
                })
            } else if (it is StyleApplyHelper<*>) {
                if (it is HAlignStyle) {
                    it.value?.let { align -> buttonBinding.textView.setTextGravity(align.gravity) }
                } else if (it is VAlignStyle) {
                    it.value?.let { align -> buttonBinding.textView.setTextGravity(align.gravity) }
                } else if (it.isSupported(buttonBinding.textView)) {
                    // isSupported is checked before the LabelFontCase test, so a LabelFontCase
                    // that reports support goes through applyStyle rather than apply.
                    it.applyStyle((buttonBinding.textView as ModularStyles))
                } else if (it is LabelFontCase) {
                    it.apply(buttonBinding.textView as ModularStyles)
                } else if (it is ActionButtonContainerPadding) {
                    // Padding and margin go to the container only when it implements the matching
                    // interface; otherwise the style is dropped.
                    if (it.isSupported(childrenContainer) && childrenContainer is PaddingStyleable) {
                        it.applyStyle(childrenContainer as PaddingStyleable)
                    }
                } else if (it is ContainerMarginStyle) {
                    if (it.isSupported(childrenContainer) && childrenContainer is MarginStyleable) {
                        it.applyStyle(childrenContainer as MarginStyleable)
                    }
                }
            }
        }

        // Group members skip this step, so their container keeps its current background; an empty
        // forming list also leaves it unchanged.
        if (!aPartOfGroup) {
            val forming = aStyles.filterIsInstance(DrawableFormingStyle::class.java)
            if (forming.isNotEmpty()) {
                childrenContainer.background = DrawableGenerator.fromStyles(childrenContainer.context, forming)
            }
        }

        // Both values are needed; for example, if the radius converts to 16 px, all four corners
        // of a GradientDrawable get 16, and it replaces the flat colour set during the loop.
        if (lRoundCorner != null && lBgColor != null) {
            val gradientDrawable = GradientDrawable()
            val colorState = ColorStateListBuilder.newBuilder()
            gradientDrawable.setColor(colorState.addDefaultState(lBgColor!!).build()) // Changes this drawbale to use a single color instead of a gradient
            val roundBorder: Int = lRoundCorner!!
            // GradientDrawable.setCornerRadii expects eight values, an x and y radius for each
            // corner, so the array is sized 8 and filled from four equal radii.
            val radii = FloatArray(8)
            DrawableUtils.roundCorners(
                    radii,
                    roundBorder.toFloat(),
                    roundBorder.toFloat(),
                    roundBorder.toFloat(), roundBorder.toFloat())
            gradientDrawable.cornerRadii = radii

            buttonBinding.textView.background = gradientDrawable
        }


        // Returned as the generic ViewDataBinding; its root is still detached, as noted at
        // inflation.
        return buttonBinding
    }
}
