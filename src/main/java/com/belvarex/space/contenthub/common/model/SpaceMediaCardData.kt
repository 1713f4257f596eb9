/*
 * Wraps a CardData together with a project slug, a content UUID and an optional Gruid, taking
 * defaults for the last two from the card, and parcels all four fields in declaration order.
 */
package com.belvarex.space.contenthub.common.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass
import com.belvarex.analytics.Gruid
import com.belvarex.analytics.GruidParceler

/**
 * contentUUID falls back to the card's id, or to an empty string if that is null. gruid comes from
 * the card's action using that UUID and is null when there is no action, so contentUUID must stay
 * declared before gruid.
 */
@JsonClass(generateAdapter = true)
data class SpaceMediaCardData(
        val contentData: CardData,
        val contentUUID: String = contentData.id?: "",
        val projectSlug: String,
        val gruid: Gruid? = contentData.action?.gruid(contentUUID),
) : Parcelable {
    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<SpaceMediaCardData> = object : Parcelable.Creator<SpaceMediaCardData> {
            // All four values are passed positionally, so a null gruid read from the parcel stays
            // null instead of being recomputed from the card.
            override fun createFromParcel(source: Parcel): SpaceMediaCardData {
                return SpaceMediaCardData(
                        CardData.CREATOR.createFromParcel(source),
                        source.readString()!!,
                        source.readString()!!,
                        GruidParceler.create(source)
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<SpaceMediaCardData>(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The card is written inline rather than as a tagged Parcelable, which is why
        // createFromParcel reads it first through CardData.CREATOR.
        contentData.writeToParcel(dest, flags)
        dest.writeString(contentUUID)
        dest.writeString(projectSlug)
        with(GruidParceler) { gruid.write(dest, flags) }
    }
}
