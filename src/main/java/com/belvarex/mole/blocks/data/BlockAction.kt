/*
 * Models a content block's action as a sealed, JSON-serializable family whose subclass is chosen
 * by a "type" field; only audio and video actions yield an analytics Gruid.
 */
package com.belvarex.mole.blocks.data

import com.belvarex.analytics.Gruid
import java.util.Locale
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

@Serializable
@JsonClassDiscriminator(discriminator = "type")
sealed interface BlockAction {
    val url: String

    /**
     * Audio and Video get a Gruid under "space" with the caller's id and locale; every other kind
     * returns null.
     */
    fun gruid(id: String, locale: Locale): Gruid? =
        when (this) {
            is Audio -> Gruid("space", locale, "audio", id)
            is Video -> Gruid("space", locale, "video", id)
            else -> null
        }

    @Serializable
    @SerialName("app")
    data class App(
        override val url: String = ""
    ) : BlockAction

    @Serializable
    @SerialName("audio")
    data class Audio(
        override val url: String,
        val title: String = "",
        val description: String = ""
    ) : BlockAction

    /**
     * Having no SerialName, its discriminator value is the qualified class name.
     */
    @Serializable
    data class Unknown(
        override val url: String = "",
        val type: String = ""
    ) : BlockAction

    @Serializable
    @SerialName("video")
    data class Video(
        override val url: String = "",
        @SerialName(value = "videoURL")
        val videoUrl: Url
    ) : BlockAction {
        @Serializable
        data class Url(
            val hls: String? = ""
        )
    }

    @Serializable
    @SerialName("web")
    data class Web(
        override val url: String = "",
        val openExternally: Boolean = false
    ) : BlockAction
}
