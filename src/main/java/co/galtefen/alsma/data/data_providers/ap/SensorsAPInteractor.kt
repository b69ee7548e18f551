/*
 * Registers the user's sensors, uploads their measurements and reads them back, all through
 * access-point operations inherited from AccessPointInteractor. registerSensors creates one sensor
 * record per SensorType and stores each returned id with saveSensorId, which writes it both to the
 * in-memory sensors map and, through the nested Local class, to the accessPointDao table. Every
 * single-type send and read method first looks that id up with getSensorId, checking memory and
 * then the database. If neither has it, the method returns an APSensorNotFoundException error
 * without making a request, so registration or an earlier saved id has to come first.
 * sendDataBatch builds one OperationRequest per type with a known id and submits them together,
 * while the reads attach a single-parameter filter built by formFilter.
 */
package co.galtefen.alsma.data.data_providers.ap

import co.galtefen.alsma.data.Resource
import co.galtefen.alsma.data.SessionManager
import co.galtefen.alsma.data.Status
import co.galtefen.alsma.data.SynergySDK
import co.galtefen.alsma.data.database.ap.entity.AccessPointEntity
import co.galtefen.alsma.data.error.APSensorNotFoundException
import co.galtefen.alsma.data.model.ap.BatteryData
import co.galtefen.alsma.data.model.ap.BloodOxygenData
import co.galtefen.alsma.data.model.ap.HeartRateData
import co.galtefen.alsma.data.model.ap.LocationData
import co.galtefen.alsma.data.model.filter.FilterItem
import co.galtefen.alsma.data.model.filter.FilterParameter
import co.galtefen.alsma.data.request.models.ap.ApFieldRequestParam
import co.galtefen.alsma.data.request.models.ap.BatteryPercentageRequestItem
import co.galtefen.alsma.data.request.models.ap.BloodOxygenRequestItem
import co.galtefen.alsma.data.request.models.ap.DefaultSensorProfileItem
import co.galtefen.alsma.data.request.models.ap.HeartRateRequestItem
import co.galtefen.alsma.data.request.models.ap.LocationRequestItem
import co.galtefen.alsma.data.request.models.ap.Operation
import co.galtefen.alsma.data.request.models.ap.SensorRequestItem
import co.galtefen.alsma.data.request.models.ap.SensorType
import co.galtefen.alsma.data.request.models.ap.SosRequestItem
import co.galtefen.alsma.data.request.models.filter.IFilterRequestItem
import co.galtefen.alsma.data.response.AccessPointResponse
import timber.log.Timber

/**
 * Holds state for its lifetime: the sensors map and the Local database wrapper, both built from
 * the same SynergySDK that is passed to the base class.
 */
class SensorsAPInteractor(synergySDK: SynergySDK) : AccessPointInteractor(synergySDK) {

    /**
     * ACCESSORY_ID and PHONE_ID are row keys in the same accessPointDao table that also holds
     * sensor ids keyed by SensorType.id.
     */
    companion object {
        const val NO_ACCESSORY_ID = "no_id"
        private const val ACCESSORY_ID = "accessory_id"
        private const val PHONE_ID = "phone_id"
    }

    /**
     * All persistent reads and writes in this class go through this one Local instance.
     */
    private val local = Local(synergySDK)

    /**
     * In-memory cache from SensorType.id to the sensor id the server returned; it is filled only
     * by saveSensorId and emptied by clearCache.
     */
    private val sensors = hashMapOf<String, String>()

