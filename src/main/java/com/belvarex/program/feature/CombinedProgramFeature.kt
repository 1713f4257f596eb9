/*
 * Declares a feature enum whose only constant is COMBINED_PROGRAM.
 */
package com.belvarex.program.feature

import com.belvarex.feature.Feature

enum class CombinedProgramFeature : Feature {
    COMBINED_PROGRAM,
    ;
}
