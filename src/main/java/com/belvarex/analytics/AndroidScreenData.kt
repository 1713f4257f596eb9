/*
 * Adapts a HasAnalytics owner into mutable screen data, using the screen name's gruid when no
 * detail gruid is given. The id and viewId come from owner.retained with a UUID bundler, each
 * starting from a fresh uuid4.
 */
package com.belvarex.analytics

import androidx.savedstate.SavedStateRegistryOwner
import com.benasher44.uuid.uuid4
import com.belvarex.retainedobject.retained
import java.util.UUID

/**
 * Caches the id and viewId so they can be reused if needed
 */
internal class AndroidScreenData private constructor(
    owner: SavedStateRegistryOwner,
    screenName: ScreenName,
    detailGruid: Gruid?,
    isStale: Boolean?,
    productAreas: Set<String>,
    requestId: UUID?,
) : ScreenData.Mutable(screenName, detailGruid ?: screenName.gruid, isStale, productAreas, requestId) {

    constructor(hasAnalytics: HasAnalytics) : this(
        owner = hasAnalytics,
        screenName = hasAnalytics.screenName,
        detailGruid = hasAnalytics.detailGruid,
        isStale = hasAnalytics.isStale,
        productAreas = hasAnalytics.productAreas,
        requestId = hasAnalytics.requestId,
    )

    override val id: UUID by owner.retained(bundler = uuidBundler, init = ::uuid4)
    /**
     * Unlike id, viewId is a var, so callers can replace the value that owner.retained first
     * handed out.
     */
    override var viewId: UUID by owner.retained(bundler = uuidBundler, init = ::uuid4)
}
