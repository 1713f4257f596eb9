package com.belvarex.foundation.plugin2

import android.content.Context

/**
 * A general abstraction of a plugin that contains application dependencies and produces an output.
 * All Plugin2 implementations must be searchable from Plugins2.
 *
 * @param I Application dependency type that must exist at Plugin2 construction
 * @param O Output type that the plugin generates.
 */
interface Plugin2<I, O : Any> {
    /**
     * Called with the app context and the dependency given at construction; the output is never
     * null.
     */
    fun apply(context: Context, input: I) : O
}
