// Stand-in for PersistentCookieJar's SetCookieCache (com.franmontiel.persistentcookiejar.cache): a
// small stand-in with only what the app uses, because that library is not served here.
package com.franmontiel.persistentcookiejar.cache

import okhttp3.Cookie

class SetCookieCache : CookieCache {

    /**
     * Keyed by the cookie's identity, so a newer cookie replaces the older one of the same identity.
     */
    private val cookies = LinkedHashMap<String, Cookie>()

    override fun addAll(cookies: Collection<Cookie>) {
        for (cookie in cookies) {
            this.cookies[identity(cookie)] = cookie
        }
    }

    override fun iterator(): MutableIterator<Cookie> = cookies.values.iterator()

    private fun identity(cookie: Cookie): String =
        "${cookie.name}|${cookie.domain}|${cookie.path}|${cookie.secure}|${cookie.hostOnly}"
}
