/*
 * Maps vehicle, port, alert, geofence and screen codes to drawable or color resource ids, renders
 * map marker bitmaps, and loads server images into views with Glide. Name-based lookups build a
 * resource name from lowercased, trimmed strings and ask Resources.getIdentifier, falling back to
 * fixed drawables when it returns 0. The marker builders inflate LayMarkerBinding, set an icon
 * from getMapVehicleImage or getMapPoiImage, and let IconGenerator render the layout to a Bitmap.
 * Each companion method, like getLivetrackingPortImage, writes its choice into the shared imageId
 * field before returning it. The Glide loaders turn off both caches, so every call fetches the
 * image again.
 */
package welratec.flion.extra

import android.content.Context
import android.graphics.Bitmap
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar

import androidx.core.content.ContextCompat

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.google.maps.android.ui.IconGenerator

import java.util.Locale

import welratec.flion.R
import welratec.flion.databinding.LayMarkerBinding
import welratec.flion.widget.basemap.inter.MarkerItem

/**
 * Holds the Context used for resource lookups, drawables and layout inflation; instance methods
 * need it, while the companion methods work from R ids alone.
 */
class ImageHelper(private val mContext: Context) {
    /** Drawable lookups by name search the app's own package. */
    private val packageName = mContext.packageName

    /**
     * vehicleType and vehicleStatus must both be non-null, because the !! on each throws
     * NullPointerException otherwise; the result is always a drawable id, never 0.
     */
    fun getMapVehicleImage(vehicleType: String?, vehicleStatus: String?): Int {
        // The name is "v_map_" plus the type with every space removed, "_", then the status, both
        // lowercased and trimmed. For ("Tanker Truck", "Running ") that gives
        // "v_map_tankertruck_running".
        var resId = mContext.resources.getIdentifier(
            "v_map_" + vehicleType!!.replace(" ", "").lowercase(Locale.ROOT).trim { it <= ' ' }
                    + "_" + vehicleStatus!!.lowercase(Locale.ROOT).trim { it <= ' ' }, "drawable", packageName
        )
        // getIdentifier returns 0 when no drawable has that name. The type is then dropped and
        // only the status is tried, so "Running " becomes "map_default_running".
        if (resId == 0) {
            resId = mContext.resources.getIdentifier(
                "map_default_" + vehicleStatus.lowercase(Locale.ROOT).trim { it <= ' ' }, "drawable", mContext.packageName
            )
            // This last step means callers can pass the id straight to setImageResource even for
            // unknown types and statuses.
            if (resId == 0) {
                resId = R.drawable.map_default_nodata
            }
        }
        return resId
    }

    /**
     * Unlike getMapVehicleImage, spaces inside the type are kept, and the status is used only when
     * no drawable exists for the type. ("Car", "IDLE") tries "v_car", then "default_idle", and
     * finally default_nodata.
     */
    fun getReportImage(vehicleType: String, vehicleStatus: String): Int {
        var resId = mContext.resources.getIdentifier(
            "v_" + vehicleType.lowercase(Locale.ROOT).trim { it <= ' ' }, "drawable", packageName
        )
        if (resId == 0) {
            resId = mContext.resources.getIdentifier(
                "default_" + vehicleStatus.lowercase(Locale.ROOT).trim { it <= ' ' }, "drawable", mContext.packageName
            )
            if (resId == 0) {
                resId = R.drawable.default_nodata
            }
        }
        return resId
    }

    /**
     * Returns a color resource id, not an ARGB value, so callers resolve it with
     * ContextCompat.getColor, as getLivetrackingPortImage does. The match ignores case, so
     * "RUNNING" and "Running" both give R.color.running. Any unlisted status gives the same
     * R.color.noData as "nodata".
     */
    fun getStatusColor(status: String): Int {
        return when (status.lowercase(Locale.ROOT)) {
            "running" -> R.color.running
            "inactive" -> R.color.inActive
            "stop" -> R.color.stop
            "idle" -> R.color.idle
            "nodata" -> R.color.noData
            else -> R.color.noData
        }
    }

