/*
 * Checks UpdateUtil on a Robolectric application with version codes one above, equal to and one
 * below 5001000. Only the higher code passes checkUpdateInfo, the private checkVersion answers
 * false for null, and checkUpdate on an equal code returns false and shows a toast.
 */
package com.hy2.shandian.utils

import com.hy2.shandian.AppTest
import com.hy2.shandian.network.res.UpdateApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

class UpdateUtilTest : AppTest() {
    @Test
    fun onlyAHigherCodeThanTheInstalledOneIsAnUpdate() {
        val util = UpdateUtil(RuntimeEnvironment.getApplication())
        fun update(code: Int) = UpdateApp("https://files.example/app.apk", code, "")
        assertTrue(util.checkUpdateInfo(update(5001001)))
        assertFalse(util.checkUpdateInfo(update(5001000)))
        assertFalse(util.checkUpdateInfo(update(5000999)))
        // checkVersion is private, so reflection opens it to call it with null directly.
        val checkVersion = UpdateUtil::class.java.getDeclaredMethod("checkVersion", UpdateApp::class.java)
        checkVersion.isAccessible = true
        assertEquals(false, checkVersion.invoke(util, null))
        assertFalse(util.checkUpdate(update(5001000)))
        assertEquals("无可用更新", ShadowToast.getTextOfLatestToast())
    }
}
