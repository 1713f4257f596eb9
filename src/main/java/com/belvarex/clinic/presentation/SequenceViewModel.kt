/*
 * The view model behind the sequence web view screen. It creates timestamped JPEG temp files,
 * answers entitlement and URL questions through the use case, and handles actions that set web
 * view cookies, refresh entitlements and validate navigation URLs. The entitlement paths share one
 * persisted flag, "FAILED_TO_UPDATE_CLINIC_SWITCH_ENTITLEMENTS", with isEntitled. A failed switch
 * or sync sets the flag, which makes isEntitled return true, and a successful sync clears it. URL
 * validation stores its result in state, and ResetState sets that result back to null.
 */
package com.belvarex.clinic.presentation

import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.ViewModelContext
import com.belvarex.clinic.api.SequenceUseCase
import com.belvarex.clinic.di.SequenceSingleton
import com.belvarex.foundation.auth.AuthFacade
import com.belvarex.foundation.auth.manager.UserPreferencesManager
import com.belvarex.foundation.auth.tokens.TokenType
import com.belvarex.foundation.auth.tokens.TokensManager
import com.belvarex.foundation.auth.user.UserManager
import com.belvarex.foundation.getAppComponent
import com.belvarex.mavericks.BaseViewModel
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import timber.log.Timber
import timber.log.error

class SequenceViewModel(
    private val sequenceUseCase: SequenceUseCase,
    private val userManager: UserManager,
    private val tokensManager: TokensManager,
    private val userPreferencesManager: UserPreferencesManager,
    private val authFacade: AuthFacade
) : BaseViewModel<SequenceAction, SequenceState>(SequenceState()) {

    companion object : MavericksViewModelFactory<SequenceViewModel, SequenceState> {
        /**
         * The use case comes from SequenceSingleton's component, and every other dependency comes
         * from the app component, both looked up on the activity.
         */
        override fun create(viewModelContext: ViewModelContext, state: SequenceState): SequenceViewModel {
            return SequenceViewModel(
                sequenceUseCase = SequenceSingleton.getComponent(viewModelContext.activity).sequenceUseCase(),
                userManager = getAppComponent(viewModelContext.activity).userManager(),
                tokensManager = getAppComponent(viewModelContext.activity).tokensManager(),
                userPreferencesManager = getAppComponent(viewModelContext.activity).userPreferencesManager(),
                authFacade = getAppComponent(viewModelContext.activity).authFacade()
            )
        }
    }

    fun createImageFile(storageDirectory: File?): File? =
        try {
            // createTempFile inserts a random part between the timestamped prefix and ".jpg", so
            // two calls within the same second still get distinct files. A null directory means
            // the default temp directory is used.
            File.createTempFile(
                "JPEG_" + SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(
                    Date()
                ) + "_", ".jpg", storageDirectory
            )
        } catch (ioe: IOException) {
            // The IOException is logged and swallowed, so callers must handle a null file.
            Timber.tagged("SEQUENCE_ERROR").error { "Image file creation failed: ${ioe.message}" }
            null
        }

    fun isEntitled(): Boolean {
        // The failure flag alone is enough for this to return true, even for a non-clinic user. If
        // no user is loaded and the flag is unset, the result is false.
        return userPreferencesManager.getBoolean("FAILED_TO_UPDATE_CLINIC_SWITCH_ENTITLEMENTS", false) || userManager.getUserBlocking()?.isClinicUser ?: false
    }

    override fun handleAction(action: SequenceAction) {
        when (action) {
            is SequenceAction.SetWebViewCookies -> setSequenceWebViewCookies()
            is SequenceAction.SwitchEntitlements -> switchEntitlements()
            is SequenceAction.SyncEntitlements -> syncEntitlements()
            is SequenceAction.ResetState -> resetState()
            is SequenceAction.ValidateURLReroute -> validateURL(action.url)
        }
    }

    fun getIdToken() = tokensManager.getToken(TokenType.ID)
    fun isLandingPage(url: String?) = url?.contains(sequenceUseCase.launchPadURL) ?: false
    fun getUrlToLaunch(intentExtraURL: String?) = sequenceUseCase.getFullUrl(intentExtraURL)

    private fun setSequenceWebViewCookies() {
        // Both of these cookies are set whatever the user's entitlement. Only the IAP cookie
        // depends on the loaded user.
        authFacade.setWebViewCookie(sequenceUseCase.unEntitledURL)
        authFacade.setWebViewCookie(sequenceUseCase.entitledURL)
        // IAP users also get the un-entitled IAP URL cookie
        userManager.getUserBlocking()?.let {
            if (it.isIap) {
                authFacade.setWebViewCookie(sequenceUseCase.unEntitledIapURL)
            }
        }
    }

    private fun switchEntitlements() {
        // The refresh is skipped when the user is already a clinic user. When no user is loaded,
        // the refresh still runs. On Fail the flag is stored so isEntitled reports true, and the
        // reducer returns the state unchanged.
        suspend { if (userManager.getUserBlocking()?.isClinicUser != true) updateEntitlements() }.execute {
            if (it is Fail) {
                Timber.error { "Clinic Switch: Failed to Update User Entitlements" }
                userPreferencesManager.putBoolean("FAILED_TO_UPDATE_CLINIC_SWITCH_ENTITLEMENTS", true)
            }
            this
        }
    }

    private fun syncEntitlements() {
        // The && short-circuits: if the flag is false, no refresh happens and the result is
        // Success(false), leaving the flag alone. If the flag is true and the refresh succeeds,
        // the result is Success(true) and the flag is cleared. If the refresh throws, the result
        // is Fail and the flag is set to true again.
        suspend { (userPreferencesManager.getBoolean("FAILED_TO_UPDATE_CLINIC_SWITCH_ENTITLEMENTS", false)) && updateEntitlements() }.execute {
            when (it) {
                is Success -> if (it()) {
                    userPreferencesManager.putBoolean("FAILED_TO_UPDATE_CLINIC_SWITCH_ENTITLEMENTS", false)
                }
                is Fail -> {
                    Timber.error { "Clinic Sync: Failed to Sync User Entitlements" }
                    userPreferencesManager.putBoolean("FAILED_TO_UPDATE_CLINIC_SWITCH_ENTITLEMENTS", true)
                }
                else -> Unit
            }
            this
        }
    }

    /**
     * The user is refreshed first, then the tokens are refreshed and stored. This method returns
     * true or throws, so a failure reaches execute as Fail.
     */
    private suspend fun updateEntitlements(): Boolean {
        userManager.refreshRemoteUser()
        val oidcResponse = tokensManager.refreshTokens()
        tokensManager.storeTokens(oidcResponse)

        return true
    }

    private fun validateURL(url: String) {
        val isValidURL = sequenceUseCase.validateURLRoute(url)
        // The verdict is stored together with the url it was computed for, so an observer can tell
        // which navigation it applies to.
        setState { copy(sequenceURLWhitelist = SequenceURLWhitelist(isValidURL, url)) }
    }

    private fun resetState() {
        setState { copy(sequenceURLWhitelist = null) }
    }
}
