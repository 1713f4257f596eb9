/*
 * Holds one content hub landing item, decoded by a generated Moshi adapter and passed as a
 * Parcelable. Only id is required, and cards nest Card values. CardUiModel's secondary constructor
 * maps its text, badge, image and overlay into display fields.
 */
package com.belvarex.space.contenthub.common.model

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import com.belvarex.mole.data.Badge
import com.belvarex.mole.data.Image
import com.belvarex.mole.data.MoleAction
import com.belvarex.mole.data.ShowPlayable
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class ContentHubLandingContentData(
    val title: String?,
    val heading: String?,
    val label: String?,
    val ctaText: String?,
    val overlay: Overlay?,
    val badge: Badge?,
    val image: Image?,
    val action: MoleAction?,
    val ctaAction: MoleAction?,
    val id: String,
    val cards: List<Card>?,
    val showPlayable: ShowPlayable?
) : Parcelable
