/*
 * Holds one user's session key and the services it covers, and persists every accepted key through
 * SessionKeyPrefs under that user id. setSessionKey guards replacement by comparing the highest
 * service weight on each side. loadFromCache rebuilds a Session from whatever the prefs can
 * decrypt for the user.
 */
package com.sendbird.android.auth.network.session

import com.sendbird.android.auth.constant.Service
import com.sendbird.android.auth.log.Logger

internal data class Session(
    private val userId: String,
    private var sessionKeyInfo: SessionKeyInfo?,
    private val sessionKeyPrefs: SessionKeyPrefs
) {
    val sessionKey: String? get() = this.sessionKeyInfo?.sessionKey
    val services: List<Service> get() = this.sessionKeyInfo?.services ?: listOf()

    /**
     * Synchronized so the priority check and the assignment below happen as one step against
     * concurrent callers.
     */
    @Synchronized
    fun setSessionKey(sessionKeyInfo: SessionKeyInfo): Boolean {
        Logger.d(">> Session::setSessionKey(), current service=${this.sessionKeyInfo?.services}, new service=${sessionKeyInfo.services}")

        // Example: current weights max 2 and incoming max 1 is rejected with false. Equal maxima
        // are accepted. An empty current list exits through return@run and an empty incoming list
        // gives null, so both cases accept the new key.
        this.sessionKeyInfo?.services?.run {
            val currentServicePriority = this.maxOfOrNull { it.weight } ?: return@run
            val incomingServicePriority = sessionKeyInfo.services.maxOfOrNull { it.weight }
            if (incomingServicePriority != null && currentServicePriority > incomingServicePriority) {
                Logger.d("Current service priority is higher than new one. Skip setting session key.")
                return false
            }
        }

        this.sessionKeyInfo = sessionKeyInfo
        this.sessionKeyPrefs.saveSessionKey(userId, sessionKeyInfo)
        return true
    }

    internal val isFeedSession: Boolean
        get() {
            // True only when exactly one service is listed and it is Feed; no key info, or several
            // services, gives false.
            val singleServiceOrNull = sessionKeyInfo?.services?.singleOrNull()
            return singleServiceOrNull == Service.Feed
        }

    companion object {
        internal fun loadFromCache(
            userId: String,
            sessionKeyPrefs: SessionKeyPrefs
        ): Session {
            // A null result, meaning nothing stored, mismatched user or unreadable data, yields a
            // Session with no key and an empty service list.
            val sessionKeyInfo = sessionKeyPrefs.decryptedSessionKey(userId)?.let { sessionKeyInfo ->
                SessionKeyInfo(
                    sessionKeyInfo.sessionKey,
                    sessionKeyInfo.services
                )
            }
            return Session(
                userId,
                sessionKeyInfo,
                sessionKeyPrefs
            )
        }
    }
}
