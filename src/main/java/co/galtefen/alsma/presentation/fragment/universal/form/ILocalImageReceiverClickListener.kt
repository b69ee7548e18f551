/*
 * Functional interface reporting a click with an optional local image receiver.
 */
package co.galtefen.alsma.presentation.fragment.universal.form

fun interface ILocalImageReceiverClickListener {
    fun onFormClick(aLocalFileReceiver: ILocalImageReceiver?)
}
