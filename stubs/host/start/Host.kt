// The host's part of running the app in Robolectric (what a device does for it): the panel stand-in
// started and the app pointed at it, the app's log kept where the logcat stand-in reads it, queued
// work let run, started services driven, WorkManager freed between runs. No app logic lives here.
package start

import android.app.Activity
import android.app.Service
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import androidx.work.impl.WorkManagerImpl
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import panelstub.PanelServer
import java.io.FileOutputStream
import java.io.PrintStream

object Host {
    /** Starts the panel stand-in (once per JVM) and sends the app's log to the logcat stand-in's file. */
    fun boot() {
        PanelServer.start()
        System.getenv("LOGCAT_FILE")?.let { ShadowLog.stream = PrintStream(FileOutputStream(it, true), true) }
    }

    /** Runs the main looper until the app has been quiet (no request to the panel, nothing queued) for a while. */
    fun settle(maxMillis: Long = 15000) {
        val looper = shadowOf(Looper.getMainLooper())
        val end = System.currentTimeMillis() + maxMillis
        var requests = -1
        var quietSince = System.currentTimeMillis()
        while (System.currentTimeMillis() < end) {
            looper.idle()
            val now = PanelServer.requestCount()
            if (now != requests || !looper.isIdle) {
                requests = now
                quietSince = System.currentTimeMillis()
            } else if (System.currentTimeMillis() - quietSince > 1200) {
                return
            }
            Thread.sleep(20)
        }
    }

    /** Robolectric records a started service without running it: run the last one started, as a device would. */
    fun <T : Service> runStartedService(type: Class<T>): T? {
        val app = RuntimeEnvironment.getApplication()
        val intent: Intent = shadowOf(app).nextStartedService ?: return null
        if (intent.component?.className != type.name) return null
        return Robolectric.buildService(type, intent).create().startCommand(0, 1).get()
    }

    /**
     * A device has one Application per process; Robolectric makes a new one per test. WorkManager may
     * be initialised only once, and the shared AndroidViewModelFactory and LocalBroadcastManager keep
     * the first Application (the latter also every earlier app's receivers): all are let go after each test.
     */
    fun shutdown() {
        // The screens still open lose their windows, as when the process ends, so that their views
        // stop what they run (the ad banner's timer, video players) before the next test.
        val monitor = ActivityLifecycleMonitorRegistry.getInstance()
        Stage.values().flatMap { monitor.getActivitiesInStage(it) }
            .filter { it.window.decorView.isAttachedToWindow }
            .forEach { it.windowManager.removeViewImmediate(it.window.decorView) }
        WorkManagerImpl.setDelegate(null)
        ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("sInstance")
            .apply { isAccessible = true }.set(null, null)
        LocalBroadcastManager::class.java.getDeclaredField("mInstance")
            .apply { isAccessible = true }.set(null, null)
    }

    /** The texts a person sees on the screen, in order. */
    fun visibleTexts(root: View): List<String> {
        val texts = mutableListOf<String>()
        fun walk(view: View) {
            if (!view.isShown) return
            if (view is TextView && view.text.isNotBlank()) texts.add(view.text.toString())
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        walk(root)
        return texts
    }

    fun screenTexts(activity: Activity): List<String> = visibleTexts(activity.window.decorView)
}
