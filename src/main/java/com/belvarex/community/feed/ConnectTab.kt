/*
 * Lists the connect screen's tabs, each with a position and a title string resource.
 */
package com.belvarex.community.feed

import androidx.annotation.StringRes
import com.belvarex.community.R

enum class ConnectTab(
    private val index: Int,
    @StringRes val titleResId: Int
) {
    FOR_YOU(0, R.string.connect_for_you),
    GROUPS(1, R.string.groups),

}
