/*
 * Internal singleton that forwards the context key of a terms-and-conditions response to
 * SessionManager.saveContextKey when invoked.
 */
package co.galtefen.alsma.data

import co.galtefen.alsma.data.response.TermsAndCondsResponse

internal object GetTermsAndConditionsDataContextKeySaver : (TermsAndCondsResponse) -> Unit {
    override fun invoke(response: TermsAndCondsResponse) {
        SessionManager.saveContextKey(response.contextKey)
    }
}
