/*
 * Reads the State on each call, so it returns the latest ID or null.
 */
package com.belvarex.plateiq.ui.compose

import androidx.compose.runtime.State

/**
 * Provides the current extraction ID.
 */
internal class ExtractionIdProvider(private val extractionId: State<String?>) : () -> String? {
    override fun invoke(): String? = extractionId.value
}
