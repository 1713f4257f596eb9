/*
 * Describes one info screen as a set of resource ids plus a coin tag, with one subclass for each
 * screen. Each subclass takes only its five text ids. It fixes the accent color, image and tag
 * fields in its call to the base constructor, so callers cannot change those fields.
 */
package com.belvarex.onboarding.zpfassessment.education.infoscreens.model

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.belvarex.onboarding.R

/**
 * The text ids are open so the data subclasses can override them as constructor properties. The
 * base class receives the same values, so reading a text id through either type gives the same
 * answer. Equality, hashing and copy on the data subclasses cover only the five text ids, because
 * those are their only constructor properties.
 */
sealed class InfoScreenUiModel(
    @ColorRes val accentColor: Int,
    @StringRes open val titleRes: Int,
    @StringRes open val titleHighlightRes: Int,
    @StringRes open val subtitleRes: Int,
    @StringRes open val descriptionRes: Int,
    @StringRes open val imageDescriptionRes: Int,
    @DrawableRes val imageRes: Int,
    val tagCoinType: Int,
    val tagCoinPoints: String,
    val shouldShowPlusIcon: Boolean,
) {
    /**
     * The veggies screen shows a zero coin tag, type 0 with points "0", together with the plus
     * icon.
     */
    data class VeggiesInfoScreenUiModel(
        @StringRes override val titleRes: Int,
        @StringRes override val titleHighlightRes: Int,
        @StringRes override val subtitleRes: Int,
        @StringRes override val descriptionRes: Int,
        @StringRes override val imageDescriptionRes: Int,
    ) : InfoScreenUiModel(
        accentColor = R.color.assessmentEducationVeggiesAccent,
        titleRes = titleRes,
        titleHighlightRes = titleHighlightRes,
        subtitleRes = subtitleRes,
        descriptionRes = descriptionRes,
        imageDescriptionRes = imageDescriptionRes,
        imageRes = R.drawable.education_veggies,
        tagCoinType = 0,
        tagCoinPoints = "0",
        shouldShowPlusIcon = true,
    )

    /**
     * The water screen has the same tag settings as the veggies screen and differs only in its
     * accent color and image.
     */
    data class WaterInfoScreenUiModel(
        @StringRes override val titleRes: Int,
        @StringRes override val titleHighlightRes: Int,
        @StringRes override val subtitleRes: Int,
        @StringRes override val descriptionRes: Int,
        @StringRes override val imageDescriptionRes: Int,
    ) : InfoScreenUiModel(
        accentColor = R.color.assessmentEducationWaterAccent,
        titleRes = titleRes,
        titleHighlightRes = titleHighlightRes,
        subtitleRes = subtitleRes,
        descriptionRes = descriptionRes,
        imageDescriptionRes = imageDescriptionRes,
        imageRes = R.drawable.education_water,
        tagCoinType = 0,
        tagCoinPoints = "0",
        shouldShowPlusIcon = true,
    )

    /**
     * This is the one subclass with a nonzero tag: type 1, points "+1", and no plus icon.
     */
    data class ActivityInfoScreenUiModel(
        @StringRes override val titleRes: Int,
        @StringRes override val titleHighlightRes: Int,
        @StringRes override val subtitleRes: Int,
        @StringRes override val descriptionRes: Int,
        @StringRes override val imageDescriptionRes: Int,
    ) : InfoScreenUiModel(
        accentColor = R.color.assessmentEducationActivityAccent,
        titleRes = titleRes,
        titleHighlightRes = titleHighlightRes,
        subtitleRes = subtitleRes,
        descriptionRes = descriptionRes,
        imageDescriptionRes = imageDescriptionRes,
        imageRes = R.drawable.education_activity,
        tagCoinType = 1,
        tagCoinPoints = "+1",
        shouldShowPlusIcon = false,
    )
}
