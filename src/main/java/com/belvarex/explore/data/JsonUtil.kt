/*
 * Holds the shared Moshi instance and a helper that reads asset text files. The instance sends
 * Block through BlockJsonAdapter and resolves Any-typed values into one of six DTO classes by
 * their type field. LocalExploreRepoImpl pairs the two to parse the bundled header JSON.
 */
package com.belvarex.explore.data

import android.content.Context
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory
import com.belvarex.explore.data.adapter.BlockJsonAdapter
import com.belvarex.explore.data.dto.common.Block
import com.belvarex.explore.data.dto.common.FeaturedVideoCarouselDto
import com.belvarex.explore.data.dto.common.PlaceholderDto
import com.belvarex.explore.data.dto.common.WorkshopsDto
import com.belvarex.explore.data.dto.tabs.menopausetab.HealthAndNutrition
import com.belvarex.explore.data.dto.tabs.menopausetab.ScienceOfMenopauseDto
import com.belvarex.explore.data.dto.tabs.menopausetab.SymptomManagementDto
import java.io.IOException
import kotlin.io.use

val moshi = Moshi.Builder()
    .add(Block::class.java, BlockJsonAdapter())
    .add(
        PolymorphicJsonAdapterFactory.of(Any::class.java, "type")
            .withSubtype(FeaturedVideoCarouselDto::class.java, "ExploreCarousel")
            .withSubtype(PlaceholderDto::class.java, "Placeholder")
            .withSubtype(HealthAndNutrition::class.java, "HealthAndNutrition")
            .withSubtype(SymptomManagementDto::class.java, "SymptomManagement")
            .withSubtype(ScienceOfMenopauseDto::class.java, "ScienceOfMenopause")
            .withSubtype(WorkshopsDto.WorkshopEvents::class.java, "Workshops")
    )
    .build()

/**
 * Returns the whole file as one string. On an IOException, such as a missing asset, it prints the
 * stack trace and returns null. use closes the reader in both cases.
 */
fun loadJsonFromAssets(context: Context, fileName: String): String? {
    return try {
        context.assets.open(fileName).bufferedReader().use { it.readText() }
    } catch (e: IOException) {
        e.printStackTrace()
        null
    }
}
