/*
 * Wraps a single nullable flag, so a null status stays distinct from false.
 */
package com.hy2.shandian.network.res

data class SuccRes(
    val status: Boolean?
)
