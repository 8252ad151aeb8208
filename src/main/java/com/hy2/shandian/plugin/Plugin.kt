/*
 * Base type for plugins. Two plugins are equal, and hash alike, when they have the same class and
 * id. Subclasses supply the version, names and label, and can override the defaults for the other
 * properties.
 */
package com.hy2.shandian.plugin

import android.graphics.drawable.Drawable

@Suppress("EqualsOrHashCode")
abstract class Plugin {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        return id == (other as Plugin).id
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }

    abstract val version: Int

    abstract val versionName: String

    abstract val id: String

    open val packageName: String
        get() = ""

    open val defaultConfig: String?
        get() = null

    abstract val label: CharSequence

    open val icon: Drawable?
        get() = null

    open val directBootAware: Boolean
        get() = true

}
