/*
 * Repository that fetches streak data through StreaksService on the injected dispatcher and turns
 * each service response into a domain model with StreaksMapper.
 */
package com.belvarex.streaks.data.repository

import com.belvarex.streaks.data.services.StreaksService
import com.belvarex.streaks.data.mapper.StreaksMapper
import com.belvarex.streaks.domain.model.StreakCheckModel
import com.belvarex.streaks.domain.model.StreakStatus
import com.belvarex.streaks.domain.repository.StreaksRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class StreaksRepositoryImp(
    private val streaksService: StreaksService,
    private val dispatcher: CoroutineDispatcher
) : StreaksRepository {

    /**
     * withContext runs both the service call and the mapping on dispatcher, and any exception from
     * either reaches the caller.
     */
    override suspend fun getStreakStatus(uuid: String): StreakStatus = withContext(dispatcher) {
        val streakStatusResponse = streaksService.getStreakStatus(uuid)
        StreaksMapper.mapToStreaksStatus(streakStatusResponse)
    }

    override suspend fun getStreakCheck(uuid: String): StreakCheckModel = withContext(dispatcher) {
        val streakStatusResponse = streaksService.getStreaksCheck(uuid)
        StreaksMapper.mapToStreaksCheckModel(streakStatusResponse)
    }

}