    // region POST
    suspend fun registerSensors(sensorTypes: List<SensorType>): Resource<AccessPointResponse> {

        // Builds one request item per requested type, in the same order as sensorTypes; that order
        // matters because the returned ids are matched back to types by index.
        val registerSensors = sensorTypes.map {
            SensorRequestItem(
                it.id,
                SessionManager.personId,
                it.dataType,
                "2882303764713487051"
            )
        }

        // All items go in a single NEW operation, so one result carries the ids for the whole
        // list.
        val result = executeApOperation(
            operation = Operation.NEW,
            apId = "2882303764713449799",
            apUcId = "2882303764708022268",
            fields = registerSensors
        )

        // On any non-success status the ids are treated as absent, so nothing is saved, but the
        // original result is still returned to the caller.
        val sensorIds = if (result.status == Status.SUCCESS) result.data?.itemIds else null
        // Pairs the returned ids with types by position; for example, 3 types with 2 ids saves
        // indices 0 and 1 and logs index 2, and on failure (0 ids) every index is logged and none
        // saved.
        sensorTypes.forEachIndexed { index, sensorType ->
            if (index >= (sensorIds?.size ?: 0)) {
                Timber.e("Data inconsistency. Check for errors. Sensor types to register and registered sensor types sizes don't match")
                // This return only ends the current lambda call, so the loop goes on and logs each
                // remaining index too.
                return@forEachIndexed
            }
            // The index is already known to be in range here, so a null at this point means the
            // server gave a null entry for this position.
            val id = sensorIds?.get(index)
            if (id != null) {
                saveSensorId(sensorType, id)
            } else {
                Timber.e("no sensor_id for ${sensorType.name}")
            }
        }

        return result
    }

    suspend fun sendHeartRateData(data: List<HeartRateData>): Resource<AccessPointResponse> {
        // Fails fast without any network call when no id is cached or stored for this type.
        val sensorId =
            getSensorId(SensorType.HEART_RATE) ?: return Resource.error(
                APSensorNotFoundException()
            )

        val spaceId = "2882303764715578013"
        val formId = "2882303764715577841"
        // Every measurement gets the same sensor id; toLong throws NumberFormatException if the
        // stored id is not a numeric string.
        val heartRateRequestItem = data.map {
            HeartRateRequestItem(
                sensorId.toLong(),
                it.measureDt,
                it.bpm,
                "2882303764759994477"
            )
        }

        // Sends all mapped items in one NEW operation; an empty data list still produces a request
        // with no fields.
        return executeApOperation(
            operation = Operation.NEW,
            apId = spaceId,
            apUcId = formId,
            fields = heartRateRequestItem
        )
    }

    suspend fun sendBloodOxygenData(data: List<BloodOxygenData>): Resource<AccessPointResponse> {
        // Follows the same lookup, map and single-operation flow as sendHeartRateData, with this
        // type's own form and item constants.
        val sensorId =
            getSensorId(SensorType.OXYGEN) ?: return Resource.error(APSensorNotFoundException())

        val spaceId = "2882303764715578013"
        val formId = "2882303764750937659"
        val bloodOxygenRequestItems = data.map {
            BloodOxygenRequestItem(
                sensorId.toLong(),
                it.measureDt,
                it.oxygen,
                "2882303764759998481"
            )
        }

        return executeApOperation(
            operation = Operation.NEW,
            apId = spaceId,
            apUcId = formId,
            fields = bloodOxygenRequestItems
        )
    }

    suspend fun sendPhoneBatteryData(data: List<BatteryData>): Resource<AccessPointResponse> {
        // Phone and watch battery share BatteryPercentageRequestItem and differ only in sensor
        // type, form id and the last item argument.
        val sensorId =
            getSensorId(SensorType.PHONE_BATTERY) ?: return Resource.error(APSensorNotFoundException())

        val spaceId = "2882303764715578013"
        val formId = "2882303764750953265"
        val batteryRequestItems = data.map {
            BatteryPercentageRequestItem(
                sensorId.toLong(),
                it.measureDt,
                it.battery,
                "2882303764759998075"
            )
        }

        return executeApOperation(
            operation = Operation.NEW,
            apId = spaceId,
            apUcId = formId,
            fields = batteryRequestItems
        )
    }

