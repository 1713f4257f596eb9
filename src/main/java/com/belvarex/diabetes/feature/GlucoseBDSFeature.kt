/*
 * Single-value enum implementing Feature, holding one flag for this module.
 */
package com.belvarex.diabetes.feature

import com.belvarex.feature.Feature

public enum class GlucoseBDSFeature : Feature {
    GLUCOSE_BDS_ANDROID
}
