package com.belvarex.mole.content

import com.belvarex.mole.api.model.MoleColorScheme

/**
 * `LocalMoleColorSchemeDefault` is a value provider for the [LocalMoleColorScheme]
 * default value.
 */
internal object LocalMoleColorSchemeDefault : () -> MoleColorScheme {
    /**
     * Falls back to the default scheme when none is provided.
     */
    override fun invoke() = MoleColorScheme.DEFAULT
}
