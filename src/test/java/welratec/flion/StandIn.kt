package welratec.flion

import stubs.server.StandInServer

/**
 * Starts the stand-in tracking server (stubs/server) in-process on the port BuildConfig points the app at.
 * The running server is kept in the JVM's properties, since each Robolectric sandbox loads this object anew.
 */
object StandIn {
    private const val KEY = "welratec.flion.standin"

    @Synchronized
    fun start(): StandInServer {
        stop()
        val port = java.net.URI(BuildConfig.SERVER_URL_ARRAY[0]).port
        return StandInServer().start(port).also { System.getProperties()[KEY] = it }
    }

    @Synchronized
    fun stop() {
        System.getProperties().remove(KEY)?.let { it.javaClass.getMethod("stop").invoke(it) }
    }

    /** The running stand-in's table [name] as JSON (what the app's calls stored). */
    fun table(name: String): String = System.getProperties()[KEY]!!.let { it.javaClass.getMethod("table", String::class.java).invoke(it, name) as String }
}
