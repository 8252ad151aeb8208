/*
 * Carries a login token as a Parcelable holding one nullable string; a null token survives the
 * round trip because writeString and readString both accept null.
 */
package com.hy2.shandian.network.res

import android.os.Parcel
import android.os.Parcelable

data class UserLoginData(
    val token: String?,
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(token)
    }

    companion object CREATOR : Parcelable.Creator<UserLoginData> {
        override fun createFromParcel(parcel: Parcel): UserLoginData {
            return UserLoginData(parcel.readString())
        }

        override fun newArray(size: Int): Array<UserLoginData?> {
            return arrayOfNulls(size)
        }
    }

}
