/*
 * Base activity that gets a ViewModel of the given class and calls its start(), inflates the view
 * binding with the supplied function and sets its root as content, then calls initView. This order
 * means mBinding and mViewModel are both set before initView runs.
 */
package com.hy2.shandian.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.hy2.shandian.util.Utils

abstract class BaseVMBActivity<B : ViewBinding, VM : BaseViewModel>(
    private val inflate: (LayoutInflater) -> B,
    private val type: Class<VM>
) : AppCompatActivity() {

    lateinit var mBinding: B
    lateinit var mViewModel: VM

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 图标沉浸式状态栏需要设置某些属性
        if (!Utils.getDarkModeStatus(this)) { // 白天模式需要这样设置
            val windowInsetsController =
                WindowCompat.getInsetsController(window, window.decorView)
            // Light mode only: asks for dark status bar icons so they stay visible on a light bar.
            windowInsetsController.isAppearanceLightStatusBars = true
        }

        supportActionBar?.setDisplayHomeAsUpEnabled(true) // 显示返回item

        initViewModel()
        initDataBinding()

        initView(savedInstanceState)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> finish()
        }
        return super.onOptionsItemSelected(item)
    }

    abstract fun initView(savedInstanceState: Bundle?)

    private fun initViewModel() {
        // The provider returns the same instance after a configuration change, so start() runs
        // again each time the activity is recreated.
        mViewModel = ViewModelProvider(this).get(type)
        mViewModel.start()
    }

    private fun initDataBinding() {
        mBinding = inflate(layoutInflater)
        setContentView(mBinding.root)
    }

}
