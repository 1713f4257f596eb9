/*
 * Gets a user id String from the module's provideUserUuid using the UserManager, and throws a
 * NullPointerException when the module returns null.
 */
package com.belvarex.community.feed.videoroll.di;

import com.belvarex.foundation.auth.user.UserManager;

import dagger.internal.Preconditions;

public final class VideoAnalyticsModule_ProvideUserUuidFactory {
  public static String provideUserUuid(VideoAnalyticsModule instance, UserManager userManager) {
    return Preconditions.checkNotNullFromProvides(instance.provideUserUuid(userManager));
  }
}
