/*
 * Models one community notification that a Moshi-generated adapter decodes from JSON and that
 * moves between Android components as a Parcelable. The Json annotations map snake_case keys to
 * fields, and absent keys fall back to the declared defaults or null. A payload may carry either a
 * single sender or a senders list, so the helper methods merge the two into one answer.
 * writeToParcel and CREATOR.createFromParcel must keep the same field order and presence flags,
 * because the parcel stores values by position only.
 */
package com.belvarex.community.connect.notifications.model

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.belvarex.community.post.data.model.Group
import com.belvarex.community.post.data.model.Post
import com.belvarex.community.post.data.model.Reaction
import com.belvarex.community.post.data.model.Reply
import com.belvarex.community.post.presentation.extensions.toShortDateFormat
import com.belvarex.community.user.model.CommunityUser

@JsonClass(generateAdapter = true)
data class Notification(
    val uuid: String = "",
    @Json(name = "notification_type") val notificationType: String,
    @Json(name = "first_reaction") val firstReactionType: Reaction.Type? = null,
    val content: String = "",
    @Json(name = "created_at") val createdAt: Long = 0L,
    @Json(name = "updated_at") val updatedAt: Long = 0L,
    @Json(name = "total_senders") val totalSenders: Long? = null,
    val read: Boolean? = null,
    val post: Post? = null,
    @Json(name = "comment") val reply: Reply? = null,
    val sender: CommunityUser? = null,
    val senders: List<CommunityUser>? = null,
    val group: Group? = null,
    val totalRequestors: Int? = null
) : Parcelable {

    // A missing read flag counts as read
    fun isRead() = read ?: true

    fun getCreatedAt(context: Context): String =
        createdAt.toShortDateFormat(context)

    /**
     * Prefers the senders list and falls back to a one-item list built from sender, or null when
     * both are absent; an empty senders list is returned as it is.
     */
    fun senders(): List<CommunityUser>? {
        return senders ?: sender?.let { user -> listOf(user) }
    }

    /**
     * An explicit count wins; otherwise it is derived, e.g. totalSenders null with three senders
     * gives 3, and totalSenders null with no senders but a sender gives 1.
     */
    fun totalSenders(): Long? {
        return if (totalSenders == null && !senders.isNullOrEmpty()) {
            senders?.size?.toLong()
        } else {
            totalSenders ?: if (sender != null) 1L else null
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {

        parcel.writeString(this.uuid)
        parcel.writeString(this.notificationType)
        // Each nullable field is written as a 0/1 presence int, followed by the value only when it
        // is present, and the reader checks that int before reading.
        if (this.firstReactionType != null) {
            parcel.writeInt(1)
            // The enum is stored by name, and createFromParcel restores it with valueOf, which
            // throws if the name matches no constant.
            parcel.writeString(this.firstReactionType.name)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(this.content)
        parcel.writeLong(this.createdAt)
        parcel.writeLong(this.updatedAt)
        if (this.totalSenders != null) {
            parcel.writeInt(1)
            parcel.writeLong(this.totalSenders)
        } else {
            parcel.writeInt(0)
        }

        // A present flag takes two ints, presence and then 1 for true or 0 for false, so null,
        // false and true survive the round trip.
        if (this.read != null) {
            parcel.writeInt(1)
            parcel.writeInt(if (this.read) 1 else 0)
        } else {
            parcel.writeInt(0)
        }

        parcel.writeParcelable(this.post, flags)
        parcel.writeParcelable(this.reply, flags)
        parcel.writeParcelable(this.sender, flags)
        // The size is written before the items, so the reader knows how many parcelables to pull.
        if (this.senders != null) {
            parcel.writeInt(1)
            parcel.writeInt(senders.size)
            this.senders.forEach { item ->
                parcel.writeParcelable(item, flags)
            }
        } else {
            parcel.writeInt(0)
        }
        parcel.writeParcelable(this.group, flags)
        if (this.totalRequestors != null) {
            parcel.writeInt(1)
            parcel.writeInt(this.totalRequestors)
        } else {
            parcel.writeInt(0)
        }
    }

    /**
     * Covers the class-loader-only readParcelable overload, which is deprecated on newer API
     * levels, and the unchecked cast of the senders list.
     */
    @Suppress("DEPRECATION", "UNCHECKED_CAST")
    companion object CREATOR : Parcelable.Creator<Notification> {
        override fun createFromParcel(parcel: Parcel): Notification {
            // Reads must mirror writeToParcel step for step, because one extra or missing read
            // shifts every later value.
            val uuid = parcel.readString()
            val notificationType = parcel.readString()
            val firstReactionType =
                if (parcel.readInt() == 0) null else Reaction.Type.valueOf(parcel.readString()!!)
            val content = parcel.readString()
            val createdAt = parcel.readLong()
            val updatedAt = parcel.readLong()
            val totalSenders: Long? =
                if (parcel.readInt() == 0) null else parcel.readLong()
            val read: Boolean? = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val post = parcel.readParcelable<Post>(Notification::class.java.classLoader)
            val reply = parcel.readParcelable<Reply>(Notification::class.java.classLoader)
            val sender = parcel.readParcelable<CommunityUser>(Notification::class.java.classLoader)
            val senders =
                if (parcel.readInt() == 0) null else {
                    val size = parcel.readInt()
                    // Entries are held as nullable because readParcelable can return null, and the
                    // list is cast to List<CommunityUser>? when the object is built.
                    val list = ArrayList<CommunityUser?>(size)
                    for (i in 0 until size) {
                        list.add(parcel.readParcelable(Notification::class.java.classLoader))
                    }
                    list
                }
            val group = parcel.readParcelable<Group>(Notification::class.java.classLoader)
            val totalRequestors: Int? = if (parcel.readInt() == 0) null else parcel.readInt()

            // uuid, notificationType and content are asserted non-null, so a parcel holding a null
            // string for any of them throws here.
            return Notification(
                uuid = uuid!!,
                notificationType = notificationType!!,
                firstReactionType = firstReactionType,
                content = content!!,
                createdAt = createdAt,
                updatedAt = updatedAt,
                totalSenders = totalSenders,
                read = read,
                post = post,
                reply = reply,
                sender = sender,
                senders = senders as List<CommunityUser>?,
                group = group,
                totalRequestors = totalRequestors
            )
        }

        /**
         * Parcelable.Creator requires this for typed array creation, and it returns a null-filled
         * array of the requested size.
         */
        override fun newArray(size: Int): Array<Notification?> {
            return arrayOfNulls(size)
        }
    }
}
