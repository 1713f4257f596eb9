package com.belvarex.onboarding.personalized

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.onboarding.R

/**
 * Third loading-list line, resolved through the Sydalio plugin like the other two.
 */
val loadingItemThree: @Composable AnimatedVisibilityScope.() -> Unit = {
    LoadingListItem(text = `$InternalALPlugin`.getStringCompose(R.string.onboarding_building_program_loading_list_three))
}
