/*
 * Style type that carries only the constant NAME, "leave_network", and no value.
 */
package co.galtefen.alsma.data.model.form.style

class LeaveNetworkStyle : IStyle {
    companion object {
        const val NAME = "leave_network"
    }
}
