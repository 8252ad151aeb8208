/*
 * Wraps a UserInfoData as a Parcelable that adds no bytes of its own, handing both writing and
 * reading to that class.
 */
package com.hy2.shandian.network.res

import android.os.Parcel
import android.os.Parcelable

data class UserInfo(
    val data: UserInfoData
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // No header is written, so createFromParcel must read the parcel straight into
        // UserInfoData.
        data.writeToParcel(dest, flags)
    }

    companion object CREATOR : Parcelable.Creator<UserInfo> {
        override fun createFromParcel(parcel: Parcel): UserInfo {
            return UserInfo(UserInfoData.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<UserInfo?> {
            return arrayOfNulls(size)
        }
    }
}
