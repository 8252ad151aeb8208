/*
 * Shows one ad either as an image loaded by Glide, from a URL or a base64 data URI, or as a
 * looping ExoPlayer video, toggling visibility between the two child views. setAd picks the branch
 * by type; the image and unknown branches release the player, while the video branch creates one
 * lazily and reuses it. The player is released when the view is detached and rebuilt from
 * currentAd when it is attached again. A click on the root passes the current ad to the listener.
 */
package com.hy2.shandian.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.util.Base64
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.bumptech.glide.Glide
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.hy2.shandian.databinding.ViewBaseAdBinding
import com.hy2.shandian.network.res.AdsItem
import com.hy2.shandian.utils.LogUtil

class BaseAdView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding: ViewBaseAdBinding =
        ViewBaseAdBinding.inflate(LayoutInflater.from(context), this, true)

    private var currentAd: AdsItem? = null
    private var player: ExoPlayer? = null
    private var onAdClickListener: ((AdsItem) -> Unit)? = null

    init {
        setupClickListeners()
    }

    private fun setupClickListeners() {
        // 设置点击事件
        binding.root.setOnClickListener {
            // Before any setAd, currentAd is null and a click does nothing.
            currentAd?.let { ad ->
                onAdClickListener?.invoke(ad)
            }
        }
    }

    fun setAd(ad: AdsItem) {
        currentAd = ad

        // Types are matched as exact, case-sensitive strings.
        when (ad.type) {
            "image" -> showImage(ad)
            "video" -> showVideo(ad)
            else -> { /* 未知类型，不显示任何内容 */
                releasePlayer()
                binding.playerView.visibility = GONE
                binding.imageView.visibility = GONE
            }
        }
    }

    private fun showImage(ad: AdsItem) {
        // 隐藏视频播放器
        releasePlayer()
        binding.playerView.visibility = GONE
        binding.imageView.visibility = VISIBLE

        // 使用Glide加载图片
        try {
            // For content such as "data:image/png;base64,<payload>", the text after the first
            // comma is decoded as base64; no comma or bad base64 throws and lands in the catch
            // below.
            if (ad.content.startsWith("data:image")) {
                val bytes = Base64.decode(ad.content.split(",")[1], Base64.DEFAULT)
                Glide.with(context)
                    .load(bytes)
                    .fitCenter()
                    .into(binding.imageView)
            } else {
                // Any other content is handed to Glide as its load model, such as a URL.
                Glide.with(context)
                    .load(ad.content)
                    .fitCenter()
                    .into(binding.imageView)
            }
        } catch (e: Exception) {
            // Only errors thrown while building the request reach here; Glide reports later load
            // failures through its own callbacks.
            LogUtil.e("BaseAdView", "Load image failed: ${e.message}")
        }
    }

    private fun showVideo(ad: AdsItem) {
        // 显示视频播放器
        binding.playerView.visibility = VISIBLE
        binding.imageView.visibility = GONE

        // 设置播放器
        initializePlayer()

        player?.let { exoPlayer ->
            // 创建媒体项
            val mediaItem = MediaItem.fromUri(ad.content)
            // setMediaItem replaces whatever item the player held before.
            exoPlayer.setMediaItem(mediaItem)
            exoPlayer.prepare()

            // 开始播放
            exoPlayer.playWhenReady = true
        }
    }

    private fun initializePlayer() {
        if (player == null) {
            // 创建播放器
            val newPlayer = ExoPlayer.Builder(context).build().apply {
                // REPEAT_MODE_ALL makes the video loop until the player is released.
                repeatMode = Player.REPEAT_MODE_ALL
            }

            // 绑定到PlayerView
            binding.playerView.player = newPlayer
            player = newPlayer
        }
    }

    private fun releasePlayer() {
        player?.let { exoPlayer ->
            exoPlayer.release()
            // Clearing the field makes the next showVideo build a fresh player.
            player = null
        }
    }

    /**
     * Replaces any previously set listener.
     */
    fun setOnAdClickListener(listener: (AdsItem) -> Unit) {
        onAdClickListener = listener
    }

    // 生命周期管理
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // 如果有视频，重新加载媒体并播放
        currentAd?.takeIf { it.type == "video" }?.let { showVideo(it) }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // 释放播放器资源
        releasePlayer()
    }
}
