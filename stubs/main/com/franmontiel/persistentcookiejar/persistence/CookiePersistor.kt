// Stand-in for PersistentCookieJar's CookiePersistor (com.franmontiel.persistentcookiejar.persistence):
// a small stand-in with only what PersistentCookieJar uses, because that library is not served here.
package com.franmontiel.persistentcookiejar.persistence

import okhttp3.Cookie

/**
 * The stored cookies. Saving a cookie replaces a stored one of the same identity.
 */
interface CookiePersistor {
    fun loadAll(): List<Cookie>
    fun saveAll(cookies: Collection<Cookie>)
    fun removeAll(cookies: Collection<Cookie>)
}
