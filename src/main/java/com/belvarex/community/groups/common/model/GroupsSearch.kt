package com.belvarex.community.groups.common.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.belvarex.community.post.data.model.Group

/** A data class to represent a group search response.
 */
@JsonClass(generateAdapter = true)
data class GroupsSearch(

        /** List of groups returned by the search */
        @Json(name="hits") val groups: List<Group>?,

        /** Total number of groups that matched the search **/
        val nbHits: Int? = null,

        /** Page number of the search results **/
        val page: Int = 0,

        /** Total number of pages present **/
        val nbPages: Int = 0,

        /** Number of hits per page of the search result **/
        val hitsPerPage: Int? = null,

        /** The search query **/
        val query: String? = null) : Parcelable {

    /**
     * Reads fields in exactly the order writeToParcel writes them. Each nullable field is preceded
     * by a 1/0 presence int, so changing one side without the other misaligns every later field.
     */
    constructor(parcel: Parcel) : this(
            parcel.run {
                if (readInt() == 0) null
                else {
                    // groupsSize is only present when the preceding flag was non-zero.
                    val groupsSize = readInt()
                    ArrayList<Group>(groupsSize).apply {
                        for (i in 1..groupsSize) {
                            add(readParcelable(GroupsSearch::class.java.classLoader) as Group)
                        }
                    }
                }
            },
            parcel.run { if (readInt() == 0) null else readInt() },
            parcel.readInt(),
            parcel.readInt(),
            parcel.run { if (readInt() == 0) null else readInt() },
            parcel.readString())

    /** Checks if there are more pages of search results **/
    val hasMore: Boolean get()= (page+1) < nbPages

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            // Writes 1 followed by the size and each group, or a single 0 for a null list. The
            // other nullable ints below follow the same pattern.
            groups?.let {
                writeInt(1)
                writeInt(it.size)
                for (group in it) {
                    writeParcelable(group, flags)
                }
            } ?: writeInt(0)
            nbHits?.let {
                writeInt(1)
                writeInt(it)
            } ?: writeInt(0)
            writeInt(page)
            writeInt(nbPages)
            hitsPerPage?.let {
                writeInt(1)
                writeInt(it)
            } ?: writeInt(0)
            // writeString handles a null query itself, so no presence flag is written for it.
            writeString(query)
        }
    }

    companion object CREATOR : Parcelable.Creator<GroupsSearch> {
        override fun createFromParcel(parcel: Parcel): GroupsSearch {
            return GroupsSearch(parcel)
        }

        override fun newArray(size: Int): Array<GroupsSearch?> {
            return arrayOfNulls(size)
        }
    }
}
