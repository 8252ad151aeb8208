/*
 * Looks up a domain's DNS TXT record through DNS-over-HTTPS JSON endpoints and turns the record
 * text into a list of entries. getDomainsFromTXT tries the servers one at a time, in their
 * shuffled order. Each request goes through one Retrofit service that is built lazily and shared;
 * its OkHttp client logs bodies, bypasses any proxy and retries failed calls. The first server to
 * return a usable first answer wins, failures are logged, and an empty list is returned when every
 * server fails.
 */
package com.hy2.shandian.utils

import com.hy2.shandian.network.RetrofitManager
import com.hy2.shandian.network.interceptor.RetryInterceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Url
import java.net.Proxy
import java.util.concurrent.TimeUnit

object DnsQueryManager {

    /**
     * The order is shuffled once, when the object is first loaded, and stays fixed for the life of
     * the process. The system property app.dohServers (comma-separated), when set before then,
     * replaces the built-in list.
     */
    private val dnsServers = (System.getProperty("app.dohServers")?.split(",") ?: listOf(
        "https://dns.alidns.com/resolve",
        "https://doh.pub/dns-query",
        "https://9.9.9.9:5053/dns-query",
    )).shuffled()

    private const val CONNECT_TIMEOUT = 15L
    private const val READ_TIMEOUT = 15L
    private const val WRITE_TIMEOUT = 15L
    private const val MAX_RETRIES = 5
    private const val RETRY_DELAY = 1000L // 1 second

    /**
     * Built on first use and shared by every query; RetryInterceptor adds its own retries on top
     * of OkHttp's retry on connection failure.
     */
    private val client by lazy {
        val httpLoggingInterceptor = HttpLoggingInterceptor()
        httpLoggingInterceptor.level = HttpLoggingInterceptor.Level.BODY
        OkHttpClient.Builder().addInterceptor(httpLoggingInterceptor)
            .connectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS)
            .readTimeout(READ_TIMEOUT, TimeUnit.SECONDS)
            .writeTimeout(WRITE_TIMEOUT, TimeUnit.SECONDS)
            .cookieJar(RetrofitManager.cookieJar)
            .proxy(Proxy.NO_PROXY)
            .retryOnConnectionFailure(true)  // Enable automatic retry on connection failure
            .addInterceptor(RetryInterceptor(MAX_RETRIES, RETRY_DELAY))  // Add custom retry interceptor
            .build()
    }

    private val retrofit by lazy {
        Retrofit.Builder()
            .client(client)
            .baseUrl("https://example.com")
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }

    suspend fun getDomainsFromTXT(domain: String): List<String> {
        dnsServers.forEach {
            val dnsApi = "${it}?name=$domain&type=16"
            try {
                val service = retrofit.create(DnsService::class.java)
                val response = service.getTxtRecords(dnsApi, domain, 16)
                // Only the first answer is read, and its quotes are stripped before splitting on
                // semicolons, so "\"a.com;b.com;a.com\"" yields [a.com, b.com]; an empty Answer
                // list throws here, which moves on to the next server.
                return response.Answer[0].data.replace("\"", "")
                    .split(";")
                    .distinct()
            } catch (e: Exception) {
                LogUtil.e("DNS query failed $it: ${e.message}")
            }
        }
        return emptyList()
    }

    private interface DnsService {
        @GET
        suspend fun getTxtRecords(
            @Url url: String,
            @Query("name") domain: String,
            @Query("type") type: Int
        ): DnsResponse
    }

    private data class DnsResponse(val Answer: List<Answer>)
    private data class Answer(val data: String)
}
