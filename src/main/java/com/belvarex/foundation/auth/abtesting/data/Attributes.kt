/*
 * Lists the attribute names as enum constants: value holds the string used as the map key, and
 * each constant can also be passed wherever an ABTestingTag is taken.
 */
package com.belvarex.foundation.auth.abtesting.data

import com.belvarex.foundation.auth.abtesting.common.ABTestingTag

enum class Attributes(@JvmField val value: String): ABTestingTag {
    APP_BUILD("app_build"),
    APP_VERSION("app_version"),
    DEVICE("device"),
    DEVICE_MODEL("device_model"),
    ANDROID_VERSION("android_version"),
    PROGRAM_ID("program_id"),
    CSP("csp"),
    IS_DEBUG_BUILD("prod_build"),
    ENVIRONMENT("environment"),
    LOCALE("locale")
}
