/*
 * File-private function that wraps a response's terms-and-conditions data in an RxJava Single that
 * emits it on subscription, with no context-key saving or other side effect.
 */
package co.galtefen.alsma.data

import co.galtefen.alsma.data.model.TermsAndConditionsData
import co.galtefen.alsma.data.response.TermsAndCondsResponse
import rx.Single

private object TermsAndConditionsSingleMapper : (TermsAndCondsResponse) -> Single<out TermsAndConditionsData> {
    override fun invoke(response: TermsAndCondsResponse): Single<out TermsAndConditionsData> {
        return Single.just(response.termsAndConditionsData)
    }
}
