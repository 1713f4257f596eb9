/*
 * Renders the connect-device card as a lazy list item. It picks the BDS-styled card when the
 * GLUCOSE_BDS_ANDROID feature reports enabled, and the older card otherwise. Both cards get the
 * same click and dismiss callbacks, unchanged.
 */
package com.belvarex.diabetes.details.ui.BDS

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.belvarex.diabetes.feature.GlucoseBDSFeature
import com.belvarex.foundation.auth.isEnabled

@Composable
fun LazyItemScope.BDSConnectDeviceItem(
    clickConnectDeviceCard: () -> Unit,
    dismissConnectDeviceCard: () -> Unit

) {
    if (GlucoseBDSFeature.GLUCOSE_BDS_ANDROID.isEnabled()) {
        BDSConnectAbbottCard(
            onCardClicked = clickConnectDeviceCard,
            dismissCard = dismissConnectDeviceCard
        )
    } else {
        ConnectAbbottCard(
            onCardClicked = clickConnectDeviceCard,
            dismissCard = dismissConnectDeviceCard
        )
    }
}
