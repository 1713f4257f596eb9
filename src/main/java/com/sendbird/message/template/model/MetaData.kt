/*
 * Serializable holder for a pixel width and height pair.
 */
package com.sendbird.message.template.model

import kotlinx.serialization.Serializable

@Serializable
internal data class MetaData(
    val pixelWidth: Int,
    val pixelHeight: Int,
)
