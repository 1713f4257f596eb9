/*
 * Defines the closed set of images a content card can show, so a when over the sealed type must
 * handle every variant. Each variant holds just the data its own visual needs.
 */
package com.belvarex.designsystem.cards

import androidx.annotation.DrawableRes
import com.belvarex.designsystem.graph.SpiralType
import com.belvarex.designsystem.icons.WWIcon
import com.belvarex.designsystem.illustrations.Illustrations
import com.belvarex.designsystem.tagsbadges.CoinStyle
import com.belvarex.theme.colors.WWGradients

sealed interface ContentCardImageType {
    data object None : ContentCardImageType
    data class IconCoin(
        val icon: WWIcon.Tintable,
        val coinStyle: CoinStyle,
        val contentDescription: String = ""
    ) : ContentCardImageType

    /**
     * Lets code read contentDescription without caring whether the picture is remote or local.
     */
    sealed interface Image : ContentCardImageType {
        val contentDescription: String

        /**
         * darkUrl may be null, while url is required.
         */
        data class Remote(
            override val contentDescription: String,
            val url: String,
            val darkUrl: String?
        ) : Image

        data class Local(
            override val contentDescription: String,
            @DrawableRes val imageRes: Int
        ) : Image
    }

    data class Illustration(
        val contentDescription: String,
        val illustration: Illustrations
    ) : ContentCardImageType

    /**
     * The private contentDescription can't be read from outside but still counts in equals,
     * hashCode and toString.
     */
    data class PointsCoin(
        val points: Int,
        private val contentDescription: String,
    ) : ContentCardImageType

    data class Weeklies(
        private val contentDescription: String,
        val fillColor: WWGradients.Gradient,
        val text: String,
        val subText: String,
    ) : ContentCardImageType

    /**
     * Here both contentDescription and type are private, with the same effect.
     */
    data class FoodSpiral(
        private val contentDescription: String,
        val fillColor: WWGradients.Gradient,
        val text: String,
        private val type: SpiralType,
        val subText: String,
    ) : ContentCardImageType

}
