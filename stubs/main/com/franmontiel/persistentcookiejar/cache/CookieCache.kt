// Stand-in for PersistentCookieJar's CookieCache (com.franmontiel.persistentcookiejar.cache): a small
// stand-in with only what PersistentCookieJar uses, because that library is not served here.
package com.franmontiel.persistentcookiejar.cache

import okhttp3.Cookie

/**
 * The in-memory cookies. A cookie added with the same name, domain, path, secure and host-only
 * flags as one held replaces it; iterator().remove() drops one.
 */
interface CookieCache : MutableIterable<Cookie> {
    fun addAll(cookies: Collection<Cookie>)
}
