/*
 * Copies the latitude and longitude held by an address-by-coordinates response onto each
 * check-and-get-address response it is invoked with, through setCoordinates.
 */
package co.galtefen.alsma.data

import co.galtefen.alsma.data.response.AddressByCoordinatesResponse
import co.galtefen.alsma.data.response.CheckAndGetAddressResponse

internal class AddressCoordinatesApplier(private val address: AddressByCoordinatesResponse) : (CheckAndGetAddressResponse) -> Unit {
    override fun invoke(response: CheckAndGetAddressResponse) {
        response.setCoordinates(address.latitude, address.longitude)
    }
}
