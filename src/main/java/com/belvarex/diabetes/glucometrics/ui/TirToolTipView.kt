/*
 * Renders the tooltip content for a selected point on the time-in-range chart. It is a small
 * column with the formatted date as a caption above the time-in-range percentage in bold.
 */
package com.belvarex.diabetes.glucometrics.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.belvarex.designsystem.typography.legacy.BodyText3
import com.belvarex.designsystem.typography.legacy.Caption1
import com.belvarex.theme.WWTheme

@Composable
fun TirToolTipView(tooltipModel: TirTooltipModel, modifier: Modifier = Modifier) {

    Column(
        modifier = modifier.padding(8.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Caption1(text = tooltipModel.formattedDate, color = WWTheme.wwColors.ww540)
        // The integer percent gets a percent sign appended, so 72 shows as "72%". The test tag
        // lets UI tests find this text.
        BodyText3(
            text = "${tooltipModel.tirPercent}%",
            modifier = Modifier.testTag("tooltip_tir_percent"),
            color = WWTheme.wwColors.ww000,
            fontWeight = FontWeight.Bold
        )
    }
}
