package com.belvarex.mole.callbacks

/** Contract for listening to changes in a user's authentication state managed by Mole. */
fun interface MoleLoginEventListener {
    /**
     * Called with true after a login and false after a logout.
     */
    fun onLoginStateChanged(isUserLoggedIn: Boolean)
}
