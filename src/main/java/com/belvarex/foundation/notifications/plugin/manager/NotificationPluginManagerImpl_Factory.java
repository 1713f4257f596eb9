/*
 * Injection factory for NotificationPluginManagerImpl with no inputs; get returns a new instance
 * per call rather than a shared one.
 */
package com.belvarex.foundation.notifications.plugin.manager;

import dagger.internal.Factory;

public final class NotificationPluginManagerImpl_Factory implements Factory<NotificationPluginManagerImpl> {
  private static final NotificationPluginManagerImpl_Factory INSTANCE = new NotificationPluginManagerImpl_Factory();

  @Override
  public NotificationPluginManagerImpl get() {
    return new NotificationPluginManagerImpl();
  }
}
