/*
 * Carries one text style option: its edit mode, label, size, font name and icon, plus whether it
 * is the chosen one.
 */
package co.galtefen.alsma.presentation.fragment.composer.bottom_container.view_models

import android.graphics.drawable.Drawable

import co.galtefen.alsma.presentation.fragment.composer.BigComposerEditModeType

class BigComposerTextStyleViewModel(var typeMode: BigComposerEditModeType, var text:String, var textSize: Int, var textFont: String, var icon:Drawable) {
    var chosenItem: Boolean = false
}
