/*
 * Draws the points budget legend: labelled bullets for in-budget and out-of-budget, plus an
 * optional did-not-track entry, in a row that wraps to new lines when space runs out. The legend
 * passes one bullet size and one text style down to every item, so all entries match. Each item is
 * a bullet slot followed by a single-line label. The colored states use filled circles, while
 * did-not-track uses an unfilled outlined circle.
 */
package com.belvarex.trends.ui.pointsbudget.bdspointsbudget

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.belvarex.designsystem.typography.WWText
import com.belvarex.theme.WWTheme
import com.belvarex.theme.spacing.Spacing16
import com.belvarex.theme.spacing.Spacing4
import com.belvarex.theme.spacing.Spacing8
import com.belvarex.theme.spacing.WWSpacing
import com.belvarex.theme.typography.WWTextStyle
import com.belvarex.trends.R

/**
 * The legendBulletSize dimen is applied to every bullet through Modifier.size. The bullets have no
 * size of their own, so this value sets how big they draw.
 */
@Composable
fun BDSPointsBudgetLegend(
    modifier: Modifier = Modifier,
    legendBulletSize: WWSpacing = Spacing8,
    isDidNotTrackBullet: Boolean = true,
    textStyle: WWTextStyle = WWTextStyle.caption
) {
    // FlowRow moves items to a new line when the width is too small. SpaceEvenly spreads the items
    // on each line.
    FlowRow(
        modifier = modifier.padding(horizontal = Spacing16.dimen),
        verticalArrangement = Arrangement.Center,
        horizontalArrangement = Arrangement.SpaceEvenly
    ) {
        // The bullet is passed as a lambda, so the item does not depend on the bullet's shape.
        // Only the theme color token differs between the two data states.
        BDSPointsBudgetLegendItem(
            legendKey = stringResource(id = R.string.trends_points_legend_in_budget),
            legendBullet = {
                BDSPointsBudgetLegendBullet(
                    legendColor = WWTheme.systemTokens.fillBrandLight.colorRef,
                    modifier = Modifier.size(legendBulletSize.dimen),
                )
            },
            modifier = Modifier.testTag("POINTS_BUDGET_LEGEND_IN_BUDGET"),
            textStyle = textStyle
        )
        BDSPointsBudgetLegendItem(
            legendKey = stringResource(id = R.string.trends_points_legend_out_of_budget),
            legendBullet = {
                BDSPointsBudgetLegendBullet(
                    legendColor = WWTheme.systemTokens.fillNavTabActive.colorRef,
                    modifier = Modifier.size(legendBulletSize.dimen),
                )
            },
            modifier = Modifier.testTag("POINTS_BUDGET_LEGEND_OUT_OF_BUDGET"),
            textStyle = textStyle
        )
        // When this flag is false, only two items are drawn, and the POINTS_BUDGET_LEGEND_NO_DATA
        // tag is absent from the tree.
        if (isDidNotTrackBullet) {
            BDSPointsBudgetLegendItem(
                legendKey = stringResource(id = R.string.didn_not_track),
                legendBullet = {
                    BDSPointsBudgetNoDataLegendBullet(
                        modifier = Modifier.size(legendBulletSize.dimen),
                    )
                },
                modifier = Modifier.testTag("POINTS_BUDGET_LEGEND_NO_DATA"),
                textStyle = textStyle
            )
        }
    }
}

/**
 * Places the bullet, a Spacing4 gap, then the label, centered vertically. The top padding keeps
 * items apart when FlowRow wraps them onto another line. Every label has the same
 * POINTS_BUDGET_LEGEND_KEY tag, so tests tell the items apart by the item's own tag. maxLines = 1
 * keeps a long label on one line.
 */
@Composable
fun BDSPointsBudgetLegendItem(
    legendBullet: @Composable () -> Unit,
    legendKey: String,
    modifier: Modifier = Modifier,
    textStyle: WWTextStyle,
) {
    Row(
        modifier = modifier.padding(top = Spacing8.dimen),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        legendBullet()
        Spacer(Modifier.width(Spacing4.dimen))
        WWText(
            text = legendKey,
            modifier = Modifier.testTag("POINTS_BUDGET_LEGEND_KEY"),
            color = WWTheme.systemTokens.textGreyInverse,
            style = textStyle,
            maxLines = 1
        )
    }
}

/**
 * Clip comes before background so the fill is painted only inside the circle; reversing the order
 * would paint a square. The Box has no content, so it stays zero-sized unless the caller's
 * modifier gives it a size.
 */
@Composable
internal fun BDSPointsBudgetLegendBullet(
    legendColor: Color,
    modifier: Modifier = Modifier,
) {
    Box(
        modifier
            .testTag("POINTS_BUDGET_LEGEND_DATA_BULLET")
            .clip(CircleShape)
            .background(legendColor)
    )
}

/**
 * Draws the in-range drawable at whatever size the caller's modifier sets.
 */
@Composable
internal fun BDSPointsBudgetInBudgetLegendBullet(
    modifier: Modifier = Modifier
) {
    Image(
        painter = painterResource(id = R.drawable.ic_bds_day_in_range),
        contentDescription = "",
        modifier = modifier
    )
}

/**
 * Has only a 1.5.dp border in the theme border color and no fill. This makes untracked days look
 * hollow next to the filled colored states.
 */
@Composable
internal fun BDSPointsBudgetNoDataLegendBullet(
    modifier: Modifier = Modifier,
) {
    Box(
        modifier
            .testTag("POINTS_BUDGET_LEGEND_NO_DATA_BULLET")
            .clip(CircleShape)
            .border(width = 1.5.dp, color = WWTheme.systemTokens.border.colorRef, shape = CircleShape)
    )
}
