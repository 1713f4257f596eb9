package com.belvarex.program_guide.ui.screen

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.belvarex.program_guide.ui.view.TitleView

//region STATIC COMPOSABLE LAMBDAS
internal val programGuideScreenLambda1: @Composable LazyItemScope.() -> Unit = {
    TitleView()
}
//endregion
