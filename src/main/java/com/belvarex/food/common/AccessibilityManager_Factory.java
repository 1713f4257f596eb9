/*
 * Supplies AccessibilityManager instances to Dagger through one shared factory that holds no state
 * of its own.
 */
package com.belvarex.food.common;

import dagger.internal.Factory;

public final class AccessibilityManager_Factory implements Factory<AccessibilityManager> {
  @Override
  public AccessibilityManager get() {
    return newInstance();
  }

  /**
   * The holder class creates the shared factory only on first use, through JVM class
   * initialization. Each get() still builds a fresh AccessibilityManager.
   */
  public static AccessibilityManager_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AccessibilityManager newInstance() {
    return new AccessibilityManager();
  }

  private static final class InstanceHolder {
    private static final AccessibilityManager_Factory INSTANCE = new AccessibilityManager_Factory();
  }
}
