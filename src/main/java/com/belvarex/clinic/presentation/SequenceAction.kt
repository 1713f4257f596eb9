package com.belvarex.clinic.presentation

/*
* Actions: These are how the view model modifies the state via its methods.
* */
sealed class SequenceAction {
    /**
     * Clears the screen state back to its defaults.
     */
    object ResetState : SequenceAction()

    object SyncEntitlements : SequenceAction()
    object SwitchEntitlements : SequenceAction()
    object SetWebViewCookies : SequenceAction()
    /**
     * Carries the URL to check so the result can be stored as a whitelist entry in the state.
     */
    data class ValidateURLReroute(val url: String) : SequenceAction()
}
