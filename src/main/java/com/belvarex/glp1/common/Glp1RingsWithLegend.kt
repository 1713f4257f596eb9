/*
 * Draws a row of progress rings next to a legend, with one ring and one legend entry per goal
 * entry. The invoke operator turns each Data item into a ring description for Glp1Rings, then
 * passes the same list to Legend, so the rings and the legend rows follow the input order. Legend
 * stacks one LegendEntry per item. Each entry shows a tinted icon circle, the goal name, and a
 * current/target value line that has its own spoken description.
 */
package com.belvarex.glp1.common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.belvarex.designsystem.icons.Icon
import com.belvarex.designsystem.icons.WWIcon
import com.belvarex.designsystem.typography.WWText
import com.belvarex.glp1.R
import com.belvarex.glp1.model.GoalDisplayData
import com.belvarex.glp1.model.GoalValues
import com.belvarex.glp1.round
import com.belvarex.theme.WWTheme
import com.belvarex.theme.colors.GlpColors
import com.belvarex.theme.spacing.Spacing12
import com.belvarex.theme.spacing.Spacing16
import com.belvarex.theme.spacing.Spacing20
import com.belvarex.theme.typography.WWTextStyle
import com.belvarex.tutorial.showcase.target.tutorialTag
import com.belvarex.uicomponents.colorcircle.ColorCircle

object Glp1RingsWithLegend {
    data class Data(
        val displayData: GoalDisplayData,
        val values: GoalValues<*>,
        val enableOnboardingAda: Boolean = false
    )
    @Composable
    operator fun invoke(
        data: List<Data>,
        modifier: Modifier = Modifier
    ) {
        /**
         * The theme token is read once, outside the map, and every ring gets the same stop color.
         */
        val fillNavTabActive = WWTheme.systemTokens.fillNavTabActive
        Row(
            modifier = modifier,
            horizontalArrangement = Arrangement.spacedBy(Spacing20.dimen),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A ring's key is null when its values have no date; otherwise the key pairs the
            // display name with that date.
            Glp1Rings(data.map{ d ->
                Glp1Rings.RingDisplayData(
                    key = d.values.date?.let { date -> d.displayData.displayName to date },
                    colors = d.displayData.gradientColors,
                    textColor = d.displayData.textColor,
                    contentDescription = d.displayData.displayName,
                    progress = d.values.progress,
                    alpha = d.displayData.alpha,
                    stops = d.displayData.stops,
                    stopColor = fillNavTabActive.colorRef,
                    enableOnboardingAda = d.enableOnboardingAda
                )
            })
            Legend(data)
        }
    }

    @Composable
    private fun Legend(list: List<Data>) {
        // The empty semantics block with mergeDescendants = true merges the whole legend's
        // children into one accessibility node.
        Column(
            modifier = Modifier
                .widthIn(min = 100.dp)
                .semantics(mergeDescendants = true) {},
            verticalArrangement = Arrangement.spacedBy(Spacing16.dimen),
            horizontalAlignment = Alignment.Start,
        ) {
            list.forEach {
                LegendEntry(it.displayData, it.values)
            }
        }
    }

    @Composable
    private fun LegendEntry(data: GoalDisplayData, values: GoalValues<*>) {
        val colors = data.colors()
        val textDarkInverse = WWTheme.systemTokens.textDarkInverse
        // Entries that are not opaque have their semantics cleared so screen readers skip them.
        // Alpha is applied in both cases, and tutorialTag is added only when the display data
        // supplies one.
        Row(
            modifier = (if (data.isOpaque()) Modifier else Modifier.clearAndSetSemantics { })
                .alpha(data.alpha)
                .let { base -> data.tutorialTag?.let { base.tutorialTag(it) } ?: base },
            horizontalArrangement = Arrangement.spacedBy(Spacing12.dimen),
            verticalAlignment = Alignment.Top,
        ) {
            // A completed goal shows the check-circle icon in place of its own icon. The circle
            // colors stay the same either way.
            LegendEntryIndicator(
                tintable = if (values.isComplete) WWIcon.Tintable.checkCircle else data.icon,
                colors = colors
            )
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                WWText(color = colors.base, style = WWTextStyle.labelLarge, text = stringResource(data.displayName))
                // The visible text and the spoken description both use these two values. The
                // current value is formatted as is, while the target is converted to the default
                // unit and passed through round(0).
                val currentValue = values.currentValue.formatToDefault()
                val targetValue = values.targetValue.convertToDefault().round(0)
                // The spoken description uses the unit's full display name, while the visible text
                // below uses its abbreviation.
                val valueContentDescription = stringResource(
                    R.string.glp1_dashboard_legend_value_content_description,
                    currentValue,
                    targetValue,
                    stringResource(data.unit.displayName)
                )
                WWText(
                    modifier = Modifier.semantics {
                        contentDescription = valueContentDescription
                    },
                    color = textDarkInverse, style = WWTextStyle.bodyLarge,
                    text = stringResource(
                        R.string.glp1_dashboard_legend_value,
                        currentValue,
                        targetValue, stringResource(data.unit.abbreviation)
                    )
                )
            }
        }
    }

    @Composable
    private fun LegendEntryIndicator(
        tintable: WWIcon.Tintable,
        colors: GlpColors,
        modifier: Modifier = Modifier
    ) {
        // The 32dp circle is filled with the light color, and the 16dp icon is tinted with the
        // base color. The icon has a null content description, so it carries no spoken label of
        // its own.
        ColorCircle(color = colors.light.colorRef, size = 32.dp, modifier = modifier) {
            Icon(tintable, null, Modifier.size(16.dp), colors.base)
        }
    }
}
