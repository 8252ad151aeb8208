/*
 * Retries a request in place when the call throws an IOException or returns a 5xx status, making
 * at most maxRetries attempts with a longer wait before each retry. A 2xx or any other non-5xx
 * response is returned at once, and any non-IO exception is rethrown. When the attempts run out,
 * the last 5xx response is returned or the last IOException is rethrown.
 */
package com.hy2.shandian.network.interceptor

import com.hy2.shandian.utils.LogUtil

import java.io.IOException
import java.net.SocketTimeoutException

import okhttp3.Interceptor
import okhttp3.Response

class RetryInterceptor(
    private val maxRetries: Int = 5,
    private val retryDelay: Long = 1000L // 重试延迟时间(ms)
) : Interceptor {

    private val TAG = "RetryInterceptor"

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        var response: Response? = null
        var exception: Exception? = null
        var retryCount = 0

        while (retryCount < maxRetries) {
            try {
                response = chain.proceed(request)

                // 如果请求成功，直接返回
                if (response.isSuccessful) {
                    return response
                }

                // 如果响应失败且是服务器错误（5xx），考虑重试
                if (response.code in 500..599) {
                    retryCount++

                    if (retryCount < maxRetries) {
                        // Closing frees the failed response before the next attempt; the final 5xx
                        // response is returned without being closed.
                        response.close()
                        LogUtil.w(TAG, "Server error: ${response.code}, retry count: $retryCount")
                        // With the defaults, the retries after attempts 1 to 4 wait 2000, 3000,
                        // 4000 and 5000 ms. That is about 14 s of blocking over 5 attempts.
                        sleep(retryCount)
                        continue
                    }
                }

                return response

            } catch (e: Exception) {
                exception = e

                // 检查是否应该重试
                if (shouldRetry(e)) {
                    retryCount++

                    if (retryCount < maxRetries) {
                        LogUtil.w(TAG, "Request failed: ${e.message}, retry count: $retryCount")
                        sleep(retryCount)
                        continue
                    }
                }

                throw e
            }
        }

        // 如果所有重试都失败了，抛出异常
        if (response == null) {
            // Reached only when maxRetries is zero or less: the loop never runs, exception is
            // still null, and this throws NullPointerException.
            throw exception!!
        }

        return response
    }

    private fun shouldRetry(exception: Exception): Boolean {
        return when (exception) {
            is SocketTimeoutException -> true
            is IOException -> true
            else -> false
        }
    }

    private fun sleep(retryCount: Int) {
        try {
            Thread.sleep(retryDelay * (retryCount + 1))
        } catch (e: InterruptedException) {
            Thread.currentThread().interrupt()
        }
    }
}
