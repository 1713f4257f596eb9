/*
 * Injection factory for NotificationConfigImpl, which takes no dependencies; each get builds a new
 * instance.
 */
package com.belvarex.foundation.notifications.config.notification;

import dagger.internal.Factory;

public final class NotificationConfigImpl_Factory implements Factory<NotificationConfigImpl> {
  /**
   * Holds no fields, so one instance can serve every caller.
   */
  private static final NotificationConfigImpl_Factory INSTANCE = new NotificationConfigImpl_Factory();

  @Override
  public NotificationConfigImpl get() {
    return new NotificationConfigImpl();
  }
}
