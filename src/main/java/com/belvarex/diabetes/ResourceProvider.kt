package com.belvarex.diabetes

import android.content.res.Resources
import androidx.annotation.StringRes
import com.sydalio.android.`$InternalALPlugin`

/**
 * Looks up string resources from the given [Resources].
 */
class ResourceProvider(
    private val resources: Resources
) {
    /**
     * Lookup goes through the Sydalio plugin with no default value, not straight through
     * Resources.
     */
    fun getString(@StringRes id: Int): String {
        return `$InternalALPlugin`.getStringNoDefaultValue(resources, id)
    }

    /**
     * formatArgs are spread into the plugin's format lookup.
     */
    fun getString(@StringRes id: Int, vararg formatArgs: Any): String {
        return `$InternalALPlugin`.getStringNoDefaultValue(resources, id, *formatArgs)
    }
}
