/*
 * Translates a server color scheme into the theme's ContentColorScheme. A plain mapping is used
 * for page content, and a header variant adds a drawer rule on top of it. The header function
 * reuses the plain mapping for every case except the drawer override.
 */
package com.belvarex.mole.api.model

import com.belvarex.theme.colors.ContentColorScheme

internal fun MoleColorScheme.toContentColorScheme(): ContentColorScheme {
    return when (this) {
        // BRIGHT and DESIGN_2023 share SecondaryPage with SECONDARY_PAGE, while DEFAULT shares
        // Secondary with SECONDARY. Because the when is exhaustive, any new enum constant must be
        // added here.
        MoleColorScheme.BRIGHT -> ContentColorScheme.SecondaryPage
        MoleColorScheme.DESIGN_2023 -> ContentColorScheme.SecondaryPage
        MoleColorScheme.DEFAULT -> ContentColorScheme.Secondary
        MoleColorScheme.PRIMARY_DARK -> ContentColorScheme.PrimaryDark
        MoleColorScheme.PRIMARY_LIGHT -> ContentColorScheme.PrimaryLight
        MoleColorScheme.SECONDARY -> ContentColorScheme.Secondary
        MoleColorScheme.SECONDARY_PAGE -> ContentColorScheme.SecondaryPage
        MoleColorScheme.TERTIARY -> ContentColorScheme.Tertiary
    }
}

/**
 * Only the colorSchemes "bright", "design2023" and "default" use the PrimaryLight scheme for a header with a drawer.
 */
internal fun MoleColorScheme.toHeaderColorScheme(hasDrawer: Boolean = false): ContentColorScheme {
    return when (this) {
        MoleColorScheme.BRIGHT,
        MoleColorScheme.DESIGN_2023,
        MoleColorScheme.DEFAULT ->
            if (hasDrawer) {
                // For example, DEFAULT gives PrimaryLight with a drawer but Secondary without one.
                ContentColorScheme.PrimaryLight
            } else {
                this.toContentColorScheme()
            }
        else -> this.toContentColorScheme()
    }
}
