/*
 * Holds the parcelable data for one tip box, made of colour, text and image sub-models. It turns
 * each optional part's presence into an Android view visibility flag. It also builds a single
 * spoken description of the tip from localized format strings.
 */
package com.belvarex.onboarding.lessons.presentation.uimodel

import android.content.Context
import android.os.Parcelable
import android.view.View
import com.belvarex.onboarding.lessons.R
import kotlinx.parcelize.Parcelize

@Parcelize
data class LessonTipBoxUIModel(
    val tipBackground: LessonColorUIModel,
    val title: LessonTextUIModel,
    val description: LessonTextUIModel?,
    val tip: LessonTextUIModel,
    val avatar: LessonImageUIModel?,
    val tipCaption: LessonTextUIModel?,
    val tipFooter: LessonTextUIModel?,
    val additionalText: LessonTextUIModel?
) : Parcelable {

    /**
     * Each visibility getter is recomputed on every read: a null optional part gives GONE and a
     * present one gives VISIBLE.
     */
    val descriptionVisibility: Int
        get() = if (description == null) View.GONE else View.VISIBLE

    val avatarVisibility: Int
        get() = if (avatar == null) View.GONE else View.VISIBLE

    val footerVisibility: Int
        get() = if (tipFooter == null) View.GONE else View.VISIBLE

    val additionalTextVisibility: Int
        get() = if (additionalText == null) View.GONE else View.VISIBLE

    /**
     * Each part is joined with a single space, giving "header details" or "header details byline"
     * when a footer exists; the context must be able to resolve the three string resources.
     */
    fun tipBoxContentDescription(context: Context): String {
        val tipHeaderContentDescription = String.format(context.getString(R.string.onb_ada_header), tip.text)
        // With no caption, an empty string is formatted into the details text.
        val tipDetailsContentDescription = String.format(context.getString(R.string.onb_ada_details), tipCaption?.text ?: "")
        // This is a var so the byline can be appended below.
        var tipBottomContentDescription = "$tipHeaderContentDescription $tipDetailsContentDescription"
        // The byline is only read out when a footer is present
        if (tipFooter != null) {
            val tipBylineContentDescription = String.format(context.getString(R.string.onb_ada_byline), tipFooter.text)
            tipBottomContentDescription = "$tipBottomContentDescription $tipBylineContentDescription"
        }

        return tipBottomContentDescription
    }
}
