package com.belvarex.community.groups.common.extensions

import com.belvarex.foundation.ui.activity.ToolbarActivity

/**
 * Keeps the activity's collapsing toolbar in place: it no longer scrolls away with the content.
 */
fun lockCollapsibleToolbar(activity: ToolbarActivity) {
    activity.scrollFlags = 0
}
