/*
 * Packs a website string plus contact and community blocks into a Parcel and rebuilds them in the
 * same order: the string first, then Contacts and Community, each through its own writeToParcel
 * and CREATOR.
 */
package com.hy2.shandian.network.res

import android.os.Parcel
import android.os.Parcelable

data class SiteCustomData(
    val website: String,
    val contacts: Contacts,
    val community: Community
): Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SiteCustomData> {
            override fun createFromParcel(source: Parcel): SiteCustomData {
                // The !! throws if the parcel holds a null string at this position. Since website
                // is a non-null String, a matching writeToParcel never stores null here.
                val website = source.readString()!!
                val contacts = Contacts.CREATOR.createFromParcel(source)
                val community = Community.CREATOR.createFromParcel(source)
                return SiteCustomData(
                    website = website,
                    contacts = contacts,
                    community = community,
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<SiteCustomData>(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeString(website)
            contacts.writeToParcel(this, flags)
            community.writeToParcel(this, flags)
        }
    }
}
