/*
 * ScreenData describes an analytics screen by name, gruid, staleness, product areas, request id,
 * id and view id, in two forms. Mutable fixes every field but viewId, which only this module may
 * reassign. Immutable is a fixed snapshot built through the companion invoke, which returns a
 * private data class.
 */
package com.belvarex.analytics

import java.util.UUID

sealed interface ScreenData {

    val name: ScreenName

    val gruid: Gruid

    val isStale: Boolean?

    val productAreas: Set<String>

    val requestId: UUID?

    val id: UUID

    val viewId: UUID

    /**
     * The internal constructor means no subclass can be declared outside this module, so an
     * instance exists only where the module supplies one.
     */
    abstract class Mutable internal constructor(
        override val name: ScreenName,
        override val gruid: Gruid,
        override val isStale: Boolean?,
        override val productAreas: Set<String>,
        override val requestId: UUID?,
    ) : ScreenData {
        /**
         * Subclasses supply the storage, and the internal setter means only this module can move a
         * screen to a new view id.
         */
        abstract override var viewId: UUID
            internal set
    }

    abstract class Immutable : ScreenData {

        companion object {

            /**
             * Lets module code write ScreenData.Immutable(...) like a constructor while Impl stays
             * private.
             */
            internal operator fun invoke(
                name: ScreenName,
                gruid: Gruid,
                isStale: Boolean?,
                productAreas: Set<String>,
                requestId: UUID?,
                id: UUID,
                viewId: UUID,
            ): Immutable = Impl(
                name = name,
                gruid = gruid,
                isStale = isStale,
                productAreas = productAreas,
                requestId = requestId,
                id = id,
                viewId = viewId,
            )

        }

        /**
         * As a data class, equality covers all seven fields, so snapshots with equal values
         * compare equal.
         */
        private data class Impl(
            override val name: ScreenName,
            override val gruid: Gruid,
            override val isStale: Boolean?,
            override val productAreas: Set<String>,
            override val requestId: UUID?,
            override val id: UUID,
            override val viewId: UUID,
        ) : Immutable()

    }

}
