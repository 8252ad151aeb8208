package com.hy2.shandian.network.res

import android.os.Parcel
import android.os.Parcelable

data class VerifyCodeConfig(
    val verify_code_interval: Int
) : Parcelable {

    /**
     * 根据 Parcelable 机制添加一个静态字段 CREATOR
     */
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<VerifyCodeConfig> {
            /**
             * 从 Parcel 中读取数据并创建 VerifyCodeConfig 对象
             */
            override fun createFromParcel(parcel: Parcel) = VerifyCodeConfig(parcel.readInt())

            override fun newArray(size: Int) = arrayOfNulls<VerifyCodeConfig>(size)
        }
    }

    // 返回 0，表示不需要序列化文件描述符
    override fun describeContents() = 0

    /**
     * 将验证码间隔写入 Parcel 中
     * @param dest Parcel
     * @param flags 写入标志
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // This int is the whole parcel format, and createFromParcel reads it back with readInt, so
        // both sides must change together.
        dest.writeInt(verify_code_interval)
    }
}
