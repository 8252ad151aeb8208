/*
 * Carries site-wide configuration in a form that can travel through Android Parcels. writeToParcel
 * emits each nullable config block behind an int flag, then the OAuth method list and the web_ad
 * boolean. CREATOR.createFromParcel reads that exact sequence back. The two methods must stay in
 * lockstep, since adding, removing or reordering a field on one side shifts every later read.
 */
package com.hy2.shandian.network.res

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class SiteConfigData(
    val site: SiteConfig?,
    val verify: VerifyConfig?,
    val auth: AuthConfig?,
    val invite: InviteConfig?,
    val currency: CurrencyConfig?,
    val subscribe: SubscribeConfig?,
    val verify_code: VerifyCodeConfig?,
    val oauth_methods: List<String>?,
    val web_ad: Boolean
): Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SiteConfigData> {
            // Reads values strictly in writeToParcel's order. A flag of 0 yields null, and any
            // other value hands the parcel to that config's creator, which must consume exactly
            // what its writeToParcel produced. Example: with site null and verify present, the
            // stream starts 0, 1, then verify's fields, so site stays null and verify is rebuilt.
            override fun createFromParcel(source: Parcel): SiteConfigData {
                val site = if (source.readInt() == 0) null else SiteConfig.CREATOR.createFromParcel(source)
                val verify = if (source.readInt() == 0) null else VerifyConfig.CREATOR.createFromParcel(source)
                // AuthConfig's creator is obtained through kotlinx.parcelize's parcelableCreator
                // rather than a direct CREATOR reference.
                val auth = if (source.readInt() == 0) null else parcelableCreator<AuthConfig>().createFromParcel(source)
                val invite = if (source.readInt() == 0) null else InviteConfig.CREATOR.createFromParcel(source)
                val currency = if (source.readInt() == 0) null else CurrencyConfig.CREATOR.createFromParcel(source)
                val subscribe = if (source.readInt() == 0) null else SubscribeConfig.CREATOR.createFromParcel(source)
                val verifyCode = if (source.readInt() == 0) null else VerifyCodeConfig.CREATOR.createFromParcel(source)

                // oauth_methods and web_ad are read inside this constructor call, after all seven
                // config blocks, matching their place at the end of writeToParcel. A null list
                // comes back as null, and web_ad is true for any nonzero int.
                return SiteConfigData(
                    site = site,
                    verify = verify,
                    auth = auth,
                    invite = invite,
                    currency = currency,
                    subscribe = subscribe,
                    verify_code = verifyCode,
                    oauth_methods = source.createStringArrayList(),
                    web_ad = source.readInt() != 0
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<SiteConfigData>(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Each nullable config is preceded by a presence flag (0 = null, 1 = present)
        dest.apply {
            if (site == null) writeInt(0) else {
                writeInt(1)
                site.writeToParcel(this, flags)
            }
            if (verify == null) writeInt(0) else {
                writeInt(1)
                verify.writeToParcel(this, flags)
            }
            if (auth == null) writeInt(0) else {
                writeInt(1)
                auth.writeToParcel(this, flags)
            }
            if (invite == null) writeInt(0) else {
                writeInt(1)
                invite.writeToParcel(this, flags)
            }
            if (currency == null) writeInt(0) else {
                writeInt(1)
                currency.writeToParcel(this, flags)
            }
            if (subscribe == null) writeInt(0) else {
                writeInt(1)
                subscribe.writeToParcel(this, flags)
            }
            if (verify_code == null) writeInt(0) else {
                writeInt(1)
                verify_code.writeToParcel(this, flags)
            }
            // Parcel encodes a null list as length -1, which createStringArrayList turns back into
            // null.
            writeStringList(oauth_methods)
            writeInt(if (web_ad) 1 else 0)
        }
    }
}
