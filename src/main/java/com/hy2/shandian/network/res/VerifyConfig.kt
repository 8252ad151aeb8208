/*
 * Carries the verification settings, a site key and three on/off switches for login, register and
 * reset password, between Android components as a Parcelable. writeToParcel and createFromParcel
 * must keep the same field order: the string first, then the three flags.
 */
package com.hy2.shandian.network.res

import android.os.Parcel
import android.os.Parcelable

data class VerifyConfig(
    val turnstile_site_key: String,
    val enable_login_verify: Boolean,
    val enable_register_verify: Boolean,
    val enable_reset_password_verify: Boolean
) : Parcelable {

    /**
     * 根据 Parcelable 机制添加一个静态字段 CREATOR
     */
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<VerifyConfig> {
            /**
             * 从 Parcel 中读取数据并创建 VerifyConfig 对象
             */
            override fun createFromParcel(parcel: Parcel) = VerifyConfig(
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )

            override fun newArray(size: Int) = arrayOfNulls<VerifyConfig>(size)
        }
    }

    // 返回 0，表示不需要序列化文件描述符
    override fun describeContents() = 0

    /**
     * 将站点密钥和各验证开关写入 Parcel 中
     * @param dest Parcel
     * @param flags 写入标志
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(turnstile_site_key)
        // Each flag is stored as an int, with true written as 1, and read back as true when the
        // int is not 0.
        dest.writeInt(if (enable_login_verify) 1 else 0)
        dest.writeInt(if (enable_register_verify) 1 else 0)
        dest.writeInt(if (enable_reset_password_verify) 1 else 0)
    }
}
