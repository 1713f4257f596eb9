// Stand-in for the Sendbird Chat SDK (com.sendbird.sdk:sendbird-chat, not served), written from its
// callers (the stat collector): the connection's sign-in and sign-out events it listens to.
package com.sendbird.android.auth.network.commands.internal

import com.sendbird.android.auth.LoginInfo
import com.sendbird.android.auth.network.commands.Command

/** Signing in has started. */
internal class AuthenticatingCommand : Command

/** Signed in. */
internal open class AuthenticatedCommand : Command

/** Signed in through the API, with what the server answered. */
internal class AuthenticatedByApiCommand(val loginInfo: LoginInfo) : AuthenticatedCommand()

/** Signed out. */
internal class LogoutCommand : Command
