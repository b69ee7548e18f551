/*
 * Downloads, parses, normalizes and caches UI text resources. Reads go through the private Local
 * helper, which wraps the database DAO in Observables that run on the io scheduler. The private
 * Api helper downloads updates, and getUpdatedTextResources saves each downloaded list to the
 * database before passing it on. readStringResources turns a JSON array stream into StringResource
 * objects. processStringResources rewrites placeholders in each resource's text into format
 * specifiers.
 */
package co.galtefen.alsma.data.data_providers.stringResources

import co.galtefen.alsma.data.AlsmApi
import co.galtefen.alsma.data.SynergySDK
import co.galtefen.alsma.data.data_providers.Dummy
import co.galtefen.alsma.data.database.stringResources.StringResourcesDao
import co.galtefen.alsma.data.error.NotInDatabaseException
import co.galtefen.alsma.data.models.ui_texts.StringResource
import com.google.gson.stream.JsonReader
import rx.Observable
import rx.schedulers.Schedulers
import timber.log.Timber
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader

class StringResourcesInteractor(private val synergySDK: SynergySDK) {
    /**
     * Matches the literal "{%paramName%}" with its braces escaped, so "Hello {%paramName%}"
     * becomes "Hello %s".
     */
    private val pattern1 = "\\{%paramName%\\}".toPattern()
    /**
     * Matches a single digit after paramName, as in "{%paramName2%}"; "{%paramName12%}" does not
     * match.
     */
    private val pattern2 = "\\{%paramName[0-9]%\\}".toPattern()

    private val api = Api(synergySDK)
    private val local = Local(synergySDK)


    //Public methods

    // Turns parameter placeholders into format specifiers and <br> tags into line breaks
    fun processStringResources(input: List<StringResource>): List<StringResource> {
        // Resources that fail isValidResource are dropped. The rest are changed in place, so the
        // returned list holds the same objects as the input.
        return input
                .filter(StringResource::isValidResource)
                .map {
                    val paramName1Matcher = pattern1.matcher(it.text!!)
                    if (paramName1Matcher.find()) {
                        // replaceAll replaces every match, so "{%paramName1%} of {%paramName2%}"
                        // becomes "%s of %s" and the digits no longer set the argument order.
                        it.text = paramName1Matcher.replaceAll("%s")
                        Timber.i("Changed parameters to '%s'", it.text)
                    }

                    val paramName2Matcher = pattern2.matcher(it.text!!)
                    if (paramName2Matcher.find()) {
                        it.text = paramName2Matcher.replaceAll("%s")
                        Timber.i("Changed parameters to '%s'", it.text)
                    }

                    if (it.text != null && it.text?.contains("{filename}") == true) {
                        // This is a plain string replace, not a regex, so "Save {filename}"
                        // becomes "Save %s".
                        it.text = it.text?.replace("{filename}", "%s")
                    }

                    if (it.text != null && it.text?.contains("<br>") == true) {
                        // "<br>" contains no regex metacharacters, so it matches literally:
                        // "a<br>b" becomes "a" followed by a newline and "b".
                        it.text = it.text?.replace("<br>".toRegex(), "\n")
                    }

                    return@map it
                }
    }

    @Throws(IOException::class)
    fun readStringResources(inputStream: InputStream): List<StringResource> {
        val stringResources = ArrayList<StringResource>()
        // The stream is decoded as UTF-8 and must hold one top-level JSON array.
        val jsonReader = JsonReader(InputStreamReader(inputStream, "UTF-8"))
        jsonReader.beginArray()
        // The iterator lets the loop below read one array element at a time. In hasNext, any
        // exception from the reader is rethrown unchecked with a message naming ui_tr.json.
        val iterator = object : Iterator<StringResource> {
            override fun hasNext(): Boolean {
                try {
                    return jsonReader.hasNext()
                } catch (e: Exception) {
                    throw RuntimeException("Error reading from ui_tr.json", e)
                }

            }

            override fun next(): StringResource {
                // Each call consumes exactly one array element from the shared reader, which moves
                // jsonReader.hasNext forward.
                return synergySDK.fromJson(jsonReader, StringResource::class.java)
            }
        }
        while (iterator.hasNext()) {
            stringResources.add(iterator.next())
        }
        // endArray only succeeds once every element has been read. Closing the JsonReader also
        // closes the InputStreamReader and the input stream beneath it.
        jsonReader.endArray()
        jsonReader.close()
        return stringResources
    }