    /**
     * The port name and the status are both lowercased before matching, so "ON" and "On" both tint
     * with the running color and "OFF" with the stop color. Any other status gets the noData
     * color. The chosen id goes through the companion imageId field, so this call overwrites
     * whatever a companion method left there.
     */
    fun getLivetrackingPortImage(portName: String, portStatus: String): Drawable? {
        // An unknown port name has no image, so null is returned
        when (portName.lowercase(Locale.ROOT)) {
            "ignition" -> imageId = R.drawable.ign_map
            "power" -> imageId = R.drawable.pwr_map
            "gps" -> imageId = R.drawable.gps_map
            "ac" -> imageId = R.drawable.ac_map
            "door" -> imageId = R.drawable.door_map
            "fuel" -> imageId = R.drawable.fuel_map
            else -> return null
        }
        // getDrawable returns a nullable Drawable, and the !! in each branch below turns a missing
        // drawable into a NullPointerException instead of a null result.
        val drawable = ContextCompat.getDrawable(mContext, imageId)
        when (portStatus.lowercase(Locale.ROOT)) {
            "on" -> {
                // MULTIPLY multiplies each pixel by the status color, so white areas of the icon
                // take that color and dark areas stay dark.
                drawable!!.colorFilter =
                    PorterDuffColorFilter(
                        ContextCompat.getColor(mContext, R.color.running),
                        PorterDuff.Mode.MULTIPLY
                    )
            }

            "off" -> {
                drawable!!.colorFilter =
                    PorterDuffColorFilter(
                        ContextCompat.getColor(mContext, R.color.stop),
                        PorterDuff.Mode.MULTIPLY
                    )
            }

            else -> {
                drawable!!.colorFilter =
                    PorterDuffColorFilter(
                        ContextCompat.getColor(mContext, R.color.noData),
                        PorterDuff.Mode.MULTIPLY
                    )
            }
        }
        return drawable
    }

    /**
     * Renders a vehicle icon and a text label into one marker Bitmap. vehicleType, vehicleStatus
     * and angle must be non-null: the first two through the !! in getMapVehicleImage, and angle
     * through the !! below.
     */
    fun getMarkerIconWithLabel(
        vehicleType: String?,
        vehicleStatus: String?,
        label: String?,
        angle: Float?,
    ): Bitmap {
        val iconGenerator = IconGenerator(mContext)
        // A new layout is inflated on every call without a parent, so bitmaps from separate calls
        // never share views.
        val bidingMarker = LayMarkerBinding.inflate(LayoutInflater.from(mContext))
        bidingMarker.imgMarker.setImageResource(getMapVehicleImage(vehicleType, vehicleStatus))
        // Math.round gives the nearest whole degree, so 45.5 becomes 46 and 45.4 becomes 45, and
        // the icon turns only in whole-degree steps.
        bidingMarker.imgMarker.rotation = Math.round(angle!!).toFloat()
        bidingMarker.tvLabel.text = label
        // setContentView replaces the generator's default bubble content with the inflated layout.
        // setBackground(null) removes the bubble frame. Both must run before makeIcon, which draws
        // whatever content and background are set at that moment.
        iconGenerator.setContentView(bidingMarker.root)
        iconGenerator.setBackground(null)
        // makeIcon measures and draws the layout into a new Bitmap sized to its content.
        return iconGenerator.makeIcon(label)
    }

