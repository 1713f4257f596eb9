/*
 * Supplies the second loading-list line as a composable lambda for an AnimatedVisibilityScope.
 */
package com.belvarex.onboarding.personalized

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.onboarding.R

/**
 * The text is looked up through getStringCompose each time this lambda composes.
 */
val loadingItemTwo: @Composable AnimatedVisibilityScope.() -> Unit = {
    LoadingListItem(text = `$InternalALPlugin`.getStringCompose(R.string.onboarding_building_program_loading_list_two))
}
