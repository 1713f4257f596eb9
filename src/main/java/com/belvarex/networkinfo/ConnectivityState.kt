package com.belvarex.networkinfo

/**
 * Connectivity levels in rising order; NetworkCallback compares them by this declaration order.
 */
enum class ConnectivityState {
    NO_INTERNET,
    INTERNET_UNVALIDATED,
    INTERNET_VALIDATED
}
