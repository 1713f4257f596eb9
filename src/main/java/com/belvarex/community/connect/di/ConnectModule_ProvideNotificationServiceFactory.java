/*
 * Creates the NotificationService from the AuthRetrofitFactory through
 * ConnectModule.provideNotificationService. A null result from the module raises a
 * NullPointerException instead of being returned.
 */
package com.belvarex.community.connect.di;

import com.belvarex.community.connect.notifications.service.NotificationService;
import com.belvarex.foundation.auth.networking.AuthRetrofitFactory;

import dagger.internal.Preconditions;

public final class ConnectModule_ProvideNotificationServiceFactory {
  public static NotificationService provideNotificationService(AuthRetrofitFactory retrofitFactory) {
    return Preconditions.checkNotNullFromProvides(ConnectModule.provideNotificationService(retrofitFactory));
  }
}
