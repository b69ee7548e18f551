/*
 * Status bar delegate that makes the status bar text 10 dp taller, with the dp value converted to
 * pixels for the view's context.
 */
package co.galtefen.alsma.presentation.fragment.marketplace

import co.galtefen.alsma.presentation.fragment.content.layout.delegate.StatusBarDelegate
import co.galtefen.alsma.utils.DeviceUtils
import co.galtefen.databinding.LayoutStatusBarBinding

open class ShoppingCartStatusBarDelegate(statusBar: LayoutStatusBarBinding) : StatusBarDelegate(statusBar) {
    init {
        DeviceUtils.convertDpToPixel(10f, statusBar.rootView.context).let { extraHeight ->
            statusBar.statusBarText.run {
                layoutParams.height += extraHeight
                // Top padding grows by the same pixels as the height, so the content area keeps
                // its size and the added space sits above the text.
                setPadding(paddingLeft, paddingTop + extraHeight, paddingRight, paddingBottom)
            }
        }
    }
}
