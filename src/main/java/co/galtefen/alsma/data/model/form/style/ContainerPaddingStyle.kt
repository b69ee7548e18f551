package co.galtefen.alsma.data.model.form.style

import co.galtefen.alsma.presentation.view.containers.IStyleableContainer

/**
 * Narrows PaddingStyle to targets that PaddingStyle accepts and that are also IStyleableContainer
 * instances.
 */
open class ContainerPaddingStyle : PaddingStyle() {
    override fun isSupported(obj: Any?): Boolean {
        return super.isSupported(obj) && obj is IStyleableContainer
    }
}
