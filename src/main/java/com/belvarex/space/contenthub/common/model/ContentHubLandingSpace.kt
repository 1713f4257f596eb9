/*
 * A landing space that is both Parcelable and Moshi-serialized; a custom parceler writes its
 * Gruid. gruid defaults to action's gruid for the content id, then ctaAction's, else null.
 */
package com.belvarex.space.contenthub.common.model

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import com.belvarex.analytics.Gruid
import com.belvarex.analytics.GruidParceler
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.TypeParceler

@Parcelize
@TypeParceler<Gruid?, GruidParceler>()
@JsonClass(generateAdapter = true)
data class ContentHubLandingSpace(
        val contentType: ContentHubType,
        val contentData: ContentHubLandingContentData,
        val projectSlug: String,
        val gruid: Gruid? = contentData.action?.gruid(contentData.id)
                ?: contentData.ctaAction?.gruid(contentData.id)
) : Parcelable
