/*
 * Checks the main screen's start-up against the stub: the host it resolves, the site config it
 * loads, and the drawer header text when signed out and signed in. header() finds the email text
 * view in the navigation header. The last test clears the stub's TXT records, so start-up ends in
 * the network error dialog.
 */
package com.hy2.shandian.ui.main

import android.text.style.UnderlineSpan
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.hy2.shandian.AppTest
import com.hy2.shandian.R
import com.hy2.shandian.network.local.IpManager
import com.hy2.shandian.network.manager.SysManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowDialog
import panelstub.PanelServer

class MainScreenTest : AppTest() {
    private fun header(activity: MainActivity) =
        activity.findViewById<com.google.android.material.navigation.NavigationView>(R.id.nav_view)
            .getHeaderView(0).findViewById<TextView>(R.id.tv_user_email)

    @Test
    fun startFindsTheHostLoadsSiteConfigAndOffersLogin() {
        val activity = open(MainActivity::class.java).get()
        // The default host becomes the stub's URL, which start-up finds through the stub's TXT
        // records.
        assertEquals(PanelServer.url, IpManager.defaultIP)
        assertEquals("¥", SysManager.getSiteConfig()!!.currency!!.currency_symbol)
        val name = header(activity).text
        assertEquals(activity.getString(R.string.user_login_reg), name.toString())
        // Signed out, the header shows the login/register string underlined. The underline is
        // checked through its UnderlineSpan spans.
        assertTrue((name as android.text.Spanned).getSpans(0, name.length, UnderlineSpan::class.java).isNotEmpty())
    }

    @Test
    fun signedInHeaderShowsTheUser() {
        signedIn("me@mail.com")
        val activity = open(MainActivity::class.java).get()
        assertEquals("me@mail.com", header(activity).text.toString())
    }

    @Test
    fun noDohAnswerShowsTheNetworkErrorDialog() {
        server.txtRecords.clear()
        open(MainActivity::class.java)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        assertEquals("请检查网络是否正常", dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
    }
}
