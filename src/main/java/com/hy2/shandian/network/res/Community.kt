/*
 * Holds seven social-link strings and makes them Parcelable by hand: writeToParcel writes every
 * field in declaration order, and the CREATOR companion reads them back in that same order to
 * rebuild the object.
 */
package com.hy2.shandian.network.res

import android.os.Parcel
import android.os.Parcelable

data class Community(
    val telegram: String,
    val twitter: String,
    val discord: String,
    val instagram: String,
    val linkedin: String,
    val facebook: String,
    val github: String
) :Parcelable{
    override fun describeContents()= 0
    /**
     * This write order must match the read order in createFromParcel, because swapping two lines
     * would silently swap the values.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeString(telegram)
            writeString(twitter)
            writeString(discord)
            writeString(instagram)
            writeString(linkedin)
            writeString(facebook)
            writeString(github)
        }
    }

    companion object CREATOR : Parcelable.Creator<Community> {
        override fun createFromParcel(parcel: Parcel): Community {
            // The positional arguments follow the write order, and each !! throws a
            // NullPointerException if a read yields null.
            return Community(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
            )
        }

        override fun newArray(size: Int): Array<Community?> {
            return arrayOfNulls(size)
        }
    }
}
