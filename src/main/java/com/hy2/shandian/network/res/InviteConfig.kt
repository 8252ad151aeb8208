/*
 * Holds the invite settings and moves them through an Android Parcel as three Ints, written by
 * writeToParcel and read back by the nested Creator in that same order.
 */
package com.hy2.shandian.network.res

import android.os.Parcel
import android.os.Parcelable

//邀请配置
data class InviteConfig(
    val forced_invite: Boolean,
    val referral_percentage: Int,
    val only_first_purchase: Boolean
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeInt(if (forced_invite) 1 else 0)
            // The percentage sits between the two flags, so the reader must take it second;
            // swapping the order would mix it up with a flag.
            writeInt(referral_percentage)
            writeInt(if (only_first_purchase) 1 else 0)
        }
    }

    class Creator : Parcelable.Creator<InviteConfig> {

        override fun newArray(size: Int): Array<InviteConfig?> = arrayOfNulls(size)

        override fun createFromParcel(parcel: Parcel): InviteConfig {
            val forced_invite = parcel.readInt() != 0
            val referral_percentage = parcel.readInt()
            val only_first_purchase = parcel.readInt()!=0
            return InviteConfig(forced_invite, referral_percentage, only_first_purchase)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InviteConfig> = Creator()
    }
}
