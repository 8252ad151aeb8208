/*
 * Holds site settings and parcels them as seven strings, read back in the same order they are
 * written. The custom_data JSON is stored raw and privately, and is parsed into SiteCustomData
 * again on every read of customData.
 */
package com.hy2.shandian.network.res

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

data class SiteConfig(
    val host: String,
    val site_name: String?,
    val site_desc: String?,
    val site_logo: String?,
    val keywords: String?,
    val custom_html: String?,
    @SerializedName("custom_data") private val _customData: String?,
    ) : Parcelable {
    /**
     * host is non-null, so its read is asserted with !!.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
    ) {
    }

    // Falls back to empty data when the JSON is missing or malformed
    val customData: SiteCustomData
        get() = try {
            // Gson returns null for null input, so !! turns a missing value into an exception that
            // the catch handles.
            Gson().fromJson(_customData, SiteCustomData::class.java)!!
        } catch ( e: Exception) {
            SiteCustomData("", Contacts("", "", ""), Community("", "", "", "", "", "", ""))
        }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(host)
        parcel.writeString(site_name)
        parcel.writeString(site_desc)
        parcel.writeString(site_logo)
        parcel.writeString(keywords)
        parcel.writeString(custom_html)
        // The raw JSON is written, not the parsed result, so parsing happens again after
        // unparceling.
        parcel.writeString(_customData)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SiteConfig> {
        override fun createFromParcel(parcel: Parcel): SiteConfig {
            return SiteConfig(parcel)
        }

        override fun newArray(size: Int): Array<SiteConfig?> {
            return arrayOfNulls(size)
        }
    }
}
