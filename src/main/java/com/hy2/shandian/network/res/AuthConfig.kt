/*
 * Groups mobile, email and register settings; @Parcelize generates its Parcelable implementation.
 */
package com.hy2.shandian.network.res

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class AuthConfig(
    val mobile: MobileConfig,
    val email: EmailConfig,
    val register: RegisterConfig
) : Parcelable