    fun getUpdatedTextResources(): Observable<List<StringResource>> {
        // observeOn moves the doOnNext database write onto an io thread. Each list is stored
        // before it reaches subscribers.
        return api.updatedTextResources
                .observeOn(Schedulers.io())
                .doOnNext { local.updateStringResources(it) }
    }

    fun insertOrUpdateStringResources(stringResources: List<StringResource>): Observable<Dummy> {
        return local.updateStringResourcesObservable(stringResources)
    }

    fun getStringResources(): Observable<List<StringResource>> {
        return local.stringResources
    }

    fun getStringResourcesByLangId(langId: Long): Observable<List<StringResource>> {
        return local.getStringResourcesByLangId(langId)
    }

    fun getStringResourceByIdAndLangId(id: Long, langId: Long): Observable<StringResource> {
        return local.getStringResourceByIdAndLangId(id, langId)
    }

    fun clearStringResources(): Observable<Dummy> {
        return local.clearStringResources()
    }


    private class Api(synergySDK: SynergySDK) {
        private val api: AlsmApi = synergySDK.api

        val updatedTextResources: Observable<List<StringResource>>
            get() = api.downloadTextResourcesUpdates()
                    .map {
                        // A null update package becomes an empty list, so subscribers never
                        // receive null.
                        it.ui_texts_update_package ?: emptyList()
                    }
    }


    private class Local(synergySDK: SynergySDK) {
        private val dao: StringResourcesDao = synergySDK.synergyDatabase.stringResourceDao()

        fun updateStringResourcesObservable(stringResources: List<StringResource>): Observable<Dummy> {
            // Wrapping the call in just(dao).flatMap delays the DAO write until subscription, and
            // subscribeOn then runs it on an io thread. The observable emits a single Dummy when
            // the write is done.
            return Observable.just(dao).flatMap {
                dao.insertOrUpdate(stringResources)
                Observable.just(Dummy)
            }.subscribeOn(Schedulers.io())
        }

        fun updateStringResources(stringResources: List<StringResource>) {
            // This call is synchronous. It blocks whichever thread calls it, which is an io thread
            // when it runs from getUpdatedTextResources.
            dao.insertOrUpdate(stringResources)
        }

        val stringResources: Observable<List<StringResource>>
            get() = Observable.just(dao).flatMap {
                // A null result from the DAO becomes a NotInDatabaseException error. An empty list
                // is emitted as it is.
                dao.getStringResources()?.let { stringResources ->
                    Observable.just(stringResources)
                } ?: run {
                    Observable.error<List<StringResource>>(NotInDatabaseException())
                }
            }.subscribeOn(Schedulers.io())

        fun getStringResourcesByLangId(langId: Long): Observable<List<StringResource>> {
            return Observable.just(dao).flatMap {
                dao.getStringResourcesByLangId(langId)?.let { stringResources ->
                    Observable.just(stringResources)
                } ?: run {
                    Observable.error<List<StringResource>>(NotInDatabaseException())
                }
            }.subscribeOn(Schedulers.io())
        }

        fun getStringResourceByIdAndLangId(id: Long, langId: Long): Observable<StringResource> {
            return Observable.just(dao).flatMap {
                // A missing row surfaces as NotInDatabaseException rather than as an empty
                // observable.
                dao.getStringResourceByIdAndLangId(id, langId)?.let { stringResource ->
                    Observable.just(stringResource)
                } ?: run {
                    Observable.error<StringResource>(NotInDatabaseException())
                }

            }.subscribeOn(Schedulers.io())
        }

        fun clearStringResources(): Observable<Dummy> {
            return Observable.just(dao).flatMap {
                // deleteAll runs once per subscription, and a single Dummy is emitted after it
                // finishes.
                dao.deleteAll()
                Observable.just(Dummy)
            }.subscribeOn(Schedulers.io())
        }


    }
}