    suspend fun sendWatchBatteryData(data: List<BatteryData>): Resource<AccessPointResponse> {
        val sensorId =
            getSensorId(SensorType.WATCH_BATTERY) ?: return Resource.error(APSensorNotFoundException())

        val spaceId = "2882303764715578013"
        val formId = "2882303764750954949"
        val batteryRequestItems = data.map {
            BatteryPercentageRequestItem(
                sensorId.toLong(),
                it.measureDt,
                it.battery,
                "2882303764759998001"
            )
        }

        return executeApOperation(
            operation = Operation.NEW,
            apId = spaceId,
            apUcId = formId,
            fields = batteryRequestItems
        )
    }

    suspend fun sendLocationData(data: List<LocationData>): Resource<AccessPointResponse> {
        // Location items carry latitude and longitude as two separate arguments, unlike the
        // single-value types.
        val sensorId =
            getSensorId(SensorType.LOCATION) ?: return Resource.error(APSensorNotFoundException())

        val spaceId = "2882303764715578013"
        val formId = "2882303764750951574"
        val locationRequestItems = data.map {
            LocationRequestItem(
                sensorId.toLong(),
                it.measureDt,
                it.latitude,
                it.longitude,
                "2882303764759997919"
            )
        }

        return executeApOperation(
            operation = Operation.NEW,
            apId = spaceId,
            apUcId = formId,
            fields = locationRequestItems
        )
    }

    /**
     * Unlike the single-type senders, a type with no known sensor id is skipped without an error
     * and its data is not sent.
     */
    suspend fun sendDataBatch(
        locationData: List<LocationData>,
        watchBatteryData: List<BatteryData>,
        phoneBatteryData: List<BatteryData>,
        bloodOxygenData: List<BloodOxygenData>,
        heartRateData: List<HeartRateData>
    ): Resource<AccessPointResponse> {
        // Collects the prepared requests in a fixed order: location, watch battery, phone battery,
        // oxygen, then heart rate.
        val operations = arrayListOf<OperationRequest>()
        val spaceId = "2882303764715578013"

        // For example, if only the LOCATION and OXYGEN ids are known, operations ends up with two
        // entries in that order and the other three lists are ignored.
        val locationSensorId = getSensorId(SensorType.LOCATION)
        if (locationSensorId != null) {
            val formId = "2882303764750951574"
            val locationRequestItems = locationData.map {
                LocationRequestItem(
                    locationSensorId.toLong(),
                    it.measureDt,
                    it.latitude,
                    it.longitude,
                    "2882303764759997919"
                )
            }

            // createOperationRequest only builds the request here; nothing is sent until
            // executeOperations runs at the end.
            operations.add(
                createOperationRequest(
                    operation = Operation.NEW,
                    apId = spaceId,
                    apUcId = formId,
                    fields = locationRequestItems
                )
            )
        }

        val watchSensorId = getSensorId(SensorType.WATCH_BATTERY)
        if (watchSensorId != null) {
            val formId = "2882303764750954949"
            val batteryRequestItems = watchBatteryData.map {
                BatteryPercentageRequestItem(
                    watchSensorId.toLong(),
                    it.measureDt,
                    it.battery,
                    "2882303764759998001"
                )
            }

            operations.add(
                createOperationRequest(
                    operation = Operation.NEW,
                    apId = spaceId,
                    apUcId = formId,
                    fields = batteryRequestItems
                )
            )
        }

        val phoneSensorId = getSensorId(SensorType.PHONE_BATTERY)
        if (phoneSensorId != null) {
            val formId = "2882303764750953265"
            val batteryRequestItems = phoneBatteryData.map {
                BatteryPercentageRequestItem(
                    phoneSensorId.toLong(),
                    it.measureDt,
                    it.battery,
                    "2882303764759998075"
                )
            }

            operations.add(
                createOperationRequest(
                    operation = Operation.NEW,
                    apId = spaceId,
                    apUcId = formId,
                    fields = batteryRequestItems
                )
            )
        }

        val oxygenSensorId = getSensorId(SensorType.OXYGEN)
        if (oxygenSensorId != null) {
            val formId = "2882303764750937659"
            // These items are BloodOxygenRequestItem built from the oxygen values, whatever the
            // local name says.
            val batteryRequestItems = bloodOxygenData.map {
                BloodOxygenRequestItem(
                    oxygenSensorId.toLong(),
                    it.measureDt,
                    it.oxygen,
                    "2882303764759998481"
                )
            }

            operations.add(
                createOperationRequest(
                    operation = Operation.NEW,
                    apId = spaceId,
                    apUcId = formId,
                    fields = batteryRequestItems
                )
            )
        }

        val heartSensorId = getSensorId(SensorType.HEART_RATE)
        if (heartSensorId != null) {
            val formId = "2882303764715577841"
            val heartRateRequestItem = heartRateData.map {
                HeartRateRequestItem(
                    heartSensorId.toLong(),
                    it.measureDt,
                    it.bpm,
                    "2882303764759994477"
                )
            }

            operations.add(
                createOperationRequest(
                    operation = Operation.NEW,
                    apId = spaceId,
                    apUcId = formId,
                    fields = heartRateRequestItem
                )
            )
        }

        // Sends every prepared request in one call and returns that single combined result.
        return executeOperations(operations)
    }

