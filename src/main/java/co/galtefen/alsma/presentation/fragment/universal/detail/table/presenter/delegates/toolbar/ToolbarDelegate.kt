/*
 * Builds and updates the toolbar of a table form screen based on the presenter's view state.
 * createModel builds the model. ADD and EDIT get a custom model with a title and, unless
 * hideNotPopupUI is set, cancel and save text buttons. VIEW and any other state get a stack model
 * with back and edit callbacks. onSetActionBar creates the handler once, and it captures the
 * holder and model at that moment, so createModel has to run first. Choosing a language saves
 * multilingual form input, sets the presenter's current language, refreshes the language selector
 * and refetches data.
 */
package co.galtefen.alsma.presentation.fragment.universal.detail.table.presenter.delegates.toolbar

import android.view.Gravity
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.lifecycleScope

import co.galtefen.R
import co.galtefen.alsma.core.App
import co.galtefen.alsma.data.InstanceManager
import co.galtefen.alsma.data.SynergySDK
import co.galtefen.alsma.data.model.ViewState
import co.galtefen.alsma.data.model.classification.ClassificationValueConstants
import co.galtefen.alsma.data.model.form.field.FormFieldModel
import co.galtefen.alsma.data.model.view.type.Parameters
import co.galtefen.alsma.data.models.device.ConnectionChange
import co.galtefen.alsma.presentation.dialog.DataLanguageSelectDialog
import co.galtefen.alsma.presentation.fragment.content.layout.ToolbarLayoutManager
import co.galtefen.alsma.presentation.fragment.toolbar.IToolbarHolderResizeListener
import co.galtefen.alsma.presentation.fragment.toolbar.ToolbarConfigurationHelper
import co.galtefen.alsma.presentation.fragment.toolbar.ToolbarHandler
import co.galtefen.alsma.presentation.fragment.toolbar.ToolbarHandlerImpl
import co.galtefen.alsma.presentation.fragment.toolbar.ToolbarHolder
import co.galtefen.alsma.presentation.fragment.toolbar.model.CustomToolbarModel
import co.galtefen.alsma.presentation.fragment.toolbar.model.EditToolbarModel
import co.galtefen.alsma.presentation.fragment.toolbar.model.IToolbarModel
import co.galtefen.alsma.presentation.fragment.toolbar.model.StackToolbarModel
import co.galtefen.alsma.presentation.fragment.toolbar.view.LanguageToolbarView
import co.galtefen.alsma.presentation.fragment.toolbar.view.TextToolbarView
import co.galtefen.alsma.presentation.fragment.toolbar.view.TitleToolbarView
import co.galtefen.alsma.presentation.fragment.universal.detail.table.presenter.TableFormPresenter
import co.galtefen.alsma.presentation.fragment.universal.detail.table.presenter.delegates.BaseFormPresenterDelegate
import co.galtefen.alsma.presentation.fragment.universal.detail.table.presenter.delegates.binding.NestedChildrenDelegate
import co.galtefen.alsma.presentation.fragment.universal.detail.table.presenter.delegates.data.ExploreDataFetcherDelegate
import co.galtefen.alsma.presentation.fragment.universal.detail.table.presenter.delegates.layout.FormTableLayoutHandler
import co.galtefen.alsma.presentation.fragment.universal.detail.table.presenter.delegates.submit.SubmitHandler
import co.galtefen.alsma.presentation.fragment.universal.detail.table.presenter.delegates.validator.FormDataValidator
import co.galtefen.alsma.presentation.fragment.universal.detail.table.presenter.delegates.view.FormViewHandler
import co.galtefen.alsma.presentation.fragment.universal.form.FormView
import co.galtefen.alsma.presentation.fragment.universal.form.IFormContainer
import co.galtefen.alsma.presentation.resources.SR
import co.galtefen.alsma.synscript.OnDialogResultListener
import co.galtefen.alsma.utils.NetworkUtil
import co.galtefen.alsma.utils.ResourcesUtils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Serves as a presenter delegate and as the resize listener that createModel registers on the
 * toolbar holder.
 */
