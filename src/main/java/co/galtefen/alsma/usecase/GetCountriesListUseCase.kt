/*
 * Parses the bundled raw countries resource as a JSON list of Country objects. The stream is
 * opened when the object is built and read in executeOnBackground. A parse exception is returned
 * as an error result instead of being thrown.
 */
package co.galtefen.alsma.usecase

import android.content.Context
import co.galtefen.R
import co.galtefen.alsma.data.Resource
import co.galtefen.alsma.data.models.device.Country
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.InputStream
import java.io.InputStreamReader

class GetCountriesListUseCase(ctx: Context) : UseCaseCoroutine<Any>() {

    private var inputStream: InputStream? = null

    init {
        inputStream = ctx.resources.openRawResource(R.raw.countries)
    }

    override suspend fun executeOnBackground(): Resource<out Any> {
        val input = InputStreamReader(inputStream)

        val response = try {
            val gson = Gson()
            // The anonymous TypeToken subclass keeps the generic List<Country> type, which erasure
            // would otherwise lose, so Gson builds Country elements.
            Resource.success(
                gson.fromJson<List<Country>>(
                    input,
                    object : TypeToken<List<Country>>() {

                    }.type
                )
            )
        } catch (e : Exception) {
            return Resource.error<Any>(e)
        }

        // The stream reference is dropped only after a successful parse.
        inputStream = null
        return response;
    }



}
