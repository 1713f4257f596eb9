/*
 * Holds a list of notifications with an optional summary. It is read from JSON by the Moshi
 * adapter requested through @JsonClass, and it passes through Android Parcels via writeToParcel
 * and a Creator that reads the same fields in the same order.
 */
package com.belvarex.community.connect.notifications.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import com.squareup.moshi.JsonClass
import kotlin.collections.emptyList

@JsonClass(
    generateAdapter = true
)
/**
 * notifications defaults to an empty list, which the JSON adapter relies on when the key is
 * absent; summary has no default and may be null.
 */
class NotificationResponse(
    val notifications: List<Notification> = emptyList(),
    val summary: Summary?
) : Parcelable{

    /**
     * The count is written first so createFromParcel can size its list and knows how many
     * Notification records to read back; any change to this layout must be mirrored in Creator.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(notifications.size)
        for (notification in notifications) {
            notification.writeToParcel(parcel, flags)
        }
        // A leading 0/1 flag marks whether a summary follows
        if (summary == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            summary.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NotificationResponse) return false

        if (notifications != other.notifications) return false
        if (summary != other.summary) return false

        return true
    }

    override fun hashCode(): Int {
        var result = notifications.hashCode()
        // Combines both fields with the usual 31 multiplier and treats a null summary as 0,
        // consistent with equals.
        result = 31 * result + (summary?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "NotificationResponse(notifications=$notifications, summary=$summary)"
    }

    class Creator : Parcelable.Creator<NotificationResponse> {
        override fun createFromParcel(parcel: Parcel): NotificationResponse {
            val size = parcel.readInt()
            val notifications = ArrayList<Notification>(size)
            for (i in 0 until size) {
                notifications.add(Notification.CREATOR.createFromParcel(parcel))
            }
            // Reads the flag written by writeToParcel; 0 means no Summary data follows.
            val summary = if (parcel.readInt() == 0) null else parcelableCreator<Summary>().createFromParcel(parcel)
            return NotificationResponse(notifications, summary)
        }

        override fun newArray(size: Int): Array<NotificationResponse?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NotificationResponse> = Creator()
    }
}
