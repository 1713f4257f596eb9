/*
 * Builds the chart title row from a combined string such as "5000 steps/10000 steps". The part
 * before the slash, with letters stripped, becomes the large total, and the part after the slash
 * feeds the smaller subtitle. determineSubtitleQuantity chooses the subtitle text from the current
 * ChartMode and whether a target goal exists. It reads the strings through the $InternalALPlugin
 * lookup, using the composition's Context.
 */
package com.belvarex.activity.chart.view.composables

import android.content.Context

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.semantics

import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.activity.chart.data.model.ChartMode
import com.belvarex.designsystem.typography.WWText
import com.belvarex.theme.WWTheme
import com.belvarex.theme.spacing.Spacing4
import com.belvarex.theme.spacing.Spacing8
import com.belvarex.theme.typography.WWTextStyle

@Composable
internal fun BarTitle(currentTab: ChartMode, loadedWeeklyTotal: String, hasTargetGoal: Boolean = false) {
    val context = LocalContext.current
    // With no slash the whole string is the single element, so weeklyGoal is then empty.
    val splitTotal = loadedWeeklyTotal.split("/")
    // Only the letters a–z and A–Z are removed, while digits, separators and spaces stay, so
    // "5,000 steps" shows as "5,000".
    val weeklyTotal = (if (splitTotal.isNotEmpty()) splitTotal[0] else "").replace(Regex("[a-zA-Z]"), "").trim()
    val weeklyGoal = if (splitTotal.size > 1) splitTotal[1] else ""
    // Letters are stripped from the goal too, so "10000 steps" is passed on as "10000".
    val subtitleQuantity = determineSubtitleQuantity(
        context = context,
        currentTab = currentTab,
        hasTargetGoal = hasTargetGoal,
        currentSubtitleQuantity = weeklyGoal.replace(Regex("[a-zA-Z]"), "").trim()
    )
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = Spacing8.dimen)
            .testTag("activity_chart_title")
            .semantics(mergeDescendants = true) {
                // no op
            },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        WWText(
            text = weeklyTotal,
            color = WWTheme.systemTokens.textDarkInverse,
            style = WWTextStyle.title
        )
        WWText(
            text = subtitleQuantity,
            modifier = Modifier.padding(start = Spacing4.dimen),
            color = WWTheme.systemTokens.textGreyInverse,
            style = WWTextStyle.headerSmall
        )
    }
}

/**
 * With a goal, STEPS and MINUTES put the goal quantity into their goal strings and other tabs get
 * an empty subtitle. Without a goal, MINUTES and WEEKLIES get their own labels and all other tabs
 * fall back to the steps label. The trailing !! throws NullPointerException if a lookup returns
 * null.
 */
private fun determineSubtitleQuantity(
    context: Context,
    currentTab: ChartMode,
    hasTargetGoal: Boolean,
    currentSubtitleQuantity: String
): String {
    return if (hasTargetGoal) {
        when (currentTab) {
            ChartMode.STEPS -> `$InternalALPlugin`.getStringNoDefaultValue(context, com.belvarex.activity.R.string.total_goal_steps, "", currentSubtitleQuantity)
            ChartMode.MINUTES -> `$InternalALPlugin`.getStringNoDefaultValue(context, com.belvarex.activity.R.string.total_goal_minutes, "", currentSubtitleQuantity)
            else -> ""
        }!!
    } else {
        when (currentTab) {
            ChartMode.MINUTES -> `$InternalALPlugin`.getStringNoDefaultValue(context, com.belvarex.activity.R.string.minutes)
            ChartMode.WEEKLIES -> `$InternalALPlugin`.getStringNoDefaultValue(context, com.belvarex.activity.R.string.chart_tab_weeklies)
            else -> `$InternalALPlugin`.getStringNoDefaultValue(context, com.belvarex.activity.R.string.steps)
        }!!
    }
}
