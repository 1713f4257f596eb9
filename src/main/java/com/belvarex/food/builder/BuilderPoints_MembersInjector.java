/*
 * Static setters that give a BuilderPoints object its PointsService and ProgramPlanUseCase through
 * plain field writes, with no null checks.
 */
package com.belvarex.food.builder;

import com.belvarex.food.points.service.PointsService;
import com.belvarex.myday.common.main.ProgramPlanUseCase;

public final class BuilderPoints_MembersInjector {
  public static void injectPointsService(BuilderPoints instance, PointsService pointsService) {
    instance.pointsService = pointsService;
  }

  /**
   * Independent of injectPointsService; either call may run first.
   */
  public static void injectProgramPlanUseCase(BuilderPoints instance,
      ProgramPlanUseCase programPlanUseCase) {
    instance.programPlanUseCase = programPlanUseCase;
  }
}
