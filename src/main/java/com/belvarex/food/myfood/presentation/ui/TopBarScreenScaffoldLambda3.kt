package com.belvarex.food.myfood.presentation.ui

import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.belvarex.food.R
import com.belvarex.theme.WWTheme

// Sample scaffold with placeholder content and a no-op back handler.
internal val sampleTopBarScreenScaffold: @Composable () -> Unit = {
    TopBarScreenScaffold(
        screenTitle = R.string.nav_drawer_my_foods,
        modifier = Modifier
            .background(WWTheme.wwColors.ww510),
        screenTitleColor = WWTheme.wwColors.ww000,
        onBackButtonClicked = {},
        content = sampleScaffoldContent
    )
}
