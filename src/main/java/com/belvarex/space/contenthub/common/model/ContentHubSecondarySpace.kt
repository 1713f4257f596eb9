/*
 * One secondary content-hub card, both parcelable and JSON-mapped; its UUID defaults to the card
 * data's id or an empty string.
 */
package com.belvarex.space.contenthub.common.model

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import com.belvarex.analytics.Gruid
import com.belvarex.analytics.GruidParceler
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.TypeParceler

/**
 * Gruid? values go into and out of the parcel through GruidParceler.
 */
@Parcelize
@TypeParceler<Gruid?, GruidParceler>()
@JsonClass(generateAdapter = true)
data class ContentHubSecondarySpace(
        val contentType: ContentHubType,
        val contentData: CardData,
        val contentUUID: String = contentData.id ?: "",
        val gruid: Gruid? = contentData.action?.gruid(contentUUID)): Parcelable
