/*
 * Defines three enum constants, usable wherever a Feature is expected.
 */
package com.belvarex.resources.ecomm

import com.belvarex.feature.Feature

enum class EcommFeature : Feature {
    ECOMM_ITEMDETAIL_SHOPSLUG,
    NATIVE_SHOP,
    NAV_DRAWER_WW_SHOP_AVAILABLE
}
