/*
 * Models a playable item as a kotlinx.serialization sealed hierarchy, where the "audio" and
 * "video" serial names select the subclass and each variant carries an optional description.
 */
package com.belvarex.mole.blocks.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
sealed class BlockShowPlayable {

    abstract val description: String?

    @Serializable
    @SerialName("audio")
    data class Audio(
        override val description: String? = null
    ) : BlockShowPlayable()

    @Serializable
    @SerialName("video")
    data class Video(
        override val description: String? = null
    ) : BlockShowPlayable()

    @Serializable
    data class Unknown(
        val type: String,
        override val description: String? = null
    ) : BlockShowPlayable()
}
