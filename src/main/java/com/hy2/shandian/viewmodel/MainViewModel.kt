package com.hy2.shandian.viewmodel

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.res.AssetManager
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.hy2.shandian.config.ProfileItem
import com.hy2.shandian.handler.MmkvManager
import com.hy2.shandian.handler.ShareLinkParser
import com.hy2.shandian.network.DataRepository
import com.hy2.shandian.network.manager.SysManager
import com.hy2.shandian.network.manager.UserManager
import com.hy2.shandian.network.res.AdsData
import com.hy2.shandian.network.res.NoticeData
import com.hy2.shandian.network.res.UpdateApp
import com.hy2.shandian.network.res.UserSubscribeData
import com.hy2.shandian.util.MessageUtil
import com.hy2.shandian.util.Utils
import com.hy2.shandian.utils.LogUtil
import com.hy2.shandian.utils.UpdateUtil
import java.io.File
import java.io.IOException
import java.net.Proxy
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request

/** One row of the server list: the server's guid in MmkvManager and its profile. */
data class ServersCache(val guid: String, val profile: ProfileItem)

/**
 * The application-wide view model (made in AngApplication.onCreate, shared by MainActivity and
 * SerListActivity): the proxy service's state, the server list, and the panel data of the main
 * screen. Requests run in viewModelScope on the main thread, so each successCall runs there too; a
 * failed request is logged and its successCall is not called.
 */
class MainViewModel(application: Application) : AndroidViewModel(application) {
    companion object {
        private const val TAG = "MainViewModel"

        /** Sent by CouponActivity after a purchase: MainActivity reloads its data. */
        const val MSG_REFRESH = 55
    }

    val isRunning = MutableLiveData<Boolean>()
    val isRefresh = MutableLiveData<Boolean>()
    val isSelect = MutableLiveData<Boolean>()

    private val updateAvailable = MutableLiveData<Boolean>()

    /** Whether update.json names a newer version than the installed one. */
    val isUpdate: LiveData<Boolean> = updateAvailable

    /** The last update.json read by isUpdate(). */
    lateinit var updateinfo: UpdateApp

    /** A position to rebind in the server list, or -1 for the whole list. */
    val updateListAction = MutableLiveData<Int>()

    /** The servers in list order, filled by reloadServerList. */
    val serversCache = mutableListOf<ServersCache>()

    var userSubscribe: UserSubscribeData? = null
    lateinit var ads: AdsData
    lateinit var notice: NoticeData

    private var uiReceiver: BroadcastReceiver? = null

    /** Keeps updateConfigViaSubAll's runs from interleaving. */
    private val subscriptionUpdate = Mutex()

    /** For the subscription downloads; RetrofitManager's client is private to it. */
    private val httpClient by lazy {
        OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .proxy(Proxy.NO_PROXY)
            .build()
    }

    /** Runs [block] in viewModelScope; an exception is logged as a failed [what]. */
    private fun request(what: String, block: suspend () -> Unit) {
        viewModelScope.launch {
            try {
                block()
            } catch (e: Exception) {
                LogUtil.e(TAG, "$what failed: ${e.message}")
            }
        }
    }

    fun isUpdate(successCall: () -> Unit) {
        request("update check") {
            updateinfo = DataRepository.isUpdate().data
            updateAvailable.value = UpdateUtil(getApplication<Application>()).checkUpdateInfo(updateinfo)
            successCall()
        }
    }

    fun getUserInfo(authorization: String, successCall: () -> Unit) {
        request("getUserInfo") {
            UserManager.saveUserInfo(DataRepository.getUserInfo(authorization).data)
            successCall()
        }
    }

    fun getSiteConfig() {
        request("getSiteConfig") {
            SysManager.saveSiteConfig(DataRepository.getSiteConfig().data)
        }
    }

    fun getUserSubscribe(authorization: String, successCall: () -> Unit) {
        request("getUserSubscribe") {
            userSubscribe = DataRepository.getUserSubscribe(authorization).data
            successCall()
        }
    }

    /** The ads of the main screen's banner. */
    fun getAds(successCall: () -> Unit) {
        request("getAds") {
            ads = DataRepository.getAds("android", "home").data
            successCall()
        }
    }

    /** The first page of notices. */
    fun getNotice(authorization: String, successCall: () -> Unit) {
        request("getNotice") {
            notice = DataRepository.getNotice(authorization, 1, 10, false, false).data
            successCall()
        }
    }

