package com.hy2.shandian.base

import android.app.Application
import android.content.Context

/**
 * Keeps the application context for code that has none of its own (RetrofitManager, DataRepository,
 * the interceptors). It is set in attachBaseContext, so it is ready before onCreate runs.
 */
open class BaseMultiDexApp : Application() {

    companion object {
        // The getter is renamed on the JVM so that it does not clash with getAppContext() below;
        // Kotlin callers use both spellings.
        @get:JvmName("appContextProperty")
        lateinit var appContext: Context
            private set

        @JvmStatic
        fun getAppContext(): Context = appContext
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        appContext = this
    }
}
