/*
 * Lists the fixed variants of the connect-device card, each holding the drawable and string
 * resource ids that BdsConnectDeviceCard reads.
 */
package com.belvarex.cards.device

import com.belvarex.cards.R

sealed class ConnectDeviceCardStyle(
    val icon: Int,
    val title: Int,
    val desc: Int,
    val iconContentDescription: Int
) {
    /**
     * Each variant reuses its title string as the icon's content description.
     */
    data object Activity : ConnectDeviceCardStyle(
        icon = R.drawable.ic_activity_device,
        title = R.string.app_ia_activity_connect_device_card_title,
        desc = R.string.app_ia_activity_connect_device_card_description,
        iconContentDescription = R.string.app_ia_activity_connect_device_card_title
    )

    data object BdsConair : ConnectDeviceCardStyle(
        icon = R.drawable.ic_bds_scale,
        title = R.string.app_ia_conair_connect_device_title,
        desc = R.string.app_ia_conair_connect_device_desc,
        iconContentDescription = R.string.app_ia_conair_connect_device_title
    )
}
