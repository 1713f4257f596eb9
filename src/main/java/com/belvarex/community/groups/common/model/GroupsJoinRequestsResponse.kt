/*
 * Carries a page of join requests plus its metadata, read from JSON through the annotated adapter
 * and written to an Android Parcel by hand. writeToParcel and CREATOR.createFromParcel must stay
 * mirror images. Each nullable field is preceded by a presence flag, the list is also preceded by
 * its size, and they are read back in the same order.
 */
package com.belvarex.community.groups.common.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.parcelableCreator

@JsonClass(generateAdapter = true)
data class GroupsJoinRequestsResponse(

    val results: List<JoinRequest>?,

    val meta: GroupMeta?

) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        val joinRequests = results
        // Flag 0 means null, and 1 means a size and that many JoinRequest entries follow; for
        // example, two requests write 1, 2, then both entries.
        if (joinRequests == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(joinRequests.size)
            joinRequests.forEach { joinRequest -> joinRequest.writeToParcel(parcel, flags) }
        }
        val resultMeta = meta
        if (resultMeta == null) {
            writeInt(0)
        } else {
            writeInt(1)
            resultMeta.writeToParcel(parcel, flags)
        }
    }

    companion object {
        @JvmField val CREATOR : Parcelable.Creator<GroupsJoinRequestsResponse> = object :
            Parcelable.Creator<GroupsJoinRequestsResponse> {
            override fun createFromParcel(parcel: Parcel) = with(parcel) {
                GroupsJoinRequestsResponse(
                        if (readInt() == 0) null else {
                            val size = readInt()
                            ArrayList<JoinRequest>(size).apply { repeat(size) { add(JoinRequest.CREATOR.createFromParcel(parcel)) } }
                        },
                        if (readInt() == 0) null else parcelableCreator<GroupMeta>().createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<GroupsJoinRequestsResponse>(size)
        }
    }
}
