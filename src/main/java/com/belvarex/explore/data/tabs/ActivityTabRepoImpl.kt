/*
 * Reads the activity tab's bundled JSON asset and parses it with the shared Moshi instance into a
 * TabResponse. It then turns the single block keyed by the header constant into the tab's hero
 * card carousel, and copies title and slug straight from the response.
 */
package com.belvarex.explore.data.tabs

import android.content.Context
import com.belvarex.explore.data.moshi
import com.belvarex.explore.data.loadJsonFromAssets
import com.belvarex.explore.data.dto.common.FeaturedVideoCarouselDto
import com.belvarex.explore.data.dto.common.TabResponse
import com.belvarex.explore.data.mappers.toCard
import com.belvarex.explore.domain.model.activitytab.ActivityTab
import com.belvarex.explore.domain.model.common.Carousel
import com.belvarex.explore.domain.tabs.activity.ActivityTabRepo

private const val ACTIVITY_HEADER = "TopFeaturedVideoCarouselActivity"

class ActivityTabRepoImpl(private val context: Context) : ActivityTabRepo {
    override suspend fun fetchTabData(): ActivityTab {
        // A missing or unreadable asset yields an empty tab rather than an exception, so callers get no
        // content.
        val json = loadJsonFromAssets(context, "explore-tab-activity.json") ?: return ActivityTab()

        val response = moshi.adapter(TabResponse::class.java).fromJson(json) ?: return ActivityTab()
        // Only the first block whose key matches is used. A value that is not a
        // FeaturedVideoCarouselDto is treated as absent by the safe cast, which leaves the
        // carousel's cards null.
        val videoCarousel = response.blocks?.find { it.key == ACTIVITY_HEADER }?.value as? FeaturedVideoCarouselDto

        return ActivityTab(
            title = response.title,
            slug = response.slug,
            heroCardCarousel = Carousel(cards = videoCarousel?.data?.cards?.map { it.toCard() }),
        )
    }
}
