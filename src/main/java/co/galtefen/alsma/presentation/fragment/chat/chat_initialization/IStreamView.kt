/*
 * Lets an IStreamModule reach the list and the lift bindings without depending on the screen that
 * owns them.
 */
package co.galtefen.alsma.presentation.fragment.chat.chat_initialization

import androidx.recyclerview.widget.RecyclerView

import co.galtefen.databinding.ChatBottomLiftViewBinding
import co.galtefen.databinding.ChatTopLiftViewBinding

/**
 * The screen a stream module installs its list into: the list and the "unread above / below"
 * lift buttons (the bottom one is optional).
 */
interface IStreamView {
    val recyclerView: RecyclerView
    val topLiftView: ChatTopLiftViewBinding
    /**
     * Null when the screen has no bottom lift, so a module has to check it before use.
     */
    val bottomLiftView: ChatBottomLiftViewBinding?
}
