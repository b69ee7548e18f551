/*
 * Declares two no-argument actions that an options sheet calls back.
 */
package co.galtefen.alsma.presentation.dialog.action_sheet

/**
 * Actions of the order item options sheet.
 */
interface OptionsCallbacks {
    fun onMoveToShipmentGroup()

    fun onRemoveFromOrder()
}
