/*
 * Flags that gate React Native features, usable wherever a Feature is expected.
 */
package com.belvarex.react.feature

import com.belvarex.feature.Feature

enum class ReactNativeFeature : Feature {
    REACT_NATIVE,
    RN_PROGRAM_GUIDE,
    CURRICULUM_KILL_SWITCH
}
