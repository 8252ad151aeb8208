/*
 * Carries email, telephone and address strings, which are parcelled by writing them in declaration
 * order and read back in that order through CREATOR.
 */
package com.hy2.shandian.network.res

import android.os.Parcel
import android.os.Parcelable

data class Contacts(
    val email: String,
    val telephone: String,
    val address: String
):Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeString(email)
            writeString(telephone)
            writeString(address)
        }
    }

    companion object CREATOR : Parcelable.Creator<Contacts> {
        override fun createFromParcel(parcel: Parcel): Contacts {
            // Reads must stay in write order, and a null read fails at !! with a
            // NullPointerException.
            return Contacts(parcel.readString()!!, parcel.readString()!!,parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<Contacts?> {
            return arrayOfNulls(size)
        }
    }
}
