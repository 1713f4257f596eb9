// Stand-in for the Sendbird Chat SDK (com.sendbird.sdk:sendbird-chat, not served), written from its
// callers: an event of the connection that the event dispatcher hands to its listeners. The stand-in
// core has no server connection, so nothing of its own dispatches one.
package com.sendbird.android.auth.network.commands

internal interface Command

/** An event the SDK makes itself (no server sends it). */
internal interface InternalCommand : Command
