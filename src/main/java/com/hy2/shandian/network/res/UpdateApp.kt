/*
 * Carries an update url, an integer code and text content, none nullable.
 */
package com.hy2.shandian.network.res

data class UpdateApp(
    val url: String,
    val code: Int,
    val content:String
)
