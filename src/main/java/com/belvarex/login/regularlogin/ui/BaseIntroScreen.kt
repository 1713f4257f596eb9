/*
 * Builds a full-screen intro page from three stacked layers: the caller's background, a header
 * button row driven by the given config, and a column with a white logo at the top and the
 * caller's buttons at the bottom. The caller supplies all content, and the code here keeps no
 * state of its own.
 */
package com.belvarex.login.regularlogin.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.belvarex.designsystem.effects.Surface
import com.belvarex.foundation.auth.login.presentation.commonheader.CommonLoginHeaderConfig
import com.belvarex.foundation.auth.login.ui.commonheader.HeaderButtonsRow
import com.belvarex.login.R
import com.belvarex.theme.spacing.Spacing16
import com.belvarex.theme.spacing.Spacing20
import com.belvarex.theme.spacing.Spacing56

@Composable
internal fun BaseIntroScreen(
        headerConfig: CommonLoginHeaderConfig,
        backgroundView: @Composable () -> Unit,
        buttons: @Composable ColumnScope.() -> Unit
) {
    Surface(modifier = Modifier.fillMaxSize()) {
        // Box draws its children in call order, so the background must stay first or it would
        // cover the header and the column.
        Box(contentAlignment = Alignment.TopStart) {
            backgroundView()
            HeaderButtonsRow(headerConfig)
            // fillMaxHeight with SpaceBetween pushes the logo to the top and the button group to
            // the bottom, leaving the spare height between them.
            Column(
                    modifier = Modifier
                            .fillMaxHeight()
                            .padding(Spacing20.dimen),
                    verticalArrangement = Arrangement.SpaceBetween,
                    horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The padding comes after size, so it sits inside the 110dp box and leaves a
                // content area 110dp wide and 54dp tall (110 minus 56) for the logo.
                Icon(
                        painter = painterResource(R.drawable.ww_logo),
                        contentDescription = stringResource(R.string.gxp_welcome_logo_accessibility_label),
                        modifier = Modifier
                                .size(110.dp, 110.dp)
                                .padding(top = Spacing56.dimen),
                        tint = Color.White
                )
                Column(
                        verticalArrangement = Arrangement.spacedBy(Spacing16.dimen),
                        horizontalAlignment = Alignment.Start
                ) {
                    // The caller's buttons run in ColumnScope and are spaced 16dp apart, aligned
                    // to the start edge.
                    buttons()
                }
            }

        }
    }
}
