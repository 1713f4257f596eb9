/*
 * Holds three composable lambdas as shared object fields: a header text in the legacy h1 style, a
 * back-arrow icon tinted ww100, and an 8 dp spacer. Callers reuse these same instances rather than
 * building new lambdas on each recomposition.
 */
package com.belvarex.weight.bodyanalysis.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.belvarex.theme.WWTheme
import com.belvarex.weight.R

internal object ComposableSingletonsFullBodyAnalysisScreenKt {
    val `lambda-1`: @Composable () -> Unit =
        {
            Text(
                stringResource(
                    R.string.conair_progress_details_header
                ),
                style = WWTheme.legacyTypography.h1
            )
        }

    val `lambda-2`: @Composable () -> Unit =
        {
            Icon(imageVector = Icons.Filled.ArrowBack, contentDescription = "", tint = WWTheme.wwColors.ww100)
        }

    /**
     * The LazyItemScope receiver means this can only run as item content inside a lazy list.
     */
    val `lambda-3`: @Composable LazyItemScope.() -> Unit =
        {
            Spacer(
                modifier = Modifier.height(8.dp)
            )
        }
}
