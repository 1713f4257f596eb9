/*
 * A single-value Feature enum; @Keep stops code shrinking from removing or renaming it.
 */
package com.belvarex.ai.prototypes.features.postguidance.feature

import androidx.annotation.Keep
import com.belvarex.feature.Feature

@Keep
enum class AIPrototypeFeature : Feature {
    AI_EDUCATION_POST_TRACKING_GUIDANCE
}
