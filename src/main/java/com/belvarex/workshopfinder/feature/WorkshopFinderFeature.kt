/*
 * Lists the workshop finder's feature keys as enum constants, each usable wherever a Feature is
 * expected.
 */
package com.belvarex.workshopfinder.feature

import com.belvarex.feature.Feature

enum class WorkshopFinderFeature : Feature {
    NATIVE_WORKSHOP_FINDER,
    WHEELCHAIR_SCALE_ENABLED_MARKETS,
    ACCESS_VIRTUAL_WORKSHOP_ENABLED_MARKETS,
    PRODUCTS_ENABLED_MARKETS,
    SPECIAL_WORKSHOPS_ENABLED_MARKETS
}
