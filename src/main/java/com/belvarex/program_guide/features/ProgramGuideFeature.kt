/*
 * Lists the program guide's features as Feature values; the page is currently the only one.
 */
package com.belvarex.program_guide.features

import com.belvarex.feature.Feature

enum class ProgramGuideFeature : Feature {
    PROGRAM_GUIDE_PAGE
}
