/*
 * Covers the server list. Subscription servers are imported into the MMKV store and shown with
 * names and flags. Selecting one updates the main screen. The drawer header shows the
 * subscription's time left. The list's select, swipe and drag actions act directly on the store.
 * flagOf reads which drawable resource an image came from. The imports must not duplicate servers,
 * even when two run at once, and each subscription adds its own servers.
 */
package com.hy2.shandian.ui.serlist

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.navigation.NavigationView
import com.hy2.shandian.AngApplication
import com.hy2.shandian.AppTest
import com.hy2.shandian.R
import com.hy2.shandian.config.ProfileItem
import com.hy2.shandian.handler.MmkvManager
import com.hy2.shandian.helper.ItemTouchHelperAdapter
import com.hy2.shandian.ui.main.MainActivity
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import panelstub.now
import start.Host

class ServerListTest : AppTest() {
    /**
     * createdFromResId is the resource id the drawable was created from, so flags compare as
     * R.drawable ids.
     */
    private fun flagOf(view: ImageView) = shadowOf(view.drawable).createdFromResId

    @Test
    fun subscriptionServersAreListedWithFlagsAndTheSelectionShowsOnTheMainScreen() {
        // Half a day past 30 days, so that the host's and the app's clocks may differ a little.
        subscribe(signedIn(), now() + 30 * 86400 + 12 * 3600)
        val main = open(MainActivity::class.java).get()
        val header = main.findViewById<NavigationView>(R.id.nav_view).getHeaderView(0)
        val timeLeft = header.findViewById<TextView>(R.id.tv_sub_time).text.toString()
        // 30 days and 12 hours ahead shows as 30 days despite a small clock difference. timeLeft
        // is the assertion message, so the whole text appears on failure.
        assertTrue(timeLeft, timeLeft.startsWith("距到期：30天"))

        main.findViewById<TextView>(R.id.lv_server_title).performClick()
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(SerListActivity::class.java.name, intent.component!!.className)
        val list = open(SerListActivity::class.java, intent)
        val recycler = list.get().findViewById<RecyclerView>(R.id.recycler_view)
        // All five rows must be laid out, or the !! fails.
        val rows = (0 until 5).map { recycler.findViewHolderForAdapterPosition(it)!!.itemView }
        assertEquals(
            listOf("US「Los Angeles」", "JP「Tokyo」", "SG「Singapore」", "HK「Hong Kong」", "DE「Frankfurt」"),
            rows.map { it.findViewById<TextView>(R.id.tv_name).text.toString() }
        )
        // In this data, each row's flag matches the country prefix of its name.
        assertEquals(
            listOf(R.drawable.flag_us, R.drawable.flag_jp, R.drawable.flag_sg, R.drawable.flag_hk, R.drawable.flag_de),
            rows.map { flagOf(it.findViewById(R.id.im_flag)) }
        )

        // Clicking row 1 finishes the list, and the main screen then shows that server's name and
        // flag.
        rows[1].findViewById<android.view.View>(R.id.info_container).performClick()
        Host.settle()
        assertTrue(list.get().isFinishing)
        assertEquals("JP「Tokyo」", main.findViewById<TextView>(R.id.lv_server_title).text.toString())
        assertEquals(R.drawable.flag_jp, flagOf(main.findViewById(R.id.im_flag)))

        // The subscription loop and a login's second initAllData each start an import.
        val viewModel = (RuntimeEnvironment.getApplication() as AngApplication).getViewModel()!!
        // Two imports run concurrently. Exactly 5 stored servers afterwards, the subscription's
        // count, means neither import added copies.
        runBlocking { List(2) { async { viewModel.updateConfigViaSubAll() } }.awaitAll() }
        assertEquals(5, MmkvManager.decodeServerList().size)
    }

    @Test
    fun everySubscriptionsServersAreImported() {
        val user = signedIn()
        subscribe(user)
        subscribe(user)
        open(MainActivity::class.java)
        // Two subscriptions of five servers each give ten stored servers, so the servers of every
        // subscription are imported.
        assertEquals(10, MmkvManager.decodeServerList().size)
    }

    @Test
    fun headerShowsTheTimeLeftOrWhyThereIsNone() {
        // Each call opens a new MainActivity, so the header reflects the stub's current state.
        fun subTime() = open(MainActivity::class.java).get().findViewById<NavigationView>(R.id.nav_view)
            .getHeaderView(0).findViewById<TextView>(R.id.tv_sub_time).text.toString()
        val expired = "您的订阅已到期，请续费或购买新订阅"
        val noTraffic = "您的流量即将用完或已用完，请续费或购买新订阅"
        val user = signedIn()
        assertEquals("无订阅，请购买订阅", subTime())
        // expireTime 0 shows as unlimited and triggers neither warning toast.
        val sub = subscribe(user, expireTime = 0)
        assertEquals("到期：长期有效", subTime())
        assertFalse(ShadowToast.showedToast(expired) || ShadowToast.showedToast(noTraffic))
        // Expired a minute ago and with all traffic used, the header shows it as expired and both
        // warning toasts appear.
        sub.expireTime = now() - 60
        sub.download = sub.traffic
        assertEquals("距到期：已到期", subTime())
        assertTrue(ShadowToast.showedToast(expired) && ShadowToast.showedToast(noTraffic))
    }

    @Test
    fun selectSwipeAndDragWorkOnTheStore() {
        // Three servers go straight into the store with an empty subscription id. The view model
        // then reloads, so the list shows them.
        val guids = listOf("US「A」", "JP「B」", "SG「C」")
            .map { MmkvManager.encodeServerConfig("", ProfileItem("trojan", it, "t.example", 443, password = "p")) }
        (RuntimeEnvironment.getApplication() as AngApplication).getViewModel()!!.reloadServerList()
        val recycler = open(SerListActivity::class.java).get().findViewById<RecyclerView>(R.id.recycler_view)
        // Clicking row 1's checkbox makes its guid the selected server.
        recycler.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.lv_checkbox).performClick()
        assertEquals(guids[1], MmkvManager.getSelectServer())

        val adapter = recycler.adapter as ItemTouchHelperAdapter
        // Moving row 0 to position 2 reorders the stored list to guids 2, 1, 0.
        adapter.onItemMove(0, 2)
        assertEquals(listOf(guids[2], guids[1], guids[0]), MmkvManager.decodeServerList())
        // The observer records the redrawn rows. Only position 1 is redrawn: the selected row,
        // whose dismissal is refused.
        val redrawn = mutableListOf<Int>()
        recycler.adapter!!.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeChanged(positionStart: Int, itemCount: Int) { redrawn += positionStart }
        })
        adapter.onItemDismiss(1) // the selected one stays, its swiped row drawn back
        adapter.onItemDismiss(3) // the footer
        assertEquals(listOf(guids[2], guids[1], guids[0]), MmkvManager.decodeServerList())
        assertEquals(listOf(1), redrawn)
        // Dismissing row 0 removes guids[2] from the list and deletes its config. The adapter
        // still counts one extra item, the footer, so two servers give an item count of 3.
        adapter.onItemDismiss(0)
        assertEquals(listOf(guids[1], guids[0]), MmkvManager.decodeServerList())
        assertNull(MmkvManager.decodeServerConfig(guids[2]))
        assertEquals(2, recycler.adapter!!.itemCount - 1)

        // Removing the selected server through the store also clears the selection.
        MmkvManager.removeServer(guids[1])
        assertNull(MmkvManager.getSelectServer())
        assertEquals(listOf(guids[0]), MmkvManager.decodeServerList())
    }
}
