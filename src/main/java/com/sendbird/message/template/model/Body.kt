/*
 * Serializable body holding an ordered list of view parameters.
 */
package com.sendbird.message.template.model

import kotlinx.serialization.Serializable

@Serializable
internal data class Body(
    val items: List<ViewParams>
)
