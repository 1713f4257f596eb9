package com.belvarex.mole.content

import com.belvarex.mole.api.model.MoleColorScheme

/**
 * `LocalMoleHeaderColorSchemeDefault` is a value provider for the [LocalMoleHeaderColorScheme]
 * default value.
 */
internal object LocalMoleHeaderColorSchemeDefault : () -> MoleColorScheme {
    /**
     * Falls back to the default header scheme when none is provided.
     */
    override fun invoke() = MoleColorScheme.DEFAULT
}
