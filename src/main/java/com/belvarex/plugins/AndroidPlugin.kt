package com.belvarex.plugins

import android.content.Context

/**
 * Holder for the [Input] of [Plugin]s that need the current Android [Context].
 *
 * The [Context] is supplied together with the value at the moment the Plugin is invoked.
 */
class AndroidPlugin private constructor() {
    /**
     * Pairs the Context with the value, so a Plugin never keeps a Context of its own.
     */
    data class Input<I>(val context: Context, val value: I)
}
