/*
 * Holds four registration settings and makes them Parcelable so they can pass between Android
 * components; writeToParcel and the Parcel constructor must keep the same field order, with each
 * boolean stored as an int.
 */
package com.hy2.shandian.network.res

import android.os.Parcel
import android.os.Parcelable

data class RegisterConfig(
    val stop_register: Boolean,
    val enable_ip_register_limit: Boolean,
    val ip_register_limit: Int,
    val ip_register_limit_duration: Int
) : Parcelable {
    /**
     * Any nonzero int reads back as true, which matches the 1/0 encoding in writeToParcel.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt(),
        parcel.readInt()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (stop_register) 1 else 0)
        parcel.writeInt(if (enable_ip_register_limit) 1 else 0)
        parcel.writeInt(ip_register_limit)
        parcel.writeInt(ip_register_limit_duration)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RegisterConfig> {
        override fun createFromParcel(parcel: Parcel): RegisterConfig {
            return RegisterConfig(parcel)
        }

        override fun newArray(size: Int): Array<RegisterConfig?> {
            return arrayOfNulls(size)
        }
    }
}
