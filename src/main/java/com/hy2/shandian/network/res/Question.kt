/*
 * Immutable pair of a name string and an integer type code.
 */
package com.hy2.shandian.network.res

data class Question(
    val name: String,
    val type: Int
)
