package com.belvarex.onboarding.compose.ui.screen

import androidx.activity.OnBackPressedDispatcher

/**
 * Action that performs back navigation using the provided `OnBackPressedDispatcher`.
 *
 * @property dispatcher The `OnBackPressedDispatcher` to dispatch back press events.
 */
private class BackPressAction(private val dispatcher: OnBackPressedDispatcher?) : Function0<Unit> {
    /**
     * A null dispatcher makes this a no-op, so the action can be built before a dispatcher is
     * available without crashing on invoke.
     */
    override fun invoke() {
        dispatcher?.onBackPressed()
    }
}