    /**
     * markerType is compared with the string form of Constants.TYPE_VEHICLE. If they match, the
     * icon comes from the model's vehicle type and status. Any other marker type gets a POI image
     * chosen by poiImageId.
     */
    fun getFindNearByMarkerWithLabel(label: String?, model: MarkerItem): Bitmap {
        val iconGenerator = IconGenerator(mContext)
        val bidingMarker = LayMarkerBinding.inflate(LayoutInflater.from(mContext))
        if (model.markerType == Constants.TYPE_VEHICLE.toString()) {
            bidingMarker.imgMarker.setImageResource(
                getMapVehicleImage(
                    model.vehicleType,
                    model.vehicleStatus
                )
            )
        } else {
            bidingMarker.imgMarker
                .setImageResource(
                    getMapPoiImage(
                        model.poiImageId
                    )
                )
        }
        // Here the angle is used as given, without the whole-degree rounding of
        // getMarkerIconWithLabel.
        bidingMarker.imgMarker.rotation = model.angle.toFloat()
        bidingMarker.tvLabel.text = label
        iconGenerator.setContentView(bidingMarker.root)
        iconGenerator.setBackground(null)
        return iconGenerator.makeIcon(label)
    }

    /**
     * The id is appended without lowercasing or trimming, so "12" looks up "poi_12" and must match
     * the drawable name exactly. Unknown ids fall back to R.drawable.port.
     */
    fun getMapPoiImage(imageId: String): Int {
        val resId = mContext.resources.getIdentifier("poi_$imageId", "drawable", packageName)
        return if (resId == 0) {
            R.drawable.port
        } else resId
    }

    /**
     * Loads a server-stored image, cropped to a circle, into imageView, using the base URL kept by
     * SessionHelper.
     */
    fun loadImageFromJsp(context: Context, imageView: ImageView, imageId: Int) {
        // When imageId is 0, no server URL is built. Glide gets the literal "--", which names no
        // image, and the view ends up showing the error drawable.
        var image = "--"
        if (imageId != 0) {
            var baseurl = SessionHelper.getInstance(context).baseUrl
            // Appends "/" only when it is missing: a base of "x" gives
            // "x/jsp/showimage.jsp?imageId=12", and "x/" is kept as it is, so the path never gets
            // a double slash. Reading the last character needs a non-empty base URL.
            if ("" + baseurl[baseurl.length - 1] == "/") {
                baseurl = baseurl
            } else {
                baseurl = "$baseurl/"
            }
            image = "$baseurl" + "jsp/showimage.jsp?imageId=" + imageId
            Log.e("baseurl", image)
        }
        // The placeholder and the error image are the same avatar. DiskCacheStrategy.NONE together
        // with skipMemoryCache means an image replaced on the server shows on the next call, at
        // the cost of a network fetch every time.
        Glide.with(context)
            .load(image)
            .placeholder(R.drawable.ic_support_user)
            .error(R.drawable.ic_support_user)
            .apply(RequestOptions.circleCropTransform())
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .skipMemoryCache(true)
            .into(imageView)
    }

    /**
     * override(110, 78) makes Glide decode and scale the image to 110 by 78 pixels whatever the
     * view's size. default_nodata shows while the image loads and after a failure, and nothing is
     * cached.
     */
    fun loadVehicleStatusImageFromUrl(context: Context, imageView: ImageView, imageUrl: String) {
        Glide.with(context)
            .load(imageUrl)
            .placeholder(R.drawable.default_nodata)
            .error(R.drawable.default_nodata)
            .apply(RequestOptions().override(110, 78))
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .skipMemoryCache(true)
            .into(imageView)
    }

