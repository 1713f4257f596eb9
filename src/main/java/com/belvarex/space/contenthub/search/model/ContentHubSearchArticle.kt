/*
 * Holds one search hit: its content type, card data and ranking info, parcelable and readable by
 * Moshi. The UUID defaults to the card id, or empty when that is null. The gruid defaults to a
 * value computed from the card action and that UUID, and is null when the action is null.
 */
package com.belvarex.space.contenthub.search.model

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.belvarex.analytics.Gruid
import com.belvarex.analytics.GruidParceler
import com.belvarex.mole.data.MoleAction
import com.belvarex.space.contenthub.common.model.CardData
import com.belvarex.space.contenthub.common.model.ContentHubType
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.TypeParceler

/**
 * The type parceler tells Parcelize to write the nullable Gruid through GruidParceler.
 */
@Parcelize
@TypeParceler<Gruid?, GruidParceler>()
@JsonClass(generateAdapter = true)
data class ContentHubSearchArticle(
    val contentType: ContentHubType,
    val contentData: CardData,
    val contentUUID: String = contentData.id.orEmpty(),
    @Json(name = "_rankingInfo") val rankingInfo: RankingInfo,
    val gruid: Gruid? = contentData.action?.gruid(contentUUID),
) : Parcelable
