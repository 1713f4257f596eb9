/*
 * Holds one credential-check result that Moshi parses through its generated adapter and Android
 * passes between components as a Parcelable. The parcel constructor and writeToParcel must handle
 * the same fields in the same order: loginView, a presence flag with the nested Status, then key
 * and value.
 */
package com.belvarex.login.entrypoint.domain.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CheckCredentialResponse(
    val loginView: Int,
    val status: Status?,
    val key: String,
    val value: String
) : Parcelable {
    /**
     * A 0 flag means status was written as null, and otherwise the Status fields follow inline;
     * readString()!! throws if key or value reads back as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        if (parcel.readInt() == 0) null else Status.CREATOR.createFromParcel(parcel),
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(loginView)
        if (status == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            status.writeToParcel(parcel, flags)
        }
        parcel.writeString(key)
        parcel.writeString(value)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CheckCredentialResponse> {
        override fun createFromParcel(parcel: Parcel): CheckCredentialResponse {
            return CheckCredentialResponse(parcel)
        }

        override fun newArray(size: Int): Array<CheckCredentialResponse?> {
            return arrayOfNulls(size)
        }
    }
}
