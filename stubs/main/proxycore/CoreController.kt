// Stand-in for the native proxy core (the proxy engine the app would run as a native library; it
// cannot be had here). It checks that the configuration it is started with is JSON, keeps it and
// reports whether it runs; it opens no socket and moves no traffic.
package proxycore

import org.json.JSONObject

object CoreController {
    @Volatile
    var isRunning = false
        private set

    /** The configuration of the running core; null while stopped. */
    @Volatile
    var config: String? = null
        private set

    /** Throws org.json.JSONException when [configJson] is not a JSON object. */
    fun start(configJson: String) {
        JSONObject(configJson)
        config = configJson
        isRunning = true
    }

    fun stop() {
        isRunning = false
        config = null
    }
}
