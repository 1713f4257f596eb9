/*
 * Draws a pinned-message banner: an elevated surface with a header row, made of a pin icon and a
 * bold title followed by the date, and the message text below it. Every piece of text comes from
 * the PinnedMessageBannerUIModel passed in. The composable holds no state of its own, and its
 * colours and icon come from app resources. The whole layout is wrapped in WWTheme, so all of it
 * is drawn inside that theme.
 */
package com.belvarex.wwchat.channel.pinningbanner

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.designsystem.typography.legacy.BodyText1
import com.belvarex.designsystem.typography.legacy.BodyText2
import com.belvarex.theme.WWTheme
import com.belvarex.wwchat.R

/**
 * Callers may pass a modifier for outer sizing or placement, and the banner adds its own bottom
 * padding after it.
 */
@Composable
fun PinnedMessageBanner(model: PinnedMessageBannerUIModel, modifier: Modifier = Modifier) {
    WWTheme {
        // The 4dp bottom padding is chained after the caller's modifier, so the caller's modifiers
        // sit outside and the gap falls inside them, below the elevated surface.
        Surface(
            modifier = modifier.padding(bottom = 4.dp),
            color = colorResource(id = R.color.prompt_message_banner_bg),
            elevation = 4.dp
        ) {
            Column(
                Modifier.padding(16.dp), verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Row(
                    verticalAlignment = Alignment.Top,
                ) {
                    // contentDescription is null, so accessibility services treat the icon as
                    // decorative and read only the title text beside it.
                    Icon(
                        painter = painterResource(id = R.drawable.ic_prompt_pinned),
                        contentDescription = null,
                        tint = colorResource(id = R.color.prompt_primary_color)
                    )
                    // An 8dp gap separates the pin icon from the title.
                    Spacer(modifier = Modifier.width(8.dp))
                    // The title resource is fetched through the Sydalio plugin rather than
                    // stringResource, so localized overrides from that service apply. The
                    // formatted date is joined after a single space.
                    BodyText1(
                        text = `$InternalALPlugin`.getStringCompose(R.string.pinned_message_banner_title) + " " + model.formattedData,
                        color = colorResource(id = R.color.prompt_primary_color),
                        fontWeight = FontWeight.Bold
                    )
                }
                // An 8dp gap separates the header row from the message body.
                Spacer(modifier = Modifier.height(8.dp))
                // The body text uses normal weight, which sets it apart from the bold title above.
                BodyText2(
                    text = model.text,
                    color = colorResource(R.color.prompt_message_text),
                    fontWeight = FontWeight.Normal
                )
            }
        }
    }
}
