/*
 * Lets a call UI component refresh itself from a CallViewModel.
 */
package co.galtefen.alsma.webrtc.ui.call_fragments

interface CallViewModelUpdateable {

    fun update(viewModel: CallViewModel)

}
