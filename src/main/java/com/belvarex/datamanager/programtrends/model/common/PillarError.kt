/*
 * Serializable error record with a required status and message; key defaults to null.
 */
package com.belvarex.datamanager.programtrends.model.common

import kotlinx.serialization.Serializable

@Serializable
data class PillarError(
    private val key: String? = null,
    private val status: String,
    private val message: String
)
