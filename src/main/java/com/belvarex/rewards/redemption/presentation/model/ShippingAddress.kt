/*
 * Postal address value whose fields all default to empty strings and which passes between Android
 * components as a Parcelable. writeToParcel and CREATOR.createFromParcel must keep the same
 * eight-field order, because the parcel is read back by position. display builds multi-line text
 * for showing the address.
 */
package com.belvarex.rewards.redemption.presentation.model

import android.os.Parcel
import android.os.Parcelable

data class ShippingAddress(
    val firstName: String = "",
    val lastName: String = "",
    val streetAddress1: String = "",
    val streetAddress2: String = "",
    val city: String = "",
    val state: String = "",
    val postalCode: String = "",
    val country: String = ""
) : Parcelable {

    /**
     * Writes the fields as strings in declaration order; the reads in createFromParcel depend on
     * this exact order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(firstName)
        parcel.writeString(lastName)
        parcel.writeString(streetAddress1)
        parcel.writeString(streetAddress2)
        parcel.writeString(city)
        parcel.writeString(state)
        parcel.writeString(postalCode)
        parcel.writeString(country)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Returns a fixed label, so converting the object to a string shows none of the address
     * fields.
     */
    override fun toString(): String {
        return "ShippingAddress"
    }

    /**
     * Lines are: full name, street, optional second street, city, state and postal code, with
     * country left out. A blank streetAddress2 drops its line, giving five lines instead of six.
     */
    fun display(): String {
        return if (streetAddress2.isBlank()) {
            "$firstName $lastName" + "\n" +
                streetAddress1 + "\n" +
                city + "\n" +
                state + "\n" +
                postalCode
        } else {
            "$firstName $lastName" + "\n" +
                streetAddress1 + "\n" +
                streetAddress2 + "\n" +
                city + "\n" +
                state + "\n" +
                postalCode
        }
    }

    companion object CREATOR : Parcelable.Creator<ShippingAddress> {
        /**
         * Reads eight strings in write order. The !! assertions hold for parcels from
         * writeToParcel, because every field is non-null.
         */
        override fun createFromParcel(parcel: Parcel): ShippingAddress {
            return ShippingAddress(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        /**
         * Returns an array of the given size with every slot null.
         */
        override fun newArray(size: Int): Array<ShippingAddress?> {
            return arrayOfNulls(size)
        }
    }
}
