/*
 * Holds the Mavericks screen state for settings, where each user or debug action is tracked as an
 * Async result that starts Uninitialized. Navigation outcomes carry small payload types (a URI or
 * a platform), logout carries no data, and the debug token actions use Async<Any> since only their
 * progress matters.
 */
package com.belvarex.mobile.settings.ui

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized

internal data class State(
    val isValidLocation: Async<Boolean> = Uninitialized,
    val openPlayStore: Async<OpenPlayStore> = Uninitialized,
    val openCancellationWebPage: Async<OpenCancellationWebPage> = Uninitialized,
    val openNewManageMyAccount: Async<OpenNewManageMyAccount> = Uninitialized,
    val logout: Async<Logout> = Uninitialized,
    val clearIDTokenDebug: Async<Any> = Uninitialized,
    val clearRefreshTokenDebugDebug: Async<Any> = Uninitialized,
    val clearAllTokensDebug: Async<Any> = Uninitialized,
    val refreshAllTokensDebug: Async<Any> = Uninitialized,
    val refreshAndStoreAllTokensDebug: Async<Any> = Uninitialized,
    val invalidateAllTokensDebug: Async<Any> = Uninitialized,
    val corruptAllTokensDebug: Async<Any> = Uninitialized,
    val clearStoredUserCredentialsDebug: Async<Any> = Uninitialized,
    val invalidateStoredCredentialsDebug: Async<Any> = Uninitialized
) : MavericksState {
    /**
     * True only while one of these four requests is Loading; logout and the debug fields never set
     * it. Being a body property, it is rebuilt by copy() but left out of equals().
     */
    val isLoading: Boolean = isValidLocation is Loading
            || openPlayStore is Loading
            || openCancellationWebPage is Loading
            || openNewManageMyAccount is Loading

    data class OpenPlayStore(val cancellationUri: String)

    data class OpenCancellationWebPage(val platform: PlatformType)

    data class OpenNewManageMyAccount(val platform: PlatformType)

    /**
     * A payload-free marker, so a Success value only signals that logout finished.
     */
    object Logout
}
