/*
 * Stateless marker style identified by the name "social_network".
 */
package co.galtefen.alsma.data.model.form.style

class SocialNetworkStyle : IStyle {
    companion object {
        const val NAME = "social_network"
    }
}
