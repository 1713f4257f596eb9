package com.belvarex.analytics_amplitude

import android.app.Application
import com.belvarex.analytics.firebase.FirebaseAnalyticsParams
import com.belvarex.appinfo.AppVersion
import com.belvarex.foundation.auth.user.UserManager
import com.belvarex.networking.Env

/**
 * The properties sent with Amplitude events: the standard properties shared with Firebase, the
 * app session's id and the signed-in user's id.
 */
class AmplitudeAnalyticsParams(
    app: Application,
    appVersion: AppVersion,
    envProvider: Env.Provider,
    private val userManager: UserManager,
) {
    private val firebaseAnalyticsParams = FirebaseAnalyticsParams(app, appVersion, envProvider, userManager)

    /**
     * Rebuilt on each read from the current locale and clock.
     */
    val standardParams: Map<FirebaseAnalyticsParams.Prop.Standard, Any>
        get() = firebaseAnalyticsParams.standardParams

    fun getSessionParams(sessionId: String): Map<Prop, Any> = mapOf(Prop.Session.SESSION_ID to sessionId)

    /**
     * A missing user gives a null UUID, which clears the user id.
     */
    val userProperties: Map<Prop.User, String?>
        get() = mapOf(Prop.User.UUID to userManager.getUserBlocking()?.uuid?.toString())

    interface Prop {
        val value: String

        enum class Session(override val value: String) : Prop {
            SESSION_ID("ww.SessionId")
        }

        enum class User(override val value: String) : Prop {
            UUID("ww.UUID")
        }
    }
}
