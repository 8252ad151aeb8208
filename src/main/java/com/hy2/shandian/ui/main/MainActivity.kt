/*
 * Hosts the main screen of the proxy client. It resolves the API base URL from DNS TXT records,
 * then loads site config, user info, subscriptions, notices and ads through the shared
 * MainViewModel, and paints them into the drawer header, the notice flipper and the ad banner. The
 * start button toggles the V2Ray service, asking for VPN consent first when the stored mode is
 * VPN, while LiveData observers repaint the button and the selected-server header. The companion
 * flags isLogin and isRunning are shared across the process, and isLogin makes onStart reload
 * everything once. Subscription results are written through MmkvManager and then fetched into
 * servers on an IO coroutine.
 */
package com.hy2.shandian.ui.main

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.net.VpnService
import android.os.Build
import android.os.Bundle
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MenuItem
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.lifecycle.lifecycleScope
import com.azhon.appupdate.manager.DownloadManager
import com.google.android.material.navigation.NavigationView
import com.hy2.shandian.AngApplication
import com.hy2.shandian.R
import com.hy2.shandian.databinding.ActivityMainBinding
import com.hy2.shandian.databinding.DialogNoticeBinding
import com.hy2.shandian.extension.toast
import com.hy2.shandian.handler.MmkvManager
import com.hy2.shandian.network.DataRepository
import com.hy2.shandian.network.local.IpManager
import com.hy2.shandian.network.manager.SysManager
import com.hy2.shandian.network.manager.UserManager
import com.hy2.shandian.network.res.UserSubscribeData
import com.hy2.shandian.service.V2RayServiceManager
import com.hy2.shandian.ui.LogcatActivity
import com.hy2.shandian.ui.SettingsActivity
import com.hy2.shandian.ui.about.AboutActivity
import com.hy2.shandian.ui.base.BaseActivity
import com.hy2.shandian.ui.login.LoginActivity
import com.hy2.shandian.ui.serlist.SerListActivity
import com.hy2.shandian.ui.ticket.TicketListActivity
import com.hy2.shandian.ui.userasset.UserAssetActivity
import com.hy2.shandian.ui.userbuy.UserBuyActivity
import com.hy2.shandian.ui.userbuy.coupon.CouponActivity
import com.hy2.shandian.ui.userinfo.UserInfoActivity
import com.hy2.shandian.ui.userorder.UserOrderActivity
import com.hy2.shandian.util.Utils
import com.hy2.shandian.utils.CountryUtil
import com.hy2.shandian.utils.DateUtil
import com.hy2.shandian.utils.DnsQueryManager
import com.hy2.shandian.utils.LogUtil
import com.hy2.shandian.utils.NetworkUtil
import com.hy2.shandian.utils.ToastUtil
import com.hy2.shandian.utils.ToolsUtil
import com.hy2.shandian.utils.UpdateUtil
import com.hy2.shandian.viewmodel.MainViewModel
import com.tbruyelle.rxpermissions3.RxPermissions
import com.tencent.mmkv.MMKV
import java.util.TimeZone
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class MainActivity : BaseActivity(), NavigationView.OnNavigationItemSelectedListener {
    /**
     * Created in onCreate and replaced on each manual update check from the drawer; it decides
     * whether the view model's update info is newer than the installed app.
     */
    private lateinit var updateManager: UpdateUtil
    /**
     * Set to each update dialog just before it is shown, so a later dialog overwrites the
     * reference.
     */
    var updateDialog: AlertDialog? = null
    /**
     * Taken from the application in initViewModel rather than created for this activity, so its
     * LiveData and caches outlive this screen; it must be assigned before any other method touches
     * it.
     */
    lateinit var mainViewModel: MainViewModel
    private val binding by lazy { ActivityMainBinding.inflate(layoutInflater) }
    /**
     * Multi-process MMKV store holding the SELECTED_SERVER key that showSelectServer reads;
     * multi-process mode lets the same file be opened from more than one process.
     */
    private val mainStorage by lazy { MMKV.mmkvWithID("MAIN", MMKV.MULTI_PROCESS_MODE) }
    private val settingsStorage by lazy { MMKV.mmkvWithID(
        "SETTING",
        MMKV.MULTI_PROCESS_MODE
    )
    }
    /**
     * Receives the result of the system VPN consent screen. Only RESULT_OK continues to
     * startV2Ray, so denying consent leaves the service stopped with no message. It is a field
     * initializer because Activity Result launchers must be registered before the activity starts.
     */
    private val requestVpnPermission = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == RESULT_OK) {
            startV2Ray()
        }
    }

    companion object {
        private const val CURRENT_NAV_POSITION = "currentNavPosition"
        private const val AD_UNIT_ID = "ca-app-pub-3940256099942544/6300978111"
        const val TEST_DEVICE_HASHED_ID = "ABCDEF012345"
        /**
         * When this is true at onStart, all user data is reloaded and the flag is cleared, so the
         * reload happens only once.
         */
        var isLogin = false
        /**
         * Mirrors the view model's isRunning value each time the observer in initViewModel fires.
         */
        var isRunning = false

        /**
         * Does nothing when context is null.
         */
        fun launch(context: Context?) {
            context?.startActivity(Intent(context, MainActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setTitle(getString(R.string.app_name))
        setSupportActionBar(binding.toolbar)
        // initViewModel must run before anything else uses mainViewModel; it also wires the start
        // button and clears the cached servers.
        initViewModel()
        initAdBanner()
        // Changes the JVM default time zone for the whole process, so any later date formatting or
        // parsing that relies on the default zone works in GMT+8.
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+8"))
        // Starts the asynchronous DNS lookup that sets the API base URL and triggers the first
        // data load; the code below runs before that lookup finishes.
        getDomainHost()
        updateManager = UpdateUtil(this)
        // The callback shows the download dialog only when UpdateUtil judges the fetched version
        // newer, and stays silent otherwise, unlike the manual check in the drawer.
        mainViewModel.isUpdate {
            if (updateManager.checkUpdateInfo(mainViewModel.updateinfo)) {
                showUpdateDialog(mainViewModel.updateinfo.url)
            }
        }
        val menu = binding.navView.menu
        val updateItem = menu.findItem(R.id.menu_update)
        // Forces the update entry to be visible whatever its state in the menu resource.
        updateItem.setVisible(true)
        // The toggle links the toolbar icon to the drawer; syncState after adding the listener
        // makes the icon match the drawer's current open or closed state.
        val toggle = ActionBarDrawerToggle(
            this,
            binding.drawerLayout,
            binding.toolbar,
            R.string.navigation_drawer_open,
            R.string.navigation_drawer_close
        )
        binding.drawerLayout.addDrawerListener(toggle)
        toggle.syncState()
        binding.navView.setNavigationItemSelectedListener(this)

        // POST_NOTIFICATIONS is a runtime permission only from Android 13, so older versions skip
        // the request; a denial only shows a toast and does not block starting the service.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            RxPermissions(this)
                .request(Manifest.permission.POST_NOTIFICATIONS)
                .subscribe {
                    if (!it) toast(R.string.toast_permission_denied_notification)
                }
        }
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // While the drawer is open, Back only closes it.
                if (binding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
                    binding.drawerLayout.closeDrawer(GravityCompat.START)
                } else onBackPressedDispatcher.onBackPressed()
            }
        })
        // Clears the stored server selection on every creation, so showSelectServer leaves the
        // header untouched until a server is chosen again.
        mainStorage.encode("SELECTED_SERVER", "")
    }

    /**
     * Binds the screen to the shared view model. Observers repaint the start button and the server
     * header, and click listeners route to the server list and the service toggle. The final calls
     * clear the servers, start the broadcast listener and load the bundled assets.
     */
    private fun initViewModel() {
        ToastUtil.showLong(this, getString(R.string.server_load))
        // The !! throws if the application has no view model yet; because the instance is shared,
        // state set here persists when this activity is recreated.
        mainViewModel = (application as AngApplication).getViewModel()!!
        // Button colours change only outside dark mode; in dark mode the background and text stay
        // as the layout sets them. Every emission also refreshes the server header.
        mainViewModel.isRunning.observe(this) {
            if (it) {
                if (!Utils.getDarkModeStatus(this)) {
                    binding.btnStart.setBackgroundResource(R.drawable.circle_btn_stop_background)
                    binding.btnStart.text = getString(R.string.btn_stop_title)
                    binding.btnStart.setTextColor(ContextCompat.getColor(this, R.color.white))
                }
            } else {
                if (!Utils.getDarkModeStatus(this)) {
                    binding.btnStart.setBackgroundResource(R.drawable.circle_btn_start_background)
                    binding.btnStart.text = getString(R.string.btn_start_title)
                    binding.btnStart.setTextColor(ContextCompat.getColor(this, R.color.white))
                }
            }
            isRunning = it
            showSelectServer()
        }
        // A true refresh stops a running service, reloads all data and writes false back, so the
        // observer fires again with false and nothing repeats.
        mainViewModel.isRefresh.observe(this) {
            if (it == true) {
                //刷新
                if (mainViewModel.isRunning.value == true) {
                    Utils.stopVService(this)
                }
                initAllData()
                mainViewModel.isRefresh.value = false
            }
        }
        // True values of both isSelect and isUpdate only refresh the server header, and neither is
        // reset here.
        mainViewModel.isSelect.observe(this) {
            if (it == true) {
                showSelectServer()
            }
        }
        mainViewModel.isUpdate.observe(this) {
            if (it == true) {
                showSelectServer()
            }
        }

        binding.lvServerTitle.setOnClickListener {
            SerListActivity.launch(this)
        }

        binding.imSelect.setOnClickListener {
            SerListActivity.launch(this)
        }

        // Checks the network first; with no connection, the dialog's only button finishes the
        // activity. Otherwise a running service is stopped, and a stopped one starts directly
        // unless the pref_mode setting, treated as VPN when absent, calls for VPN consent.
        binding.btnStart.setOnClickListener {
            //启动或停止服务
            if (!NetworkUtil.isConnected(this)){
                showNetworkDialog(this,getString(R.string.tip_title), getString(R.string.network_error))
                return@setOnClickListener
            }
            if (mainViewModel.isRunning.value == true) {
                Utils.stopVService(this)
            } else if ((MmkvManager.decodeSettingsString("pref_mode") ?: "VPN") == "VPN") {

                // VpnService.prepare returns null when consent is already granted; otherwise its
                // intent opens the system consent screen, and requestVpnPermission completes the
                // start.
                val intent = VpnService.prepare(this)
                if (intent == null) {
                    startV2Ray()
                } else {
                    requestVpnPermission.launch(intent)
                }
            } else {
                startV2Ray()
            }
        }
        binding.tvCoupon.setOnClickListener { CouponActivity.launch(this) }
        //清除服务器信息
        mainViewModel.removeAllServer()
        //监听服务广播
        mainViewModel.startListenBroadcast()
        //初始化数据
        mainViewModel.initAssets(assets)

    }

    /**
     * Shows a toast and does not start when no server is selected; both the consent callback and
     * the click listener call it.
     */
    fun startV2Ray() {
        if (MmkvManager.getSelectServer().isNullOrEmpty()) {
            toast(R.string.title_file_chooser)
            return
        }
        V2RayServiceManager.startV2Ray(this)
    }

    public override fun onResume() {
        super.onResume()
    }

    public override fun onPause() {
        super.onPause()
    }

    /**
     * Runs on first show and on each return to this screen. A reload happens only while isLogin is
     * true, and clearing it right away keeps later returns from reloading again.
     */
    public override fun onStart() {
        super.onStart()
        if (isLogin) {
            initAllData()
            isLogin = false
        }
    }


    /**
     * Fetches every stored subscription on an IO coroutine, waits 500 ms, then reloads the server
     * list on the main thread only when the fetch returned a value above zero. It returns true as
     * soon as the coroutine is launched, and the catch covers only errors thrown while launching.
     */
    private fun importConfigViaSub(): Boolean {
        try {
            lifecycleScope.launch(Dispatchers.IO) {
                val result = mainViewModel.updateConfigViaSubAll()
                delay(500)
                launch(Dispatchers.Main) {
                    if (result > 0) {
                        mainViewModel.reloadServerList()
                    }
                }
            }
            return true
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
    }

    /**
     * Back and gamepad B move the whole task to the background instead of finishing this activity.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_BUTTON_B) {
            moveTaskToBack(false)
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Opens the screen for the tapped drawer entry, then always closes the drawer and reports the
     * item as handled.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {

        when (item.itemId) {
            R.id.settings -> {
                val intent = Intent(this, SettingsActivity::class.java)
                // Settings receives the current running state as an extra.
                intent.putExtra("isRunning", mainViewModel.isRunning.value == true)
                startActivity(intent)
            }

            R.id.user_asset_setting -> startActivity(Intent(this, UserAssetActivity::class.java))
            R.id.logcat -> startActivity(Intent(this, LogcatActivity::class.java))
            R.id.menu_user -> UserInfoActivity.launch(this)
            R.id.menu_userbuy -> UserBuyActivity.launch(this)
            R.id.menu_userorder -> UserOrderActivity.launch(this)
            R.id.menu_user_coupon -> CouponActivity.launch(this)
            R.id.menu_ticket -> TicketListActivity.launch(this)
            R.id.promotion -> {
                // Copies a fixed download link to the clipboard for sharing.
                Utils.copyText("https://downloads.example/android/app_universal.apk", this)
                toast("复制分享链接成功")
            }
            // Replaces updateManager with a fresh UpdateUtil; unlike the check in onCreate, an
            // up-to-date result is reported with a toast.
            R.id.menu_update ->
                updateManager = UpdateUtil(this).apply {
                    mainViewModel.isUpdate {
                        when (checkUpdateInfo(mainViewModel.updateinfo)) {
                            true -> showUpdateDialog(mainViewModel.updateinfo.url)
                            false -> this@MainActivity.toast("已是最新版本")
                        }
                    }
                }

            R.id.about -> startActivity(Intent(this, AboutActivity::class.java))
            R.id.menu_telegram -> {
                // The community link comes from the cached site config; if any step of the chain
                // is null, the tap only closes the drawer.
                val url =
                    SysManager.getSiteConfig()?.site?.customData?.community?.telegram
                if (url != null) {
                    Utils.openUri(this, url)
                }
            }
        }

        binding.drawerLayout.closeDrawer(GravityCompat.START)
        return true
    }

    /**
     * The positive button starts the download, and the negative one only dismisses the dialog.
     */
    private fun showUpdateDialog(url: String) {
        AlertDialog.Builder(this).setTitle("软件版本更新").setMessage("有最新的软件包，是否下载!")
            .setPositiveButton("下载") { _, _ -> download(url) }
            .setNegativeButton("以后再说") { dialog, _ -> dialog.dismiss() }
            .create()
            .apply {
                updateDialog = this
            }.show()
    }

    /**
     * 开始下载
     *
     * @param url 下载地址
     */
    private fun download(url: String) {
        // Builds the update library's download manager for the given URL, saving the package as
        // appupdate.apk with the launcher icon as its small icon.
        val manager = DownloadManager.Builder(this).run {
            apkUrl(url)
            apkName("appupdate.apk")
            smallIcon(R.mipmap.ic_launcher)
            build()
        }
        manager.download()
    }

    /**
     * Shows the selected server's remarks and flag in the header, and changes nothing when no
     * server is stored or the cache is empty. The flag lookup uses the text before the first 「, so
     * the remarks Japan「01」 look up Japan; a result of 0 or less clears the flag image.
     */
    @SuppressLint("SetTextI18n")
    private fun showSelectServer() {
        val serverSelect = mainStorage.decodeString("SELECTED_SERVER")
        if (serverSelect != null && serverSelect.isNotEmpty()) {
            if (mainViewModel.serversCache.isEmpty()) return
            val serverIndex = mainViewModel.getPosition(serverSelect)
            val countryName = mainViewModel.serversCache[serverIndex].profile.remarks
            val cName = countryName.split("「")[0]
            val resId = CountryUtil.getFlagResourceId(this, cName)
            if (resId > 0) {
                ContextCompat.getDrawable(this, resId)?.let { binding.imFlag.setImageDrawable(it) }
            } else {
                binding.imFlag.setImageDrawable(null)
            }
            binding.lvServerTitle.text =
                mainViewModel.serversCache[serverIndex].profile.remarks
        }

    }

    /**
     * Non-cancelable dialog shown when the DNS lookup fails: retry runs getDomainHost again, and
     * cancel closes the activity.
     */
    fun showDialog(context: Context, title: String, message: String) {
        val builder = AlertDialog.Builder(context)
        builder.setCancelable(false)
        builder.setTitle(title)
        builder.setMessage(message)
        builder.setPositiveButton(getString(R.string.retry)) { dialog, _ ->
            getDomainHost()
            dialog.dismiss()
        }
        builder.setNegativeButton(getString(R.string.cancele)) { dialog, _ ->
            dialog.dismiss()
            finish()
        }
        builder.create().show()
    }

    /**
     * Non-cancelable dialog whose only button closes the activity.
     */
    private fun showNetworkDialog(context: Context, title: String, message: String) {
        val builder = AlertDialog.Builder(context)
        builder.setCancelable(false)
        builder.setTitle(title)
        builder.setMessage(message)
        builder.setPositiveButton(getString(R.string.confirm)) { _, _ ->
            finish()
        }
        builder.create().show()
    }

    private fun getDomainHost() {
        lifecycleScope.launch {
            val domains = DnsQueryManager.getDomainsFromTXT("txt.example")
            if (domains.isNotEmpty()) {
                domains.forEach { domain ->
                    StringBuilder().apply {
                        append("https://")
                        append(domain.removeSuffix("."))
                        IpManager.saveDefaultIP(toString())
                        DataRepository.updateBaseUrl(toString())
                    }
                    initAllData()
                }
            } else {
                // An empty result shows the retry dialog instead of loading data.
                LogUtil.e(
                    "Failed to get domains from TXT records"
                )
                showDialog(
                    this@MainActivity,
                    "网络错误",
                    "请检查网络是否正常"
                )
            }
        }
    }


    private fun getUserInfo() {
        val authToken = UserManager.getUserLoginRes()?.token ?: ""
        if (authToken.isNotEmpty()) {
            mainViewModel.getUserInfo(authToken) {
                showUserInfo()
            }
        } else {
            if (!ToolsUtil.isActivityRunning(this, LoginActivity::class.java)) {
                (application as AngApplication).logout()
                LoginActivity.launch(this, true)
                finish()
            }
        }
    }


    private fun getSiteConfig() {
        mainViewModel.getSiteConfig()
    }

    //获取用户订阅
    private fun getUserSub() {
        // Without a stored login token, the subscription is not requested; on success the cached
        // subscription, if still set, fills the drawer header and imports servers.
        val authToken = UserManager.getUserLoginRes()?.token ?: ""
        if (authToken.isEmpty()) return
        mainViewModel.getUserSubscribe(authToken) {
            mainViewModel.userSubscribe?.let { showUserSubscribe(it) }
        }
    }

    /**
     * Writes the expiry text into the drawer header and rebuilds the stored subscriptions. All
     * stored subscriptions and servers are removed, then each entry's subscription URL is imported
     * and fetched. With several entries, the header keeps the last one's expiry.
     */
    @SuppressLint("SetTextI18n")
    private fun showUserSubscribe(sub: UserSubscribeData) {
        val view = binding.navView.getHeaderView(0)
        val tv = view.findViewById<TextView>(R.id.tv_sub_time)!!
        if (sub.list.isEmpty()) {
            //无订阅
            tv.text = "无订阅，请购买订阅"
            return
        }
        MmkvManager.removeAllSubscription()
        MmkvManager.removeAllServer()
        sub.list.forEach { data ->
            val flow = data.traffic - (data.upload + data.download)

            val deviceLimit =
                if (data.subscribe.device_limit == 0) {
                    ""
                } else {
                    data.subscribe.device_limit.toString()
                }

            val time = data.expire_time
            // An expire_time of 0 is shown as no expiry; other values are compared with now below
            // as Unix seconds.
            if (time == 0L) {
                tv.text = "到期：长期有效"
            } else {
                tv.text = "距到期：" + DateUtil.calculateTimeUntilExpiration(time)
            }
            val now = System.currentTimeMillis() / 1000
            // The range from 1 until now excludes 0, so a non-expiring subscription is never
            // reported; for example, expire_time 100 with now 200 shows the expiry toast.
            if (time in 1..<now) {
                //提示过期
                toast("您的订阅已到期，请续费或购买新订阅")
            }
            // flow is total traffic minus upload and download, in the units those fields carry;
            // for example, traffic 5000 with upload 2000 and download 2500 leaves 500, which is
            // below 1024 and shows the warning.
            if (flow < 1024) {
                ToastUtil.showLong(this, "您的流量即将用完或已用完，请续费或购买新订阅")
            }
            // The URL is the saved base URL plus the subscribe path and this entry's token;
            // importConfigViaSub then fetches all stored subscriptions, so each pass through the
            // loop refetches the earlier ones too.
            MmkvManager.importUrlAsSubscription("${IpManager.defaultIP}/api/subscribe?token=${data.token}")
            importConfigViaSub()
        }
    }

    /**
     * Shows the last user name in the drawer header; when the name is empty, it shows an
     * underlined login prompt instead.
     */
    private fun showUserInfo() {
        //设置用户信息
        val view = binding.navView.getHeaderView(0)
        val tvName = view.findViewById<TextView>(R.id.tv_user_email)!!
        var lastUserName = UserManager.getLastUserName()
        tvName.text = lastUserName
        if (lastUserName.isEmpty()) {
            var loginStr = getString(R.string.user_login_reg)
                val spannableString = SpannableString(loginStr)
                spannableString.setSpan(UnderlineSpan(), 0, loginStr.length, 0)
                tvName.text = spannableString
                tvName.setOnClickListener {
                    // The tap opens the login screen only while the text still equals the prompt,
                    // compared ignoring case, so a name set later disables it without removing the
                    // listener.
                    if (tvName.text.toString().equals(loginStr, true)) {
                        // 直接跳转到登录页面
                        LoginActivity.launch(this, true)
                    }
                }
        }
    }

    /**
     * Replaces the banner's ads with the view model's list once the request callback runs.
     */
    private fun getAds() {
        mainViewModel.getAds {
            val ad = mainViewModel.ads
            binding.adBanner.setAds(ad.list)
        }
    }

    private fun initAdBanner() {
        binding.adBanner.apply {
            autoScroll = true    // 开启自动轮播
            scrollInterval = 5000L      // 设置轮播间隔为5秒
            
            // 设置点击事件
            onAdClickListener = { ad ->
                // 处理广告点击事件
                openAdLink(ad.target_url)
            }
        }
    }

    /**
     * Any failure, such as no app being able to handle the URI, is logged instead of crashing the
     * activity.
     */
    private fun openAdLink(url: String) {
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: Exception) {
            LogUtil.e("MainActivity", "Failed to open ad link: ${e.message}")
        }
    }

    private fun getNotice() {
        // Needs a login token. On success, it clears the flipper, adds one row per announcement
        // with its title and formatted update time, and starts flipping; tapping a title opens a
        // dialog with the full content as selectable text.
        val authToken = UserManager.getUserLoginRes()?.token ?: ""
        if (authToken.isEmpty()) return
        mainViewModel.getNotice(authToken) {
            binding.vfNoticeScroll.setInAnimation(this, R.anim.animation_down_up_in_animation)
            binding.vfNoticeScroll.setOutAnimation(this, R.anim.animation_down_up_out_animation)
            binding.vfNoticeScroll.removeAllViews()
            mainViewModel.notice.announcements.forEach { data ->
                val viewItem = layoutInflater.inflate(R.layout.item_notice, null)
                val tvItemTitle = viewItem.findViewById<TextView>(R.id.tv_notice_item_itle)!!
                val tvItemTime = viewItem.findViewById<TextView>(R.id.tv_notice_item_time)!!
                tvItemTitle.text = data.title
                tvItemTime.text = (DateUtil.getLongDateStr(data.updated_at))
                tvItemTitle.setOnClickListener {
                    // This local binding shadows the activity's binding inside the click handler
                    // and belongs to the dialog layout.
                    val binding = DialogNoticeBinding.inflate(LayoutInflater.from(this))
                    AlertDialog.Builder(this)
                        .setView(binding.root).apply {
                            setTitle(data.title)
                            binding.tvNotice.apply {
                                text = data.content
                                setTextIsSelectable(true)
                            }
                            setPositiveButton(R.string.tasker_setting_confirm) { dialog, _ ->
                                dialog.dismiss()
                            }
                        }.show()
                }
                binding.vfNoticeScroll.addView(viewItem)
            }
            binding.vfNoticeScroll.startFlipping()
        }
    }

    private fun clearUserSubscribe() {
        // Drops only the in-memory subscription; stored subscriptions are cleared separately in
        // initAllData.
        mainViewModel.userSubscribe = null
    }

    /**
     * First clears user info, the cached subscription, the servers and the stored subscriptions.
     * It then requests site config, shows the user header, and requests the subscription, notices
     * and ads; each asynchronous result is shown by its own callback.
     */
    private fun initAllData() {
        UserManager.clearUserInfo()
        clearUserSubscribe()
        mainViewModel.removeAllServer()
        MmkvManager.removeAllSubscription()
        getSiteConfig()
        showUserInfo()
        getUserSub()
        getNotice()
        getAds()
    }
}
