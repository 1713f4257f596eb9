package com.belvarex.iapbilling.billingsandbox

/**
 * Keeps track of billing test environment configuration values.
 */
object BillingSandboxManager {

    /**
     * Starts from an all-default BillingSandboxState and is exposed read-only through state.
     */
    private var _state = BillingSandboxState()

    val state: BillingSandboxState
        get() = _state

}
