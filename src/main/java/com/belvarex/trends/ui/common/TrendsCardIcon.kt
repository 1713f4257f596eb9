/*
 * Three icon choices: an arrow, an info icon, or none.
 */
package com.belvarex.trends.ui.common

enum class TrendsCardIcon {
    ARROW,
    INFO_ICON,
    NONE
}
