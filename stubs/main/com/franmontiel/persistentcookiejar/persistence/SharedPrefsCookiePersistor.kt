// Stand-in for PersistentCookieJar's SharedPrefsCookiePersistor
// (com.franmontiel.persistentcookiejar.persistence): a small stand-in with only what the app uses,
// because that library is not served here.
package com.franmontiel.persistentcookiejar.persistence

import android.content.Context
import com.google.gson.Gson
import okhttp3.Cookie

/**
 * Stores each cookie as JSON in its own SharedPreferences entry, keyed by the cookie's identity.
 */
class SharedPrefsCookiePersistor(context: Context) : CookiePersistor {

    private val sharedPreferences =
        context.getSharedPreferences("CookiePersistence", Context.MODE_PRIVATE)
    private val gson = Gson()

    override fun loadAll(): List<Cookie> =
        sharedPreferences.all.values.map { gson.fromJson(it as String, StoredCookie::class.java).toCookie() }

    override fun saveAll(cookies: Collection<Cookie>) {
        val editor = sharedPreferences.edit()
        for (cookie in cookies) {
            editor.putString(key(cookie), gson.toJson(StoredCookie.of(cookie)))
        }
        editor.apply()
    }

    override fun removeAll(cookies: Collection<Cookie>) {
        val editor = sharedPreferences.edit()
        for (cookie in cookies) {
            editor.remove(key(cookie))
        }
        editor.apply()
    }

    private fun key(cookie: Cookie): String =
        "${cookie.name}|${cookie.domain}|${cookie.path}|${cookie.secure}|${cookie.hostOnly}"

    /**
     * The fields of a cookie, in a form Gson can write and read.
     */
    private class StoredCookie(
        val name: String,
        val value: String,
        val expiresAt: Long,
        val domain: String,
        val path: String,
        val secure: Boolean,
        val httpOnly: Boolean,
        val hostOnly: Boolean
    ) {
        fun toCookie(): Cookie {
            val builder = Cookie.Builder()
                .name(name)
                .value(value)
                .expiresAt(expiresAt)
                .path(path)
            if (hostOnly) builder.hostOnlyDomain(domain) else builder.domain(domain)
            if (secure) builder.secure()
            if (httpOnly) builder.httpOnly()
            return builder.build()
        }

        companion object {
            fun of(cookie: Cookie) = StoredCookie(
                cookie.name, cookie.value, cookie.expiresAt, cookie.domain, cookie.path,
                cookie.secure, cookie.httpOnly, cookie.hostOnly
            )
        }
    }
}
