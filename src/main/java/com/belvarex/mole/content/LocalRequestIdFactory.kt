package com.belvarex.mole.content

import java.util.UUID

/**
 * `LocalRequestIdFactory` creates a random UUID as the default request id.
 */
internal object LocalRequestIdFactory : () -> UUID {
    /**
     * Each call returns a new random id, so ids are not shared between calls.
     */
    override fun invoke() = UUID.randomUUID()
}
