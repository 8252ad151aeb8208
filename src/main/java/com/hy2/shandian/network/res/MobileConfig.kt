/*
 * Carries a mobile setting of two flags and a string whitelist, and implements Parcelable so it
 * can be written to and rebuilt from an Android Parcel.
 */
package com.hy2.shandian.network.res

import android.os.Parcel
import android.os.Parcelable

data class MobileConfig(
    val enable: Boolean,
    val enable_whitelist: Boolean,
    val whitelist: List<String>
) : Parcelable {
    class Creator : Parcelable.Creator<MobileConfig> {
        /**
         * Reads in the same order writeToParcel writes: nonzero ints become true, and a null list
         * becomes empty.
         */
        override fun createFromParcel(parcel: Parcel): MobileConfig {
            return MobileConfig(
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.createStringArrayList() ?: emptyList()
            )
        }

        override fun newArray(size: Int): Array<MobileConfig?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Booleans go out as 1 or 0 so createFromParcel can read them back with readInt.
        dest.writeInt(if (enable) 1 else 0)
        dest.writeInt(if (enable_whitelist) 1 else 0)
        dest.writeStringList(whitelist)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MobileConfig> = Creator()
    }
}
