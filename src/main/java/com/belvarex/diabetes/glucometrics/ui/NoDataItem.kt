/*
 * Shows up to two centered empty-state captions in a lazy-list row, reading the shared
 * presentation State. One caption appears when no weight was tracked this week, and the other when
 * there is no glucose data. Each flag is checked on its own, so both, either or neither caption
 * can appear.
 */
package com.belvarex.diabetes.glucometrics.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.belvarex.designsystem.typography.legacy.Caption1
import com.belvarex.diabetes.R
import com.belvarex.diabetes.theme.DiabetesTheme
import com.belvarex.theme.WWTheme

/**
 * Lazy list item showing Weight or/and Glucose empty state message,
 * in case the user has no weight tracked this week or no glucose data
 */
internal class NoDataItem(private val state: State<com.belvarex.diabetes.glucometrics.presentation.State>) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // Padding comes before background in the chain, so the 20.dp bottom gap stays outside the
        // coloured area.
        Column(
            modifier =
                Modifier
                    .padding(bottom = 20.dp)
                    .background(WWTheme.wwColors.ww500),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The weight caption has no horizontal or bottom padding of its own, unlike the
            // glucose caption below.
            if (!state.value.hasTrackedWeightThisWeek) {
                Caption1(
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .testTag("no_weight_this_week"),
                    text = stringResource(id = R.string.no_weight_this_week),
                    color = DiabetesTheme.colors.chipBorderColor,
                    textAlign = TextAlign.Center,
                )
            }
            // The glucose caption is inset 16.dp on each side and 16.dp below. When both captions
            // show, that bottom gap separates it from the trailing spacer.
            if (!state.value.hasGlucoseData) {
                Caption1(
                    modifier =
                        Modifier
                            .padding(horizontal = 16.dp)
                            .padding(bottom = 16.dp)
                            .fillMaxWidth()
                            .testTag("no_glucose_data_yet"),
                    text = stringResource(id = R.string.no_glucose_yet),
                    color = DiabetesTheme.colors.chipBorderColor,
                    textAlign = TextAlign.Center,
                )
            }
            // This spacer is added even when both flags are true and no caption shows, so the row
            // then keeps 8.dp of height plus the 20.dp bottom padding.
            Spacer(modifier = Modifier.size(8.dp))
        }
    }
}
