/*
 * Declares the Conair scale as the only constant of Feature.
 */
package com.belvarex.conair_scale.presentation.feature

import com.belvarex.feature.Feature

enum class ConairScaleFeature : Feature {
    CONAIR_SCALE
}
