/*
 * Holds toolbar state for a stacked screen and hands out views built from it on demand. The state
 * covers the title, subtitle, edit button, language selector, offline mode and a click callback.
 * Each setter stores its value and, if the matching view already exists, pushes the value into
 * that view, so setters may be called before or after the getters. Turning hasEdit or
 * hasLangsSelector off drops the cached view. Listeners read the callback field when the click
 * happens, not when the view was built.
 */
package co.galtefen.alsma.presentation.fragment.toolbar.model

import android.view.View
import co.galtefen.R
import co.galtefen.alsma.core.AbsContext
import co.galtefen.alsma.core.App
import co.galtefen.alsma.data.models.ui_texts.LangsEntity
import co.galtefen.alsma.presentation.fragment.toolbar.view.ImageToolbarView
import co.galtefen.alsma.presentation.fragment.toolbar.view.LanguageToolbarView
import co.galtefen.alsma.presentation.fragment.toolbar.view.TextToolbarView
import co.galtefen.alsma.presentation.fragment.toolbar.view.TitleToolbarView
import co.galtefen.alsma.presentation.fragment.toolbar.view.ToolbarView
import co.galtefen.alsma.presentation.resources.CR
import co.galtefen.alsma.presentation.resources.SR

class StackToolbarModel : IToolbarModel {

    private var callBack: StackToolbarModelCallBack? = null
    private var title: String? = null
    private var subTitle: String? = null
    private var currentLangsEntity: LangsEntity? = null
    /**
     * Exposed to Java as hasEdit() rather than getHasEdit(). Setting it to false discards the edit
     * view, so getRightView returns null until the flag is true again. Setting it to true only
     * allows the next getRightView call to build the view.
     */
    @get:JvmName("hasEdit")
    var hasEdit: Boolean = false
        set(value) {
            field = value
            if (!value) {
                rightToolbarView = null
            }
        }
    private var leftToolbarView: TextToolbarView? = null
    private var rightToolbarView: ToolbarView? = null
    private var isTitleVisible = true
    private var titleToolbarView: TitleToolbarView? = null
    private var languageToolbarView: LanguageToolbarView? = null
    private var hasLangsSelector: Boolean = false
    var isOffline = false
    private var forcedDisableEdit = false

    /**
     * Only the left view is rewired here. The edit and language views keep the listener they got
     * when they were built, and they have no listener if the callback was null at that time.
     */
    fun setCallBack(callBack: StackToolbarModelCallBack?) {
        this.callBack = callBack
        if (leftToolbarView != null) {
            leftToolbarView?.setOnClickListener { view: View? -> this.callBack!!.onBackClick() }
        }
    }

    fun setTitleVisibility(aVisible: Boolean) {
        isTitleVisible = aVisible
        titleToolbarView?.setTitleVisibility(isTitleVisible)//If title was not initialize yet - keep flag
    }

    fun setTitle(title: String?) {
        this.title = title
        titleToolbarView?.setTitle(title)
    }

    fun setSubTitle(subTitle: String?) {
        this.subTitle = subTitle
        titleToolbarView?.setSubTitle(subTitle)
    }

    override fun getHeight(): Int? = null

    override fun getLeftView(): ToolbarView? {
            if (leftToolbarView == null) {
                leftToolbarView = TextToolbarView()
                leftToolbarView?.setText(SR.back_text)
                leftToolbarView?.setDrawableTint(CR.toolbar_content_color)
                leftToolbarView?.setDrawable(R.drawable.ic_back_arrow)
                if (callBack != null) {
                    leftToolbarView?.setOnClickListener { view: View? -> callBack!!.onBackClick() }
                }
            }
            return leftToolbarView
        }

    /**
     * Example: with hasEdit true, forcedDisableEdit false and isOffline true, the edit view is
     * built and cached, but null is returned.
     */
    override fun getRightView(): ToolbarView? {
            if (hasEdit) {
                if (!forcedDisableEdit) {
                    if(rightToolbarView == null) {
                        rightToolbarView = ImageToolbarView()
                        (rightToolbarView as ImageToolbarView).setImage(R.drawable.ic_edit)

                        val colorInt = App.getApplication(AbsContext.getInstance().context).colorResources.getColorInt(CR.toolbar_content_color)
                        (rightToolbarView as ImageToolbarView).setOverlayColor(colorInt!!)
                        (rightToolbarView as ImageToolbarView).setClearBackground(true)

                        if (callBack != null) {
                            (rightToolbarView as ImageToolbarView).setOnClickListener { view: View? -> callBack!!.onEditClick() }
                        }
                    }
                }
            }
            // Checked after the build step, so offline mode hides the edit view without discarding
            // it. Clearing isOffline later returns the same cached view.
            if(isOffline) {
                return null
            }
            return rightToolbarView
        }

    override fun getCenterView(): ToolbarView? {
            // If the title is hidden on the first call, no view is built and null is returned. A
            // later call after setTitleVisibility(true) builds the view with the stored title and
            // subtitle.
            if (titleToolbarView == null && isTitleVisible) {
                titleToolbarView = TitleToolbarView()
                titleToolbarView!!.setTitle(title)
                titleToolbarView!!.setSubTitle(subTitle)
                titleToolbarView!!.setTitleVisibility(isTitleVisible)
            }
            return titleToolbarView
        }

    override fun getMenuItemViewList(): List<ToolbarView>? = null

    override fun getLangSelectorView(): ToolbarView? {
            // Built only while the selector is enabled. It starts from the language stored by
            // setCurrentLangsEntity.
            if (languageToolbarView == null && hasLangsSelector) {
                languageToolbarView = LanguageToolbarView()
                languageToolbarView!!.setCurrentValue(currentLangsEntity)
                if (callBack != null) {
                    languageToolbarView!!.setClickListener { view: View -> callBack!!.onLangsSelectorClick(view) }
                }
            }
            return languageToolbarView
        }

    override fun isNotAtView(): Boolean? = null

    /**
     * Disabling discards the cached selector, so getLangSelectorView returns null until the
     * selector is enabled again.
     */
    fun setHasLangsSelector(hasLangsSelector: Boolean) {
        this.hasLangsSelector = hasLangsSelector
        if (!this.hasLangsSelector) {
            languageToolbarView = null
        }
    }

    fun setCurrentLangsEntity(currentLangsEntity: LangsEntity?) {
        this.currentLangsEntity = currentLangsEntity
        if (languageToolbarView != null) {
            languageToolbarView!!.setCurrentValue(currentLangsEntity)
        }
    }

    /**
     * Only stops getRightView from building the edit view. Unlike setting hasEdit to false, it
     * keeps an edit view that was already built, and getRightView still returns it.
     */
    fun setForcedDisableEdit(aForcedDisableEdit: Boolean) {
        this.forcedDisableEdit = aForcedDisableEdit
    }


    interface StackToolbarModelCallBack {
        fun onBackClick()

        fun onEditClick()

        fun onLangsSelectorClick(view: View)
    }

}