class ToolbarDelegate(presenter: TableFormPresenter) : BaseFormPresenterDelegate(presenter),
    IToolbarHolderResizeListener {

    /**
     * Sibling delegates are looked up on first use, so they only need to be registered with the
     * presenter by then; the !! throws if one is absent.
     */
    private val submitHandler: SubmitHandler by lazy { presenter.getDelegate(SubmitHandler::class.java)!! }
    private val dataValidator: FormDataValidator by lazy { presenter.getDelegate(FormDataValidator::class.java)!! }
    private val formViewHandler: FormViewHandler by lazy { presenter.getDelegate(FormViewHandler::class.java)!! }

    /**
     * Created on the first onSetActionBar call and reused on every later call.
     */
    var toolbarHandler: ToolbarHandler? = null
        private set
    var toolbarHolder: ToolbarHolder? = null
        private set
    /**
     * Style for nested forms: VIEW state gets no background drawable, and every other state gets
     * the nested toolbar drawable.
     */
    var nestedFormsToolbarStyle: ToolbarLayoutManager.ToolbarStyle? = null
        private set
    var toolbarModel: IToolbarModel? = null
        private set

    var languageToolbarView: LanguageToolbarView? = null
        private set
    /**
     * Receives ID_CANCELED or ID_SAVED from the edit toolbar buttons just before back navigation.
     */
    var dialogResultListener: OnDialogResultListener? = null
    /**
     * Read only inside initEditToolbar, so it takes effect only if set before createModel; when
     * true the edit toolbar keeps just the title.
     */
    var hideNotPopupUI = false

    /**
     * With no toolbar this returns early and leaves holder, model and style null; onSetActionBar
     * and invalidateToolbarModelWithLanguage make the same check, so they never use those null
     * fields.
     */
    fun createModel() {
        if (presenter.fragment.isNoToolbar) {
            //hide toolbar
            return
        }
        // A null layout leaves the holder null, and the later holder calls then do nothing because
        // they use safe calls.
        toolbarHolder = presenter.fragment.layout?.root?.findViewById(R.id.toolbar_holder)
        toolbarHolder?.setResizeListener(this)

        when (presenter.viewState) {
            ViewState.ADD -> initAddToolbar()
            ViewState.EDIT -> initEditToolbar()
            ViewState.VIEW -> initViewToolbar()
            else -> initViewToolbar()
        }

        val background =
            if (presenter.viewState == ViewState.VIEW) null else ResourcesUtils.getDrawableCompat(
                presenter.context,
                R.drawable.forms_nested_view_toolbar
            )

        nestedFormsToolbarStyle = ToolbarLayoutManager.ToolbarStyle(
            backgroundDrawable = background
        )
    }

    /**
     * Every connectivity change ends in onSetActionBar, which refreshes the toolbar whether or not
     * the device is connected.
     */
    override fun onConnectionChange(connectionChange: ConnectionChange?) {
        super.onConnectionChange(connectionChange)

        NetworkUtil.isConnected(presenter.context)
        onSetActionBar()

    }

    private fun initAddToolbar() = initEditToolbar()

    private fun initEditToolbar() {
        toolbarModel = CustomToolbarModel().also { toolbarModel ->
            val titleToolbarView = TitleToolbarView().apply {
                this.setTitle(presenter.fragment.viewType?.name)
                // The title stays in the model but is hidden when the view type says so.
                this.setTitleVisibility(!presenter.fragment.viewType?.needHideTitle()!!)
            }
            // Kept in a field so invalidateToolbarModelWithLanguage can attach it as
            // langSelectorView only when the selector should show.
            languageToolbarView = LanguageToolbarView().apply {
                setClickListener { langView -> openDataLanguageDialog(langView) }
            }

            if (!hideNotPopupUI) {
                val leftToolbarView = TextToolbarView().apply {
                    this.setOnClickListener {
                        // Cancel reports ID_CANCELED first and then navigates back without
                        // submitting anything.
                        dialogResultListener?.onDialogResult(ClassificationValueConstants.DialogResult.ID_CANCELED)
                        parentExploreableRouter.performBackClick()
                    }
                    this.setText(SR.cancel_text)
                    this.setGravity(Gravity.START)
                    // Cancel button styles come from the CANCEL_BUTTON field, or null when the
                    // view type has no such field.
                    this.setStyles(
                        presenter.fragment.viewType?.fields?.find { it.typeName == FormFieldModel.TypeName.CANCEL_BUTTON }?.styles)
                }

                val rightToolbarView = TextToolbarView().apply {
                    val saveBtnField =
                        presenter.fragment.viewType?.fields?.find { it.typeName == FormFieldModel.TypeName.SAVE_BUTTON }
                    // The save label is the SAVE_BUTTON field's name, falling back to the
                    // localized save text when there is no field or no name.
                    val saveBtnText = saveBtnField?.name ?: App.getString(presenter.context, SR.save_text).toString()

                    this.setText(saveBtnText)
                    this.setStyles(saveBtnField?.styles)
                    this.setGravity(Gravity.END)
                    this.setOnClickListener {
                        // ID_SAVED is reported and the screen closed only when submitForm invokes
                        // this callback.
                        submitHandler.submitForm(null) {
                            dialogResultListener?.onDialogResult(ClassificationValueConstants.DialogResult.ID_SAVED)
                            parentExploreableRouter.performBackClick()
                        }
                    }
                }
                toolbarModel.leftToolbarView = leftToolbarView
                toolbarModel.rightToolbarView = rightToolbarView
            }
            toolbarModel.centerToolbarView = titleToolbarView
        }
    }

    private fun initViewToolbar() {
        toolbarModel = StackToolbarModel().also { toolbarModel ->
            toolbarModel.setTitle(presenter.fragment.viewType?.name)
            toolbarModel.setTitleVisibility(!presenter.fragment.viewType?.needHideTitle()!!)
            // The view type can force editing off, whatever the model's other settings are.
            toolbarModel.setForcedDisableEdit(presenter.fragment.viewType?.forceDisableEdit()!!)
            toolbarModel.setCallBack(object : StackToolbarModel.StackToolbarModelCallBack {
                override fun onBackClick() {
                    parentExploreableRouter.performBackClick()
                }

                // Opens a new screen in EDIT state for the same item id, passing on this
                // fragment's own changes subscriber.
                override fun onEditClick() {
                    val params = Parameters.newBuilder()
                        .itemId(presenter.fragment.parameters?.itemId)
                        .setViewState(ViewState.EDIT)
                        .build()

                    parentExploreableRouter.showScreen(presenter.fragment.viewType?.provideView(params,
                        (presenter.fragment.getOwnChangesSubscriber()), null)!!)
                }

                override fun onLangsSelectorClick(view: View) = openDataLanguageDialog(view)
            })

            toolbarModel.hasEdit = false
        }
    }

    private fun openDataLanguageDialog(view: View) {
        // The dropdown's vertical offset is the anchor's bottom margin when it has margin params,
        // else 0; with a bottomMargin of 8 the dialog opens 8 px below the anchor.
        val offset = (view.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0
        DataLanguageSelectDialog(
            presenter.context,
            presenter.currentLangEntity,
            presenter.languageEntities
        ) { selectedLanguage ->
            if (presenter.viewState != ViewState.VIEW) {
                // Outside VIEW, when validate(false) returns true the selection is dropped here:
                // the language stays the same and nothing is refetched.
                if (dataValidator.validate(false)) return@DataLanguageSelectDialog
                // Input in the old language is stored before the current language is replaced.
                saveDataFromForms()
            }

            presenter.currentLangEntity = selectedLanguage

            if (presenter.viewState == ViewState.VIEW) {
                // Only in VIEW state are nested children told about the language change.
                presenter.getDelegate(NestedChildrenDelegate::class.java)?.notifyLanguageUpdate()
            }

            // The language is set before the toolbar refresh and the data fetch, so both use the
            // new language.
            invalidateToolbarModelWithLanguage()

            presenter.getDelegate(ExploreDataFetcherDelegate::class.java)?.fetchData(null)
        }.showAsDropDown(view, 0, offset)
    }


    /**
     * The handler is built once, with a config from the parent router's toolbar style, and takes
     * the toolbarModel current at that moment; this method does not hand a model assigned later to
     * it.
     */
    fun onSetActionBar() {
        if (presenter.fragment.isNoToolbar) {
            return //hide toolbar
        }

        if (toolbarHandler == null) {
            toolbarHandler = ToolbarHandlerImpl().also {
                val config = ToolbarConfigurationHelper.generateCustomStyleConfig(
                    parentExploreableRouter.toolbarStyle!!
                )

                presenter.fragment.layout?.toolbarConfig = config

                // Only the root router installs the holder; a nested form hides its own holder and
                // relies on the parent router's toolbar.
                if (parentExploreableRouter.isRoot) {
                    it.installToolbarHolder(toolbarHolder)
                } else {
                    toolbarHolder?.visibility = View.GONE
                }

                it.toolbarModel = toolbarModel
            }
        }

        // With a holder installed, the toolbar is updated in place and the border applied;
        // otherwise the parent router is asked to update it with this handler.
        if (toolbarHandler!!.hasToolbarHolder()) {
            toolbarHandler!!.updateToolbar(null)
            setToolBarBottomBorder()
        } else {
            parentExploreableRouter.requestToolbarUpdate(toolbarHandler)
        }
    }

    private fun setToolBarBottomBorder() {
        // Only non-nested forms get a border colour, read from instance preferences on the calling
        // thread; missing preferences give 0.
        if (!presenter.fragment.isNested) {
            toolbarHolder?.bottomBorderColor = InstanceManager.getCurrentInstancePreferencesBlocking(SynergySDK.getInstance().api.gson)?.mobileNavigationBarBorderColor ?: 0

        }
    }

    /**
     * Reads the instance preference on the IO dispatcher, then on Main decides whether the
     * selector shows, pushes that into the current model and re-runs onSetActionBar.
     */
    fun invalidateToolbarModelWithLanguage() {
        if (presenter.fragment.isNoToolbar) {
            return
        }
        presenter.fragment.lifecycleScope.launch {
            val gson = SynergySDK.getInstance().api.gson
            val isNoDataSwitch = withContext(Dispatchers.IO) {
                InstanceManager
                    .getCurrentInstancePreferences(gson)?.isNoDataLanguageSwitch ?: false
            }
            withContext(Dispatchers.Main) {
                // A view type whose classification hierarchy contains the no-switch symbolic name
                // never shows the selector.
                val hasNoDataLangSwitchClassification =
                    presenter.fragment.viewType?.getClassificationHierarchy()
                        ?.any { "form_view_no_data_lang_switch" == it.classificationSymbolicName } == true
                // The elvis binds before the comparison, so a null list counts as 0; the selector
                // needs at least two languages, so a size of 1 gives false.
                val languageClassificationHasEntities = presenter.languageEntities?.size ?: 0 > 1
                // All four conditions must hold: two or more languages, a multilingual view type
                // in this state, and neither the preference nor the classification forbidding the
                // switch.
                val isShowLangSelector =
                    languageClassificationHasEntities && presenter.fragment.viewType!!.isMultiLingual(presenter.viewState) && !isNoDataSwitch && !hasNoDataLangSwitchClassification

                // A model of any other type, or a null model, is left unchanged.
                when (toolbarModel) {
                    is EditToolbarModel -> (toolbarModel as EditToolbarModel).let {
                        it.setHasLangsSelector(isShowLangSelector)
                        if (isShowLangSelector) it.setCurrentLangsEntity(presenter.currentLangEntity)
                    }
                    is CustomToolbarModel -> (toolbarModel as CustomToolbarModel).let {
                        it.langSelectorView = if (isShowLangSelector) languageToolbarView else null
                        if (isShowLangSelector) languageToolbarView?.setCurrentValue(presenter.currentLangEntity)
                    }
                    is StackToolbarModel -> (toolbarModel as StackToolbarModel).let {
                        it.setHasLangsSelector(isShowLangSelector)
                        if (isShowLangSelector) it.setCurrentLangsEntity(presenter.currentLangEntity)
                    }
                }

                onSetActionBar()
            }
        }
    }

    private fun saveDataFromForms() {
        // Runs only when a current language is set. Container views are flattened one level into
        // their children, and onSaveData is called on every multi-language view found.
        if (presenter.currentLangEntity != null) formViewHandler.topFormViews.flatMap {
            if (it is IFormContainer) it.children else listOf(it)
        }.filterIsInstance<FormView.MultiLanguageView>().forEach { it.onSaveData() }
    }

    /**
     * Only the new height is passed on to the layout handler; the width is ignored.
     */
    override fun onToolbarSizeChanged(aWidth: Int, aHeight: Int) {
        presenter.getDelegate(FormTableLayoutHandler::class.java)?.onToolbarHeightChanged(aHeight)
    }
}
