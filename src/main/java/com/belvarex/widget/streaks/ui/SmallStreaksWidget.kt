/*
 * Renders the small streak widget for a successful state: a centred column with the streak number
 * drawn by StreakWithFlameIcon at 56sp, a spacer, and a bold brand-coloured caption chosen from
 * the count.
 */
package com.belvarex.widget.streaks.ui

import android.annotation.SuppressLint

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp
import androidx.glance.GlanceModifier
import androidx.glance.layout.Alignment
import androidx.glance.layout.Column
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.height
import androidx.glance.text.FontWeight
import androidx.glance.text.TextAlign
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import androidx.glance.unit.ColorProvider

import com.belvarex.theme.spacing.Spacing8
import com.belvarex.theme.typography.WWTextStyle
import com.belvarex.widget.GlanceUtils
import com.belvarex.widget.R
import com.belvarex.widget.streaks.domain.StreaksWidgetState

@SuppressLint("RestrictedApi")
@Composable
fun SmallStreaksWidget(currentState: StreaksWidgetState.Success) {
    val streakCount = currentState.streakCount

    // Picks the caption by count: 0 gives the start message, 1 to 4 (e.g. 3) gives the streak-days
    // message, and any other value, such as 7 or a negative number, gives the consecutive message.
    val messageText =
        when (streakCount) {
            0 -> GlanceUtils.stringResource(resId = R.string.streaks_widget_small_header_start)
            in 1..4 -> GlanceUtils.stringResource(resId = R.string.streaks_widget_small_header_streak_days)
            else -> GlanceUtils.stringResource(resId = R.string.streaks_widget_small_header_consecutive)
        }

    Column(
        modifier = GlanceModifier.fillMaxSize(),
        verticalAlignment = Alignment.Vertical.CenterVertically,
        horizontalAlignment = Alignment.Horizontal.CenterHorizontally,
    ) {
        // The count is passed as text because it is drawn into a bitmap instead of being shown as
        // a Glance Text.
        StreakWithFlameIcon(
            streakCount = streakCount.toString(),
            textSizeSp = 56.sp,
        )

        Spacer(modifier = GlanceModifier.height(Spacing8.dimen))

        // The caption can wrap to at most two centred lines, and any longer text is cut off.
        Text(
            text = messageText,
            style =
                TextStyle(
                    color = ColorProvider(R.color.logo_brand_light),
                    fontSize = WWTextStyle.bodyLarge.styleRef.fontSize,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                ),
            maxLines = 2,
        )
    }
}
