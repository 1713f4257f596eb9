package com.belvarex.mole.content

/**
 * `LocalIsGlpEnabledDefault` is a value provider for the [LocalIsGlpEnabled]
 * default value.
 */
internal object LocalIsGlpEnabledDefault : () -> Boolean {
    /**
     * Off unless a caller provides a value.
     */
    override fun invoke() = false
}