    // endregion

    // region GET
    suspend fun getHeartRateSensorData(): Resource<AccessPointResponse> {
        val sensorId =
            getSensorId(SensorType.HEART_RATE) ?: return Resource.error(APSensorNotFoundException())
        // The filter carries the sensor id as its only parameter, so the read is scoped to this
        // user's heart rate sensor.
        val filter = formFilter(
            "2882303764719514641", // Filter id
            sensorId                                    // heart rate sensor id
        )
        return executeApOperation(
            operation = Operation.READ,
            apId = "2882303764715578013",
            apUcId = "2882303764715577841",
            filters = listOf(filter),
            fields = null
        )
    }

    suspend fun getBloodOxygenSensorData(): Resource<AccessPointResponse> {
        // Same READ pattern as getHeartRateSensorData: the shared filter id with the sensor id as
        // parameter, and only the form id differs.
        val sensorId =
            getSensorId(SensorType.OXYGEN) ?: return Resource.error(APSensorNotFoundException())
        val filter = formFilter(
            "2882303764719514641", // Filter id
            sensorId                                    // Blood oxygen sensor id
        )
        return executeApOperation(
            operation = Operation.READ,
            apId = "2882303764715578013",
            apUcId = "2882303764750937659",
            filters = listOf(filter),
            fields = null
        )
    }

    suspend fun gePhoneBatterySensorData(): Resource<AccessPointResponse> {
        val sensorId =
            getSensorId(SensorType.PHONE_BATTERY) ?: return Resource.error(APSensorNotFoundException())
        val filter = formFilter(
            "2882303764719514641", // Filter id
            sensorId                                    // PHONE_BATTERY sensor id
        )
        return executeApOperation(
            operation = Operation.READ,
            apId = "2882303764715578013",
            apUcId = "2882303764750953265",
            filters = listOf(filter),
            fields = null
        )
    }

    suspend fun getWatchBatterySensorData(): Resource<AccessPointResponse> {
        val sensorId =
            getSensorId(SensorType.WATCH_BATTERY) ?: return Resource.error(APSensorNotFoundException())
        val filter = formFilter(
            "2882303764719514641", // Filter id
            sensorId                                    // WATCH_BATTERY sensor id
        )
        return executeApOperation(
            operation = Operation.READ,
            apId = "2882303764715578013",
            apUcId = "2882303764750954949",
            filters = listOf(filter),
            fields = null
        )
    }

    suspend fun getLocationSensorData(): Resource<AccessPointResponse> {
        val sensorId =
            getSensorId(SensorType.LOCATION) ?: return Resource.error(APSensorNotFoundException())
        val filter = formFilter(
            "2882303764719514641", // Filter id
            sensorId                                    // LOCATION sensor id
        )
        return executeApOperation(
            operation = Operation.READ,
            apId = "2882303764715578013",
            apUcId = "2882303764750951574",
            filters = listOf(filter),
            fields = null
        )
    }

