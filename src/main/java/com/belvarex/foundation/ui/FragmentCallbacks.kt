package com.belvarex.foundation.ui

/**
 * An interface which provides a way of allowing Fragments to interact with their host Activity
 */
interface FragmentCallbacks {

    /**
     * Initiates an onBackPressed event
     *
     * @return true only if the event was handled
     */
    fun onBackPressed(): Boolean
}
