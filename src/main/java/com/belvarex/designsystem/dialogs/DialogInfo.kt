package com.belvarex.designsystem.dialogs

import androidx.annotation.DrawableRes
import androidx.compose.ui.layout.ContentScale

import com.belvarex.designsystem.illustrations.Illustrations

/**
 * The data object with all the information necessary to display a dialog.
 *
 * @property titleText is the title of the dialog.
 * @property bodyText is the body of the dialog. Defaults to null.
 * @property bodyTextMaxLines is the maximum number of lines for the [bodyText] before ellipsing the
 * content. Defaults to four lines.
 * @property headlineImage is the main asset of the dialog. Defaults to null.
 * @property headlineImageContentScale is the scale of the [headlineImage] asset to be applied inside
 * the container. Defaults to [ContentScale.Crop].
 * @property headlineImageContentDescription is the text used by the screen reader accessibility
 * service to describe what the [headlineImage] represents. Defaults to null.
 * @property illustration is an optional asset to be displayed in the dialog. Defaults to null.
 * @property illustrationContentDescription is the text used by the screen reader accessibility service
 * to describe what the [illustration] represents. Defaults to null.
 * @property titleTextAlign specifies the alignment of the displayed text.
 * Defaults to [TitleTextAlign.CENTER].
 */
data class DialogInfo(
    val titleText: String,
    val bodyText: String? = null,
    val bodyTextMaxLines: Int = 4,
    @DrawableRes val headlineImage: Int? = null,
    val headlineImageContentScale: ContentScale = ContentScale.Crop,
    val headlineImageContentDescription: String? = null,
    val illustration: Illustrations? = null,
    val illustrationContentDescription: String? = null,
    val titleTextAlign: TitleTextAlign = TitleTextAlign.CENTER,
)
