/*
 * Builds and caches the toolbar for a form field's list. The toolbar has a title view with the
 * field's name, image and label styles, an optional plus button that forwards clicks to an
 * add-action delegate, and a background chosen from view state and dark mode. setPresenter must
 * run before getToolbarModel, because mHasAdd is first taken from the presenter's view state.
 * Successful loads then change the cached model's right view and height in place and request an
 * invalidate. The root layout is hidden on attach unless the state is ADD, and it is shown again
 * by loads with items or add access, by errors, or by setViewState with ADD.
 */
package co.galtefen.alsma.presentation.controllers.delegate.toolbar

import android.view.View
import androidx.core.content.ContextCompat
import co.galtefen.R
import co.galtefen.alsma.core.AbsContext
import co.galtefen.alsma.data.InstanceManager
import co.galtefen.alsma.data.model.ViewState
import co.galtefen.alsma.data.model.form.field.IFormFieldModel
import co.galtefen.alsma.data.model.form.style.label.ILabelStyle
import co.galtefen.alsma.data.response.base.IExploreResponse
import co.galtefen.alsma.presentation.controllers.BasePresenter
import co.galtefen.alsma.presentation.controllers.ListPresenter
import co.galtefen.alsma.presentation.controllers.delegate.IListDataDependableDelegate
import co.galtefen.alsma.presentation.controllers.delegate.add.IAddActionDelegate
import co.galtefen.alsma.presentation.fragment.list.adapter.data.IDataAdapterEventsListener
import co.galtefen.alsma.presentation.fragment.toolbar.model.CustomToolbarModel
import co.galtefen.alsma.presentation.fragment.toolbar.model.IToolbarModel
import co.galtefen.alsma.presentation.fragment.toolbar.view.FormTitleView
import co.galtefen.alsma.presentation.fragment.toolbar.view.ImageToolbarView
import co.galtefen.alsma.presentation.fragment.toolbar.view.ToolbarView
import co.galtefen.alsma.presentation.media.ImageData
import co.galtefen.alsma.presentation.view.drawable.DrawablePlaceholder
import co.galtefen.alsma.utils.DeviceUtils

class FormToolbarDelegate : BaseToolbarDelegate, IListDataDependableDelegate {
    val formFieldModel: IFormFieldModel
    private var mCustomToolbarModel: CustomToolbarModel? = null
    /**
     * The first constructor keeps only the ILabelStyle entries of the field's styles; the second
     * uses the given list as is, without the field's own styles.
     */
    private val mLabelStyles: List<ILabelStyle>
    private var mResetDefaultMarginPaddng = false
    private var isForceNewable = false
    /**
     * Tells whether the plus button is shown: it is set from the ADD state in setPresenter and
     * recomputed on every successful load.
     */
    private var mHasAdd = false
    private var name = ""

    constructor(formFieldModel: IFormFieldModel): super() {
        isForceNewable = formFieldModel.isForceNewable
        name = formFieldModel.name
        this.formFieldModel = formFieldModel
        mLabelStyles = formFieldModel.styles.filterIsInstance<ILabelStyle>()
    }
    constructor(formFieldModel: IFormFieldModel, additionalLabelStyles: List<ILabelStyle>, aResetDefaultMarginPaddng: Boolean): super() {
        isForceNewable = formFieldModel.isForceNewable
        name = formFieldModel.name
        this.formFieldModel = formFieldModel
        mLabelStyles = additionalLabelStyles
        mResetDefaultMarginPaddng = aResetDefaultMarginPaddng
    }

    override fun setPresenter(presenter: BasePresenter?) {
        super.setPresenter(presenter)
        mHasAdd = presenter?.parameters?.viewState == ViewState.ADD
    }

