/*
 * Assigns a RoadmapViewModel's two injectable fields directly, which only works because those
 * fields are reachable from this package; each call overwrites whatever value the field already
 * held.
 */
package com.belvarex.onb_roadmap.presentation;

import com.belvarex.foundation.auth.user.UserManager;
import com.belvarex.onb_roadmap.domain.GetRoadmapStopsUseCase;

public final class RoadmapViewModel_MembersInjector {
  public static void injectGetRoadmapStopsUseCase(RoadmapViewModel instance,
      GetRoadmapStopsUseCase getRoadmapStopsUseCase) {
    instance.getRoadmapStopsUseCase = getRoadmapStopsUseCase;
  }

  public static void injectUserManager(RoadmapViewModel instance, UserManager userManager) {
    instance.userManager = userManager;
  }
}
