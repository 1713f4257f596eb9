/*
 * Builds the menopause tab from a bundled JSON asset. The parsed TabResponse's block list is
 * searched by a fixed key for each section, and each hit is safe-cast to its expected DTO type.
 * Mapper extensions then turn those DTOs into domain sections on one MenopauseTab. Every lookup is
 * independent, so a missing or mistyped block leaves only its own section empty or null while the
 * rest still populate.
 */
package com.belvarex.explore.data.tabs

import android.content.Context
import com.belvarex.explore.data.moshi
import com.belvarex.explore.data.loadJsonFromAssets
import com.belvarex.explore.data.dto.common.FeaturedVideoCarouselDto
import com.belvarex.explore.data.dto.common.PlaceholderDto
import com.belvarex.explore.data.dto.common.TabResponse
import com.belvarex.explore.data.dto.common.WorkshopsDto
import com.belvarex.explore.data.dto.tabs.menopausetab.HealthAndNutrition
import com.belvarex.explore.data.dto.tabs.menopausetab.ScienceOfMenopauseDto
import com.belvarex.explore.data.dto.tabs.menopausetab.SymptomManagementDto
import com.belvarex.explore.data.mappers.toCard
import com.belvarex.explore.data.mappers.toEmotionalTagCarousel
import com.belvarex.explore.data.mappers.toExploreMiniCardCarousel
import com.belvarex.explore.data.mappers.toSectionTitle
import com.belvarex.explore.data.mappers.toWorkshopSection
import com.belvarex.explore.domain.model.common.Carousel
import com.belvarex.explore.domain.model.common.MiniContentCardSection
import com.belvarex.explore.domain.model.common.PlaceHolder
import com.belvarex.explore.domain.model.menopausetab.MenopauseTab
import com.belvarex.explore.domain.tabs.menopause.MenopauseTabRepo

class MenopauseTabRepoImpl(private val context: Context) : MenopauseTabRepo {
    override suspend fun fetchMenopauseTabData(): MenopauseTab {
        val json = loadJsonFromAssets(context, "explore-tab-menopause.json") ?: return MenopauseTab()

        // A JSON body that parses to null ends the fetch with an empty tab, the same as a missing asset.
        val response = moshi.adapter(TabResponse::class.java).fromJson(json) ?: return MenopauseTab()
        // Each lookup rescans the whole block list and takes the first entry whose key equals the
        // literal exactly, case included. It yields null if that entry's value is some other DTO
        // type.
        val healthAndNutrition = response.blocks?.find { it.key == "HealthAndNutrition" }?.value as? HealthAndNutrition
        val videoCarousel = response.blocks?.find { it.key == "TopFeaturedVideoCarouselMenopause" }?.value as? FeaturedVideoCarouselDto
        val scienceOfMenopause = response.blocks?.find { it.key == "ScienceOfMenopause" }?.value as? ScienceOfMenopauseDto
        val symptomManagement = response.blocks?.find { it.key == "SymptomManagement" }?.value as? SymptomManagementDto
        val workshops = response.blocks?.find { it.key == "Workshops" }?.value as? WorkshopsDto

        // The three placeholder blocks share the PlaceholderDto type, so only their keys tell them
        // apart.
        val rdUpsellPlaceholder = response.blocks?.find { it.key == "RDUpsellPlaceholder" }?.value as? PlaceholderDto
        val clinicUpsellPlaceholder = response.blocks?.find { it.key == "clinicUpsellPlaceholder" }?.value as? PlaceholderDto

        val connectGroupPlaceholder = response.blocks?.find { it.key =="MenopauseConnectGroupPlaceholder" }?.value as? PlaceholderDto

        return MenopauseTab(
            title = response.title,
            slug = response.slug,
            heroCardCarousel = Carousel(cards = videoCarousel?.data?.cards?.map { it.toCard() }),

            healthAndNutrition = MiniContentCardSection(
                heading =
                healthAndNutrition?.healthAndNutritionHeading?.toSectionTitle(),
                tagsCarousel =
                healthAndNutrition?.healthAndNutritionTagsMenopause?.toEmotionalTagCarousel(),
                contentCarousel =
                healthAndNutrition?.healthAndNutritionCarouselMenopause?.toExploreMiniCardCarousel()
            ),
            scienceOfMenopause = MiniContentCardSection(
                heading =
                scienceOfMenopause?.scienceOfMenopauseHeading?.toSectionTitle(),
                tagsCarousel =
                scienceOfMenopause?.scienceOfMenopauseTagsMenopause?.toEmotionalTagCarousel(),
                contentCarousel =
                scienceOfMenopause?.scienceOfMenopauseCarouselMenopause?.toExploreMiniCardCarousel()
            ),
            symptomManagement = MiniContentCardSection(
                heading =
                symptomManagement?.symptomManagementHeading?.toSectionTitle(),
                tagsCarousel =
                symptomManagement?.symptomManagementTagsMenopause?.toEmotionalTagCarousel(),
                contentCarousel =
                symptomManagement?.symptomManagementCarouselMenopause?.toExploreMiniCardCarousel()
            ),
            workshopsSection = workshops?.toWorkshopSection(),
            rDUpsell = rdUpsellPlaceholder?.let { PlaceHolder(it.id, it.data.type, it.data.name) },
            clinicUpsell = clinicUpsellPlaceholder?.let { PlaceHolder(it.id, it.data.type, it.data.name) },
            menopauseConnectGroup = connectGroupPlaceholder?.let { PlaceHolder(it.id, it.data.type, it.data.name) }
        )
    }
}
