/*
 * Tests the ad widgets inside a bare activity. BaseAdView picks an image or a video player by the
 * ad's type and hides the other, or shows neither for an unknown type. AdBannerView runs its
 * auto-scroll timer only while it holds ads. Each view is set as the activity's content at 640x200
 * so it is attached and laid out. Ad contents come from the server fixture's ad list.
 */
package com.hy2.shandian.ui.widget

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager2.widget.ViewPager2
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.hy2.shandian.AppTest
import com.hy2.shandian.R
import com.hy2.shandian.network.res.AdsItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import start.Host

class AdViewsTest : AppTest() {
    /**
     * Lazy, so the activity is built on first use inside a test, after AppTest's setup.
     */
    private val activity by lazy { Robolectric.buildActivity(AppCompatActivity::class.java).setup().get() }

    /**
     * Only id, type and content vary; every other field is fixed.
     */
    private fun ad(id: Int, type: String, content: String) =
        AdsItem(id, "ad", type, content, "", "https://ads.example/$id", 0, 0, 1, 0, 0)

    private fun <T : View> show(view: T): T = view.also {
        activity.setContentView(it, ViewGroup.LayoutParams(640, 200))
    }

    @Test
    fun eachAdTypeShowsItsOwnView() {
        // A fresh view each time, attached as content before setAd runs.
        fun adView(type: String, content: String) = show(BaseAdView(activity)).apply {
            setAd(ad(1, type, content))
            Host.settle()
        }
        fun View.image() = findViewById<ImageView>(R.id.imageView)
        fun View.player() = findViewById<StyledPlayerView>(R.id.playerView)

        // Both image fixtures must load a drawable.
        for (content in listOf(server.ads[1].content, server.ads[0].content)) {
            val view = adView("image", content)
            assertEquals(View.VISIBLE, view.image().visibility)
            assertEquals(View.GONE, view.player().visibility)
            assertNotNull(view.image().drawable)
        }

        val video = adView("video", server.ads[2].content)
        assertEquals(View.GONE, video.image().visibility)
        assertEquals(View.VISIBLE, video.player().visibility)
        // Reads the uri of the media item held by the attached player.
        fun View.media() = player().player!!.currentMediaItem!!.localConfiguration!!.uri.toString()
        assertEquals(server.ads[2].content, video.media())
        // Scrolled away (detached, player released) and back from the pager's cache (attached, not bound again).
        activity.setContentView(View(activity))
        show(video)
        // After reattaching, the player holds the same media without a new setAd call.
        assertEquals(server.ads[2].content, video.media())

        // An unknown type gets no drawable and no player.
        val unknown = adView("popup", server.ads[1].content)
        assertNull(unknown.image().drawable)
        assertNull(unknown.player().player)
        assertEquals(View.GONE, unknown.player().visibility)
    }

    @Test
    fun bannerScrollsOnlyWhileItHasAds() {
        // A 30 ms interval keeps the scroll wait short.
        val banner = show(AdBannerView(activity)).apply { scrollInterval = 30 }
        val pager = banner.findViewById<ViewPager2>(R.id.viewPager)
        val looper = shadowOf(Looper.getMainLooper())
        // The private timer field is read by reflection to see whether a timer exists.
        val timer = AdBannerView::class.java.getDeclaredField("autoScrollTimer").apply { isAccessible = true }

        banner.setAds(emptyList())
        assertNull(timer.get(banner))
        // Waits longer than the interval, so a running timer would already have scrolled.
        Thread.sleep(100)
        looper.idle()
        assertEquals(0, pager.currentItem)

        // Two ads give the pager a page 1 to scroll to.
        banner.setAds(listOf(ad(1, "popup", ""), ad(2, "popup", "")))
        // Real time passes for the timer while the main looper is idled to run what it posts;
        // after 3 seconds the loop stops and the assert fails.
        val end = System.currentTimeMillis() + 3000
        while (pager.currentItem == 0 && System.currentTimeMillis() < end) {
            Thread.sleep(10)
            looper.idle()
        }
        assertEquals(1, pager.currentItem)

        banner.setAds(emptyList())
        // Clearing the ads stops the timer and drops it.
        assertNull(timer.get(banner))
    }
}
