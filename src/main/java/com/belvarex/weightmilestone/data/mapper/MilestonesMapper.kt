/*
 * Turns a decoded WeightMilestoneResponse into the domain WeightMilestone, keeping only the
 * milestone id, nested milestone name, tracked value and tracked date.
 */
package com.belvarex.weightmilestone.data.mapper

import com.belvarex.weightmilestone.data.model.WeightMilestoneResponse
import com.belvarex.weightmilestone.domain.model.WeightMilestone
import kotlinx.datetime.Instant

object MilestonesMapper {

  /**
   * Instant.parse expects an ISO-8601 instant, so a trackedDate in any other form makes the whole
   * mapping throw.
   */
  fun mapToWeightMilestone(milestoneResponse: WeightMilestoneResponse): WeightMilestone =
      WeightMilestone(
          id = milestoneResponse.milestoneId,
          name = milestoneResponse.milestone.name,
          trackedValue = milestoneResponse.trackedValue,
          trackedDate = Instant.parse(milestoneResponse.trackedDate))
}
