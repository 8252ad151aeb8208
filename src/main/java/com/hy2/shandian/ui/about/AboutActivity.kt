/*
 * Shows the about screen with the installed version name and the service host. Both are set once
 * in onCreate, from BuildConfig and IpManager.
 */
package com.hy2.shandian.ui.about

import android.annotation.SuppressLint
import android.os.Bundle
import com.hy2.shandian.BuildConfig
import com.hy2.shandian.databinding.ActivityAboutBinding
import com.hy2.shandian.network.local.IpManager
import com.hy2.shandian.ui.base.BaseActivity

class AboutActivity : BaseActivity() {

    /**
     * The binding is inflated on first use, in setContentView, so it exists before its text views
     * are filled.
     */
    private val binding: ActivityAboutBinding by lazy {
        ActivityAboutBinding.inflate(layoutInflater)
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        binding.tvVersion.text = "版本：${BuildConfig.VERSION_NAME}"
        // The panel host the app talks to now, as MainActivity last saved it.
        binding.tvHost.text = "服务地址：${IpManager.defaultIP}"
    }
}
