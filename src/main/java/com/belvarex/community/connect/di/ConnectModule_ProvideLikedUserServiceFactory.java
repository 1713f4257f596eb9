/*
 * Creates the LikedUserService from the AuthRetrofitFactory through
 * ConnectModule.provideLikedUserService. A null result from the module raises a
 * NullPointerException instead of being returned.
 */
package com.belvarex.community.connect.di;

import com.belvarex.community.connect.likedusers.network.LikedUserService;
import com.belvarex.foundation.auth.networking.AuthRetrofitFactory;

import dagger.internal.Preconditions;

public final class ConnectModule_ProvideLikedUserServiceFactory {
  public static LikedUserService provideLikedUserService(AuthRetrofitFactory retrofitFactory) {
    return Preconditions.checkNotNullFromProvides(ConnectModule.provideLikedUserService(retrofitFactory));
  }
}
