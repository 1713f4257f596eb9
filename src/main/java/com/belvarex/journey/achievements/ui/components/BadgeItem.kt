/*
 * Renders one achievement badge as a tappable column: a remotely loaded icon, an optional
 * earns-count tag over the icon's lower edge, and a title below. Every visible value comes from
 * the BadgeUiModel. Tapping the column looks for a FragmentActivity from the given context and
 * shows a badge detail dialog for the same model through that activity's support fragment manager.
 */
package com.belvarex.journey.achievements.ui.components

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.FragmentActivity
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import com.belvarex.achievements.badgeslibrary.analytics.BadgeDetailAnalyticsProvider
import com.belvarex.achievements.badgeslibrary.ui.BadgeDialogFragment
import com.belvarex.achievements.badgeslibrary.ui.models.BadgeUiModel
import com.belvarex.designsystem.typography.legacy.BodyText1
import com.belvarex.foundation_util.unwrap
import com.belvarex.journey.theme.MyJourneyTheme
import com.belvarex.theme.typography.WWFont

/**
 * The context parameter is used only to find the activity on click. The image request reads
 * LocalContext.current directly, so passing a different context does not change image loading.
 */
@Composable
fun BadgeItem(
    modifier: Modifier = Modifier,
    badge: BadgeUiModel,
    context: Context = LocalContext.current
) {
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        // Opens the badge detail dialog when the hosting activity can be found
        modifier = Modifier.clickable {
            // When unwrap yields no FragmentActivity, the safe call skips the block and the tap
            // does nothing.
            context.unwrap(FragmentActivity::class.java)
                ?.let {
                    // A new dialog instance is built on each tap with the default analytics
                    // provider. The null tag means it cannot later be found by tag.
                    BadgeDialogFragment.newInstance(
                        badge = badge,
                        analyticsProvider = BadgeDetailAnalyticsProvider.defaultBadgeDetailAnalyticsProvider()
                    ).show(it.supportFragmentManager, null)
                }
        }
    ) {
        // The caller's modifier is applied to this 86 dp box rather than to the clickable column,
        // so it affects only the icon area.
        Box(modifier = modifier.width(86.dp)) {
            // A 70 dp icon plus 4 dp padding above and below gives a 78 dp tall slot, centred in
            // the box.
            val iconModifier = Modifier.padding(vertical = 4.dp).size(70.dp).align(Alignment.Center)
            Image(
                painter = rememberAsyncImagePainter(
                    ImageRequest.Builder(LocalContext.current)
                        .data(badge.imageUrl)
                        .apply {
                            // The same placeholder icon is shown while loading and after a failed
                            // load.
                            error(badge.placeHolderIcon)
                            placeholder(badge.placeHolderIcon)
                        }.build()
                ),
                "",
                modifier = iconModifier
            )

            // Its text comes from getEarnsCountTag.
            if (badge.isEarnsCountTagVisible()) {
                // The 6 dp downward offset cancels the 6 dp bottom padding, so the tag sits flush
                // with the box bottom, over the icon's lower rim. A 52 dp corner radius on a tag
                // this short gives a pill shape.
                Card(
                    shape = RoundedCornerShape(52.dp),
                    elevation = 6.dp,
                    modifier = Modifier.padding(6.dp).align(Alignment.BottomCenter).defaultMinSize(minWidth = 32.dp).offset(y = 6.dp),
                ) {
                    // fontSize is set both here and in style; both are 12 sp, so they agree.
                    Text(
                        text = badge.getEarnsCountTag(),
                        fontSize = 12.sp,
                        textAlign = TextAlign.Center,
                        fontWeight = FontWeight.Medium,
                        color = MyJourneyTheme.colors.challengeTagText,
                        modifier = Modifier.padding(4.dp).align(Alignment.Center),
                        style = TextStyle(
                            fontFamily = WWFont.national2,
                            fontSize = 12.sp,
                            lineHeight = 16.sp
                        )
                    )
                }
            }
        }
        Spacer(modifier = Modifier.height(8.dp))
        // The title is kept to the 70 dp icon width rather than the 86 dp box, and it is capped at
        // two lines.
        BodyText1(
            text = badge.title,
            color = MyJourneyTheme.colors.badgesTitle,
            fontWeight = FontWeight.Normal,
            textAlign = TextAlign.Center,
            maxLines = 2,
            modifier = Modifier.width(70.dp)
        )
    }
}
