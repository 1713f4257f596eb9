/*
 * Holds two composable lambdas in an object, so each is built once and the same instance is
 * returned on every read. backIcon draws a filled back arrow tinted from DiabetesTheme.
 * lastMonthHeader is a bold LazyItemScope item that a lazy list can add as an entry.
 */
package com.belvarex.diabetes.glucometrics.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.belvarex.designsystem.typography.legacy.BodyText4
import com.belvarex.diabetes.R
import com.belvarex.diabetes.theme.DiabetesTheme

object ComposableSingletonsGlucometricsScreen {

    internal val backIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Filled.ArrowBack,
            contentDescription = "",
            tint = DiabetesTheme.colors.backIconColor
        )
    }

    /**
     * The two chained padding calls add up: the header text gets 32.dp above, 16.dp below and
     * 16.dp on each side.
     */
    internal val lastMonthHeader: @Composable LazyItemScope.() -> Unit = {
        BodyText4(
            stringResource(R.string.last_month),
            Modifier
                .padding(top = 32.dp, bottom = 16.dp)
                .padding(horizontal = 16.dp),
            DiabetesTheme.colors.textColor,
            fontWeight = FontWeight.Bold
        )
    }
}
