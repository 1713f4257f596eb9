/*
 * Carries the details of a failed purchase acknowledgement as a throwable that can also be passed
 * through a Parcel. The token, subscription id, optional username and optional cause are held
 * privately. Equality, hashing and toString are built from all four fields, and writeToParcel and
 * CREATOR must keep the same field order.
 */
package com.belvarex.signup.common.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Passes nothing to the Throwable constructor, so its message and cause stay null and the details
 * appear only through toString.
 */
class PurchaseAckError(
        private val purchaseToken: String,
        private val subscriptionId: String,
        private val username: String?,
        private val error: Throwable? = null) : Parcelable, Throwable() {
    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PurchaseAckError) return false

        if (purchaseToken != other.purchaseToken) return false
        if (subscriptionId != other.subscriptionId) return false
        if (username != other.username) return false
        if (error != other.error) return false

        return true
    }

    override fun hashCode(): Int {
        var result = purchaseToken.hashCode()
        result = 31 * result + subscriptionId.hashCode()
        result = 31 * result + (username?.hashCode() ?: 0)
        result = 31 * result + (error?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "PurchaseAckError(purchaseToken=$purchaseToken, subscriptionId=$subscriptionId, username=$username, error=$error)"
    }

    /**
     * Writes the fields in constructor order, and createFromParcel reads them back in that same
     * order, so the two must change together.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(purchaseToken)
        parcel.writeString(subscriptionId)
        parcel.writeString(username)
        parcel.writeSerializable(error)
    }

    companion object CREATOR : Parcelable.Creator<PurchaseAckError> {
        /**
         * The two non-null assertions hold because writeToParcel always writes the non-null token
         * and subscription id in the first two slots.
         */
        override fun createFromParcel(parcel: Parcel): PurchaseAckError {
            return PurchaseAckError(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readSerializable() as Throwable?
            )
        }

        override fun newArray(size: Int): Array<PurchaseAckError?> {
            return arrayOfNulls(size)
        }
    }
}
