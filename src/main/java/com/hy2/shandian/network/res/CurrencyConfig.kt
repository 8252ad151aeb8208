/*
 * Pairs a currency unit with its symbol and makes the pair Parcelable, writing the unit and then
 * the symbol, and reading them back in that order.
 */
package com.hy2.shandian.network.res

import android.os.Parcel
import android.os.Parcelable

data class CurrencyConfig(
    val currency_unit:String,
    val currency_symbol:String
):Parcelable {
    override fun describeContents() = 0
    /**
     * Swapping these two writes without also changing createFromParcel would exchange the unit and
     * symbol on the receiving side.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeString(currency_unit)
            writeString(currency_symbol)
        }
    }

    companion object CREATOR : Parcelable.Creator<CurrencyConfig> {
        override fun createFromParcel(parcel: Parcel): CurrencyConfig {
            return CurrencyConfig(
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<CurrencyConfig?> {
            return arrayOfNulls(size)
        }
    }
}
