/*
 * Reads each HTTP-successful response body as a BaseRes envelope and turns its code into
 * in-process broadcasts. A code of 200 is left alone, 40001 to 40005 send ACTION_TOKEN_EXPIRED,
 * and any other code sends ACTION_ERROR_EXPIRED, each with code and msg as extras. The body is
 * read from a cloned buffer and then rebuilt, so the caller can still consume it. Receivers must
 * register with LocalBroadcastManager to get these intents.
 */
package com.hy2.shandian.network.interceptor

import android.content.Intent

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.google.gson.Gson
import com.hy2.shandian.base.BaseMultiDexApp
import com.hy2.shandian.network.res.BaseRes
import com.hy2.shandian.utils.LogUtil

import java.nio.charset.StandardCharsets

import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

class ResponseInterceptor : Interceptor {
    companion object {
        private const val CODE_SUCCESS = 200
        private const val TAG = "ResponseInterceptor"
        const val ACTION_TOKEN_EXPIRED = "com.hy2.shandian.TOKEN_EXPIRED"
        const val ACTION_ERROR_EXPIRED = "com.hy2.shandian.ERROR_EXPIRED"
        const val EXTRA_ERROR_CODE = "error_code"
        const val EXTRA_ERROR_MSG = "error_msg"
    }

    private val gson = Gson()

    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())

        if (response.isSuccessful) {
            response.body?.let { responseBody ->
                try {
                    // 读取响应体内容
                    val source = responseBody.source()
                    // Buffers the whole body so the clone holds every byte. Reading the clone
                    // leaves the original source unread, so the original response still works if
                    // parsing fails.
                    source.request(Long.MAX_VALUE) // 请求所有内容
                    val buffer = source.buffer.clone()
                    val responseString = buffer.readString(StandardCharsets.UTF_8)

                    // An empty body makes Gson return null, so reading code throws and control
                    // falls into the catch; malformed JSON throws here too.
                    val baseResponse = gson.fromJson(responseString, BaseRes::class.java)

                    when (baseResponse.code) {
                        CODE_SUCCESS -> {
                            // 处理成功响应
                        }

                        40001,40002,40003,40004,40005 -> {
                            // 发送token过期广播
                            sendBroadcast(ACTION_TOKEN_EXPIRED, baseResponse)
                        }

                        else -> {
                            // 发送其他错误广播
                            sendBroadcast(ACTION_ERROR_EXPIRED, baseResponse)
                        }
                    }

                    // 重新构建响应体，因为我们已经读取了原始响应体
                    return response.newBuilder()
                        .body(responseString.toResponseBody(responseBody.contentType()))
                        .build()

                } catch (e: Exception) {
                    // After a failure the original, unconsumed response is returned unchanged.
                    LogUtil.e(TAG, "Process response failed: ${e.message}")
                }
            }
        }

        return response
    }

    private fun sendBroadcast(action: String, response: BaseRes<*>) {
        val context = BaseMultiDexApp.getAppContext()
        val intent = Intent(action).apply {
            putExtra(EXTRA_ERROR_CODE, response.code)
            putExtra(EXTRA_ERROR_MSG, response.msg)
        }
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
    }
}
