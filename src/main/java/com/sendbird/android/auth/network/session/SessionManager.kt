/*
 * Exposes the current session; isFeedSession is false when no session exists.
 */
package com.sendbird.android.auth.network.session

import com.sendbird.android.auth.SessionInterface

internal interface SessionManager : SessionInterface {
    val session: Session?
    val isFeedSession: Boolean get() = session?.isFeedSession == true
}
