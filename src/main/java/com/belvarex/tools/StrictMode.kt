package com.belvarex.tools

/**
 * Keeps the StrictMode.init() call site, but enables no policies.
 */
object StrictMode {
    @Suppress("EmptyFunctionBlock")
    fun init() {
        // intentionally a no-op
    }
}
