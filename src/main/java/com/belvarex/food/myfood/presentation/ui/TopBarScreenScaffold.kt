/*
 * Lays out a screen with a flat top app bar above caller-supplied content. The bar shows
 * screenTitle's string in screenTitleColor on FoodTheme's top-bar color with a back icon, and the
 * Scaffold passes its inner padding to content so the body can stay clear of the bar.
 */
package com.belvarex.food.myfood.presentation.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.belvarex.designsystem.typography.legacy.BodyText3
import com.belvarex.food.theme.FoodTheme
import com.belvarex.theme.WWTheme

/**
 * modifier is applied to the TopAppBar only, not to the Scaffold or content.
 */
@Composable
fun TopBarScreenScaffold(
    screenTitle: Int,
    modifier: Modifier = Modifier,
    screenTitleColor: Color = WWTheme.wwColors.ww000,
    onBackButtonClicked: (() -> Unit)? = null,
    content: @Composable (innerPadding: PaddingValues) -> Unit,
) {
    Scaffold(
        topBar = {
            val backgroundColor = FoodTheme.colors.myFoodTopBarColor
            TopAppBar(
                title = {
                    BodyText3(
                        text = stringResource(id = screenTitle),
                        color = screenTitleColor,
                    )
                },
                modifier = modifier,
                navigationIcon = {
                    IconButton(onClick = { onBackButtonClicked?.invoke() } ) {
                        // The icon always renders; with a null onBackButtonClicked the click is a
                        // no-op.
                        BackButtonIcon()
                    }
                },
                backgroundColor = backgroundColor,
                elevation = 0.dp
            )
        },
    ) { innerPadding -> content(innerPadding) }
}
