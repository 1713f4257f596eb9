/*
 * Passes the Application to UserProfileModule.provideContext$_community and returns the resulting
 * Context, failing with a NullPointerException if it is null.
 */
package com.belvarex.community.feed.userprofile.di;

import android.app.Application;
import android.content.Context;

import dagger.internal.Preconditions;

public final class UserProfileModule_ProvideContext$_communityFactory {
  public static Context provideContext$_community(Application application) {
    return Preconditions.checkNotNullFromProvides(UserProfileModule.provideContext$_community(application));
  }
}
