package com.belvarex.mole.content

import com.belvarex.mole.MoleSlug
import com.belvarex.mole.api.model.MoleProjectResponse

/**
 * Represents the state of the content of Mole
 */
sealed interface MoleContentState {

    /**
     * The [MoleSlug] of this [MoleContentState]
     */
    val slug: MoleSlug?

    /**
     * This state represents that data is loading
     */
    data object Loading : MoleContentState {
        // Typed as Nothing? so Loading can only ever have a null slug.
        override val slug: Nothing? = null
    }

    /**
     * This state represents that the content has successfully loaded
     */
    data class Success(
        override val slug: MoleSlug?,
        val response: MoleProjectResponse,
        val isRefreshing: Boolean = false
    ) : MoleContentState

    /**
     * This state represents that the content has failed to load
     */
    data class Error(
        override val slug: MoleSlug?,
        val exception: Exception
    ) : MoleContentState
}
