package com.hy2.shandian.network.interceptor

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.hy2.shandian.AppTest
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.IOException

/** The interceptors run in an OkHttp client whose last interceptor answers in place of a server. */
class InterceptorsTest : AppTest() {
    private fun answer(status: Int, body: String) = Interceptor { chain ->
        Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(status).message("")
            .body(body.toResponseBody("application/json".toMediaType())).build()
    }

    private fun call(vararg interceptors: Interceptor): Response =
        OkHttpClient.Builder().apply { interceptors.forEach { addInterceptor(it) } }.build()
            .newCall(Request.Builder().url("http://127.0.0.1:9/").build()).execute()

    @Test
    fun responseCodesAreRoutedToTheExpiryOrTheErrorBroadcast() {
        val got = mutableListOf<String>()
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                got += "${intent.action!!.substringAfterLast('.')} ${intent.getIntExtra("error_code", 0)} ${intent.getStringExtra("error_msg")}"
            }
        }
        val filter = IntentFilter().apply {
            addAction(ResponseInterceptor.ACTION_TOKEN_EXPIRED)
            addAction(ResponseInterceptor.ACTION_ERROR_EXPIRED)
        }
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(receiver, filter)
        fun route(status: Int, body: String): List<String> {
            got.clear()
            val read = call(ResponseInterceptor(), answer(status, body)).body!!.string()
            assertEquals(body, read)
            shadowOf(Looper.getMainLooper()).idle()
            return got.toList()
        }
        assertEquals(listOf<String>(), route(200, """{"code":200,"msg":"ok","data":{}}"""))
        assertEquals(listOf("TOKEN_EXPIRED 40001 a"), route(200, """{"code":40001,"msg":"a"}"""))
        assertEquals(listOf("TOKEN_EXPIRED 40005 b"), route(200, """{"code":40005,"msg":"b"}"""))
        assertEquals(listOf("ERROR_EXPIRED 40000 c"), route(200, """{"code":40000,"msg":"c"}"""))
        assertEquals(listOf("ERROR_EXPIRED 40006 d"), route(200, """{"code":40006,"msg":"d"}"""))
        assertEquals(listOf("ERROR_EXPIRED 20003 e"), route(200, """{"code":20003,"msg":"e"}"""))
        assertEquals(listOf<String>(), route(500, """{"code":40003,"msg":"f"}"""))
        assertEquals(listOf<String>(), route(200, "not json"))
    }

    @Test
    fun onlineResponsesCarryTheCacheHeaders() {
        val response = call(CacheInterceptor(30), answer(200, "{}"))
        assertEquals("public, only-if-cached, max-stale=${86400 * 30}", response.header("Cache-Control"))
    }

    /** Answers in turn from [script] (an HTTP status or an exception to throw), counting the attempts. */
    private class Script(vararg val script: Any) : Interceptor {
        var attempts = 0
        override fun intercept(chain: Interceptor.Chain): Response {
            val next = script[minOf(attempts++, script.size - 1)]
            if (next is Exception) throw next
            return Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(next as Int)
                .message("").body("".toResponseBody(null)).build()
        }
    }

    @Test
    fun serverErrorsAndIoFailuresAreRetriedUntilAnAnswer() {
        val fiveXx = Script(503, 502, 200)
        assertEquals(200, call(RetryInterceptor(5, 1), fiveXx).code)
        assertEquals(3, fiveXx.attempts)
        val io = Script(IOException("reset"), IOException("reset"), 200)
        assertEquals(200, call(RetryInterceptor(5, 1), io).code)
        assertEquals(3, io.attempts)
    }

    @Test
    fun retriesStopAfterMaxAttemptsAndOtherFailuresAreNotRetried() {
        val fiveXx = Script(500)
        assertEquals(500, call(RetryInterceptor(3, 1), fiveXx).code)
        assertEquals(3, fiveXx.attempts)
        val failure = IOException("down")
        val io = Script(failure)
        assertSame(failure, assertThrows(IOException::class.java) { call(RetryInterceptor(3, 1), io) })
        assertEquals(3, io.attempts)
        val notFound = Script(404, 200)
        assertEquals(404, call(RetryInterceptor(3, 1), notFound).code)
        assertEquals(1, notFound.attempts)
        val bug = Script(IllegalStateException("bug"), 200)
        assertThrows(IllegalStateException::class.java) { call(RetryInterceptor(3, 1), bug) }
        assertEquals(1, bug.attempts)
    }
}
