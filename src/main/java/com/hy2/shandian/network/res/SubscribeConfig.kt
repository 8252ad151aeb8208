/*
 * Holds subscription link settings and moves them through a Parcel as four values in fixed order:
 * the single_model flag, the path, the domain, then the pan_domain flag.
 */
package com.hy2.shandian.network.res

import android.os.Parcel
import android.os.Parcelable

data class SubscribeConfig(
    val single_model: Boolean,
    val subscribe_path: String,
    val subscribe_domain: String,
    val pan_domain: Boolean,
): Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SubscribeConfig> {
            override fun createFromParcel(source: Parcel): SubscribeConfig {
                // Reads fields in writeToParcel's order. Booleans travel as ints, so 1 reads back
                // as true and 0 as false, and each !! throws if a null string was stored.
                return SubscribeConfig(
                    single_model = source.readInt() != 0,
                    subscribe_path = source.readString()!!,
                    subscribe_domain = source.readString()!!,
                    pan_domain = source.readInt() != 0
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<SubscribeConfig>(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (single_model) 1 else 0)
        dest.writeString(subscribe_path)
        dest.writeString(subscribe_domain)
        dest.writeInt(if (pan_domain) 1 else 0)
    }
}
