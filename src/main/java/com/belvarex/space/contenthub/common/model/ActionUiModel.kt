/*
 * Immutable model of a tappable content action, built either from landing content plus its action
 * or from a card whose action may be absent. Action fields win over the surrounding content's
 * title and description. Equality, hashing and toString cover all nine fields, including the
 * private logoType, so it behaves like a data class.
 */
package com.belvarex.space.contenthub.common.model

import com.belvarex.analytics.Gruid
import com.belvarex.mole.data.MoleAction

class ActionUiModel(
    val actionType: MoleAction.Type?,
    val title: String?,
    val description: String?,
    val url: String?,
    val videoUrl: String?,
    private val logoType: String?,
    val id: String?,
    val gruid: Gruid?,
    val requestId: String?,
) {

    /**
     * logoType is always null on this path, and videoUrl keeps only the action's HLS variant.
     */
    constructor(
        data: ContentHubLandingContentData,
        action: MoleAction,
        gruid: Gruid?,
        requestId: String?
    ) : this(
        action.type,
        action.title ?: data.title,
        action.description ?: data.heading,
        action.url,
        action.videoURL?.hls,
        null,
        data.id,
        gruid,
        requestId
    )

    /**
     * A card without an action yields null type, url and videoUrl, so a listener built from it
     * opens nothing, while title and description fall back to the card's own.
     */
    constructor(data: CardData, gruid: Gruid?, requestId: String?) : this(
        data.action?.type,
        data.action?.title ?: data.title,
        data.action?.description ?: data.subtitle,
        data.action?.url,
        data.action?.videoURL?.hls,
        data.logo?.name,
        data.id,
        gruid,
        requestId
    )

    /**
     * Compares the same fields hashCode combines, keeping the two consistent.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other !is ActionUiModel) {
            return false
        }

        if (actionType != other.actionType) return false
        if (title != other.title) return false
        if (description != other.description) return false
        if (url != other.url) return false
        if (videoUrl != other.videoUrl) return false
        if (logoType != other.logoType) return false
        if (id != other.id) return false
        if (gruid != other.gruid) return false
        return requestId == other.requestId
    }

    override fun hashCode(): Int {
        // Each null field contributes 0, so an all-null model hashes to 0.
        var result = actionType?.hashCode() ?: 0
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + (url?.hashCode() ?: 0)
        result = 31 * result + (videoUrl?.hashCode() ?: 0)
        result = 31 * result + (logoType?.hashCode() ?: 0)
        result = 31 * result + (id?.hashCode() ?: 0)
        result = 31 * result + (gruid?.hashCode() ?: 0)
        result = 31 * result + (requestId?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ActionUiModel(actionType=$actionType, title=$title, description=$description, url=$url, videoUrl=$videoUrl, logoType=$logoType, id=$id, gruid=$gruid, requestId=$requestId)"
    }
}
