/*
 * Carries a ChangedFields value into the address verification screen as a Parcelable, and its
 * parcel contents are exactly whatever ChangedFields writes and reads.
 */
package com.belvarex.rewards.addressverification.ui

import android.os.Parcel
import android.os.Parcelable

import com.belvarex.rewards.redemption.ui.physical.model.ChangedFields

data class AddressVerificationArgs(
        val changedFields: ChangedFields
) : Parcelable {
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<AddressVerificationArgs> = object : Parcelable.Creator<AddressVerificationArgs> {
            override fun createFromParcel(source: Parcel): AddressVerificationArgs = AddressVerificationArgs(ChangedFields.CREATOR.createFromParcel(source))

            override fun newArray(size: Int): Array<AddressVerificationArgs?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Writes only changedFields, so createFromParcel can rebuild the whole object by handing
        // the same parcel to ChangedFields.CREATOR.
        changedFields.writeToParcel(dest, 0)
    }

}
