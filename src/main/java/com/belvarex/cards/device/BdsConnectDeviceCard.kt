/*
 * Renders a connect-device prompt as a coloured basic banner. Its header, description, icon and
 * icon description all come from a ConnectDeviceCardStyle's resource ids, and the strings are
 * resolved through `$InternalALPlugin`.getStringCompose.
 */
package com.belvarex.cards.device

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.designsystem.alerts.banners.BannerType
import com.belvarex.designsystem.alerts.banners.BasicBanner
import com.belvarex.designsystem.alerts.banners.BasicBannerInfo
import com.belvarex.theme.noIndicationClickable
import com.belvarex.theme.shapes.Radius
import com.belvarex.theme.shapes.WWShape
import com.belvarex.theme.spacing.Spacing12
import com.belvarex.theme.spacing.Spacing16

@Composable
fun BdsConnectDeviceCard(style: ConnectDeviceCardStyle, onClick: () -> Unit, onClose: () -> Unit) {

    // Padding comes before clip and the click modifier, so the rounded corners and the clickable
    // area cover only the banner inside margins of 16 at the sides and 12 on top; there is no
    // bottom margin. A tap anywhere on the banner calls onClick, while its close button calls
    // onClose. The fixed test tag lets UI tests find the card.
    BasicBanner(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = Spacing16.dimen,
                top = Spacing12.dimen,
                end = Spacing16.dimen
            )
            .clip(WWShape.RoundedCornerShape(Radius.Medium).shape)
            .noIndicationClickable(onClick = { onClick() })
            .testTag("CONNECT_CARD_TEST_TAG"),
        info = BasicBannerInfo(
            headerText = `$InternalALPlugin`.getStringCompose(style.title),
            descriptionText = `$InternalALPlugin`.getStringCompose(style.desc),
            basicBannerType = BannerType.Basic.Colored,
            bannerImageRes = style.icon,
            bannerImageContentDescription = `$InternalALPlugin`.getStringCompose(style.iconContentDescription),
            onCloseButtonClicked = onClose
        )
    )
}
