/*
 * Declares one Feature entry, ONB_LESSON_LOCAL, for the onboarding lessons module.
 */
package com.belvarex.onboarding.lessons.features

import com.belvarex.feature.Feature

enum class OnbLessonsFeature : Feature {
    ONB_LESSON_LOCAL
}
