/*
 * Carries three optional status fields that Moshi parses and Android passes as a Parcelable. Each
 * field is parcelled as a presence int, followed by its value only when present, and the parcel
 * constructor reads them back in that same order.
 */
package com.belvarex.login.entrypoint.domain.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Status(val wwEmail: Boolean?, val username: Int?, val market: Int?) : Parcelable {
    /**
     * For example, Status(true, null, 5) is written as 1,1, 0, 1,5 and reads back unchanged; any
     * nonzero stored int reads back as wwEmail true.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (wwEmail == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (wwEmail) 1 else 0)
        }

        if (username == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(username)
        }

        if (market == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(market)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Status> {
        override fun createFromParcel(parcel: Parcel): Status {
            return Status(parcel)
        }

        override fun newArray(size: Int): Array<Status?> {
            return arrayOfNulls(size)
        }
    }
}
