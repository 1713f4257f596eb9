/*
 * Static setters that assign the two model managers onto a ModelDetailActivity's fields. Unlike
 * the item-detail injector, it holds no providers and has no injectMembers.
 */
package com.belvarex.food.common;

import com.belvarex.food.common.manager.ModelManagerFoods;
import com.belvarex.food.common.manager.ModelManagerTracking;

public final class ModelDetailActivity_MembersInjector {
  public static void injectModelManagerFoods(ModelDetailActivity instance,
      ModelManagerFoods modelManagerFoods) {
    instance.modelManagerFoods = modelManagerFoods;
  }

  public static void injectModelManagerTracking(ModelDetailActivity instance,
      ModelManagerTracking modelManagerTracking) {
    instance.modelManagerTracking = modelManagerTracking;
  }
}
