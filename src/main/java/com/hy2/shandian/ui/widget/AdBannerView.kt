/*
 * Ad carousel: a ViewPager2 fed by AdPagerAdapter, with a java.util.Timer that advances one page
 * every scrollInterval milliseconds and wraps to the first page. setAds hands the list to the
 * adapter and, if autoScroll is on, (re)starts the timer. Page selections, whether from a swipe or
 * the timer, update currentPosition, so the timer continues from the page the user is viewing. As
 * a DefaultLifecycleObserver it stops on pause and restarts on resume once registered with a
 * lifecycle, and it always stops when detached from the window.
 */
package com.hy2.shandian.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewpager2.widget.ViewPager2
import com.hy2.shandian.databinding.ViewAdBannerBinding
import com.hy2.shandian.network.res.AdsItem
import com.hy2.shandian.ui.adapter.AdPagerAdapter
import java.util.Timer
import java.util.TimerTask

class AdBannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), DefaultLifecycleObserver {

    private val binding: ViewAdBannerBinding =
        ViewAdBannerBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * The listener is read at click time, so one assigned after construction still receives
     * clicks.
     */
    private val adAdapter = AdPagerAdapter { ad ->
        onAdClickListener?.invoke(ad)
    }

    /**
     * Assigning this starts or stops the timer at once.
     */
    var autoScroll: Boolean = true
        set(value) {
            field = value
            if (value) startAutoScroll()
            else stopAutoScroll()
        }

    /**
     * Only read when the timer is started, so a new value takes effect on the next setAds, resume
     * or autoScroll = true.
     */
    var scrollInterval: Long = 5000L
    private var autoScrollTimer: Timer? = null
    private var adList: List<AdsItem> = emptyList()
    private var currentPosition = 0

    // 点击监听器
    var onAdClickListener: ((AdsItem) -> Unit)? = null

    init {
        setupViewPager()
        setupIndicator()
    }

    private fun setupViewPager() {
        binding.viewPager.apply {
            adapter = adAdapter

            // 监听页面变化
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    currentPosition = position
                    updateIndicator()
                }
            })
        }
    }

    private fun setupIndicator() {
        // 指示器暂未实现
    }

    private fun updateIndicator() {
        // 指示器暂未实现
    }

    fun setAds(ads: List<AdsItem>) {
        adList = ads
        adAdapter.submitList(ads)

        // 开启自动轮播时开始轮播
        if (autoScroll) {
            startAutoScroll()
        }
    }

    private fun startAutoScroll() {
        // Cancelling first keeps repeated starts from stacking several timers.
        stopAutoScroll()

        // 没有广告时不轮播
        if (adList.isEmpty()) return

        autoScrollTimer = Timer().apply {
            schedule(object : TimerTask() {
                override fun run() {
                    // TimerTask runs on the timer's background thread; post moves the page change
                    // onto the UI thread.
                    binding.root.post {
                        // Guards the modulo below against a zero list size.
                        if (adList.isEmpty()) return@post
                        // With 3 ads and currentPosition 2, (2 + 1) % 3 = 0, so the pager wraps
                        // back to the first ad.
                        currentPosition = (currentPosition + 1) % adList.size
                        binding.viewPager.setCurrentItem(currentPosition, true)
                    }
                }
            }, scrollInterval, scrollInterval)
        }
    }

    private fun stopAutoScroll() {
        autoScrollTimer?.cancel()
        autoScrollTimer = null
    }

    // 生命周期管理
    override fun onPause(owner: LifecycleOwner) {
        stopAutoScroll()
    }

    override fun onResume(owner: LifecycleOwner) {
        if (autoScroll) {
            // A restarted timer waits a full interval before its first advance.
            startAutoScroll()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopAutoScroll()
    }
}
