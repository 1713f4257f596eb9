package com.belvarex.designsystem.lists.actionrow

import androidx.compose.ui.layout.ContentScale
import com.belvarex.designsystem.icons.WWIcon
import com.belvarex.designsystem.tagsbadges.pointcoins.PointSize
import com.belvarex.designsystem.tagsbadges.pointcoins.PointType
import com.belvarex.foundation_data.Points

/**
 * Configuration for the leading-content slot of an action row.
 */
sealed interface ActionRowLeadingContent {

    /**
     * Image from a local resource or a remote URL, with optional [points].
     */
    sealed interface Image : ActionRowLeadingContent {
        /**
         * Both image kinds share these two members, so a renderer can read the accessibility text
         * and the optional points without knowing whether the image is local or remote. A null
         * contentDescription is the default on both.
         */
        val contentDescription: String?
        val points: Points?

        data class Local(
            val imageRes: Int,
            val contentScale: ContentScale = ContentScale.Crop,
            override val contentDescription: String? = null,
            override val points: Points? = null,
        ) : Image

        /**
         * darkUrl defaults to null, so a remote image may carry only the single url; points also
         * default to null, leaving an image with no points.
         */
        data class Remote(
            val url: String,
            val darkUrl: String? = null,
            override val contentDescription: String? = null,
            override val points: Points? = null,
        ) : Image
    }

    /**
     * Tintable icon.
     */
    data class Icon(
        val icon: WWIcon.Tintable,
        val contentDescription: String? = null,
    ) : ActionRowLeadingContent

    /**
     * Points value shown with the given point type and size.
     */
    data class PointsIcon(
        val pointType: PointType,
        val pointSize: PointSize,
        val points: Points,
    ) : ActionRowLeadingContent
}
