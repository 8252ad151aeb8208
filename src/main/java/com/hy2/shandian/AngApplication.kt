package com.hy2.shandian

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.preference.PreferenceManager
import androidx.work.Configuration
import androidx.work.WorkManager
import com.hy2.shandian.base.BaseMultiDexApp
import com.hy2.shandian.base.ext.hideLoading
import com.hy2.shandian.handler.SettingsManager
import com.hy2.shandian.network.interceptor.ResponseInterceptor
import com.hy2.shandian.network.manager.UserManager
import com.hy2.shandian.ui.login.LoginActivity
import com.hy2.shandian.util.Utils
import com.hy2.shandian.utils.LogUtil
import com.hy2.shandian.utils.ToolsUtil
import com.hy2.shandian.viewmodel.MainViewModel
import com.tencent.mmkv.MMKV

open class AngApplication : BaseMultiDexApp() {
    companion object {
        const val PREF_LAST_VERSION = "pref_last_version"
        lateinit var application: AngApplication
    }

    private var mainViewModel: MainViewModel? = null

    // First run flag (fresh install or upgrade)
    var firstRun: Boolean = false
        private set

    private var responseReceiver: BroadcastReceiver? = null

    private val workManagerConfiguration= Configuration.Builder()
        .setDefaultProcessName("com.hy5308.shandian.fdroid:bg")
        .build()

    /**
     * Stays null until onCreate has run.
     */
    fun getViewModel() = mainViewModel

    fun logout() {
        UserManager.logout()
        UserManager.clearUserInfo()
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // Set before onCreate so code run during startup can already read application; reading it
        // earlier throws because it is lateinit.
        application = this
    }

    override fun onCreate() {
        super.onCreate()

        // Register global error handler
        registerResponseReceiver()


        // MMKV must be initialized before any MMKV instance is opened in this process.
        MMKV.initialize(this)

        Utils.setNightMode()
        // WorkManager.initialize may run only once per process; a second call throws, so this
        // custom configuration has to be the only initialization.
        WorkManager.initialize(this, workManagerConfiguration)
        SettingsManager.initRoutingRulesets(this)


        // Initialize MainViewModel with factory
        mainViewModel = ViewModelProvider.AndroidViewModelFactory(this).create(MainViewModel::class.java)

        // Initialize default shared preferences and check first-run
        val prefs = PreferenceManager.getDefaultSharedPreferences(this)
        val lastVersion = prefs.getInt(PREF_LAST_VERSION, 0)
        val currentVersion = BuildConfig.VERSION_CODE
        // A stored 0 means a fresh install, so firstRun is true. Any mismatch, including a
        // downgrade, also counts: stored 0 gives true and writes the current version code, and
        // the next launch reads it back and gives false.
        firstRun = (lastVersion != currentVersion)
        if (firstRun) {
            // apply writes in the background, and firstRun keeps its value for the rest of this
            // process.
            prefs.edit().putInt(PREF_LAST_VERSION, currentVersion).apply()
        }
    }

