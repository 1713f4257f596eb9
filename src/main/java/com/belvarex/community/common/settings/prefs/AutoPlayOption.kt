/*
 * Two autoplay states; preferences store and parse each by constant name.
 */
package com.belvarex.community.common.settings.prefs

enum class AutoPlayOption {
    ON,
    OFF
}
