package com.belvarex.mole

import androidx.compose.runtime.Composable

/**
 * Leading header action that routes to the activity's back-press handling.
 */
@Composable
internal fun MoleFragment.leadingHeaderAction(): () -> Unit {
    // The dispatcher is looked up once here; the returned lambda only calls onBackPressed on it.
    return requireActivity().onBackPressedDispatcher.let { { it.onBackPressed() } }
}