    /**
     * Register a BroadcastReceiver to listen for authentication error events
     */
    private fun registerResponseReceiver() {
        // Guards against registering twice, which would show each toast twice.
        if (responseReceiver != null) return // Already registered

        responseReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                LogUtil.d("AngApplication", "Received broadcast: ${intent.action}")
                // A missing code reads as 0, which falls to the else branch below.
                val errorCode = intent.getIntExtra(ResponseInterceptor.EXTRA_ERROR_CODE, 0)
                val errorMsg = intent.getStringExtra(ResponseInterceptor.EXTRA_ERROR_MSG) ?: ""

                when (intent.action) {
                    ResponseInterceptor.ACTION_TOKEN_EXPIRED -> handleTokenExpired(errorCode, errorMsg)
                    ResponseInterceptor.ACTION_ERROR_EXPIRED -> {
                        LogUtil.d("AngApplication", "Received error code: $errorCode, msg: $errorMsg")
                        handleErrorExpired(errorCode, errorMsg)
                    }
                }
            }
        }

        val filter = IntentFilter().apply {
            addAction(ResponseInterceptor.ACTION_TOKEN_EXPIRED)
            addAction(ResponseInterceptor.ACTION_ERROR_EXPIRED)
        }

        // Only broadcasts sent through LocalBroadcastManager in this process reach the receiver.
        // They are delivered on the main thread, which the Toast calls need.
        LocalBroadcastManager.getInstance(appContext).registerReceiver(responseReceiver!!, filter)
    }

    /**
     * Handle global token expiration/auth-failed events triggered by API interceptors
     */
    protected open fun handleTokenExpired(code: Int, msg: String) {
        // Override in subclasses if needed.
        hideLoading()
        Toast.makeText(this, "登录已过期，请重新登录", Toast.LENGTH_SHORT).show()
        startLoginActivity()
    }

    /**
     * Handle error-code events triggered by API interceptors
     */
    protected open fun handleErrorExpired(code: Int, msg: String) {
        // Override in subclasses if needed.
        hideLoading()
        // Map error codes to user-friendly messages
        val messageToShow = when (code) {
            10001 -> "兑换码已经失效"
            10002 -> "数据更新失败。请检查您的输入并重试。"
            10003 -> "数据创建失败。请确认提供了所有必需的信息。"
            10004 -> "数据删除失败。请确认资源状态并重试。"
            // User Related
            20001 -> "用户已存在。请使用不同的信息或登录现有账户。"
            20002 -> "未找到用户。请验证您的账户信息。"
            20003 -> "密码错误。请重试或点击“忘记密码”重置。"
            20004 -> "账户已被禁用。请联系客户支持以获取帮助。"
            20005 -> "余额不足。请访问充值页面添加资金。"
            20006 -> "注册暂时不可用。请稍后再试或联系支持。"
            20008 -> "用户信息无效。请验证并重新提交。"
            // Validation
            70001 -> "验证码错误。请重新输入或请求新验证码。"
            // Task
            80001 -> "添加任务失败。系统繁忙，请稍后再试。"
            90001 -> "请禁用调试模式并重试。"
            90015 -> "每日发送限制已达。请明天再试。"
            // Node Related
            30001 -> "节点已存在，无需再次添加。"
            30002 -> "未找到节点。请刷新页面并重试。"
            // Group Related
            30003 -> "组名已被使用。请选用其他名称。"
            30004 -> "未找到组。请刷新页面并重试。"
            30005 -> "组中仍包含项目。请在继续之前移除所有内容。"
            // Token Related
            40002, 40004 -> "登录会话已过期。请重新登录以继续。"
            40003 -> "身份验证失败。请重新登录以继续。"
            40005 -> "此操作权限不足。请联系管理员。"
            // Coupon Related
            50001 -> "优惠券未找到或已过期。请选用其他优惠券。"
            50002 -> "优惠券已使用。请选用其他可用优惠券。"
            // Subscription Related
            60001 -> "订阅已过期。请续订以继续使用服务。"
            60002 -> "订阅状态错误。请刷新页面或联系支持。"
            60003 -> "您已经有一个有效的订阅。请在继续之前取消它。"
            60004 -> "订阅中有活跃用户。请在删除之前移除所有用户。"
            60005 -> "订阅用户数量已达上限。请升级您的计划或移除一些用户。"

            // Default case for unknown error codes, use server message or generic message
            else -> if (msg.isEmpty()) {
                "发生未知错误。请刷新页面或联系支持。"
            } else {
                // An empty server message falls back to the generic text.
                msg // Fallback to server message if available
            }
        }
        Toast.makeText(this, messageToShow, Toast.LENGTH_SHORT).show()
    }

    protected open fun startLoginActivity() {
        // Several failing requests can each send an expiry event, so logout and relaunch run only
        // while LoginActivity is not already running.
        if (!ToolsUtil.isActivityRunning(this, LoginActivity::class.java)) {
            application.logout()
            LoginActivity.launch(this, true)
            val activity: Activity? = with(ToolsUtil) { this@AngApplication.getCurrentActivity() }
            if (activity != null) {
                activity.finish()
            }
        }
    }




}
