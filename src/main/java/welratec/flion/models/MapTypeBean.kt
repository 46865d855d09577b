/*
 * Describes one map option from JSON: its id, name, source, whether it is the default, the keys it
 * needs and the map types it offers. The nested KeysEntity and TypesEntity hold those last two
 * parts. Each class has a no-arg constructor, so Gson keeps the initial values for keys that are
 * absent: a missing keys object stays null and a missing types list stays empty.
 */
package welratec.flion.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

class MapTypeBean {

    @Expose
    @SerializedName("keys")
    var keys: KeysEntity? = null

    @Expose
    @SerializedName("default_map")
    var isDefaultMap: Boolean = false

    @Expose
    @SerializedName("map_id")
    var mapId = 0

    @Expose
    @SerializedName("map_src")
    var mapSrc: String = ""

    @Expose
    @SerializedName("map_name")
    var mapName: String = ""

    @Expose
    @SerializedName("types")
    var types: ArrayList<TypesEntity> = ArrayList()


    class KeysEntity {

        @Expose
        @SerializedName("app_key")
        var appKey: String = ""

        @Expose
        @SerializedName("app_id")
        var appId: String = ""

        @Expose
        @SerializedName("map_key")
        var mapKey: String = ""

        @Expose
        @SerializedName("android_key")
        var androidKey: String = ""
    }

    class TypesEntity {

        @Expose
        @SerializedName("type_id")
        var typeId = 0

        @Expose
        @SerializedName("type_name")
        var typeName: String = ""
    }

}
