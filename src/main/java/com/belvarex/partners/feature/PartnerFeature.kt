/*
 * Names the partner offer card as a value of the shared Feature type.
 */
package com.belvarex.partners.feature

import com.belvarex.feature.Feature

enum class PartnerFeature : Feature {
    BREETHE_OFFER_CARD
}
