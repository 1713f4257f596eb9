/*
 * Creates the MediaService that MediaRepository is built on, from the AuthRetrofitFactory through
 * ConnectModule.provideMediaService. A null result raises a NullPointerException.
 */
package com.belvarex.community.connect.di;

import com.belvarex.foundation.auth.networking.AuthRetrofitFactory;
import com.belvarex.postmanager.data.MediaService;

import dagger.internal.Preconditions;

public final class ConnectModule_ProvideMediaServiceFactory {
  public static MediaService provideMediaService(AuthRetrofitFactory retrofitFactory) {
    return Preconditions.checkNotNullFromProvides(ConnectModule.provideMediaService(retrofitFactory));
  }
}
