/*
 * Binds an IMixedAdIdea into a card that shows an image and a text, shaping its layout and look
 * from the item's style list. bind re-wires the constraint layout only when the item's Sandwich
 * flag differs from the current one, then resets the container background and applies each
 * non-drawable style to the text, card or container while tracking a corner curve in dp.
 * Drawable-forming styles then replace the background. The pixel radius derived from the curve
 * drives both the card's corners and the rounding Glide applies to the loaded image. Clicks go
 * through the binding's clickListener, and the activity listener is ignored.
 */
package co.galtefen.alsma.presentation.adapter.holder.mosaic

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout

import co.galtefen.R
import co.galtefen.alsma.data.model.ad.IMixedAdIdea
import co.galtefen.alsma.data.model.form.style.DrawableFormingStyle
import co.galtefen.alsma.data.model.form.style.ResetMarginStyle
import co.galtefen.alsma.data.model.form.style.ResetPaddingStyle
import co.galtefen.alsma.data.model.form.style.ad.AdTitleColor
import co.galtefen.alsma.data.model.form.style.ad.FillBg
import co.galtefen.alsma.data.model.form.style.ad.FontWeight
import co.galtefen.alsma.data.model.form.style.ad.FullWidthStyle
import co.galtefen.alsma.data.model.form.style.ad.NoShadowStyle
import co.galtefen.alsma.data.model.form.style.ad.RoundCorners
import co.galtefen.alsma.data.model.form.style.ad.Sandwich
import co.galtefen.alsma.data.model.form.style.ad.TextAlign
import co.galtefen.alsma.data.model.form.style.ad.TitleFontSize
import co.galtefen.alsma.data.model.form.style.general.BorderDecoration
import co.galtefen.alsma.data.model.form.style.inversion.ModularStyles
import co.galtefen.alsma.data.model.form.style.inversion.StyleApplyHelper
import co.galtefen.alsma.presentation.adapter.holder.ScreenCommunication
import co.galtefen.alsma.presentation.adapter.holder.base.BaseViewHolder
import co.galtefen.alsma.presentation.adapter.holder.carousel.CarouselViewHolder
import co.galtefen.alsma.presentation.adapter.listener.IActivityClickListener
import co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener
import co.galtefen.alsma.presentation.media.ImageData
import co.galtefen.alsma.presentation.view.DrawableGenerator
import co.galtefen.alsma.utils.DeviceUtils
import co.galtefen.alsma.utils.glide.RoundedCornersTransformation
import co.galtefen.alsma.utils.glide.RoundedCornersTransformation.CornerType.ALL
import co.galtefen.alsma.utils.glide.RoundedCornersTransformation.CornerType.TOP
import co.galtefen.databinding.MixedTypeItemBinding

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop

