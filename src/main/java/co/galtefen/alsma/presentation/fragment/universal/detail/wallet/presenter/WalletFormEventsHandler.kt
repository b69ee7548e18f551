/*
 * Adds no behavior; WalletFormViewProvider's cast requires this type.
 */
package co.galtefen.alsma.presentation.fragment.universal.detail.wallet.presenter

import co.galtefen.alsma.presentation.fragment.form.SimpleFormEventsHandler

class WalletFormEventsHandler : SimpleFormEventsHandler()