    /**
     * Builds the same URL as loadImageFromJsp and applies the same circle crop, but sets no
     * placeholder, so the caller's progress bar shows progress until a listener callback hides it.
     */
    fun loadFullScreenImageFromJsp(
        context: Context,
        imageView: ImageView,
        progressBar: ProgressBar,
        imageId: Int,
    ) {
        var image = "--"
        if (imageId != 0) {
            // The same trailing-slash rule as in loadImageFromJsp applies here, including the need
            // for a non-empty base URL.
            var baseurl = SessionHelper.getInstance(context).baseUrl
            if ("" + baseurl[baseurl.length - 1] == "/") {
                baseurl = baseurl
            } else {
                baseurl = "$baseurl/"
            }
            image = "$baseurl" + "jsp/showimage.jsp?imageId=" + imageId
            Log.e("baseurl", image)
        }
        Glide.with(context)
            .load(image)
            .error(R.drawable.ic_support_user)
            .apply(RequestOptions.circleCropTransform())
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .skipMemoryCache(true)
            .addListener(object : RequestListener<Drawable> {
                // Called on any failure, including the "--" model used when imageId is 0, so the
                // progress bar never stays visible after a failed load.
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>,
                    isFirstResource: Boolean,
                ): Boolean {
                    progressBar.visibility = View.GONE
                    // Returning false leaves the failure to Glide, which then sets the
                    // ic_support_user error drawable on the view.
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean,
                ): Boolean {
                    // The progress bar is hidden both here and on failure, so it disappears
                    // whichever way the load ends.
                    progressBar.visibility = View.GONE
                    // Returning false lets Glide put the loaded image into imageView; returning
                    // true would mean the listener had handled the target itself.
                    return false
                }
            })
            .into(imageView)
    }

    /**
     * Builds "drawer_" plus the screen id and looks it up as a drawable. Screen ids with no such
     * drawable get drawer_1243.
     */
    fun getDrawerImageByScreenId(screenNameId: String): Int {
        // Parameters are read-only, so a local copy is shadowed in to allow the remapping below.
        var screenNameId = screenNameId
        // These three ids reuse the image of screen 1258, so "1694" looks up "drawer_1258".
        if (screenNameId == "1697" || screenNameId == "1694" || screenNameId == "1749") {
            screenNameId = "1258"
        }
        val resId =
            mContext.resources.getIdentifier("drawer_$screenNameId", "drawable", packageName)
        return if (resId == 0) {
            R.drawable.drawer_1243
        } else resId
    }

    /**
     * Codes 1, 2 and 3 pick the circle, rectangle and polygon icons. Any other value, including 0
     * or a negative code, gets the no-geofence icon.
     */
    fun getGeofenceTypeImage(geofenceType: Int): Int = when (geofenceType) {
        1 -> R.drawable.ic_circle_geofence
        2 -> R.drawable.ic_rectangle_geofence
        3 -> R.drawable.ic_polygon_geofence
        else -> R.drawable.ic_no_geofence
    }

    /**
     * These functions need no Context because they only pick R.drawable ids, so they can be called
     * without an ImageHelper.
     */
    companion object {
        /**
         * This is shared by every method that writes it, including the instance method
         * getLivetrackingPortImage. Every lookup assigns it before returning it.
         */
        private var imageId = 0
        /**
         * The port name ignores case, but the status must be exactly "On" or "Off". Any other
         * status, or null, gives the gray icon. An unknown port name returns 0.
         */
        fun getTooltipPortImage(portName: String, portStatus: String?): Int {
            // Only the port name is lowercased. ("GPS", "on") matches "gps", but "on" is not "On",
            // so the result is gps_gray.
            when (portName.lowercase(Locale.ROOT)) {
                "ignition" -> imageId = if (portStatus == null) R.drawable.ing_gray else when (portStatus) {
                    "On" -> R.drawable.ing_green
                    "Off" -> R.drawable.ing_red
                    else -> R.drawable.ing_gray
                }
                "power" -> imageId = if (portStatus == null) R.drawable.pwr_gray else when (portStatus) {
                    "On" -> R.drawable.pwr_green
                    "Off" -> R.drawable.pwr_red
                    else -> R.drawable.pwr_gray
                }
                "ac" -> imageId = if (portStatus == null) R.drawable.ac_gray else when (portStatus) {
                    "On" -> R.drawable.ac_green
                    "Off" -> R.drawable.ac_red
                    else -> R.drawable.ac_gray
                }
                "gps" -> imageId = if (portStatus == null) R.drawable.gps_gray else when (portStatus) {
                    "On" -> R.drawable.gps_green
                    "Off" -> R.drawable.gps_red
                    else -> R.drawable.gps_gray
                }
                "door" -> imageId = if (portStatus == null) R.drawable.door_gray else when (portStatus) {
                    "On" -> R.drawable.door_green
                    "Off" -> R.drawable.door_red
                    else -> R.drawable.door_gray
                }
                "fuel" -> imageId = if (portStatus == null) R.drawable.fuel_gray else when (portStatus) {
                    "On" -> R.drawable.fuel_green
                    "Off" -> R.drawable.fuel_red
                    else -> R.drawable.fuel_gray
                }
                else -> imageId = 0
            }
            return imageId
        }

        /**
         * categoryId is matched as an exact string, so null, an unlisted code such as "12", or a
         * padded one such as " 1" all give alert_report. The branch order does not matter, because
         * each string can match only one branch.
         */
        fun getAlertImage(categoryId: String?): Int {
            when (categoryId) {
                "1" -> imageId = R.drawable.speed_noti
                "2" -> imageId = R.drawable.passed_address
                "3" -> imageId = R.drawable.fuel_level
                "4" -> imageId = R.drawable.fuel_noti
                "5" -> imageId = R.drawable.temperature
                "6" -> imageId = R.drawable.travel_duration
                "7" -> imageId = R.drawable.travel_time
                "23" -> imageId = R.drawable.tour_start
                "24" -> imageId = R.drawable.tour_end
                "8" -> imageId = R.drawable.no_gps_signal
                "9" -> imageId = R.drawable.door
                "10" -> imageId = R.drawable.ignition
                "11" -> imageId = R.drawable.tank
                "18" -> imageId = R.drawable.ac
                "16" -> imageId = R.drawable.over_stay
                "19" -> imageId = R.drawable.toll_tax_station
                "26" -> imageId = R.drawable.power_disconnect
                "32" -> imageId = R.drawable.sos
                "22" -> imageId = R.drawable.ideling
                "29" -> imageId = R.drawable.ship_engine_1
                "30" -> imageId = R.drawable.ship_engine_2
                "31" -> imageId = R.drawable.ship_engine_3
                "28" -> imageId = R.drawable.school
                else -> imageId = R.drawable.alert_report
            }
            return imageId
        }

        /**
         * vehicleType is matched exactly and is case-sensitive. "Truck" and "TankerTruck" share
         * the truck images. A null type or an unlisted one, such as "car", falls to the balloon
         * images.
         */
        fun getDashboardDetailImage(vehicleType: String?, vehicleStatus: String?): Int {
            // The status is matched in uppercase only, so ("Car", "running") is turned into
            // "NODATA" and returns car_nodata, and ("Bus", "IDLE") returns bus_idle.
            val vehicleStatus = vehicleStatus.takeIf { it in listOf("RUNNING", "INACTIVE", "STOP", "NODATA", "IDLE") } ?: "NODATA"
            when (vehicleType) {
                "Truck", "TankerTruck" -> {
                    // A null status, or one outside the five listed, is treated as NODATA
                    // above, so every branch assigns an image.
                    if (vehicleStatus != null) {
                        when (vehicleStatus) {
                            "RUNNING" -> {
                                imageId = R.drawable.truck_running
                            }

                            "INACTIVE" -> {
                                imageId = R.drawable.truck_inactive
                            }

                            "STOP" -> {
                                imageId = R.drawable.truck_stop
                            }

                            "NODATA" -> {
                                imageId = R.drawable.truck_nodata
                            }

                            "IDLE" -> {
                                imageId = R.drawable.truck_idle
                            }
                        }
                    }
                }
                "Bus" -> {
                    if (vehicleStatus != null) {
                        when (vehicleStatus) {
                            "RUNNING" -> {
                                imageId = R.drawable.bus_running
                            }

                            "INACTIVE" -> {
                                imageId = R.drawable.bus_inactive
                            }

                            "STOP" -> {
                                imageId = R.drawable.bus_stop
                            }

                            "NODATA" -> {
                                imageId = R.drawable.bus_nodata
                            }

                            "IDLE" -> {
                                imageId = R.drawable.bus_idle
                            }
                        }
                    }
                }
                "Car" -> {
                    if (vehicleStatus != null) {
                        when (vehicleStatus) {
                            "RUNNING" -> {
                                imageId = R.drawable.car_running
                            }

                            "INACTIVE" -> {
                                imageId = R.drawable.car_inactive
                            }

                            "STOP" -> {
                                imageId = R.drawable.car_stop
                            }

                            "NODATA" -> {
                                imageId = R.drawable.car_nodata
                            }

                            "IDLE" -> {
                                imageId = R.drawable.car_idle
                            }
                        }
                    }
                }
                "Taxi" -> {
                    if (vehicleStatus != null) {
                        when (vehicleStatus) {
                            "RUNNING" -> {
                                imageId = R.drawable.taxi_running
                            }

                            "INACTIVE" -> {
                                imageId = R.drawable.taxi_inactive
                            }

                            "STOP" -> {
                                imageId = R.drawable.taxi_stop
                            }

                            "NODATA" -> {
                                imageId = R.drawable.taxi_nodata
                            }

                            "IDLE" -> {
                                imageId = R.drawable.taxi_idle
                            }
                        }
                    }
                }
                "Bicycle" -> {
                    if (vehicleStatus != null) {
                        when (vehicleStatus) {
                            "RUNNING" -> {
                                imageId = R.drawable.bicycle_running
                            }

                            "INACTIVE" -> {
                                imageId = R.drawable.bicycle_inactive
                            }

                            "STOP" -> {
                                imageId = R.drawable.bicycle_stop
                            }

                            "NODATA" -> {
                                imageId = R.drawable.bicycle_nodata
                            }

                            "IDLE" -> {
                                imageId = R.drawable.bicycle_idle
                            }
                        }
                    }
                }
                "Bike" -> {
                    if (vehicleStatus != null) {
                        when (vehicleStatus) {
                            "RUNNING" -> {
                                imageId = R.drawable.bike_running
                            }

                            "INACTIVE" -> {
                                imageId = R.drawable.bike_inactive
                            }

                            "STOP" -> {
                                imageId = R.drawable.bike_stop
                            }

                            "NODATA" -> {
                                imageId = R.drawable.bike_nodata
                            }

                            "IDLE" -> {
                                imageId = R.drawable.bike_idle
                            }
                        }
                    }
                }
                "Ambulance" -> {
                    if (vehicleStatus != null) {
                        when (vehicleStatus) {
                            "RUNNING" -> {
                                imageId = R.drawable.ambulance_running
                            }

                            "INACTIVE" -> {
                                imageId = R.drawable.ambulance_inactive
                            }

                            "STOP" -> {
                                imageId = R.drawable.ambulance_stop
                            }

                            "NODATA" -> {
                                imageId = R.drawable.ambulance_nodata
                            }

                            "IDLE" -> {
                                imageId = R.drawable.ambulance_idle
                            }
                        }
                    }
                }
                "SailingShip" -> {
                    if (vehicleStatus != null) {
                        when (vehicleStatus) {
                            "RUNNING" -> {
                                imageId = R.drawable.sailing_ship_running
                            }

                            "INACTIVE" -> {
                                imageId = R.drawable.sailing_ship_inactive
                            }

                            "STOP" -> {
                                imageId = R.drawable.sailing_ship_stop
                            }

                            "NODATA" -> {
                                imageId = R.drawable.sailing_ship_nodata
                            }

                            "IDLE" -> {
                                imageId = R.drawable.sailing_ship_idle
                            }
                        }
                    }
                }
                "Male" -> {
                    if (vehicleStatus != null) {
                        when (vehicleStatus) {
                            "RUNNING" -> {
                                imageId = R.drawable.male_running
                            }

                            "INACTIVE" -> {
                                imageId = R.drawable.male_inactive
                            }

                            "STOP" -> {
                                imageId = R.drawable.male_stop
                            }

                            "NODATA" -> {
                                imageId = R.drawable.male_nodata
                            }

                            "IDLE" -> {
                                imageId = R.drawable.male_inactive
                            }
                        }
                    }
                }
                "AirAmbulance" -> {
                    if (vehicleStatus != null) {
                        when (vehicleStatus) {
                            "RUNNING" -> {
                                imageId = R.drawable.air_ambulance_running
                            }

                            "INACTIVE" -> {
                                imageId = R.drawable.air_ambulance_inactive
                            }

                            "STOP" -> {
                                imageId = R.drawable.air_ambulance_stop
                            }

                            "NODATA" -> {
                                imageId = R.drawable.air_ambulance_nodata
                            }

                            "IDLE" -> {
                                imageId = R.drawable.air_ambulance_idle
                            }
                        }
                    }
                }
                "Female" -> {
                    if (vehicleStatus != null) {
                        when (vehicleStatus) {
                            "RUNNING" -> {
                                imageId = R.drawable.female_running
                            }

                            "INACTIVE" -> {
                                imageId = R.drawable.female_inactive
                            }

                            "STOP" -> {
                                imageId = R.drawable.female_stop
                            }

                            "NODATA" -> {
                                imageId = R.drawable.female_nodata
                            }

                            "IDLE" -> {
                                imageId = R.drawable.female_stop
                            }
                        }
                    }
                }
                else -> {
                    // A null vehicleType also lands here, because when compares the subject for
                    // equality and null equals none of the listed strings.
                    if (vehicleStatus != null) {
                        when (vehicleStatus) {
                            "RUNNING" -> {
                                imageId = R.drawable.balloon_running
                            }

                            "INACTIVE" -> {
                                imageId = R.drawable.balloon_inactive
                            }

                            "STOP" -> {
                                imageId = R.drawable.balloon_stop
                            }

                            "NODATA" -> {
                                imageId = R.drawable.balloon_nodata
                            }

                            "IDLE" -> {
                                imageId = R.drawable.balloon_idle
                            }
                        }
                    }
                }
            }
            return imageId
        }

        /**
         * Ports are numbered 0 to 5 in this order: ac, ign, pwr, gps, door, fuel. The status must
         * be lowercase "on" or "off", and anything else gives gray. A port outside 0 to 5 returns
         * 0.
         */
        fun getDashboardDetailPortImage(port: Int, portStatus: String?): Int {
            // Unlike getLivetrackingPortImage, the status is not lowercased here, so (2, "On")
            // gives dd_pwr_gray rather than green.
            when (port) {
                0 -> imageId =
                    if (portStatus == null) R.drawable.dd_ac_gray else when (portStatus) {
                        "on" -> R.drawable.dd_ac_green
                        "off" -> R.drawable.dd_ac_red
                        else -> R.drawable.dd_ac_gray
                    }
                1 -> imageId =
                    if (portStatus == null) R.drawable.dd_ign_gray else when (portStatus) {
                        "on" -> R.drawable.dd_ign_green
                        "off" -> R.drawable.dd_ign_red
                        else -> R.drawable.dd_ign_gray
                    }
                2 -> imageId =
                    if (portStatus == null) R.drawable.dd_pwr_gray else when (portStatus) {
                        "on" -> R.drawable.dd_pwr_green
                        "off" -> R.drawable.dd_pwr_red
                        else -> R.drawable.dd_pwr_gray
                    }
                3 -> imageId =
                    if (portStatus == null) R.drawable.dd_gps_gray else when (portStatus) {
                        "on" -> R.drawable.dd_gps_green
                        "off" -> R.drawable.dd_gps_red
                        else -> R.drawable.dd_gps_gray
                    }
                4 -> imageId =
                    if (portStatus == null) R.drawable.dd_door_gray else when (portStatus) {
                        "on" -> R.drawable.dd_door_green
                        "off" -> R.drawable.dd_door_red
                        else -> R.drawable.dd_door_gray
                    }
                5 -> imageId =
                    if (portStatus == null) R.drawable.dd_fuel_gray else when (portStatus) {
                        "on" -> R.drawable.dd_fuel_green
                        "off" -> R.drawable.dd_fuel_red
                        else -> R.drawable.dd_fuel_gray
                    }
                else -> imageId = 0
            }
            return imageId
        }
    }
}
