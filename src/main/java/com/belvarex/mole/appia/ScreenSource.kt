package com.belvarex.mole.appia

/**
 * Options for sources from which screens can be found by the navigation system. Used to differentiate between tabs and
 * screens defined in the client application and screens defined in Mole.
 *
 * @property CLIENT the screen is maintained within the client app itself
 * @property MOLE the screen is maintained by Mole
 */
enum class ScreenSource {
    /**
     * Client screens are resolved through the registered screen plugins.
     */
    CLIENT,
    /**
     * Mole screens are built directly from their screen id.
     */
    MOLE
}
