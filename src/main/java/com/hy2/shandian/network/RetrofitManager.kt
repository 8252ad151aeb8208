/*
 * Builds one OkHttpClient and one Retrofit instance and hands out service implementations for a
 * given base URL. The client carries a persistent cookie jar, a disk cache in the app cache
 * directory, fixed 15-second timeouts, no proxy, and a chain of response, cache and retry
 * interceptors. getService rebuilds Retrofit only when asked for a different base URL, and always
 * on the same client.
 */
package com.hy2.shandian.network

import com.franmontiel.persistentcookiejar.PersistentCookieJar
import com.franmontiel.persistentcookiejar.cache.SetCookieCache
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor
import com.hy2.shandian.base.BaseMultiDexApp
import com.hy2.shandian.network.interceptor.CacheInterceptor
import com.hy2.shandian.network.interceptor.ResponseInterceptor
import com.hy2.shandian.network.interceptor.RetryInterceptor

import java.io.File
import java.net.Proxy
import java.util.concurrent.TimeUnit

import okhttp3.Cache
import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitManager {
    private const val CONNECT_TIMEOUT = 15L
    private const val READ_TIMEOUT = 15L
    private const val WRITE_TIMEOUT = 15L
    /**
     * Passed to RetrofitManager's RetryInterceptor as its retry count and delay; how they are
     * applied is up to that interceptor.
     */
    private const val MAX_RETRIES = 5
    private const val RETRY_DELAY = 1000L

    /**
     * Cookies are stored in shared preferences through the app context, so they outlive process
     * restarts, and one jar serves every base URL.
     */
    val cookieJar: PersistentCookieJar by lazy {
        PersistentCookieJar(
            SetCookieCache(),
            SharedPrefsCookiePersistor(BaseMultiDexApp.appContext)
        )
    }


    /**
     * Application interceptors run in the order they are added: response, then cache, then retry.
     * The retry interceptor therefore sits closest to the network, and the other two see the
     * result it finally passes up.
     */
    private fun getClient(): OkHttpClient {
        return OkHttpClient.Builder()
            .addInterceptor(ResponseInterceptor())
            .cache(
                Cache(
                    File(BaseMultiDexApp.appContext.cacheDir, "net_cache"),
                    10 * 1024 * 1024
                )
            ) // 10MB
            .addInterceptor(CacheInterceptor(30))
            .connectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS)
            .readTimeout(READ_TIMEOUT, TimeUnit.SECONDS)
            .writeTimeout(WRITE_TIMEOUT, TimeUnit.SECONDS)
            .cookieJar(cookieJar)
            .proxy(Proxy.NO_PROXY) // 不使用系统代理
            // 网络重试配置
            .retryOnConnectionFailure(true)
            .addInterceptor(RetryInterceptor(MAX_RETRIES, RETRY_DELAY))
            .build()
    }

    /** One client, with one disk cache and pool, serves every base URL. */
    private val okHttpClient by lazy { getClient() }

    private var retrofit: Retrofit? = null
    @Synchronized
    fun <T> getService(serviceClass: Class<T>, baseUrl: String): T {
        // Retrofit is rebuilt only when the base URL differs, on the shared client. Otherwise the
        // existing instance is reused.
        if (retrofit == null || retrofit?.baseUrl().toString() != baseUrl) {
            retrofit = createRetrofit(baseUrl)
        }
        // create returns a new proxy on every call. The !! holds because the field was set above
        // while the lock was still held.
        return retrofit!!.create(serviceClass)
    }

    private fun createRetrofit(baseUrl: String): Retrofit {
        return Retrofit.Builder()
            .client(okHttpClient)
            .baseUrl(baseUrl)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }

}