class MixedTypeItemViewHolder private constructor(
    private val mBinding: MixedTypeItemBinding,
    screenCommunication: ScreenCommunication?
) : BaseViewHolder<IMixedAdIdea>(mBinding.root, screenCommunication) {

    private var mCallbacks: CarouselViewHolder.ICarouselSizeCallbacks? = null
    /**
     * Records which constraint arrangement the views currently hold, so bind changes layout params
     * only when an item's Sandwich flag differs from it; it starts false, so a first non-sandwich
     * item keeps the inflated constraints.
     */
    private var mIsSandwich: Boolean = false
    /**
     * Captured once from the inflated background; each bind builds a fresh drawable from this
     * state so a colour or drawable set for an earlier item doesn't stay on a recycled holder, and
     * a null state leaves the background cleared.
     */
    private val mDefaultBackground = mBinding.constraintLayout.background?.constantState


    companion object {

        /**
         * The layout resource id doubles as the adapter view type, so it is distinct per layout.
         */
        val viewType: Int
            get() = R.layout.mixed_type_item

        /**
         * Inflated with attachToRoot false because the RecyclerView attaches the item view itself.
         */
        fun newInstance(parent: ViewGroup, screenCommunication: ScreenCommunication?): MixedTypeItemViewHolder {
            val root = MixedTypeItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return MixedTypeItemViewHolder(root, screenCommunication)
        }
    }

    fun setCarouselSizeCallback(carouselSizeCallback: CarouselViewHolder.ICarouselSizeCallbacks) {
        mCallbacks = carouselSizeCallback
    }

    override fun bind(item: IMixedAdIdea) {
        val isSandwich = item.styles.any { it is Sandwich }
        if (mIsSandwich != isSandwich) {
            mIsSandwich = isSandwich
            updateView(isSandwich)
        }
        // Curve is in dp; null ends up as a zero radius, so the corners stay square.
        var curve: Float? = null
        // Drawable-forming styles are skipped here and applied after the loop, so their background
        // wins over any FillBg colour.
        val filteredStyles = item.styles.filter { it !is DrawableFormingStyle }
        mBinding.constraintLayout.background = mDefaultBackground?.newDrawable()
        var isFullSize = false
        filteredStyles.forEach {
            // Order matters: [RoundCorners(12), FullWidthStyle] and [FullWidthStyle,
            // RoundCorners(12)] both end with curve null, because FullWidthStyle clears the curve
            // and blocks every later RoundCorners.
            if (it is RoundCorners && !isFullSize) {
                curve = it.value
            }
            if (it is FullWidthStyle) {
                curve = null
                isFullSize = true
            }
            // The first matching branch wins, so a FillBg that is also a StyleApplyHelper is
            // handled in the inner branch and the outer FillBg branch only sees the other kind;
            // both throw if value is null.
            when (it) {
                is AdTitleColor -> {
                    it.applyStyle(mBinding.itemText)
                }
                is TitleFontSize -> {
                    it.applyStyle(mBinding.itemText)
                }
                is NoShadowStyle -> {
                    it.applyStyle(mBinding.card)
                }
                is FontWeight -> {
                    it.applyStyle(mBinding.itemText)
                }
                is TextAlign -> {
                    // A null gravity leaves the text's current gravity in place.
                    it.gravity?.let { gravity -> mBinding.itemText.setGravity(gravity) }
                }
                is StyleApplyHelper<*> -> {
                    when (it) {
                        is ResetMarginStyle -> {
                            it.applyStyle(mBinding.constraintLayout)
                            it.applyStyle(mBinding.card)
                            it.applyStyle(mBinding.itemText)
                        }
                        is ResetPaddingStyle -> {
                            it.applyStyle(mBinding.constraintLayout)
                            it.applyStyle(mBinding.card)
                            it.applyStyle(mBinding.itemText)
                        }
                        is FillBg -> {
                            mBinding.constraintLayout.setBackgroundColor(it.value!!)
                        }
                        else -> {
                            // The helper is tried on the text first, then on the container; it is
                            // applied to at most one view, and a style neither supports is
                            // dropped.
                            val modularStyle = asModularStyleApplyHelper(it)
                            when {
                                modularStyle.isSupported(mBinding.itemText) ->
                                    modularStyle.applyStyle(mBinding.itemText)
                                modularStyle.isSupported(mBinding.constraintLayout) -> {
                                    modularStyle.applyStyle(mBinding.constraintLayout)
                                    if (modularStyle is BorderDecoration) {
                                        // Only the first border's radius is used, resolved against
                                        // the card; it replaces the curve even after a
                                        // FullWidthStyle.
                                        modularStyle.borders?.firstOrNull()?.radius?.also {
                                            curve = it.getValue(mBinding.card).toFloat()
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                is FillBg -> {
                    mBinding.constraintLayout.setBackgroundColor(it.value!!)
                }
            }
        }

        // All drawable-forming styles are merged into one background built with the card's
        // context.
        val drawables = item.styles.filterIsInstance<DrawableFormingStyle>()
        if (drawables.isNotEmpty()) {
            mBinding.card.context.also { context ->
                mBinding.constraintLayout.background = DrawableGenerator.fromStyles(context, drawables)
            }
        }

        val mContext = mBinding.root.context
        // Sandwich rounds all four image corners because the text sits on top of the image;
        // otherwise only the top corners are rounded, where the text sits below.
        val cornerType = if (mIsSandwich) ALL else TOP
        // The same pixel value sets the card radius and goes to the image transformation, so the
        // card's and the image's corners match.
        val radius = DeviceUtils.convertDpToPixel(curve ?: 0f, mContext)
        mBinding.card.radius = radius.toFloat()

        val imageData = ImageData.ofImaginable(item)

        // These are data binding variables, so the views update on the next binding pass.
        mBinding.apply {
            setItemText(item.subject)
            clickable = item
        }

        // CenterCrop runs first, so the corners are rounded on the cropped bitmap that fills the
        // view, with a margin of 0.
        Glide.with(mContext)
            .load(imageData)
            .asBitmap()
            .transform(CenterCrop(mContext), RoundedCornersTransformation(mContext, radius, 0, cornerType))
            .into(mBinding.itemImage)
    }

    /**
     * Type arguments are erased at runtime, so this cast itself never fails; it only lets
     * isSupported and applyStyle be called with a view.
     */
    private fun asModularStyleApplyHelper(styleApplyHelper: StyleApplyHelper<*>) = styleApplyHelper as StyleApplyHelper<ModularStyles>

    /**
     * Activity clicks are not handled by this holder.
     */
    override fun setActivityClickListener(activityClickListener: IActivityClickListener?) {}

    override fun setClickListener(clickListener: IClickableClickListener?) {
        // Paired with the clickable item set in bind, which the listener receives through the
        // binding.
        mBinding.clickListener = clickListener
    }

    private fun updateView(isSandwich: Boolean) {
        if (isSandwich) {
            updateToSandwich()
        } else {
            updateToNormal()
        }
    }

    // Lays the text over the image instead of below it.
    private fun updateToSandwich() {
        val imageParams = mBinding.itemImage.layoutParams as ConstraintLayout.LayoutParams
        val textParams = mBinding.itemText.layoutParams as ConstraintLayout.LayoutParams

        // In ConstraintLayout params, 0 is PARENT_ID and -1 is UNSET, so the image now reaches the
        // parent's bottom instead of stopping above the text.
        imageParams.bottomToBottom = 0
        imageParams.bottomToTop = -1
        imageParams.bottomMargin = 0

        // Constraining all four sides to the image centres the text over it.
        textParams.bottomToBottom = mBinding.itemImage.id
        textParams.endToEnd = mBinding.itemImage.id
        textParams.startToStart = mBinding.itemImage.id
        textParams.topToTop = mBinding.itemImage.id

        // Assigning the params back triggers a new layout pass with the changed constraints.
        mBinding.itemImage.layoutParams = imageParams
        mBinding.itemText.layoutParams = textParams
    }

    private fun updateToNormal() {
        val imageParams = mBinding.itemImage.layoutParams as ConstraintLayout.LayoutParams
        val textParams = mBinding.itemText.layoutParams as ConstraintLayout.LayoutParams

        // The image now ends above the text with an 8 dp gap, and its parent-bottom constraint is
        // removed.
        imageParams.bottomToTop = mBinding.itemText.id
        imageParams.bottomToBottom = -1
        imageParams.bottomMargin = DeviceUtils.convertDpToPixel(8.toFloat(), mBinding.root.context)

        // The text is pinned to the parent's bottom and sides, with its top unset, so it grows
        // upward from the bottom.
        textParams.bottomToBottom = 0
        textParams.endToEnd = 0
        textParams.startToStart = 0
        textParams.topToTop = -1
        mBinding.itemImage.layoutParams = imageParams
        mBinding.itemText.layoutParams = textParams
    }

    /**
     * Example: 20 px with coefficient 1.25 becomes 16 px, and a second call gives 12.8 px; a
     * coefficient of 0 yields an infinite size from float division.
     */
    fun updateTextSizeCoefficient(coefficient: Float) {
        // The current pixel size is divided by the coefficient and set back as COMPLEX_UNIT_PX.
        // Each call scales from the already adjusted size.
        val textSize = mBinding.itemText.textSize / coefficient
        mBinding.itemText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize.toFloat())
    }
}
