/*
 * Creates the CreateReplyService from the AuthRetrofitFactory through
 * ConnectModule.provideCreateReplyService. A null result from the module raises a
 * NullPointerException instead of being returned.
 */
package com.belvarex.community.connect.di;

import com.belvarex.community.post.data.network.CreateReplyService;
import com.belvarex.foundation.auth.networking.AuthRetrofitFactory;

import dagger.internal.Preconditions;

public final class ConnectModule_ProvideCreateReplyServiceFactory {
  public static CreateReplyService provideCreateReplyService(AuthRetrofitFactory retrofitFactory) {
    return Preconditions.checkNotNullFromProvides(ConnectModule.provideCreateReplyService(retrofitFactory));
  }
}
