/*
 * Supplies an Activity-styled connect-device card as the composable for the placeholder named
 * below, through the MolePlaceholderPlugin contract.
 */
package com.belvarex.cards.device

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.belvarex.mole.MolePlaceholderPlugin

object ConnectDevicePlaceholderPlugin : MolePlaceholderPlugin {
    override val placeholderName = "ActivityHubConnectADeviceCard"

    @Composable
    override fun compose(modifier: Modifier) {
        BdsConnectDeviceCard(
            style = ConnectDeviceCardStyle.Activity,
            onClick = {},
            onClose = {}
        )
    }
}
