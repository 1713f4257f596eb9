/*
 * Content payload for a carousel space, with only id required. It has optional texts, two actions,
 * a play-button flag and a nested list of spaces as cards. Like CarouselSpace, it gets a
 * Moshi-generated adapter and hand-written value equality over all nine properties.
 */
package com.belvarex.activityhub.data.model

import com.squareup.moshi.JsonClass
import com.belvarex.mole.data.MoleAction

/**
 * showPlayButton is a nullable Boolean, so null and false are different values for equals and
 * hashCode even though false is the default.
 */
@JsonClass(generateAdapter = true)
class CarouselSpaceContentData(val id: String,
                               val name: ActivityHubSpacesContentType? = null,
                               val title: String? = "",
                               val subtitle: String? = "",
                               val action: MoleAction? = null,
                               val showPlayButton: Boolean? = false,
                               val ctaText: String? = "",
                               val ctaAction: MoleAction? = null,
                               val cards: List<BaseSpace>? = listOf()): BaseSpaceContentData() {
    /**
     * Properties are checked in declaration order, and the first mismatch returns false. cards is
     * compared with List equality, which in turn calls equals on each nested BaseSpace.
     */
    override fun equals(other: Any?): Boolean {
        if(this === other)
            return true

        if(other !is CarouselSpaceContentData)
            return false

        if(id != other.id)
            return false

        if(name != other.name)
            return false

        if(title != other.title)
            return false

        if(subtitle != other.subtitle)
            return false

        if(action != other.action)
            return false

        if(showPlayButton != other.showPlayButton)
            return false

        if(ctaText != other.ctaText)
            return false

        if(ctaAction != other.ctaAction)
            return false

        if(cards != other.cards)
            return false

        return true
    }

    /**
     * A null property contributes 0. The cards list hash is built from each nested space's
     * hashCode, so deep carousels hash recursively.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (subtitle?.hashCode() ?: 0)
        result = 31 * result + (action?.hashCode() ?: 0)
        result = 31 * result + (showPlayButton?.hashCode() ?: 0)
        result = 31 * result + (ctaText?.hashCode() ?: 0)
        result = 31 * result + (ctaAction?.hashCode() ?: 0)
        result = 31 * result + (cards?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String = "CarouselSpaceContentData(id=$id, name=$name, title=$title, subtitle=$subtitle, action=$action, showPlayButton=$showPlayButton, ctaText=$ctaText, ctaAction=$ctaAction, cards=$cards)"
}
