/*
 * Models the leading slot of a content card as a closed set of JSON variants, chosen on decode by
 * the "type" field: an image, an illustration, or an icon coin pairing an icon string with a light
 * or dark scheme.
 */
package com.belvarex.mole.blocks

import com.belvarex.mole.blocks.data.BlockIllustration
import com.belvarex.mole.blocks.data.BlockImage
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

@Serializable
@JsonClassDiscriminator("type")
sealed interface ContentCardLeadingContent {
    @Serializable @SerialName("image") data class Image(val image: BlockImage) : ContentCardLeadingContent
    @Serializable @SerialName("illustration") data class Illustration(val illustration: BlockIllustration) : ContentCardLeadingContent
    /**
     * encodes as {"type":"iconCoin","icon":...,"scheme":"light"}, the scheme written by its serial
     * name.
     */
    @Serializable
    @SerialName("iconCoin")
    data class IconCoin(
        val icon: String,
        val scheme: ColorScheme,
    ): ContentCardLeadingContent {
        @Serializable
        enum class ColorScheme {
            @SerialName("light")
            LIGHT,
            @SerialName("dark")
            DARK
        }
    }
}
