package com.belvarex.onboarding.personalized

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.onboarding.R

/**
 * Resolves the first loading-list string through the Sydalio plugin during composition.
 */
val loadingItemOne: @Composable AnimatedVisibilityScope.() -> Unit = {
    LoadingListItem(text = `$InternalALPlugin`.getStringCompose(R.string.onboarding_building_program_loading_list_one))
}
