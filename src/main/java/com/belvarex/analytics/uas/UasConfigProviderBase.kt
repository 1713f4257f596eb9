/*
 * Resolves UAS settings lazily on first access: a missing API key throws, and a missing batch size
 * becomes 50.
 */
package com.belvarex.analytics.uas

private const val DEFAULT_BATCH_SIZE = 50

internal abstract class UasConfigProviderBase {
    protected abstract val apiKeyInternal: String?
    protected abstract val batchSizeInternal: Int?

    val apiKey: String by lazy { apiKeyInternal ?: throw RuntimeException("UAS API key not found") }
    val batchSize: Int by lazy { batchSizeInternal ?: DEFAULT_BATCH_SIZE }
}
