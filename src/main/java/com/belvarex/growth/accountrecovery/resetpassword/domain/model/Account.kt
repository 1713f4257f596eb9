/*
 * Account holds a user's identity, active flag, optional subscription type and raw registration
 * timestamp, and can travel in an Android Parcel. The Parcel is read back by position, so
 * writeToParcel and the Parcel constructor must keep the same field order. CREATOR sends
 * createFromParcel to that constructor.
 */
package com.belvarex.growth.accountrecovery.resetpassword.domain.model

import android.os.Parcel
import android.os.Parcelable
import com.belvarex.growth.accountrecovery.codeconfirmation.domain.model.SubscriptionType
import org.joda.time.format.ISODateTimeFormat

data class Account(
    val uuid: String,
    val firstName: String,
    val lastName: String,
    val username: String,
    val email: String,
    val isActive: Boolean,
    val subscriptionType: SubscriptionType?,
    val registrationDate: String
) : Parcelable {

    /**
     * An empty registrationDate gives an empty string. Otherwise the ISO date-time is parsed,
     * turned into local fields and printed as MM/dd/yyyy. Text not in that ISO form makes
     * parseDateTime throw.
     */
    fun getFormattedRegistrationDate(): String {
        return if (registrationDate.isNotEmpty()) {
            ISODateTimeFormat.dateTime().parseDateTime(registrationDate).toLocalDateTime().toString("MM/dd/yyyy")
        } else {
            ""
        }
    }

    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.let {
            // A flag of 0 means null. Any other value means an enum name follows, and that name
            // must match a SubscriptionType constant or valueOf throws.
            val hasValue = it.readInt() != 0
            if (hasValue) it.let {
                SubscriptionType.valueOf(it.readString()!!)
            } else null
        },
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(uuid)
        parcel.writeString(firstName)
        parcel.writeString(lastName)
        parcel.writeString(username)
        parcel.writeString(email)
        parcel.writeInt(if (isActive) 1 else 0)
        // A null subscription is written as a single 0, and a present one as 1 followed by its
        // name, matching the reader above.
        parcel.run {
            subscriptionType?.let {
                writeInt(1)
                it.let {
                    parcel.writeString(it.name)
                }
            } ?: parcel.writeInt(0)
        }
        parcel.writeString(registrationDate)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Account> {
        override fun createFromParcel(parcel: Parcel): Account {
            return Account(parcel)
        }

        override fun newArray(size: Int): Array<Account?> {
            return arrayOfNulls(size)
        }
    }
}
