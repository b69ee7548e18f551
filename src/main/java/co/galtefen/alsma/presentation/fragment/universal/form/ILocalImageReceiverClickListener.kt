package co.galtefen.alsma.presentation.fragment.universal.form

interface ILocalImageReceiverClickListener {
    /**
     * The receiver passed may be null.
     */
    fun onFormClick(aLocalFileReceiver: ILocalImageReceiver?)
}
