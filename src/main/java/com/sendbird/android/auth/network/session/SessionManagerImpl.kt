/*
 * Tracks the current authenticated session and its refresher, driven by commands from the
 * connection layer. An authenticating command replaces any existing session with one loaded from
 * the cached key prefs and starts a new refresher that reports back to this object. An
 * authenticated command stores the returned key, a logout drops the session, the refresher and all
 * saved keys, and an expiry command asks the refresher to refresh. Refresh outcomes return through
 * onRefreshSessionTaskFinished and are forwarded to internalSessionHandler.
 */
package com.sendbird.android.auth.network.session

import com.sendbird.android.auth.SendbirdAuthContext
import com.sendbird.android.auth.constant.Service
import com.sendbird.android.auth.handler.AuthSessionTokenRequester
import com.sendbird.android.auth.handler.InternalSessionHandler
import com.sendbird.android.auth.handler.SessionRefresherHandler
import com.sendbird.android.auth.log.Logger
import com.sendbird.android.auth.network.commands.Command
import com.sendbird.android.auth.network.commands.CommandListener
import com.sendbird.android.auth.network.commands.internal.AuthApiFailedCommand
import com.sendbird.android.auth.network.commands.internal.AuthenticatedCommand
import com.sendbird.android.auth.network.commands.internal.AuthenticatingCommand
import com.sendbird.android.auth.network.commands.internal.ExternalDisconnectedCommand
import com.sendbird.android.auth.network.commands.internal.InternalDisconnectedCommand
import com.sendbird.android.auth.network.commands.internal.LogoutCommand
import com.sendbird.android.auth.network.commands.internal.ReconnectingCommand
import com.sendbird.android.auth.network.commands.ws.SessionExpiredCommand
import com.sendbird.android.auth.network.connection.LogoutReason
import java.util.concurrent.Future

internal class SessionManagerImpl(private val context: SendbirdAuthContext) : SessionManager, SessionRefresherHandler,
    CommandListener {

    var internalSessionHandler: InternalSessionHandler? = null
    override var session: Session? = null
    private var sessionRefresher: SessionRefresher? = null

    /**
     * Built on first use, so the application context is touched only once a key is actually read
     * or cleared.
     */
    private val sessionKeyPrefs: SessionKeyPrefs by lazy {
        SessionKeyPrefs(context.applicationContext)
    }

    override fun getSessionKey(): String? {
        return session?.sessionKey
    }

    /**
     * Reads the stored prefs, so this can be true even while no session is loaded in memory.
     */
    val hasSavedSessionKey: Boolean
        get() = sessionKeyPrefs.savedKey() != null

    override fun getServiceList() = session?.services ?: emptyList()

    /**
     * False when there is no session, or when the session's services lack Chat.
     */
    val useWebSocket
        get() = session?.services?.contains(Service.Chat) == true

    override fun onNewSession(sessionKeyInfo: SessionKeyInfo): Boolean {
        // Returns false with no session, so a key that arrives before any authenticating command
        // is dropped.
        return session?.setSessionKey(sessionKeyInfo) ?: false
    }

    override fun refreshSession(errorCode: Int): Future<SessionRefreshResult>? {
        Logger.dev("refreshSession: $errorCode, session null: ${session == null}.")
        // Yields null when no refresher exists, which is before the first createNewSession and
        // after any clearSession; the current time is passed along with the error code.
        return sessionRefresher?.submitRefreshTask(errorCode, System.currentTimeMillis())
    }

    override fun fetchNewToken(sessionTokenRequester: AuthSessionTokenRequester) {
        Logger.d("fetchNewToken")
    }

    private fun logoutSession(reason: LogoutReason) {
        Logger.d(">> SessionManagerImpl::logoutSession($reason)")
        // The refresher is interrupted for every reason except SESSION_TOKEN_REVOKED; saved keys
        // are wiped only after the in-memory state is cleared.
        clearSession(reason != LogoutReason.SESSION_TOKEN_REVOKED)
        sessionKeyPrefs.clearAll()
    }

    override fun onRefreshSessionTaskFinished(refreshResult: SessionRefreshResult) {
        Logger.d("onUpdateSessionTaskFinished: $refreshResult")
        when (refreshResult) {
            is SessionRefreshed -> {
                // Only the first successful refresh notifies the handler; later successes stay
                // silent.
                if (refreshResult.firstRefresh) {
                    internalSessionHandler?.onSessionRefreshed()
                }
            }
            is SessionRefreshError -> {
                internalSessionHandler?.onSessionError(refreshResult.error)
            }
            is SessionRevoked -> {
                // A revoked session is reported as closed, with an empty completion callback.
                internalSessionHandler?.onSessionClosed { }
            }
        }

    }

    override fun onCommand(command: Command) {
        Logger.dev("onCommand(command: $command)")
        if (command is AuthenticatedCommand) {
            Logger.dev("AuthenticationCommand ${command::class.java}")
            Logger.d("_____ connected session=${session != null}")
            // An authenticated command that carries no key leaves the current session untouched.
            val sessionKey = command.sessionKey ?: return
            val info = SessionKeyInfo(
                sessionKey = sessionKey,
                services = command.services
            )
            // Takes effect only if an earlier authenticating command created a session.
            session?.setSessionKey(info)

        } else if (command is AuthenticatingCommand) {
            createNewSession(command)

        } else if (command is LogoutCommand) {
            logoutSession(command.reason)

        } else if (command is AuthApiFailedCommand) {

        } else if (command is ReconnectingCommand || command == ExternalDisconnectedCommand) {

        } else if (command is InternalDisconnectedCommand) {

        } else if (command is SessionExpiredCommand) {
            // The command's reason becomes the error code for the refresh request.
            refreshSession(command.reason)
        }
    }

    @Synchronized
    private fun clearSession(interruptRefresher: Boolean) {
        Logger.d("clearSession(interruptRefresher=$interruptRefresher)")
        session = null
        // The flag decides whether the running refresh work is interrupted while the refresher is
        // torn down.
        sessionRefresher?.destroy(interruptRefresher)
        sessionRefresher = null
    }

    @Synchronized
    private fun createNewSession(command: AuthenticatingCommand) {
        Logger.d("createNewSession: ${command.userId}")
        // Tears down any previous session and refresher first, so at most one refresher is alive;
        // both methods lock this instance, so a concurrent clear cannot interleave.
        clearSession(true)
        session = Session.loadFromCache(command.userId, sessionKeyPrefs)
        // Passing this object as the handler routes every refresh result back to
        // onRefreshSessionTaskFinished.
        sessionRefresher = SessionRefresherImpl(
            context = context,
            authToken = command.authToken,
            useSessionExpiration = context.useSessionExpiration,
            sessionRefresherHandler = this
        )
    }

}
