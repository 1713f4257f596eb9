/*
 * Feature keys for this app, each constant implementing Feature.
 */
package com.belvarex.mobile

import com.belvarex.feature.Feature

enum class WWMobileFeatures : Feature {
    LOG_UNCAUGHT_EXCEPTIONS,
    MENOPAUSE,
    NAV_DRAWER_MY_EVENTS
}
