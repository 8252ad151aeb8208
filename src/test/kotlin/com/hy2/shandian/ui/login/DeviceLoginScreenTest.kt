/*
 * Checks the device sign-in screen, which is opened through DeviceLoginActivity.launch() from a
 * LoginActivity. Before each test, ANDROID_ID is set to a fixed value that the assertions compare
 * against. launch() takes the intent the login screen started, builds that activity through
 * setup() and settles pending work. One test expects the id to be registered to a user whose token
 * is saved, and the main screen to show the id. The other removes the network and expects the
 * error dialog to close the screen with nothing registered.
 */
package com.hy2.shandian.ui.login

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.net.ConnectivityManager
import android.os.Looper
import android.provider.Settings
import android.widget.TextView
import com.google.android.material.navigation.NavigationView
import com.hy2.shandian.AppTest
import com.hy2.shandian.R
import com.hy2.shandian.network.manager.UserManager
import com.hy2.shandian.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import start.Host

/** Nothing in the app calls DeviceLoginActivity.launch(); the screen is opened through it here. */
class DeviceLoginScreenTest : AppTest() {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun deviceId() {
        // This runs before every test, so the id matches the server.devices key and the header
        // text checked below.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718")
    }

    private fun launch(): DeviceLoginActivity {
        DeviceLoginActivity.launch(open(LoginActivity::class.java).get())
        // The intent started by launch() is read from the application's shadow and then built into
        // the activity.
        val intent = shadowOf(app).nextStartedActivity
        return Robolectric.buildActivity(DeviceLoginActivity::class.java, intent).setup().get()
            .also { Host.settle() }
    }

    @Test
    fun deviceSignInRegistersTheAndroidIdAndOpensTheMainScreenSignedIn() {
        val screen = launch()
        // single() fails unless exactly one user is mapped to this device id.
        val user = server.users.single { it.id == server.devices["a1b2c3d4e5f60718"] }
        assertEquals(user.token, UserManager.getUserLoginRes()!!.token)
        assertTrue(screen.isFinishing)
        val main = open(MainActivity::class.java, shadowOf(app).nextStartedActivity).get()
        val name = main.findViewById<NavigationView>(R.id.nav_view).getHeaderView(0)
            .findViewById<TextView>(R.id.tv_user_email)
        assertEquals("a1b2c3d4e5f60718", name.text.toString())
    }

    @Test
    fun withoutNetworkTheDialogClosesTheScreenAndNothingIsRegistered() {
        val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Clearing the active network is what leads to the network_error dialog asserted below,
        // where otherwise the device would register.
        shadowOf(cm).setActiveNetworkInfo(null)
        val screen = launch()
        val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        assertEquals(screen.getString(R.string.network_error), dialog.findViewById<TextView>(android.R.id.message).text.toString())
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Runs the click's queued work on the main looper, so the screen has finished before
        // isFinishing is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(screen.isFinishing)
        assertTrue(server.devices.isEmpty())
    }
}
