/*
 * Creates the TagService from the AuthRetrofitFactory through ConnectModule.provideTagService. A
 * null result from the module raises a NullPointerException instead of being returned.
 */
package com.belvarex.community.connect.di;

import com.belvarex.community.connect.tag.network.TagService;
import com.belvarex.foundation.auth.networking.AuthRetrofitFactory;

import dagger.internal.Preconditions;

public final class ConnectModule_ProvideTagServiceFactory {
  public static TagService provideTagService(AuthRetrofitFactory retrofitFactory) {
    return Preconditions.checkNotNullFromProvides(ConnectModule.provideTagService(retrofitFactory));
  }
}
