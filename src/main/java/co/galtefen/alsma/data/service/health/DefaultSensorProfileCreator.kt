package co.galtefen.alsma.data.service.health

import co.galtefen.alsma.data.Status
import co.galtefen.alsma.data.data_providers.ap.SensorsAPInteractor
import co.galtefen.alsma.data.request.models.ap.SensorType
import com.google.gson.JsonObject
import timber.log.Timber

/**
 * Makes sure every available sensor type has a sensor id on the server and a default profile
 * listing those ids, and saves each id with saveSensorId only after such a profile is found or
 * created.
 */
class DefaultSensorProfileCreator(private val sensorsAPInteractor: SensorsAPInteractor) {

    suspend fun createIfNeed(availableSensorTypes: List<SensorType>) {
        val idsFromServer = ArrayList<String>()
        val sensorIdsMap = mutableMapOf<SensorType, String?>()

        //retrieve created sensors
        val result = sensorsAPInteractor.getSensorsForUser()
        if (result.status != Status.SUCCESS) return

        result.data?.items
            ?.filterIsInstance<JsonObject>()
            ?.reversed() //last is first
            ?.forEach {
                if (it["type"].isJsonPrimitive) {
                    val sensorType = it["type"].asString
                    // Server sensors whose type matches no available type are ignored, so
                    // idsFromServer only ever holds available type ids, each once.
                    val st = availableSensorTypes.find { sType -> sType.id == sensorType }
                    if (st != null) {
                        if (!idsFromServer.contains(sensorType)) {
                            sensorIdsMap[st] = it["id"].asString
                            idsFromServer.add(sensorType)
                        }
                    }
                }
            }

        // Reaching the size of the available list means every type already has a server id, so
        // only the profile needs checking.
        if (idsFromServer.size >= availableSensorTypes.size) {
            checkUserProfiles(sensorIdsMap)
            return
        }

        val needToAdd = availableSensorTypes.filter { !idsFromServer.contains(it.id) }
        val ids = sensorsAPInteractor.registerSensors(needToAdd)
        if (ids.status == Status.SUCCESS) {
            // Returned ids are taken to be in the same order as needToAdd: itemIds[i] belongs to
            // needToAdd[i], and a missing entry stores null.
            needToAdd.forEachIndexed { index, t ->
                sensorIdsMap[t] = ids.data?.itemIds?.get(index)
            }
        } else return

        // Null ids still count as keys here, so this compares the number of covered types, not the
        // number of usable ids.
        if (sensorIdsMap.size == availableSensorTypes.size) {
            createDefaultSensorsProfile(sensorIdsMap)
        } else {
            Timber.e("Data inconsistency. Ids count doesn't match.")
        }
    }

    private suspend fun checkUserProfiles(sensorIdsMap: Map<SensorType, String?>) {
        val result = sensorsAPInteractor.getDefaultSensorProfiles()
        if (result.status != Status.SUCCESS) {
            Timber.e(result.error, "Error in retrieving default sensor profiles")
            return
        }

        // A matching profile has exactly as many sensors as the map has values and every sensor is
        // one of those ids. With ids {x,y}, [x,y] matches and [x,z] does not.
        val profile = result.data?.items?.asSequence()
            ?.filterIsInstance<JsonObject>()
            ?.filter { it.has("sensors") }
            ?.filter { it["sensors"]?.isJsonArray == true }
            ?.filter { it["sensors"]!!.asJsonArray.size() == sensorIdsMap.values.size }
            ?.firstOrNull { profile ->
                val sensorsArray = profile["sensors"]!!.asJsonArray
                sensorsArray.all {
                    it.isJsonPrimitive
                            && sensorIdsMap.values.contains(it.asString)
                }
            }

        if (profile == null) {
            createDefaultSensorsProfile(sensorIdsMap)
        } else {
            Timber.d("Default sensor profile exists!, doing nothing")
            // Ids are saved here only when a matching profile already exists.
            sensorIdsMap.filterValues { it != null } //only non-null ids remain after this filter
                .forEach { (type, id) ->
                    sensorsAPInteractor.saveSensorId(type, id!!)
                }
        }
    }

    private suspend fun createDefaultSensorsProfile(sensorIdsMap: Map<SensorType, String?>) {
        val profile = sensorsAPInteractor.createDefaultUserSensorsProfile(
            sensorIds = sensorIdsMap.values.filterNotNull() //has non-null ids only
        )
        // If creating the profile fails, no ids are saved.
        if (profile.status != Status.SUCCESS) {
            Timber.e(profile.error, "Error in creating default sensor profiles")
            return
        }

        Timber.d("Success creating default user sensors profile")
        sensorIdsMap.filterValues { it != null } //only non-null ids remain after this filter
            .forEach { (type, id) ->
                sensorsAPInteractor.saveSensorId(type, id!!)
            }
    }
}
