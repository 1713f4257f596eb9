/*
 * Supplies a back-arrow icon composable tinted with the theme's ww130 color.
 */
package com.belvarex.food.myfood.presentation.ui

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.belvarex.food.R
import com.belvarex.theme.WWTheme

/**
 * The content description is read from the back string resource, so screen readers announce the
 * icon; the icon itself handles no clicks.
 */
internal val backArrowIcon: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Default.ArrowBack,
        contentDescription = stringResource(R.string.back),
        tint = WWTheme.wwColors.ww130
    )
}
