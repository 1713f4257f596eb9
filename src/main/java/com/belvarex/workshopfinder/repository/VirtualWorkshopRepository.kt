/*
 * Declares a suspending lookup that returns virtual workshop events for a workshop type, a market
 * and an optional validDays count.
 */
package com.belvarex.workshopfinder.repository

import com.belvarex.workshopfinder.modelv2.VirtualWorkshopEvent

interface VirtualWorkshopRepository {
   suspend fun getVirtualWorkshops(
      type: VirtualWorkshopType,
      validDays: Int?,
      market: String
   ): List<VirtualWorkshopEvent>
}
