/*
 * Error payload carrying wizard steps, with a null list exposed as an empty wizard so readers of
 * wizard never get null.
 */
package co.galtefen.alsma.data.error.data

import co.galtefen.alsma.data.response.WizardElement
import co.galtefen.alsma.data.response.base.WizardContainingResponse
import com.google.gson.annotations.SerializedName

class WizardErrorData(@SerializedName("wizard") private val wizardList: List<WizardElement>? = null) : IErrorData,
    WizardContainingResponse {
    override val wizard: List<WizardElement> get() = wizardList ?: listOf()
}