    /**
     * The default argument is evaluated at call time, so it uses whatever SessionManager.personId
     * holds then, rendered as a string even when it is null.
     */
    suspend fun getSensorsForUser(personId: String = "${SessionManager.personId}"): Resource<AccessPointResponse> {
        val filter = formFilter(
            "2882303764719187720", // Filter id
            personId                                    // person id
        )

        // Reads from the same apId and apUcId that registerSensors writes sensor records to.
        return executeApOperation(
            operation = Operation.READ,
            apId = "2882303764713449799",
            apUcId = "2882303764708022268", // Sensor
            filters = listOf(filter),
            fields = null
        )
    }

    suspend fun getDefaultSensorProfiles(): Resource<AccessPointResponse> {
        // Passes two filters in one request, one keyed by the current person id and one with a
        // fixed parameter value.
        val filter = listOf<IFilterRequestItem>(
            formFilter("2882303764719198540", "${SessionManager.personId}"),
            formFilter("2882303764789622741", "2882303764713498695")
        )

        return executeApOperation(
            operation = Operation.READ,
            apId = "2882303764715420250",
            apUcId = "2882303764715419987", // DefaultSensorProfile id
            filters = filter,
            fields = null
        )
    }
    // endregion

    suspend fun createDefaultUserSensorsProfile(personId: String = "${SessionManager.personId}", sensorIds: List<String>): Resource<AccessPointResponse> {

        // Builds one profile item that links the person id to the given sensor ids.
        val fieldRequestParam = DefaultSensorProfileItem(
            personId,
            sensorIds = sensorIds
        )

        // Passes a single item through the field argument instead of a list through fields, and
        // targets the same form that getDefaultSensorProfiles reads.
        return executeApOperation(
            operation = Operation.NEW,
            apId = "2882303764715420250",
            apUcId = "2882303764715419987",
            filters = null,
            field = fieldRequestParam
        )
    }

    // region Local Storage
    suspend fun saveAccessoryId(accessoryId: String) {
        // These four local-storage wrappers hand straight off to Local and never touch the sensors
        // cache.
        local.saveAccessoryId(accessoryId)
    }

    suspend fun savePhoneId(phoneId: String) {
        local.savePhoneId(phoneId)
    }

    suspend fun getAccessoryId(): String? {
        return local.getAccessoryId()
    }

    suspend fun getPhoneId(): String? {
        return local.getPhoneId()
    }

    /**
     * Wraps one parameter id in a filter item; both the parameter's second value and the item's
     * third argument are left null.
     */
    private fun formFilter(filterId: String, paramId: String): IFilterRequestItem {
        val filterParam = FilterParameter(paramId, null)
        return FilterItem.FilterRequestItem(
            filterId,
            listOf(filterParam),
            null
        )
    }

    // endregion

    // region Helpers
    private suspend fun getSensorId(sensorType: SensorType): String? {
        // The in-memory map is checked first, so a database read happens only on a cache miss.
        val id = sensors[sensorType.id]
        if (id != null)
            return id
        // A value found in the database is not copied into sensors, so each later miss for that
        // type queries the database again until saveSensorId runs.
        return when (sensorType) {
            SensorType.HEART_RATE -> local.getHeartRateSensorId()
            SensorType.LOCATION -> local.getLocationSensorId()
            SensorType.WATCH_BATTERY -> local.getWatchBatterySensorId()
            SensorType.PHONE_BATTERY -> local.getPhoneBatterySensorId()
            SensorType.OXYGEN -> local.getBloodOxygenSensorId()
        }
    }

    suspend fun saveSensorId(sensorType: SensorType, id: String) {
        // Updates the cache before persisting, so getSensorId sees the new id at once even while
        // the database write is still in progress.
        sensors[sensorType.id] = id
        // The when covers each SensorType case with its own Local setter, so adding a new type
        // means adding a branch here and in getSensorId.
        when (sensorType) {
            SensorType.HEART_RATE -> local.saveHeartSensorId(id)
            SensorType.LOCATION -> local.saveLocationSensorId(id)
            SensorType.WATCH_BATTERY -> local.saveWatchBatterySensorId(id)
            SensorType.PHONE_BATTERY -> local.savePhoneBatterySensorId(id)
            SensorType.OXYGEN -> local.saveBloodOxygenSensorId(id)
        }
    }

