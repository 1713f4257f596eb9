/*
 * Declares the grocery list feature flags, whose single entry toggles an internal webview.
 */
package com.belvarex.food.grocerylists.featureflag

import com.belvarex.feature.Feature

enum class GroceryListFeatureFlags : Feature {
    INSTACART_INTERNAL_WEBVIEW,
}
