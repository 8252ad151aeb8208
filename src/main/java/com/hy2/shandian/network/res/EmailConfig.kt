/*
 * Holds the email settings and flattens them into an Android Parcel and back. writeToParcel and
 * the nested Creator must write and read the four fields in the same order, and the CREATOR field
 * is where the framework finds the Creator.
 */
package com.hy2.shandian.network.res

import android.os.Parcel
import android.os.Parcelable

//邮件设置项
data class EmailConfig(
    val enable: Boolean,
    val enable_verify: Boolean,
    val enable_domain_suffix: Boolean,
    val domain_suffix_list: String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            // Booleans go out as Ints, 1 for true and 0 for false, and createFromParcel maps any
            // nonzero Int back to true.
            writeInt(if (enable) 1 else 0)
            writeInt(if (enable_verify) 1 else 0)
            writeInt(if (enable_domain_suffix) 1 else 0)
            writeString(domain_suffix_list)
        }
    }

    class Creator : Parcelable.Creator<EmailConfig> {

        override fun newArray(size: Int): Array<EmailConfig?> = arrayOfNulls(size)

        override fun createFromParcel(parcel: Parcel): EmailConfig {
            val enable = parcel.readInt() != 0
            val enable_verify = parcel.readInt() != 0
            val enable_domain_suffix = parcel.readInt() != 0
            val domain_suffix_list =
                parcel.readString()!!
            return EmailConfig(enable, enable_verify, enable_domain_suffix, domain_suffix_list)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EmailConfig> = Creator()
    }
}
