/*
 * Fetches terms and conditions for the SDK's current language from the DAO and wraps the result in
 * an RxJava Single.
 */
package co.galtefen.alsma.presentation.activity

import co.galtefen.alsma.data.SynergySDK
import co.galtefen.alsma.data.database.instance.dao.InstanceDao

import kotlinx.coroutines.runBlocking

import rx.Single
import rx.schedulers.Schedulers

val termsAndConditionsLoader = { dao: InstanceDao ->
  val lang = SynergySDK.getInstance().currentLanguage?.orElse(null)
  val langId = lang?.id?.toString() ?: ""
  Single.just(runBlocking {
    // The query runs on the calling thread when the lambda is invoked, before anything subscribes
    // to the Single.
    dao.getTermsAndConditions(langId)
  })
    .observeOn(Schedulers.io())
    .subscribeOn(Schedulers.io())
}
