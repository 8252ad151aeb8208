// Stand-in for the MMKV library (com.tencent.mmkv.MMKV). The real library works only through its
// native library, which cannot load on a JVM host; this stand-in keeps each MMKV id in the app's
// SharedPreferences file of the same name. Only the members the app calls are here.
package com.tencent.mmkv

import android.content.Context
import android.content.SharedPreferences
import android.os.Parcel
import android.os.Parcelable
import android.util.Base64
import java.io.File

class MMKV private constructor(private val mmapID: String) {

    companion object {
        const val MULTI_PROCESS_MODE = 2

        private lateinit var appContext: Context

        /**
         * Must run before any instance is used. Instances look up their file through the context
         * given last, so a new Application (each Robolectric test has one) takes over existing
         * instances. Returns the folder the files are kept in.
         */
        @JvmStatic
        fun initialize(context: Context): String {
            appContext = context.applicationContext ?: context
            return File(appContext.applicationInfo.dataDir, "shared_prefs").absolutePath
        }

        @JvmStatic
        fun mmkvWithID(mmapID: String): MMKV = MMKV(mmapID)

        /** The mode is kept by the real library only; SharedPreferences have one mode here. */
        @JvmStatic
        fun mmkvWithID(mmapID: String, mode: Int): MMKV = MMKV(mmapID)
    }

    private val prefs: SharedPreferences
        get() = appContext.getSharedPreferences(mmapID, Context.MODE_PRIVATE)

    private inline fun edit(block: SharedPreferences.Editor.() -> Unit): Boolean =
        prefs.edit().apply(block).commit()

    /** A null value removes the key, as in the real library. */
    fun encode(key: String, value: String?): Boolean = edit { putString(key, value) }

    fun encode(key: String, value: Int): Boolean = edit { putInt(key, value) }

    fun encode(key: String, value: Boolean): Boolean = edit { putBoolean(key, value) }

    /** Kept as the Base64 text of the marshalled Parcel; a null value removes the key. */
    fun encode(key: String, value: Parcelable?): Boolean {
        if (value == null) return edit { remove(key) }
        val parcel = Parcel.obtain()
        try {
            value.writeToParcel(parcel, 0)
            val text = Base64.encodeToString(parcel.marshall(), Base64.NO_WRAP)
            return edit { putString(key, text) }
        } finally {
            parcel.recycle()
        }
    }

    fun decodeString(key: String): String? = prefs.getString(key, null)

    fun decodeString(key: String, defaultValue: String?): String? = prefs.getString(key, defaultValue)

    fun decodeInt(key: String, defaultValue: Int): Int = prefs.getInt(key, defaultValue)

    fun decodeBool(key: String, defaultValue: Boolean): Boolean = prefs.getBoolean(key, defaultValue)

    /** Reads the value back through the class's static CREATOR (hand-written or from @Parcelize). */
    fun <T : Parcelable> decodeParcelable(key: String, tClass: Class<T>): T? {
        val text = prefs.getString(key, null) ?: return null
        val bytes = Base64.decode(text, Base64.NO_WRAP)
        val parcel = Parcel.obtain()
        try {
            parcel.unmarshall(bytes, 0, bytes.size)
            parcel.setDataPosition(0)
            @Suppress("UNCHECKED_CAST")
            val creator = tClass.getField("CREATOR").get(null) as Parcelable.Creator<T>
            return creator.createFromParcel(parcel)
        } finally {
            parcel.recycle()
        }
    }

    fun remove(key: String) {
        edit { remove(key) }
    }

    fun allKeys(): Array<String>? = prefs.all.keys.toTypedArray()

    fun clearAll() {
        edit { clear() }
    }
}
