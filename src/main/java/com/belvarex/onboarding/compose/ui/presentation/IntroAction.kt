/*
 * Two intro actions: LoadName carries a Context, and SetUserHasSeenIntroScreen carries nothing.
 */
package com.belvarex.onboarding.compose.ui.presentation

import android.content.Context

sealed class IntroAction {
    data class LoadName(val context: Context) : IntroAction()
    object SetUserHasSeenIntroScreen : IntroAction()
}
