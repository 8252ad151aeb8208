/*
 * Wraps a single string value under a data field.
 */
package com.hy2.shandian.network.res

data class ResetSecurity (
    val data: String
)
