/*
 * Wraps a payload of any type with a numeric status code and a message.
 */
package com.hy2.shandian.network.res

data class BaseRes<T>(
    val data: T,
    val code: Int,
    val msg: String
)
