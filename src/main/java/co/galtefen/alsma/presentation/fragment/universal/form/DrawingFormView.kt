/*
 * Implements a form field where the user either draws freehand strokes or picks an image, and
 * shows an already saved drawing in VIEW state. Data set on the form entity arrives as a
 * DrawingDataModel whose fileUrl is resolved and loaded into drawingImage, with Glide for ordinary
 * images and AndroidSVG for paths ending in "svg". The visibility of drawingImage decides whether
 * the drawing canvas is shown, so every load, clear and state change ends in
 * setDrawingViewVisibility. On submit, the strokes are turned into primitives, or the picked local
 * file path is passed on, and setFileId later swaps that path for an uploaded file id.
 */
package co.galtefen.alsma.presentation.fragment.universal.form

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.PictureDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope

import co.galtefen.R
import co.galtefen.alsma.core.App
import co.galtefen.alsma.data.model.IImaginable
import co.galtefen.alsma.data.model.ViewState
import co.galtefen.alsma.data.model.form.data.model.DrawingDataModel
import co.galtefen.alsma.data.model.form.data.model.base.IFormDataModel
import co.galtefen.alsma.data.model.form.style.IStyle
import co.galtefen.alsma.data.model.form.style.IconWithoutTitle
import co.galtefen.alsma.data.model.form.style.form.HideIconStyle
import co.galtefen.alsma.presentation.fragment.universal.form.model.FormEntity
import co.galtefen.alsma.presentation.media.ImageData
import co.galtefen.alsma.presentation.other.BindingAdapters
import co.galtefen.alsma.presentation.view.DrawingView
import co.galtefen.alsma.utils.DeviceUtils
import co.galtefen.alsma.utils.glide.HideImageRequestListener
import co.galtefen.databinding.FormViewDrawingBinding
import co.galtefen.databinding.StubFormTitleBinding

import com.annimon.stream.Optional
import com.bumptech.glide.Glide
import com.caverock.androidsvg.SVG

import java.io.File
import java.net.URL

import kotlin.math.roundToLong

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import timber.log.Timber

/**
 * The binding is inflated with the activity context's inflater, and the upload button hands this
 * view to localFileReceiverClickListener so it can supply a file through setLocalFile.
 */