    /**
     * Downloads every stored subscription, decodes its Base64 body and stores each share link that
     * parses as a server; lines that do not parse are skipped, and a subscription that fails to
     * download is logged and left out. Runs one at a time, each replacing the stored servers.
     * Returns how many servers were stored.
     */
    suspend fun updateConfigViaSubAll(): Int = withContext(Dispatchers.IO) {
        subscriptionUpdate.withLock {
            MmkvManager.removeAllServer()
            var count = 0
            MmkvManager.decodeSubscriptions().forEach { (subscriptionId, url) ->
                try {
                    val body = httpClient.newCall(Request.Builder().url(url).build()).execute().use {
                        if (it.isSuccessful) it.body?.string() else null
                    } ?: return@forEach
                    Utils.decode(body).lines().forEach { line ->
                        ShareLinkParser.parse(line.trim(), subscriptionId)?.let {
                            MmkvManager.encodeServerConfig("", it)
                            count++
                        }
                    }
                } catch (e: Exception) {
                    LogUtil.e(TAG, "Subscription update failed: ${e.message}")
                }
            }
            count
        }
    }

    /** Refills serversCache from the store, in list order, and rebinds the whole list. */
    fun reloadServerList() {
        serversCache.clear()
        MmkvManager.decodeServerList().forEach { guid ->
            MmkvManager.decodeServerConfig(guid)?.let { serversCache.add(ServersCache(guid, it)) }
        }
        updateListAction.value = -1
    }

    /** The position of [guid] in serversCache, or -1. */
    fun getPosition(guid: String): Int = serversCache.indexOfFirst { it.guid == guid }

    /** The adapter notifies the removal itself. */
    fun removeServer(guid: String) {
        MmkvManager.removeServer(guid)
        val position = getPosition(guid)
        if (position >= 0) {
            serversCache.removeAt(position)
        }
    }

    /** The adapter notifies the move itself; the stored order follows serversCache. */
    fun swapServer(fromPosition: Int, toPosition: Int) {
        val item = serversCache[fromPosition]
        serversCache[fromPosition] = serversCache[toPosition]
        serversCache[toPosition] = item
        MmkvManager.encodeServerList(serversCache.map { it.guid })
    }

    fun removeAllServer() {
        MmkvManager.removeAllServer()
        serversCache.clear()
        updateListAction.value = -1
    }

    /**
     * Turns the service's messages into isRunning, and MSG_REFRESH into isRefresh. Registers once
     * (both screens call this), then asks a running service for its state.
     */
    fun startListenBroadcast() {
        if (uiReceiver == null) {
            val receiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context, intent: Intent) {
                    when (intent.getIntExtra("key", 0)) {
                        MessageUtil.MSG_STATE_RUNNING, MessageUtil.MSG_STATE_START_SUCCESS -> isRunning.value = true
                        MessageUtil.MSG_STATE_NOT_RUNNING, MessageUtil.MSG_STATE_START_FAILURE,
                        MessageUtil.MSG_STATE_STOP_SUCCESS -> isRunning.value = false
                        MSG_REFRESH -> isRefresh.value = true
                    }
                }
            }
            MessageUtil.registerReceiver(getApplication<Application>(), MessageUtil.ACTION_UI, receiver)
            uiReceiver = receiver
        }
        MessageUtil.sendMsg2Service(getApplication<Application>(), MessageUtil.MSG_REGISTER_CLIENT, "")
    }

    /**
     * Copies each file at the top of the APK's assets into files/assets, once: a file already there
     * is kept. Folders in the list cannot be opened and are skipped.
     */
    fun initAssets(assets: AssetManager) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val dir = File(getApplication<Application>().filesDir, "assets")
                dir.mkdirs()
                assets.list("")?.forEach { name ->
                    val target = File(dir, name)
                    if (target.exists()) return@forEach
                    try {
                        assets.open(name).use { input -> target.outputStream().use { input.copyTo(it) } }
                    } catch (e: IOException) {
                        LogUtil.d(TAG, "Asset $name not copied: ${e.message}")
                    }
                }
            } catch (e: Exception) {
                LogUtil.e(TAG, "Copying assets failed: ${e.message}")
            }
        }
    }

    override fun onCleared() {
        uiReceiver?.let { getApplication<Application>().unregisterReceiver(it) }
        super.onCleared()
    }
}
