/*
 * Defines one bold header item for a lazy list that shows the last_month string. Its text is
 * colored with WWTheme's ww000 rather than a DiabetesTheme color.
 */
package com.belvarex.diabetes.glucometrics.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.belvarex.designsystem.typography.legacy.BodyText4
import com.belvarex.diabetes.R
import com.belvarex.theme.WWTheme

object ComposableSingletonsTimeInRangeTabContent {

    /**
     * The chained padding calls add up to 32.dp on top, 16.dp below and 16.dp at the start and
     * end.
     */
    internal val lastMonthHeader: @Composable LazyItemScope.() -> Unit = {
        BodyText4(
            stringResource(R.string.last_month),
            Modifier
                .padding(top = 32.dp, bottom = 16.dp)
                .padding(horizontal = 16.dp),
            WWTheme.wwColors.ww000,
            fontWeight = FontWeight.Bold
        )
    }
}
