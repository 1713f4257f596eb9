package com.belvarex.onboarding.lessons.data

import com.belvarex.analytics.Gruid
import com.belvarex.networking.Region
import java.util.Locale

/**
 * Creates a Gruid with the given lesson [Locale] and [String] contentUuid
 */
public fun Gruid.Companion.forLesson(
    locale: Locale = Region.Provider.currentRegion.locale,
    contentUuid: String
): Gruid = Gruid(
    owner = KIT_ID,
    language = locale,
    type = KIT_NAME,
    resourceId = contentUuid
)

/**
 * These fixed values go into every lesson Gruid; changing them changes the kitId and kitName on
 * every Gruid forLesson builds.
 */
private const val KIT_ID = "space"
private const val KIT_NAME = "story"
