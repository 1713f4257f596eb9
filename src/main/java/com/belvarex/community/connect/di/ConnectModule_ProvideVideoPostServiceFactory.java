/*
 * Creates the VideoPostService from the AuthRetrofitFactory through
 * ConnectModule.provideVideoPostService. A null result from the module raises a
 * NullPointerException instead of being returned.
 */
package com.belvarex.community.connect.di;

import com.belvarex.community.feed.videoroll.network.VideoPostService;
import com.belvarex.foundation.auth.networking.AuthRetrofitFactory;

import dagger.internal.Preconditions;

public final class ConnectModule_ProvideVideoPostServiceFactory {
  public static VideoPostService provideVideoPostService(AuthRetrofitFactory retrofitFactory) {
    return Preconditions.checkNotNullFromProvides(ConnectModule.provideVideoPostService(retrofitFactory));
  }
}
