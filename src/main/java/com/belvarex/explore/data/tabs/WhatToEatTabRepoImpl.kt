/*
 * Loads the what-to-eat tab from its bundled JSON asset and fills in only two sections: the hero
 * video carousel and the workshops section. Each is found by key in the parsed block list and
 * safe-cast to its DTO.
 */
package com.belvarex.explore.data.tabs

import android.content.Context
import com.belvarex.explore.data.moshi
import com.belvarex.explore.data.loadJsonFromAssets
import com.belvarex.explore.data.dto.common.FeaturedVideoCarouselDto
import com.belvarex.explore.data.dto.common.TabResponse
import com.belvarex.explore.data.dto.common.WorkshopsDto
import com.belvarex.explore.data.mappers.toCard
import com.belvarex.explore.data.mappers.toWorkshopSection
import com.belvarex.explore.domain.model.common.Carousel
import com.belvarex.explore.domain.model.wte.WhatToEatTab
import com.belvarex.explore.domain.tabs.wte.WhatToEatTabRepo

class WhatToEatTabRepoImpl(private val context: Context) : WhatToEatTabRepo {
    override suspend fun fetchTabData(): WhatToEatTab {
        val json = loadJsonFromAssets(context, "explore-tab-what-to-eat.json") ?: return WhatToEatTab()

        // Null from parsing or from a missing asset makes the whole tab empty.
        val response = moshi.adapter(TabResponse::class.java).fromJson(json) ?: return WhatToEatTab()
        // The first block with this exact key is used. A value of another type is dropped by the
        // cast, which leaves the carousel's cards null.
        val videoCarousel = response.blocks?.find { it.key == "TopFeaturedVideoCarouselWTE" }?.value as? FeaturedVideoCarouselDto
        val workshops = response.blocks?.find { it.key == "Workshops" }?.value as? WorkshopsDto

        return WhatToEatTab(
            title = response.title,
            slug = response.slug,
            heroCardCarousel = Carousel(cards = videoCarousel?.data?.cards?.map { it.toCard() }),
            workshopsSection = workshops?.toWorkshopSection(),
        )
    }
}
