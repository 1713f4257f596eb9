/*
 * Holds the composable pieces of the points budget info screen: a close icon, a title, a
 * description, and three legend rows for in budget, out of budget and no data. Each row lambda
 * adds a spacer and then calls PointsBudgetInfoItem with a bullet lambda, a string resource and a
 * tagged modifier. The bullets are lambda_4, lambda_6 and lambda_8, which feed rows lambda_5,
 * lambda_7 and lambda_9. The lambdas with a LazyItemScope receiver can only be emitted as lazy
 * list items.
 */
package com.belvarex.trends.ui.pointsbudget.info

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.belvarex.designsystem.icons.legacy.LegacyWWIcon
import com.belvarex.designsystem.typography.legacy.BodyText2
import com.belvarex.designsystem.typography.legacy.H3Text
import com.belvarex.theme.WWTheme
import com.belvarex.theme.spacing.Spacing24
import com.belvarex.trends.R
import com.belvarex.trends.theme.trendsColors
import com.belvarex.trends.ui.common.InlineContentMapper
import com.belvarex.trends.ui.common.extensions.parseStringWithIconAnnotationTag
import com.belvarex.trends.ui.common.extensions.toInlineContentString
import com.belvarex.trends.ui.pointsbudget.bdspointsbudget.BDSPointsBudgetInBudgetLegendBullet
import com.belvarex.trends.ui.pointsbudget.bdspointsbudget.BDSPointsBudgetLegendBullet
import com.belvarex.trends.ui.pointsbudget.bdspointsbudget.BDSPointsBudgetNoDataLegendBullet

// Reusable composable pieces of the points budget info screen.
object ComposableSingletonsPointsBudgetInfo {

    /**
     * Close icon that fills whatever size its caller gives it, tinted with the trends theme's
     * close tint and tagged for UI tests.
     */
    internal var lambda_1: @Composable () -> Unit = {
        Icon(
            painter = painterResource(LegacyWWIcon.OneColor.close.iconRes),
            contentDescription = stringResource(R.string.accessibility_close_content_description),
            modifier = Modifier.fillMaxSize().testTag("POINTS_BUDGET_INFO_CLOSE_ICON"),
            tint = WWTheme.trendsColors.progressRingInfoCloseTint,
        )
    }

    /**
     * Bold H3 heading in ww000, placed as a lazy list item.
     */
    internal var lambda_2: @Composable LazyItemScope.() -> Unit = {
        H3Text(
            text = stringResource(R.string.trends_points_info_title),
            modifier = Modifier.testTag("POINTS_BUDGET_INFO_TITLE"),
            color = WWTheme.wwColors.ww000,
            fontWeight = FontWeight.Bold,
        )
    }

    /**
     * Context.getText returns a CharSequence that keeps the resource's styling spans, whereas
     * stringResource returns a plain String. The result is converted by the two extension calls
     * and drawn with InlineContentMapper's map as inlineContent, so its inline placeholders
     * resolve to entries in that map.
     */
    internal var lambda_3: @Composable LazyItemScope.() -> Unit = {
        val text = LocalContext.current.getText(R.string.trends_points_info_description)
        BodyText2(
            text = text.parseStringWithIconAnnotationTag().toInlineContentString(),
            modifier = Modifier.padding(top = 8.dp).testTag("POINTS_BUDGET_INFO_DESCRIPTION"),
            color = WWTheme.wwColors.ww000,
            inlineContent = InlineContentMapper.getContentMap(),
        )
    }

    /**
     * In-budget bullet sized to the Spacing24 dimension, the same size used by the other two
     * bullets.
     */
    internal var lambda_4: @Composable () -> Unit = {
        BDSPointsBudgetInBudgetLegendBullet(Modifier.size(Spacing24.dimen))
    }

    /**
     * The 24dp spacer separates the first legend row from the description; the two rows after it
     * use 16dp.
     */
    internal var lambda_5: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(24.dp))
        PointsBudgetInfoItem(
            lambda_4,
            R.string.trends_points_info_in_budget_description,
            // Bullet and text are read as a single accessibility node.
            Modifier.testTag("POINTS_BUDGET_IN_BUDGET").semantics(mergeDescendants = true) {},
        )
    }

    /**
     * Out-of-budget bullet takes its fill colour from the system token for the active nav tab.
     */
    internal var lambda_6: @Composable () -> Unit = {
        BDSPointsBudgetLegendBullet(
            WWTheme.systemTokens.fillNavTabActive.colorRef,
            Modifier.size(Spacing24.dimen),
        )
    }

    /**
     * Out-of-budget row, 16dp below the in-budget row, merged into one accessibility node like the
     * other rows.
     */
    internal var lambda_7: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(16.dp))
        PointsBudgetInfoItem(
            lambda_6,
            R.string.trends_points_info_out_of_budget_description,
            Modifier.testTag("POINTS_BUDGET_OUT_OF_BUDGET").semantics(mergeDescendants = true) {},
        )
    }

    /**
     * No-data bullet, sized like the other two bullets.
     */
    internal var lambda_8: @Composable () -> Unit = {
        BDSPointsBudgetNoDataLegendBullet(Modifier.size(Spacing24.dimen))
    }

    /**
     * Last legend row; it adds no spacing after itself.
     */
    internal var lambda_9: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(16.dp))
        PointsBudgetInfoItem(
            lambda_8,
            R.string.trends_points_info_no_data_description,
            Modifier.testTag("POINTS_BUDGET_NO_DATA").semantics(mergeDescendants = true) {},
        )
    }
}