    /**
     * Clears only the in-memory map; the ids stored in the database remain, so getSensorId will
     * still find them later.
     */
    fun clearCache() {
        sensors.clear()
    }

    suspend fun sendSOS(): Resource<AccessPointResponse> {
        // Sends one SosRequestItem carrying the current person id as a string to its own access
        // point, with no sensor id lookup, so it works even before registerSensors.
        val request = listOf<ApFieldRequestParam>(
            SosRequestItem(
                userId = "${SessionManager.personId}"
            )
        )
        val result = executeApOperation(
            operation = Operation.NEW,
            apId = "2882303765115204001",
            apUcId = "2882303765115203511",
            filters = null,
            fields = request
        )

        return result
    }
    // endregion

    private class Local(synergySDK: SynergySDK) {

        /**
         * All reads and writes below use this DAO, keyed by a string, and read the entity's value
         * field back, returning null when no row exists for the key.
         */
        private val db = synergySDK.synergyDatabase.accessPointDao()

        suspend fun getHeartRateSensorId(): String? {
            // Keys the row by SensorType.HEART_RATE.id, the same key the outer sensors map uses
            // for this type.
            return db.getAccessPointEntity(SensorType.HEART_RATE.id)?.value
        }

        suspend fun saveHeartSensorId(id: String) {
            // Creates a new entity whose key is the type id and whose value is the sensor id, and
            // inserts it.
            db.insertAccessPointEntity(
                AccessPointEntity(SensorType.HEART_RATE.id, id)
            )
        }

        suspend fun getBloodOxygenSensorId(): String? {
            // The oxygen, phone battery, watch battery and location pairs below repeat the heart
            // rate pattern, each with its own SensorType id as key.
            return db.getAccessPointEntity(SensorType.OXYGEN.id)?.value
        }

        suspend fun saveBloodOxygenSensorId(id: String) {
            db.insertAccessPointEntity(
                AccessPointEntity(SensorType.OXYGEN.id, id)
            )
        }

        suspend fun getPhoneBatterySensorId(): String? {
            return db.getAccessPointEntity(SensorType.PHONE_BATTERY.id)?.value
        }

        suspend fun savePhoneBatterySensorId(id: String) {
            db.insertAccessPointEntity(
                AccessPointEntity(SensorType.PHONE_BATTERY.id, id)
            )
        }

        suspend fun getWatchBatterySensorId(): String? {
            return db.getAccessPointEntity(SensorType.WATCH_BATTERY.id)?.value
        }

        suspend fun saveWatchBatterySensorId(id: String) {
            db.insertAccessPointEntity(
                AccessPointEntity(SensorType.WATCH_BATTERY.id, id)
            )
        }

        suspend fun getLocationSensorId(): String? {
            return db.getAccessPointEntity(SensorType.LOCATION.id)?.value
        }

        suspend fun saveLocationSensorId(id: String) {
            db.insertAccessPointEntity(
                AccessPointEntity(SensorType.LOCATION.id, id)
            )
        }

        suspend fun saveAccessoryId(accessoryId: String) {
            // Accessory and phone ids share this table with the sensor ids but use the fixed
            // ACCESSORY_ID and PHONE_ID keys.
            db.insertAccessPointEntity(
                AccessPointEntity(ACCESSORY_ID, accessoryId)
            )
        }

        suspend fun getAccessoryId(): String? {
            return db.getAccessPointEntity(ACCESSORY_ID)?.value
        }

        suspend fun savePhoneId(phoneId: String) {
            db.insertAccessPointEntity(
                AccessPointEntity(PHONE_ID, phoneId)
            )
        }

        suspend fun getPhoneId(): String? {
            // Returns null when no phone id has been saved yet.
            return db.getAccessPointEntity(PHONE_ID)?.value
        }
    }
}
