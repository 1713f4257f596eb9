package com.belvarex.mobile

import com.belvarex.feature.Feature

enum class WWMobileFeatures : Feature {
    LOG_UNCAUGHT_EXCEPTIONS,
    MENOPAUSE,
    NAV_DRAWER_MY_EVENTS
    ;

    /**
     * The feature name is the enum constant name, so renaming a constant changes the feature key.
     */
    override fun getName() = name
}
