/*
 * Builds a toolbar for a PDF screen with a back button on the left, a download icon on the right
 * and a fixed title in the center. Each getter creates its view on the first call and returns that
 * same cached instance afterwards. Click handlers are attached only when a view is created. For
 * clicks to reach the callback, setCallBack must run before the first getLeftView or getRightView
 * call.
 */
package co.galtefen.alsma.presentation.fragment.toolbar.model

import co.galtefen.R
import co.galtefen.alsma.core.AbsContext
import co.galtefen.alsma.core.App
import co.galtefen.alsma.presentation.fragment.toolbar.view.ImageToolbarView
import co.galtefen.alsma.presentation.fragment.toolbar.view.TextToolbarView
import co.galtefen.alsma.presentation.fragment.toolbar.view.TitleToolbarView
import co.galtefen.alsma.presentation.fragment.toolbar.view.ToolbarView
import co.galtefen.alsma.presentation.resources.CR
import co.galtefen.alsma.presentation.resources.SR

class PDFViewActivityToolbarModel(val title: String? = null) : IToolbarModel {

    /**
     * Read only when a view is created, so replacing it later does not change the listeners on
     * views that already exist.
     */
    private var callBack: PDFViewActivityToolbarModelCallback? = null
    private var leftToolbarView: TextToolbarView? = null
    private var rightToolbarView: ImageToolbarView? = null
    private var titleToolbarView: TitleToolbarView? = null

    fun setCallBack(aCallBack: PDFViewActivityToolbarModelCallback) {
        callBack = aCallBack
    }

    /**
     * Returns null. getMenuItemViewList, getLangSelectorView and isNotAtView also return null, so
     * this model supplies none of them.
     */
    override fun getHeight(): Int? = null

    override fun getLeftView(): ToolbarView? {
            if (leftToolbarView == null) {
                leftToolbarView = TextToolbarView()
                leftToolbarView?.setText(SR.back_text)
                leftToolbarView?.setDrawable(R.drawable.ic_back_arrow)

                // The listener keeps the callback that was set when the view was created
                callBack?.let { currentCallBack ->
                    leftToolbarView?.setOnClickListener { currentCallBack.onBackClick() }
                }

            }
            return leftToolbarView
        }

    override fun getRightView(): ToolbarView? {
            if (rightToolbarView == null) {
                rightToolbarView = ImageToolbarView()
                rightToolbarView!!.setClearBackground(true)
                rightToolbarView!!.setImage(R.drawable.ic_file_download)
                // The icon tint is looked up in the application color resources under the toolbar
                // content color key.
                val colorInt = App.getApplication(AbsContext.getInstance().context).colorResources.getColorInt(CR.toolbar_content_color)
                rightToolbarView!!.setOverlayColor(colorInt)

                callBack?.let { currentCallBack ->
                    rightToolbarView!!.setOnClickListener { currentCallBack.onStartDownloadButtonClick() }
                }

            }
            return rightToolbarView
        }

    override fun getCenterView(): ToolbarView? {
            if (titleToolbarView == null) {
                titleToolbarView = TitleToolbarView()
                // The title comes from the constructor and is never updated afterwards, so a new
                // title needs a new model instance.
                titleToolbarView?.setTitle(title)
            }
            return titleToolbarView
        }

    override fun getMenuItemViewList(): List<ToolbarView>? = null

    override fun getLangSelectorView(): ToolbarView? = null

    override fun isNotAtView(): Boolean? = null

    interface PDFViewActivityToolbarModelCallback {
        fun onBackClick()

        fun onStartDownloadButtonClick()
    }

}
