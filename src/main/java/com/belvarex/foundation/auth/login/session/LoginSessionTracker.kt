/*
 * The contract for starting and clearing a login session, which LoginSessionPluginTracker
 * implements.
 */
package com.belvarex.foundation.auth.login.session

public interface LoginSessionTracker {

    public fun startNewSession()

    public fun clearSession()
}
