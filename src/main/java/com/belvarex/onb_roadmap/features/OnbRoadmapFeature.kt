/*
 * Feature flag set for this module, which holds the single flag ONB_ROADMAP_LOCAL.
 */
package com.belvarex.onb_roadmap.features

import com.belvarex.feature.Feature

enum class OnbRoadmapFeature : Feature {
    ONB_ROADMAP_LOCAL
}
