/*
 * Integer view-type codes; TOTAL_BUTTON marks the last capped slot, AVATAR every other one.
 */
package com.belvarex.community.common.globalprofile.followers.ui.list

enum class ViewType(val type: Int) {
    AVATAR(0),
    TOTAL_BUTTON(1)
}
