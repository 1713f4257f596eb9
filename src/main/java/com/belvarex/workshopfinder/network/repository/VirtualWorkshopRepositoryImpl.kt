package com.belvarex.workshopfinder.network.repository

import com.belvarex.workshopfinder.modelv2.VirtualWorkshopEvent
import com.belvarex.workshopfinder.network.modelv2.WWEventResponse
import com.belvarex.workshopfinder.network.service.WorkshopFinderService
import com.belvarex.workshopfinder.repository.VirtualWorkshopRepository
import com.belvarex.workshopfinder.repository.VirtualWorkshopType
import kotlinx.coroutines.CoroutineDispatcher

internal class VirtualWorkshopRepositoryImpl(
    private val workshopService: WorkshopFinderService,
    private val dispatcher: CoroutineDispatcher,
) : VirtualWorkshopRepository {

    override suspend fun getVirtualWorkshops(
        type: VirtualWorkshopType,
        validDays: Int?,
        market: String,
    ): List<VirtualWorkshopEvent> {
        // Runs in the caller's coroutine context, and a null validDays is forwarded unchanged.
        return workshopService.getVirtualWorkshops(market, validDays, type.type).toDomainModel()
    }

    /**
     * A null events list maps to an empty list. openToAllMembers defaults to false and
     * cameraOption to an empty string. An event without utcStartTime makes the !! throw
     * NullPointerException, which fails the whole mapping.
     */
    fun WWEventResponse.toDomainModel(): List<VirtualWorkshopEvent> {
        return events.orEmpty().map { event ->
            VirtualWorkshopEvent(
                displayTitle = event.displayTitle,
                description = event.description,
                openToAll = event.openToAllMembers ?: false,
                startTime = event.utcStartTime!!,
                joinUrl = event.joinURL,
                cameraOptions = event.cameraOption ?: ""
            )
        }
    }
}
