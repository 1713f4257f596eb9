/*
 * Item kinds in the followers row, whose ordinals serve as RecyclerView view type ids.
 */
package com.belvarex.community.common.globalprofile.followers

enum class ViewType {
    AVATAR,
    ADD_BUTTON,
    TOTAL_BUTTON
}
