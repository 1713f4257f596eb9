/*
 * An immutable ScreenData whose fields, including id and viewId, are fixed data-class values.
 */
package com.belvarex.analytics

import java.util.UUID

internal data class ComposeScreenData(
    override val name: ScreenName,
    override val gruid: Gruid,
    override val isStale: Boolean?,
    override val productAreas: Set<String>,
    override val requestId: UUID?,
    override val id: UUID,
    override val viewId: UUID,
) : ScreenData.Immutable()
