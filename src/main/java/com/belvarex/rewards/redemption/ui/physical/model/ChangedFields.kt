/*
 * Carries a list of shipping address fields together with an original address and an optional
 * updated address, and lets Android write it to and rebuild it from a Parcel. writeToParcel and
 * createFromParcel must keep the same sequence: the field count, each field's enum name, the
 * original address, then a presence flag followed by the updated address only when one exists.
 */
package com.belvarex.rewards.redemption.ui.physical.model

import android.os.Parcel
import android.os.Parcelable

import com.belvarex.rewards.common.service.model.ShippingAddressField
import com.belvarex.rewards.redemption.presentation.model.ShippingAddress

data class ChangedFields(
    val fields: List<ShippingAddressField>,
    val originalAddress: ShippingAddress,
    val updatedAddress: ShippingAddress?
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            writeInt(fields.size)
            // Enum names rather than ordinals are written, so reading resolves them with valueOf;
            // a name the enum does not know makes reading throw.
            fields.forEach { field -> writeString(field.name) }

            originalAddress.writeToParcel(this, 0)

            if (updatedAddress != null) {
                // A flag of 1 tells the reader that an updated address follows; 0 means null, and
                // nothing more is written for it.
                writeInt(1)
                updatedAddress.writeToParcel(this, 0)
            } else {
                writeInt(0)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up the static member named CREATOR to rebuild instances, which is why the
     * companion carries that name.
     */
    companion object CREATOR : Parcelable.Creator<ChangedFields> {
        override fun createFromParcel(parcel: Parcel): ChangedFields {
            val size = parcel.readInt()
            val fields = ArrayList<ShippingAddressField>(size)

            // When size is 0 the range 1..0 is empty, so the loop reads nothing and the list comes
            // back empty.
            for (index in 1..size) {
                fields.add(ShippingAddressField.valueOf(parcel.readString()!!))
            }

            val originalAddress = ShippingAddress.createFromParcel(parcel)
            var updatedAddress: ShippingAddress? = null

            // Any non-zero marker means an updated address follows
            if (parcel.readInt() != 0) {
                updatedAddress = ShippingAddress.createFromParcel(parcel)
            }

            return ChangedFields(fields, originalAddress, updatedAddress)
        }

        override fun newArray(size: Int): Array<ChangedFields?> {
            return arrayOfNulls<ChangedFields?>(size)
        }
    }

}
