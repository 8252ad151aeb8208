/*
 * Rewrites caching headers according to connectivity, which it checks once before the call and
 * again after it. An offline request is forced to the cache, an offline response gets a one-hour
 * max-age, and an online response gets only-if-cached with day days of staleness allowed.
 */
package com.hy2.shandian.network.interceptor

import com.hy2.shandian.base.BaseMultiDexApp
import com.hy2.shandian.utils.NetworkUtil

import okhttp3.CacheControl
import okhttp3.Interceptor
import okhttp3.Response

class CacheInterceptor(private val day: Int = 7) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        if (!NetworkUtil.isNetworkAvailable(BaseMultiDexApp.getAppContext())) {
            // OkHttp answers a FORCE_CACHE request with a 504 when nothing suitable is cached.
            request = request.newBuilder().cacheControl(CacheControl.FORCE_CACHE).build()

        }
        val response = chain.proceed(request)
        return if (!NetworkUtil.isNetworkAvailable(BaseMultiDexApp.getAppContext())) {
            val maxAge = 60 * 60
            response.newBuilder()
                .removeHeader("Pragma")
                .header("Cache-Control", "public, max-age=$maxAge")
                .build()
        } else {
            // With the default day of 7, this is 86400 * 7 = 604800 seconds.
            val maxStale: Int = 86400 * day //缓存时间(s) * day天
            response.newBuilder()
                .removeHeader("Pragma")
                .header("Cache-Control", "public, only-if-cached, max-stale=$maxStale")
                .build()
        }
    }
}
