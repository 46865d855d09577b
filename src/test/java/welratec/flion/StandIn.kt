package welratec.flion

import stubs.server.StandInServer

/** Starts the stand-in tracking server (stubs/server) in-process on the port BuildConfig points the app at. */
object StandIn {
    private var server: StandInServer? = null

    @Synchronized
    fun start(): StandInServer {
        server?.stop()
        val port = java.net.URI(BuildConfig.SERVER_URL_ARRAY[0]).port
        return StandInServer().start(port).also { server = it }
    }

    @Synchronized
    fun stop() {
        server?.stop()
        server = null
    }
}
