/*
 * Holds a user's account record and flattens it into a Parcel as a fixed sequence of ints and
 * strings. A Parcel carries no field names, so writeToParcel and createFromParcel must use the
 * same field order; adding, removing or reordering a field means changing both together. Booleans
 * are stored as ints, 1 for true and 0 for false.
 */
package com.hy2.shandian.network.res

import android.os.Parcel
import android.os.Parcelable

data class UserInfoData(
    val id: Int,
    val email: String?,
    val telephone: String?,
    val telephone_area_code: String?,
    val avatar: String,
    val balance: Int,
    val commission: Int,
    val gift_amount: Int,
    val telegram: Int,
    val refer_code: String,
    val referer_id: Int,
    val enable: Boolean,
    val is_admin: Boolean,
    val valid_email: Boolean,
    val enable_email_notify: Boolean,
    val enable_telegram_notify: Boolean,
    val enable_balance_notify: Boolean,
    val enable_login_notify: Boolean,
    val enable_subscribe_notify: Boolean,
    val enable_trade_notify: Boolean,
    val is_del: Boolean,
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        // Nullable strings are written as they are, because Parcel.writeString records a null and
        // readString gives it back.
        dest.writeString(email)
        dest.writeString(telephone)
        dest.writeString(telephone_area_code)
        // avatar is non-null here, and the reader asserts it with !!, so a parcel holding null in
        // that slot throws when read.
        dest.writeString(avatar)
        dest.writeInt(balance)
        dest.writeInt(commission)
        dest.writeInt(gift_amount)
        dest.writeInt(telegram)
        dest.writeString(refer_code)
        dest.writeInt(referer_id)
        // Each boolean becomes 1 or 0, and the reader treats any non-zero int as true.
        dest.writeInt(if (enable) 1 else 0)
        dest.writeInt(if (is_admin) 1 else 0)
        dest.writeInt(if (valid_email) 1 else 0)
        dest.writeInt(if (enable_email_notify) 1 else 0)
        dest.writeInt(if (enable_telegram_notify) 1 else 0)
        dest.writeInt(if (enable_balance_notify) 1 else 0)
        dest.writeInt(if (enable_login_notify) 1 else 0)
        dest.writeInt(if (enable_subscribe_notify) 1 else 0)
        dest.writeInt(if (enable_trade_notify) 1 else 0)
        dest.writeInt(if (is_del) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<UserInfoData> {
        override fun createFromParcel(parcel: Parcel): UserInfoData {
            // Arguments follow the constructor's positional order, which matches the write order
            // above. Each read advances the parcel's position, so one misplaced call shifts every
            // later field.
            return UserInfoData(
                parcel.readInt(), // id
                parcel.readString(), // email
                parcel.readString(), // telephone
                parcel.readString(), // telephone_area_code
                parcel.readString()!!, // avatar
                parcel.readInt(), // balance
                parcel.readInt(), // commission
                parcel.readInt(), // gift_amount
                parcel.readInt(), // telegram
                parcel.readString()!!, // refer_code
                parcel.readInt(), // referer_id
                parcel.readInt() != 0, // enable
                parcel.readInt() != 0, // is_admin
                parcel.readInt() != 0, // valid_email
                parcel.readInt() != 0, // enable_email_notify
                parcel.readInt() != 0, // enable_telegram_notify
                parcel.readInt() != 0, // enable_balance_notify
                parcel.readInt() != 0, // enable_login_notify
                parcel.readInt() != 0, // enable_subscribe_notify
                parcel.readInt() != 0, // enable_trade_notify
                parcel.readInt() != 0, // is_del
            )

        }

        /**
         * The framework uses this to allocate typed arrays, and every slot starts as null.
         */
        override fun newArray(size: Int): Array<UserInfoData?> {
            return arrayOfNulls(size)
        }
    }

}
