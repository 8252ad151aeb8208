/*
 * Wraps a resolved content provider as a plugin and requires provider info at construction.
 */
package com.hy2.shandian.plugin

import android.content.pm.ResolveInfo

class NativePlugin(resolveInfo: ResolveInfo) : ResolvedPlugin(resolveInfo) {

    init {
        check(resolveInfo.providerInfo != null)
    }

    override fun getComponentInfo() = resolveInfo.providerInfo!!

}
