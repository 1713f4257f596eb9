/*
 * Holds one page of search results, with the hits, paging counts and query details, all nullable,
 * and lets it be passed in an Android Parcel. The secondary constructor reads values in exactly
 * the order writeToParcel writes them, so the two must be changed together. Ints and the Boolean
 * carry a presence flag written by writeNullableInt and read by readNullableInt, while strings
 * rely on Parcel's own null handling.
 */
package com.belvarex.space.contenthub.search.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ContentHubSearchResponse(
    val hits: List<ContentHubSearchArticle>?,
    val nbHits: Int?,
    val page: Int?,
    val nbPages: Int?,
    val hitsPerPage: Int?,
    val exhaustiveNbHits: Boolean?,
    val query: String?,
    val params: String?,
    val queryID: String?,
    val serverUsed: String?,
    val indexUsed: String?,
    val parsedQuery: String?,
    val processingTimeMS: Int?,
    val requestId: String?
) : Parcelable {

    // Each nullable value is preceded by a presence flag (0 = null, 1 = present).
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else List(parcel.readInt()) {
            // Each article is read in place with the Creator found reflectively through its public
            // CREATOR field, which matches the write side calling article.writeToParcel directly,
            // with no class name written first.
            @Suppress("UNCHECKED_CAST")
            (ContentHubSearchArticle::class.java.getField("CREATOR").get(null) as Parcelable.Creator<ContentHubSearchArticle>).createFromParcel(parcel)
        },
        parcel.readNullableInt(),
        parcel.readNullableInt(),
        parcel.readNullableInt(),
        parcel.readNullableInt(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readNullableInt(),
        parcel.readString()
    )

    /**
     * Writes a presence flag and then the value only when present, so 5 becomes 1, 5 and null
     * becomes a single 0.
     */
    @Suppress("NOTHING_TO_INLINE")
    private inline fun Parcel.writeNullableInt(value: Int?) {
        writeInt(if (value != null) 1 else 0)
        value?.let { writeInt(it) }
    }

    /**
     * Field order here is the wire format the Parcel constructor expects, and any reordering or
     * added field must be mirrored there.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null list is written as a single 0, while an empty list is written as 1, 0, so the two
        // stay distinct after a round trip.
        if (hits == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(hits.size)
            for (article in hits) {
                article.writeToParcel(parcel, flags)
            }
        }
        parcel.writeNullableInt(nbHits)
        parcel.writeNullableInt(page)
        parcel.writeNullableInt(nbPages)
        parcel.writeNullableInt(hitsPerPage)
        // The Boolean travels as a nullable int: true gives 1, 1, false gives 1, 0 and null gives
        // 0, and the constructor turns a nonzero value back into true.
        parcel.writeNullableInt(exhaustiveNbHits?.let { if (it) 1 else 0 })
        parcel.writeString(query)
        parcel.writeString(params)
        parcel.writeString(queryID)
        parcel.writeString(serverUsed)
        parcel.writeString(indexUsed)
        parcel.writeString(parsedQuery)
        parcel.writeNullableInt(processingTimeMS)
        parcel.writeString(requestId)
    }

    /**
     * Zero marks no special contents such as file descriptors.
     */
    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<ContentHubSearchResponse> {
        override fun createFromParcel(parcel: Parcel): ContentHubSearchResponse {
            return ContentHubSearchResponse(parcel)
        }

        override fun newArray(size: Int): Array<ContentHubSearchResponse?> {
            return arrayOfNulls(size)
        }

        /**
         * Lives in the companion so the secondary constructor can call it while delegating to the
         * primary constructor.
         */
        @Suppress("NOTHING_TO_INLINE")
        private inline fun Parcel.readNullableInt(): Int? =
            if (readInt() == 0) null else readInt()
    }
}
