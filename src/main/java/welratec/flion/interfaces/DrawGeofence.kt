/*
 * Callback interface with one no-argument method that implementers run to draw a geofence.
 */
package welratec.flion.interfaces

interface DrawGeofence {
    fun onDrawGeofence()
}
