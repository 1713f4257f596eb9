package com.belvarex.mobile.settings.menopause.ui

import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable

// Empty top bar slot; renders nothing.
@Composable
internal fun MenopauseSettingScaffoldLambda2(behavior: TopAppBarScrollBehavior) {
}
