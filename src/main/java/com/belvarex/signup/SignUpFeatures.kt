/*
 * Enum constants that serve as Feature values for sign-up code.
 */
package com.belvarex.signup

import com.belvarex.feature.Feature

enum class SignUpFeatures : Feature {
    IAP_3_6_12,
    L2_BDS_GAA
}
