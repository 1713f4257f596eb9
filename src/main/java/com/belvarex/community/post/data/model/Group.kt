/*
 * Holds one community group as parsed from JSON by a Moshi-generated adapter and lets it travel
 * between Android components as a Parcelable. Some values can arrive under more than one JSON key:
 * the group id under "uuid" or "groupUuid", and the post count under three keys. The computed
 * properties uuid and postCount return the first of these that is non-null. The role helpers
 * combine the boolean flags. The Parcel constructor must read values in exactly the order
 * writeToParcel writes them, because every value is positional and carries no key.
 */
package com.belvarex.community.post.data.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.belvarex.community.user.model.CommunityUser

@JsonClass(generateAdapter = true)
data class Group(
    val id: Int? = null,
    @Json(name = "uuid") val _uuid: String? = null,
    @Json(name = "groupUuid") val _groupUuid: String? = null,
    var title: String?,
    val description: String? = null,
    val userUuid: String? = null,
    val createdAt: String? = null,
    val updatedAt: String? = null,
    val deletedAt: String? = null,
    val meetingId: Int? = null,
    val isOwner: Boolean = false,
    val isAdmin: Boolean = false,
    val isMember: Boolean = false,
    val isPublic: Boolean? = null,
    val awaitingApproval: Boolean? = null,
    val locale: String? = null,
    val color: String? = null,
    val flag: String? = null,
    val pending: Int? = null,
    val memberCount: Int? = null,
    @Json(name = "post_count") val _postCount1: Int? = null,
    @Json(name = "postCount") val _postCount2: Int? = null,
    @Json(name = "count") val _postCount3: Int? = null,
    val members: List<CommunityUser>? = null,
    val posts: List<Post>? = null,
    val admins: List<CommunityUser>? = null,
    val memberPeek: List<CommunityUser>? = null,
    val activity: Int? = null,
    @Json(name = "comment_count") val commentCount: Int? = null,
    val categories: List<String>? = null,
    val isCoach: Boolean = false,
    val clientName: String? = null,
    val active: Boolean = false,
    val coachUuid: String? = null,
    val coachName: String? = null,
    @Json(name = "coach") val _coach: CommunityUser? = null,
    @Json(name = "coachProfile") val _coachProfile: CommunityUser? = null,
    val coachNames: List<CoachName>? = null,
    val tag: String? = null
) : Parcelable {

    // Prefers the "uuid" key and falls back to "groupUuid". For example, with only groupUuid =
    // "g1" the result is "g1", and with both null the result is null.
    val uuid: String?
        get() = _uuid ?: _groupUuid

    // Takes the first non-null count in the order post_count, postCount, count. For example, with
    // post_count null, postCount 4 and count 9 the result is 4.
    val postCount: Int?
        get() = _postCount1 ?: _postCount2 ?: _postCount3

    // A null category list becomes empty and yields false. Matching ignores case, so ["news",
    // "workshops"] returns true.
    fun isWorkshop(): Boolean {
        return this.categories.orEmpty().any {
            it.equals("WORKSHOPS", ignoreCase = true) ||
                it.equals("VIRTUALWORKSHOPS", ignoreCase = true)
        }
    }

    // Admins, coaches and owners count as members even when isMember is false.
    fun isGroupMember(): Boolean {
        return isAdmin || isCoach || isMember || isOwner
    }

    // Unlike isGroupMember, a plain isMember flag alone does not grant admin status.
    fun isGroupAdmin(): Boolean {
        return isCoach || isAdmin || isOwner
    }

    // Returns the coachName of the first CoachName whose uuid equals the user's uuid. Returns null
    // when coachNames is null or nothing matches.
    fun getCoachName(user: CommunityUser): String? {
        return coachNames.orEmpty().firstOrNull { it.uuid == user.uuid }?.coachName
    }

    // Arguments map by position onto the primary constructor, so their order must mirror
    // writeToParcel step by step. For a nullable number, the first readInt is a presence flag and
    // the second, read only when the flag is non-zero, is the value.
    @Suppress("UNCHECKED_CAST")
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.takeIf { it.readInt() != 0 }?.let {
            // The element count is read before the elements. Because readParcelable returns
            // nullable values, the list is cast to a non-null element type, which is the unchecked
            // cast the suppression covers.
            List(it.readInt()) { _ -> it.readParcelable<CommunityUser>(Group::class.java.classLoader) } as List<CommunityUser>
        },
        parcel.takeIf { it.readInt() != 0 }?.let {
            // Posts are rebuilt through Post.CREATOR directly, matching the direct writeToParcel
            // calls on the write side, so no class name precedes each element.
            List(it.readInt()) { _ -> Post.CREATOR.createFromParcel(it) }
        },
        parcel.takeIf { it.readInt() != 0 }?.let {
            List(it.readInt()) { _ -> it.readParcelable<CommunityUser>(Group::class.java.classLoader) } as List<CommunityUser>
        },
        parcel.takeIf { it.readInt() != 0 }?.let {
            List(it.readInt()) { _ -> it.readParcelable<CommunityUser>(Group::class.java.classLoader) } as List<CommunityUser>
        },
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.createStringArrayList(),
        parcel.readInt() != 0,
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.readString(),
        parcel.readString(),
        parcel.readParcelable<CommunityUser>(Group::class.java.classLoader),
        parcel.readParcelable<CommunityUser>(Group::class.java.classLoader),
        parcel.takeIf { it.readInt() != 0 }?.let {
            // CoachName entries are read inline through their CREATOR, in the same way as posts.
            List(it.readInt()) { _ -> CoachName.CREATOR.createFromParcel(it) }
        },
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            // Inside apply, this refers to the Parcel, so the group's id needs the this@Group
            // qualifier.
            if (this@Group.id == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(this@Group.id)
            }
            writeString(_uuid)
            writeString(_groupUuid)
            writeString(title)
            writeString(description)
            writeString(userUuid)
            writeString(createdAt)
            writeString(updatedAt)
            writeString(deletedAt)
            if (meetingId == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(meetingId)
            }
            writeInt(if (isOwner) 1 else 0)
            writeInt(if (isAdmin) 1 else 0)
            writeInt(if (isMember) 1 else 0)
            // A nullable Boolean takes two ints, a presence flag and then 1 or 0, so null, false
            // and true all survive a round trip distinctly.
            if (isPublic == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(if (isPublic) 1 else 0)
            }
            if (awaitingApproval == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(if (awaitingApproval) 1 else 0)
            }
            writeString(locale)
            writeString(color)
            writeString(flag)
            if (pending == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(pending)
            }
            if (memberCount == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(memberCount)
            }
            // All three raw count fields are written separately, so postCount resolves to the same
            // key after the object is unparcelled.
            if (_postCount1 == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(_postCount1)
            }
            if (_postCount2 == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(_postCount2)
            }
            if (_postCount3 == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(_postCount3)
            }
            if (members == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(members.size)
                // writeParcelable also records each element's class, which readParcelable needs
                // together with a class loader on the read side.
                members.forEach { writeParcelable(it, flags) }
            }
            if (posts == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(posts.size)
                // Posts are written inline without a class name, so the reader must know their
                // type and use Post.CREATOR.
                posts.forEach { it.writeToParcel(this, flags) }
            }
            if (admins == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(admins.size)
                admins.forEach { writeParcelable(it, flags) }
            }
            if (memberPeek == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(memberPeek.size)
                memberPeek.forEach { writeParcelable(it, flags) }
            }
            if (activity == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(activity)
            }
            if (commentCount == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(commentCount)
            }
            // writeStringList accepts null, and createStringArrayList returns null for it, so no
            // separate presence flag is needed here.
            writeStringList(categories)
            writeInt(if (isCoach) 1 else 0)
            writeString(clientName)
            writeInt(if (active) 1 else 0)
            writeString(coachUuid)
            writeString(coachName)
            // writeParcelable accepts null, which readParcelable restores as null, so no presence
            // flag is written for the coach fields.
            writeParcelable(_coach, flags)
            writeParcelable(_coachProfile, flags)
            if (coachNames == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(coachNames.size)
                coachNames.forEach { it.writeToParcel(this, flags) }
            }
            writeString(tag)
        }
    }

    // Returns 0 because none of the written values are file descriptors.
    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Group> {
            override fun createFromParcel(parcel: Parcel): Group = Group(parcel)

            // Used when Android rebuilds a typed array of groups; every slot starts as null.
            override fun newArray(size: Int): Array<Group?> = arrayOfNulls(size)
        }
    }
}