    override fun getToolbarModel(): IToolbarModel {
        // The model is built once; later calls return the cached instance, and only
        // onSuccessDataLoad updates it afterwards.
        if (mCustomToolbarModel == null) {
            val context = presenter?.getContext()
            // The height is 40dp, or 44.5dp with the plus button, converted with the presenter's
            // context and truncated by toInt.
            var height = DeviceUtils.convertDpToPixel(40f, context)
            if (mHasAdd) height = DeviceUtils.convertDpToPixel(44.5f, context)

            val titleView = FormTitleView.Builder()
                .title(name)
                .setLeftImage(ImageData.ofImaginable(formFieldModel))
                .setPlaceholder(DrawablePlaceholder())
                .styles(mLabelStyles)
                .resetDefaultMarginPaddng(mResetDefaultMarginPaddng)
                .build()
            val state = presenter?.parameters?.viewState
            // ADD and EDIT get the light or dark form color; other states get the dark color only
            // in dark mode and null otherwise. The last constructor argument records whether a
            // background was set.
            val toolbarBackground = when{
                state == ViewState.ADD || state == ViewState.EDIT ->
                    if(InstanceManager.isDarkModeEnable()) ContextCompat.getDrawable(AbsContext.getInstance().context, R.color.form_fields_color_dark)
                    else ContextCompat.getDrawable(AbsContext.getInstance().context, R.color.form_fields_color)
                InstanceManager.isDarkModeEnable() -> ContextCompat.getDrawable(AbsContext.getInstance().context, R.color.form_fields_color_dark)
                else -> null
            }
            mCustomToolbarModel = CustomToolbarModel(
                titleView,
                if(mHasAdd) newAddToolbarView() else null,
                null,
                null,
                height.toInt(),
                mHasAdd,
                false,
                toolbarBackground,
                toolbarBackground != null
            )
        }
        return mCustomToolbarModel!!
    }

    /**
     * Each call makes a new button with a 4dp end margin, so the model's right view is replaced
     * rather than reused.
     */
    private fun newAddToolbarView(): ToolbarView {
        return ImageToolbarView.Builder()
            .image(R.drawable.ic_url_plus)
            .marginEnd(DeviceUtils.convertDpToPixel(4f, presenter?.getContext()))
            .mOnClickListener { openAdd() }
            .build()
    }

    private fun openAdd() {
        // If no IAddActionDelegate is registered, ifPresent skips the call and the click does
        // nothing.
        getSingleDelegate(IAddActionDelegate::class.java).ifPresent { addActionDelegate -> addActionDelegate.onAddClick() }
    }

    private fun checkHideSelectionClassifcation():Boolean{
        // Reads the field model from the presenter's parameters, not the one passed to the
        // constructor, and gives false when any link in the chain is null.
        val formFieldModel = presenter?.parameters?.formFieldModel
        return formFieldModel?.hasClassification("hide_selection")?:false
    }
    override fun onSuccessDataLoad(exploreResponse: IExploreResponse<*>, @IDataAdapterEventsListener.LoadType loadType: Int) {
        val hasClassification = checkHideSelectionClassifcation()
        // The add button is shown unless selection is hidden; outside of view mode it is always offered
        mHasAdd = if(hasClassification) false else (exploreResponse.exploreAccessItem.isCanAdd && isForceNewable) || presenter?.parameters?.viewState != ViewState.VIEW

        mCustomToolbarModel?.let { model ->
            model.rightToolbarView = if (mHasAdd) newAddToolbarView() else null
            val context = presenter?.getContext()
            if (mHasAdd) {
                val height = DeviceUtils.convertDpToPixel(44.5f, context)
                model.height = height.toInt()
            } else {
                val height = DeviceUtils.convertDpToPixel(40f, context)
                model.height = height.toInt()
            }
            model.setIsNotAtView(mHasAdd)
            requestInvalidate()
        }

        // For a non-zero loadType, the adapter's current item count is added. For example, 5 new
        // items plus 20 already shown gives 25, while type 0 counts only the 5 new ones.
        var loadedAmount = exploreResponse.loadedAmount()
        (presenter as? ListPresenter)?.let { listPresenter ->
            if (loadType != 0) loadedAmount += listPresenter.adapter.itemCount
        }

        // The root is asserted non-null, so a missing presenter or layoutManager throws here. The
        // root is visible when adding is offered or at least one item is counted.
        presenter?.layoutManager?.root!!.let {
            it.visibility = if (mHasAdd || loadedAmount != 0) View.VISIBLE else View.GONE
        }
    }

    override fun onErrorDataLoad(throwable: Throwable, @IDataAdapterEventsListener.LoadType loadType: Int) {
        // A failed load always shows the root, whatever the load type.
        presenter?.layoutManager?.root!!.visibility = View.VISIBLE
    }
    override fun onViewAttached() {
        super.onViewAttached()
        // Outside ADD the root starts hidden until a load shows it.
        if (presenter?.parameters?.viewState != ViewState.ADD) {
            presenter?.layoutManager?.root!!.visibility = View.GONE
        }
    }
    fun setViewState(aViewState: ViewState){
        // Only ADD changes visibility here; other states leave the root as it is.
        if (aViewState == ViewState.ADD) {
            presenter?.layoutManager?.root!!.visibility = View.VISIBLE
        }
    }
}
