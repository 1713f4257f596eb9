/*
 * Parcelable, Moshi-serializable card pairing a type with its data.
 */
package com.belvarex.space.contenthub.common.model

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import com.belvarex.analytics.Gruid
import com.belvarex.analytics.GruidParceler
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.TypeParceler

/**
 * Defaults resolve in order: contentUUID is contentData.id or "", then gruid is derived from the
 * action using that UUID, or null without one.
 */
@Parcelize
@TypeParceler<Gruid?, GruidParceler>
@JsonClass(generateAdapter = true)
data class Card(
    val contentType: CardType,
    val contentData: CardData,
    val contentUUID: String = contentData.id ?: "",
    val gruid: Gruid? = contentData.action?.gruid(contentUUID),
) : Parcelable