class DrawingFormView(formEntity: FormEntity,
                      activityContext: Context,
                      private val localFileReceiverClickListener: ILocalImageReceiverClickListener)
    : FormView(formEntity), FormView.SingleView, IFormBinder, FormView.HasSubmitData, IValidateFormVew, ILocalImageReceiver {

    val binding: FormViewDrawingBinding

    private var mTitleBinding: StubFormTitleBinding? = null

    private var mFilePath: String? = null
    private var mIsHideIcon = false
    private var mIsIconWithoutTitle = false
    private var areStylesChecked = false

    private val penColorStr = "#000000" // black
    private var drawingDataModel: DrawingDataModel? = null
    private var oldStylesHash = -1

    init {
        binding = FormViewDrawingBinding
                .inflate(activityContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)

        // Reloads only when the file URL differs from the previous model's. For example, null to
        // "a/b.png" loads the image, while "x" to "x" does nothing; when both are null the image
        // is hidden so the canvas can show.
        formEntity.setOnDataSetListener { formDataModel: IFormDataModel? ->
            val oldDrawingUrl = drawingDataModel?.fileUrl

            drawingDataModel = formDataModel as? DrawingDataModel

            if (oldDrawingUrl != drawingDataModel?.fileUrl) {
                testLoadDrawingFile(drawingDataModel?.fileUrl, true)
            } else if (oldDrawingUrl == null) {
                binding.drawingImage.visibility = View.GONE
                setDrawingViewVisibility()
            }
        }

        mIsIconWithoutTitle = model.getStyle(IconWithoutTitle::class.java).isPresent

        binding.uploadButton.setOnClickListener {
            localFileReceiverClickListener?.onFormClick(this)
        }

        // Clearing drops the loaded image, the local path and the model together, so the next
        // getSubmitData builds a fresh DrawingDataModel from the empty canvas.
        binding.clearButton.setOnClickListener {
            binding.drawingImage.visibility = View.GONE
            binding.drawingImage.background = null
            binding.drawingView.visibility = View.VISIBLE
            mFilePath = null
            drawingDataModel = null
            binding.drawingView.clear()
        }
    }

    companion object {

        private const val ERROR_MESSAGE = "Error in creating bitmap of image : "
    }

    /**
     * URL paths lose one leading slash and are resolved through fileUrlProvider; local paths are
     * used as they are. For example, "/files/a.svg" becomes "files/a.svg", is resolved, and then
     * goes to reloadSvg because its last three characters are "svg".
     */
    private fun testLoadDrawingFile(aFilePath: String?, isUrlPath: Boolean) {
        if (aFilePath != null) {
            binding.drawingImage.visibility = View.VISIBLE
            val app = App.getApplication(binding.rootContainer.context)
            var aFilePath = aFilePath
            if (isUrlPath) {
                if(aFilePath[0] == '/') aFilePath = aFilePath.subSequence(1, aFilePath.length).toString()
                aFilePath = app.fileUrlProvider?.provideFileUrlWithRelativeUrl(aFilePath)
            }

            // The suffix check is case-sensitive, so "A.SVG" is loaded through Glide instead.
            if (aFilePath?.subSequence(aFilePath.length - 3, aFilePath.length) == "svg") {
                reloadSvg(aFilePath)
            } else {
                try {
                    // Removes the previous drawable so the old picture is not shown while Glide
                    // loads the new one.
                    binding.drawingImage.setImageDrawable(null)
                    Glide.with(binding.root.context)
                            .load(aFilePath)
                            .fitCenter()
                            .into(binding.drawingImage)
                } catch (e: Exception) {
                    Timber.e(e, ERROR_MESSAGE + aFilePath + " : " + e.message)
                    binding.drawingImage.visibility = View.GONE
                }
            }
        } else {
            binding.drawingImage.visibility = View.GONE
        }
        binding.drawingView.setPenColor(Color.parseColor(penColorStr))
        setDrawingViewVisibility()
    }

    /**
     * Downloads and parses the SVG on the IO dispatcher inside the fragment's lifecycleScope, so
     * the work ends with that lifecycle, and switches to Main for every view change.
     */
    private fun reloadSvg(aPath: String) {
        (form as Fragment).lifecycleScope.launch(Dispatchers.IO) {
            try {
                val stream = URL(aPath).openStream()
                val svg = SVG.getFromInputStream(stream)

                val drawable = PictureDrawable(svg.renderToPicture())

                withContext(Dispatchers.Main){
                    // The PictureDrawable is drawn on a software layer rather than through
                    // hardware acceleration.
                    binding.drawingImage.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
                    binding.drawingImage.setImageDrawable(drawable)
                }
            } catch (e: Exception) {
                Timber.e(e, ERROR_MESSAGE + aPath + " : " + e.message)
                // On failure the image is hidden and the canvas visibility is recomputed, which
                // brings the drawing area back in edit state.
                withContext(Dispatchers.Main) {
                    binding.drawingImage.visibility = View.GONE
                    setDrawingViewVisibility()
                }
            }
        }

    }

    /**
     * Styles are checked lazily here, so changes to model.styles made before the view is requested
     * are still picked up.
     */
    override fun getView(root: ViewGroup?): View {
        if (!areStylesChecked) {
            checkStyles()
        }
        return binding.root
    }



    private fun checkStyles(){
        areStylesChecked = oldStylesHash == model.styles.hashCode()

        if(areStylesChecked) return

        oldStylesHash = model.styles.hashCode()

        val app = App.getApplication(binding.uploadButton.context)
        val color = app.colorResources.getColorInt(co.galtefen.alsma.presentation.resources.CR.modal_window_button_color)
        (binding.uploadButton.background.mutate() as? GradientDrawable)?.setStroke(getAsDp(2f), color)
        BindingAdapters.setTextColorCRWithDefaults(binding.uploadButton, co.galtefen.alsma.presentation.resources.CR.modal_window_button_color, co.galtefen.alsma.presentation.resources.CR.toolbar_content_color)

        for (style in model.styles) {
            if (style is HideIconStyle) {
                mIsHideIcon = true
            } else if (style is IconWithoutTitle) {
                mIsIconWithoutTitle = true
            }
        }
    }

    /**
     * The title stub is inflated at most once, and only when the field has a title that is not
     * replaced by an icon. The separators then copy the clear button's visibility, so they
     * disappear in VIEW state.
     */
    override fun setState(aState: ViewState) {
        super.setState(aState)
        if (!mIsIconWithoutTitle && hasTitle() && mTitleBinding == null) {
            inflateTitle()
        }

        if (state == ViewState.VIEW) {
            binding.clearButton.visibility = View.GONE
            binding.uploadButton.visibility = View.GONE
            mTitleBinding?.titleLayout?.setBackgroundColor(Color.WHITE)
        } else {
            binding.clearButton.visibility = View.VISIBLE
            binding.uploadButton.visibility = View.VISIBLE
        }

        setDrawingViewVisibility()

        mTitleBinding?.run {
            titleLayout.visibility = if (hasTitle()) View.VISIBLE else View.GONE

            // With an icon-only title style, VIEW state hides the whole title root, not just the
            // title row.
            if (mIsIconWithoutTitle && state == ViewState.VIEW) {
                root.visibility = View.GONE
            }
        }
        binding.bottomSeparator.visibility = binding.clearButton.visibility
        binding.topSeparator.visibility = binding.clearButton.visibility
    }

    private fun inflateTitle() {
        if (!binding.titleStub.isInflated) {
            val viewStub = binding.titleStub.viewStub
            if (viewStub != null) {
                viewStub.inflate()
            }

            // Order matters here: applyMarginsAndPaddingForTitle reads image.visibility and
            // model.isMandatory, so the icon and the mandatory mark are set up first. The margin
            // uses the icon's visibility at that moment.
            mTitleBinding = binding.titleStub.binding as StubFormTitleBinding
            setTitle()
            setTitleIcon()
            setMandatory()
            applyMarginsAndPaddingForTitle()
        }
    }

    private fun setTitleIcon() {
        mTitleBinding?.run {
            Glide.with(image.context)
                    .load(ImageData.ofImaginable(model as IImaginable))
                    .listener(HideImageRequestListener(image,
                            mIsHideIcon))
                    .into(image)
        }
    }

    private fun setMandatory() {
        // The mandatory mark is shown only while editing a mandatory field.
        mTitleBinding?.mandatory?.visibility =
                if (state == ViewState.VIEW || !model.isMandatory) View.GONE else View.VISIBLE
    }

    private fun setTitle() {
        mTitleBinding?.run {
            title?.text = model.name
        }

    }

    private fun applyMarginsAndPaddingForTitle() {
        mTitleBinding?.run {
            titleLayout.setPadding(0, 0, 0, 0)

            var params = image.layoutParams as LinearLayout.LayoutParams
            params.marginStart = getAsDp(19.2f)

            params.gravity = Gravity.CENTER_VERTICAL
            image.layoutParams = params

            params = title.layoutParams as LinearLayout.LayoutParams

            // The title margin is zero only when the icon is visible and the field is not
            // mandatory; otherwise it uses forms_title_left_padding.
            params.marginStart = if (image.visibility == View.VISIBLE && !model.isMandatory) 0 else getDimen(R.dimen.forms_title_left_padding)

            params.gravity = Gravity.CENTER_VERTICAL
            title.layoutParams = params


            params =  mandatory.layoutParams as LinearLayout.LayoutParams
            params.gravity = Gravity.CENTER_VERTICAL
            mandatory.layoutParams = params
        }
    }

    /**
     * The canvas is shown only outside VIEW state while no image is visible. The frame loses its
     * 3dp padding only in VIEW state when both the canvas and the image are hidden.
     */
    private fun setDrawingViewVisibility() {
        if (state != ViewState.VIEW && binding.drawingImage.visibility == View.GONE) {
            binding.drawingView.visibility = View.VISIBLE
        } else {
            binding.drawingView.visibility = View.GONE
        }

        if (state == ViewState.VIEW && binding.drawingView.visibility == View.GONE && binding.drawingImage.visibility == View.GONE) {
            binding.frameView.setPadding(0, 0, 0, 0)
        } else {
            val padding = getAsDp(3f)
            binding.frameView.setPadding(padding, padding, padding, padding)
        }
    }

    /**
     * Reuses and clears the existing model or creates one. When the canvas is visible, each stroke
     * block becomes one primitive of rounded "x:y" pairs joined by "|". For example, points
     * (1.4,2.6),(3,4),(5,6) with end indices [1,2] give "1:3|3:4" and "5:6".
     */
    override fun getSubmitData(): IFormDataModel {
        if (drawingDataModel == null) {
            drawingDataModel = DrawingDataModel()
        } else {
            drawingDataModel?.clear()
        }

        if (binding.drawingView.visibility == View.VISIBLE) {
            // A visible canvas means strokes are submitted, so any picked local path is dropped.
            mFilePath = null
            drawingDataModel?.setWidth(binding.drawingView.width)
            drawingDataModel?.setHeight(binding.drawingView.height)
            var index = 0
            var startBlockIndex = 0
            val points = binding.drawingView.pointsHistory
            val pointsBlockEndIndices: List<Int> = binding.drawingView.pointsHistoryEndBlockIndices
            val pointGroupsAmount = pointsBlockEndIndices.size
            for (i in 0 until pointGroupsAmount) {
                val endIndex = pointsBlockEndIndices[i]
                var sequenceString = ""
                for (pointIndex in startBlockIndex..endIndex) {
                    sequenceString += (points[index] as DrawingView.TimedPoint).getX().roundToLong()
                            .toString() + ":" + (points[index] as DrawingView.TimedPoint).getY().roundToLong()
                    // No "|" is added after the last point of a block.
                    if (index < endIndex) {
                        sequenceString += "|"
                    }
                    index++
                }
                // Moves the read position to the start of the next block, whose bounds run from
                // startBlockIndex up to the next end index.
                index = endIndex + 1
                startBlockIndex = index
                val item = DrawingDataModel.PrimitivesItem(penColorStr, sequenceString)
                drawingDataModel?.addPrimitive(item)
            }
        }

        drawingDataModel?.localFilePath = mFilePath
        // Never null here, because the model was created above when it was missing.
        return drawingDataModel!!
    }

    /**
     * Validation never reports an error for this field, whatever the mandatory flag.
     */
    override fun doSomethingOnErrorValidate() = false

    override fun validate(withMandatory: Boolean): Optional<CharSequence> = Optional.empty()

    private fun getAsDp(raw: Float): Int = DeviceUtils.convertDpToPixel(raw, binding.root.context)

    private fun getDimen(dimen: Int): Int = binding.root.context.resources.getDimensionPixelSize(dimen)

    override fun bind(data: IFormDataModel?, additionalStyles: List<IStyle>?) {}

    override fun showTitleOnly() {}

    /**
     * Files that do not exist are ignored. Otherwise the model is dropped, so submit rebuilds it,
     * and the file is loaded as a plain local path.
     */
    override fun setLocalFile(file: File) {
        if (file.exists()) {
            drawingDataModel = null
            mFilePath = file.absolutePath
            testLoadDrawingFile(mFilePath, false)
        }
    }

    /**
     * Replaces the model's content with the uploaded file id and clears both local paths, so
     * getFilePath returns null afterwards.
     */
    override fun setFileId(id: String, aFileURL: String?) {
        if (drawingDataModel == null) drawingDataModel = DrawingDataModel()
        drawingDataModel?.clear()

        drawingDataModel?.id = ""
        drawingDataModel?.file = id
        drawingDataModel?.localFilePath = null

        mFilePath = null

        formEntity.setData(drawingDataModel!!, false)
    }

    /**
     * Returns the path from setLocalFile until the clear button, setFileId or a submit with a
     * visible canvas resets it.
     */
    override fun getFilePath() = mFilePath

    override fun isNeedCheckCamera() = false
}
