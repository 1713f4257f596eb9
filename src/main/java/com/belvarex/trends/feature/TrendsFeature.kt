/*
 * Lists the feature flags that gate optional parts of trends.
 */
package com.belvarex.trends.feature

import com.belvarex.feature.Feature

enum class TrendsFeature : Feature {
    TRENDS_FAST_FOLLOWS, TRENDS_LEARN_MORE;

}
