/*
 * Drives connecting and disconnecting from the main screen using the stub's subscription servers.
 * selectServer() picks a row in the server list. connect() presses start, answers the VPN
 * permission request with RESULT_OK and runs the started VPN service. The button label and the
 * proxy core's config then show the result. ShadowVpnBuilder, registered for the whole class,
 * gives the service a descriptor when it builds its tunnel. The last test covers the refusals with
 * no selected server and with no network.
 */
package com.hy2.shandian.ui.main

import android.app.Activity
import android.net.ConnectivityManager
import android.net.VpnService
import android.os.ParcelFileDescriptor
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.hy2.shandian.AppTest
import com.hy2.shandian.R
import com.hy2.shandian.service.V2RayVpnService
import com.hy2.shandian.ui.serlist.SerListActivity
import com.hy2.shandian.util.Utils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowVpnService
import proxycore.CoreController
import start.Host
import java.io.File

/** What a device gives a service that holds the VPN permission: a tunnel descriptor. */
@Implements(VpnService.Builder::class)
class ShadowVpnBuilder {
    /**
     * Replaces VpnService.Builder.establish so it returns a descriptor on a fresh temporary file,
     * opened read-write.
     */
    @Implementation
    fun establish(): ParcelFileDescriptor =
        ParcelFileDescriptor.open(File.createTempFile("tun", null), ParcelFileDescriptor.MODE_READ_WRITE)
}

@Config(shadows = [ShadowVpnBuilder::class])
class ConnectTest : AppTest() {
    private fun selectServer(main: MainActivity, position: Int) {
        main.findViewById<TextView>(R.id.lv_server_title).performClick()
        val list = open(SerListActivity::class.java, shadowOf(main).nextStartedActivity).get()
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, and the !!
        // turns that into a failure. The click goes to the row's info container, which selects the
        // server.
        list.findViewById<RecyclerView>(R.id.recycler_view).findViewHolderForAdapterPosition(position)!!
            .itemView.findViewById<android.view.View>(R.id.info_container).performClick()
        Host.settle()
    }

    private fun connect(main: MainActivity) {
        main.findViewById<Button>(R.id.btn_start).performClick()
        // The start button first requests the VPN permission for a result. Answering it with
        // RESULT_OK grants the permission, and the screen then starts the service.
        val permission = shadowOf(main).nextStartedActivityForResult.intent
        shadowOf(main).receiveResult(permission, Activity.RESULT_OK, null)
        // The started service is run explicitly here, before settling, so that it actually
        // connects.
        Host.runStartedService(V2RayVpnService::class.java)
        Host.settle()
    }

    @Test
    fun connectTurnsTheButtonToStopAndStopTurnsItBack() {
        subscribe(signedIn())
        val main = open(MainActivity::class.java).get()
        selectServer(main, 1)
        val button = main.findViewById<Button>(R.id.btn_start)

        connect(main)
        assertEquals("停止", button.text.toString())
        // The check searches the raw JSON config for the host of the server at list position 1.
        assertTrue(CoreController.config!!.contains("\"server\":\"jp-tyo.nodes.example\""))

        button.performClick()
        Host.settle()
        assertEquals("连接", button.text.toString())
        assertFalse(CoreController.isRunning)
    }

    @Test
    fun selectingAnotherServerWhileConnectedRestartsWithIt() {
        subscribe(signedIn())
        val main = open(MainActivity::class.java).get()
        selectServer(main, 1)
        connect(main)

        selectServer(main, 3)
        // The list starts the service again 500 ms after stopping it.
        val app = shadowOf(RuntimeEnvironment.getApplication())
        val end = System.currentTimeMillis() + 5000
        // Settles in 100 ms steps, for at most five seconds of real time, until a new service
        // start is recorded. The restart comes after a delay, not at once.
        while (app.peekNextStartedService() == null && System.currentTimeMillis() < end) Host.settle(100)
        Host.runStartedService(V2RayVpnService::class.java)
        Host.settle()
        assertEquals("停止", main.findViewById<Button>(R.id.btn_start).text.toString())
        assertTrue(CoreController.config!!.contains("\"server\":\"hk-hkg.nodes.example\""))
        // Stops the service so the test ends disconnected.
        Utils.stopVService(main)
        Host.settle()
    }

    @Test
    fun startNeedsANetworkAndASelectedServer() {
        // A null prepare result means no permission request is needed, so the presses below reach
        // the screen's own checks.
        ShadowVpnService.setPrepareResult(null)
        val main = open(MainActivity::class.java).get()
        val app = RuntimeEnvironment.getApplication()
        main.findViewById<Button>(R.id.btn_start).performClick()
        assertEquals("请先选择一个服务器", ShadowToast.getTextOfLatestToast())

        // With no active network, the next press shows the network dialog, and no service start is
        // recorded.
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        main.findViewById<Button>(R.id.btn_start).performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("请检查网络是否正常", dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        assertNull(shadowOf(app).nextStartedService)
    }
}
