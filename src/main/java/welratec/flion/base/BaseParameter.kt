package welratec.flion.base

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import welratec.flion.roomdatabase.parkingdetail.ParkingObjectDetail

/** Builds the JSON bodies of requests. */
object BaseParameter {
    /** Numbers and booleans stay typed, JSON values are nested, null becomes JSON null, anything else its string. */
    fun getJsonProperty(vararg pairs: Pair<String, Any?>): JsonObject {
        val json = JsonObject()
        for ((key, value) in pairs) when (value) {
            null -> json.add(key, JsonNull.INSTANCE)
            is Number -> json.addProperty(key, value)
            is Boolean -> json.addProperty(key, value)
            is JsonElement -> json.add(key, value)
            else -> json.addProperty(key, value.toString())
        }
        return json
    }

    /** The parked objects with [detail] put in place of any entry for [objectId]. */
    fun getJsonArrayParking(list: ArrayList<ParkingObjectDetail>, objectId: Int, detail: ParkingObjectDetail): JsonArray {
        list.removeAll { it.objectId == objectId }
        list.add(detail)
        val array = JsonArray()
        list.forEach {
            array.add(getJsonProperty("object_id" to it.objectId, "object_name" to it.objectName,
                "imei_no" to it.imeiNo, "lat" to it.lat, "lon" to it.lon, "parking_status" to it.parkingStatus))
        }
        return array
    }
}
