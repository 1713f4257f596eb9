/*
 * Static setters that each assign one of a CalculatorViewModel's three injected public fields
 * (points service, food manager or analytics), overwriting the current value with the argument as
 * given.
 */
package com.belvarex.food.calculator.viewmodel;

import com.belvarex.food.common.manager.ModelManagerFoods;
import com.belvarex.food.points.service.PointsService;
import com.belvarex.foundation.analytics.AbstractAnalytics;

public final class CalculatorViewModel_MembersInjector {
    public static void injectPointsService(CalculatorViewModel instance, PointsService pointsService) {
      instance.pointsService = pointsService;
    }

    public static void injectManagerFoods(CalculatorViewModel instance, ModelManagerFoods managerFoods) {
      instance.managerFoods = managerFoods;
    }

    public static void injectAnalytics(CalculatorViewModel instance, AbstractAnalytics analytics) {
      instance.analytics = analytics;
    }
}
