/*
 * Helpers for reading ScreenData: one takes a fixed snapshot, the other reads viewId without
 * failing.
 */
package com.belvarex.analytics

import java.util.UUID

/**
 * A Mutable is copied with its current viewId, so later reassignment does not change the snapshot.
 */
val ScreenData.immutable: ScreenData.Immutable
    get() = when (this) {
        is ScreenData.Immutable -> this
        is ScreenData.Mutable -> ScreenData.Immutable(
            name = name,
            gruid = gruid,
            isStale = isStale,
            productAreas = productAreas,
            requestId = requestId,
            id = id,
            viewId = viewId,
        )
    }

@Suppress("RedundantNullableReturnType", "RedundantSuppression")
val ScreenData.viewIdOrNull: UUID?
    get() = try {
        viewId
    } catch (ex: NotImplementedError) {
        null
    }
