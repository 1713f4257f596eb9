/*
 * Renders a full-height information sheet about the points budget: a close icon at the top, a
 * scrollable list of five bulleted explanation rows, and a large primary button at the bottom.
 * Both the icon and the button call onClickToClose and then log an analytics action, each with its
 * own label, so the two ways of leaving the sheet can be told apart. PointsBudgetInfoItem lays out
 * every row as a caller-supplied bullet, a fixed gap and caption text loaded from a string
 * resource.
 */
package com.belvarex.trends.ui.pointsbudget.info

import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.belvarex.designsystem.button.legacy.primary.PrimaryButtonLarge
import com.belvarex.designsystem.typography.legacy.Caption2
import com.belvarex.theme.WWTheme
import com.belvarex.trends.R
import com.belvarex.trends.analytics.TrendsAnalytics
import com.belvarex.trends.ui.common.extensions.toAnnotatedString

/**
 * Holds no state of its own; dismissal is left to the caller, and this composable only reports
 * taps through onClickToClose.
 */
@Composable
fun PointsBudgetInfo(trendsAnalytics: TrendsAnalytics, onClickToClose: () -> Unit) {
    // The nested scroll interop connection lets the list's scrolling cooperate with a View-based
    // nested scrolling parent that hosts this Compose content.
    Column(
        modifier =
        Modifier
            .fillMaxSize()
            .background(WWTheme.wwColors.ww500, RoundedCornerShape(20.dp))
            .nestedScroll(rememberNestedScrollInteropConnection())
            .testTag("POINTS_BUDGET_INFO"),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The Box spans the full width so that the align(CenterEnd) on the button, which overrides
        // the TopStart content alignment, pushes the icon to the end edge.
        Box(
            modifier = Modifier
                .padding(start = 24.dp, top = 24.dp, end = 24.dp)
                .fillMaxWidth(),
            contentAlignment = Alignment.TopStart,
        ) {
            // Dismissal runs before the "dismiss_tap" event is recorded; the bottom button does
            // the same with "done_tap".
            IconButton(
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .size(24.dp)
                    .testTag("POINTS_BUDGET_INFO_CLOSE_BUTTON"),
                onClick = {
                    onClickToClose()
                    trendsAnalytics.trackAction("dismiss_tap")
                },
                content = { Icon(Icons.Filled.Close, contentDescription = "") }
            )
        }
        // weight(1f) gives the list only the height left between the header and the button, so the
        // list scrolls while the button stays fixed at the bottom.
        LazyColumn(
            modifier = Modifier
                .weight(1f)
                .testTag("POINTS_BUDGET_INFO_LIST"),
            contentPadding = PaddingValues(
                horizontal = 24.dp,
                vertical = 24.dp
            ),
        ) {
            // The first row has no top padding; each following row adds 16dp above itself to space
            // the rows.
            item {
                PointsBudgetInfoItem(
                    bullet = {
                        Icon(
                            painter = painterResource(R.drawable.ic_trend_outline),
                            contentDescription = "",
                            modifier = Modifier.size(24.dp),
                        )
                    },
                    description = R.string.trends_points_budget_info_first,
                )
            }

            // This row's bullet is the literal text "2" rather than an icon.
            item {
                PointsBudgetInfoItem(
                    modifier = Modifier.padding(top = 16.dp),
                    bullet = { Text(text = "2") },
                    description = R.string.trends_points_budget_info_second,
                )
            }

            item {
                PointsBudgetInfoItem(
                    modifier = Modifier.padding(top = 16.dp),
                    bullet = {
                        Icon(
                            painter = painterResource(R.drawable.ic_statchange_outline),
                            contentDescription = "",
                            modifier = Modifier.size(24.dp),
                        )
                    },
                    description = R.string.trends_points_budget_info_third,
                )
            }

            // The third and fourth rows use the same icon and differ only in their description
            // text.
            item {
                PointsBudgetInfoItem(
                    modifier = Modifier.padding(top = 16.dp),
                    bullet = {
                        Icon(
                            painter = painterResource(R.drawable.ic_statchange_outline),
                            contentDescription = "",
                            modifier = Modifier.size(24.dp),
                        )
                    },
                    description = R.string.trends_points_budget_info_fourth,
                )
            }

            item {
                PointsBudgetInfoItem(
                    modifier = Modifier.padding(top = 16.dp),
                    bullet = {
                        Icon(
                            painter = painterResource(R.drawable.ic_streak_outline),
                            contentDescription = "",
                            modifier = Modifier.size(24.dp),
                        )
                    },
                    description = R.string.trends_points_budget_info_fifth,
                )
            }
        }

        // Sits outside the LazyColumn, so it never scrolls away. Because padding comes after
        // fillMaxWidth, the 24dp inset is applied inside the full width on every side.
        PrimaryButtonLarge(
            onClick = {
                onClickToClose()
                trendsAnalytics.trackAction("done_tap")
            },
            text = stringResource(R.string.trends_progress_info_cta),
            modifier = Modifier
                .fillMaxWidth()
                .padding(24.dp).testTag("POINTS_BUDGET_INFO_CTA")
        )
    }
}

/**
 * The modifier goes to the Row, so callers can add spacing such as the 16dp top padding used
 * between rows.
 */
@Composable
fun PointsBudgetInfoItem(
    bullet: @Composable () -> Unit,
    @StringRes description: Int,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        bullet()

        // A fixed 10dp gap separates the bullet from the text, whatever width the bullet has.
        Spacer(Modifier.width(10.dp))

        // getText returns a CharSequence that may carry styling spans; toString drops them, so
        // only the plain text reaches the caption.
        Caption2(
            text = LocalContext.current.getText(description).toString(),
            color = WWTheme.wwColors.ww000,
        )
    }
}
