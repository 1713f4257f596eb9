package com.belvarex.foundation.ui

/**
 * This interface is to be implemented by activities requiring or offering the functionality of
 * our global navigation drawer.
 */
interface HasDrawer {

    /**
     * Builds the drawer before it is opened or closed.
     */
    fun setupNavDrawer()

    fun openDrawer()

    fun closeDrawer()

    /**
     * True while the drawer is shown.
     */
    fun isDrawerOpen(): Boolean
}
