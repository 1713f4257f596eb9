/*
 * Declares how callers get a project response for a slug, returned as a Flow, with a caller-chosen
 * forceNetwork flag.
 */
package com.belvarex.mole.api

import com.belvarex.mole.MoleSlug
import com.belvarex.mole.api.model.MoleProjectResponse
import kotlinx.coroutines.flow.Flow

interface MoleRepository {
    suspend fun getProject(slug: MoleSlug, forceNetwork: Boolean): Flow<MoleProjectResponse>
}
