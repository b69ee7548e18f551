/*
 * Takes the text and optional image returned by the large composer, puts them into the holder's
 * chat composer, and saves the chat state.
 */
package co.galtefen.alsma.presentation.adapter.holder.mosaic.db_widget

import android.text.Spanned

import co.galtefen.alsma.presentation.fragment.composer.BigComposerFragment

import java.io.File

class ComposerResultListener(
    private val holder: AdSpaceDiscussionBoardWidgetViewHolder
) : BigComposerFragment.IComposerResult {
    override fun onSendResult(text: Spanned?, selectedImage: File?, selectedImageName: String?) {
        holder.mComposerDelegate?.setChatComposerText(text, selectedImage, selectedImageName)
        // Runs after the composer update, so the saved state includes the returned text and image.
        holder.saveChatState()
    }
}
